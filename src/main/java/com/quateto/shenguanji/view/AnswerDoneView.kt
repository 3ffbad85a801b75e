/*
 * Drives the result panel shown after each answer: createView inflates it once and bindViews wires
 * its widgets, with this object as the click listener. setQuestionData, updatePageData, onAddLife
 * and updateLifeInfo merge data into the held questionBean and call refreshTopBar, which redraws
 * the lives count, the lives-recovery countdown, the red-packet count and the withdrawal limit.
 * showAnswerResult stores the result and draws the right or wrong title, the two level progress
 * bars and an ad container; it does nothing until setQuestionData has supplied a bean with
 * questions. onClick sends the panel's buttons to the AnswerPresenter or the AnswerDialogListener,
 * and a stored answerResult is needed before the next button acts. The countdown timer is shared
 * state between startCountDown, cancelTimer and refreshTopBar, and onDestroy cancels it.
 */
package com.quateto.shenguanji.view

import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.bumptech.glide.Glide
import com.quateto.base.adapter.CommonAdapter
import com.quateto.base.adapter.CommonViewHolder
import com.quateto.shenguanji.R
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.AnswerPageBean
import com.garrilix.common.bean.AnswerRedBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.LevelBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.bean.QuestionsBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.UserProfileBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.event.AdEvent
import kotlin.math.min
import unnamed.AdListener
import unnamed.AnswerConfig
import unnamed.AnswerDialogListener
import unnamed.AnswerPresenter
import unnamed.Analytics
import unnamed.ActionTracker
import unnamed.AppConfig
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.PrefStore
import unnamed.TimeFormatUtil
import unnamed.ToastUtil

/**
 * All three constructor values may be null. A null activity makes isActivityFinished true, so most
 * public update methods return at once, and createView builds nothing.
 */
class AnswerDoneView(
    private var activity: Activity?,
    private var answerController: AnswerPresenter?,
    private var dialogListener: AnswerDialogListener?
) : View.OnClickListener {
    /**
     * Stays null until createView runs, so setRootVisible does nothing and getRootView returns
     * null before that.
     */
    private var rootLay: FrameLayout? = null
    private lateinit var lavTitle: LottieAnimationView
    private lateinit var levelLay: View
    private lateinit var leftPb: ProgressBar
    private lateinit var rightPb: ProgressBar
    private lateinit var pbMidLevelIv: ImageView
    private lateinit var pbMidLevelTv: TextView
    private lateinit var pbEndLevelTv: TextView
    private lateinit var pbEndLevelIv: ImageView
    private lateinit var nextLevelTv: TextView
    private lateinit var titleIv: ImageView
    private lateinit var toHomeIv: ImageView
    private lateinit var toNextIv: ImageView

    private lateinit var toExplainIv: ImageView
    private lateinit var getMoneyTipsTv: TextView
    private var questionAnalyzeLay: View? = null
    private var ttExpressContainer: FrameLayout? = null
    private var clickRightLav: LottieAnimationView? = null
    private var lifeTimeTv: TextView? = null
    private lateinit var lifeSumTv: TextView
    private lateinit var txMoneyTv: TextView
    private lateinit var topRedPackageLay: FrameLayout
    private lateinit var topRedPackageTipsTv: TextView
    /**
     * Held so that cancelTimer can stop it; a new timer replaces it on each start.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Guards startCountDown against starting a second timer; cancelTimer clears it.
     */
    private var timerRunning = false
    /**
     * Remaining seconds shown by the running timer, counted down on each tick; refreshTopBar
     * compares it with the server value to decide whether to restart.
     */
    private var countDownSeconds = 0
    private var levelTv: TextView? = null
    /**
     * Source for the top bar and the click handlers; several methods update its lives, red-packet
     * count and withdrawal limit in place.
     */
    private var questionBean: QuestionIdiomBean? = null
    /**
     * Last result from showAnswerResult or updateLifeInfo; the next button does nothing while it
     * is null.
     */
    private var answerResult: AnswerResultBean? = null

    private var openRedLay: View? = null
    private lateinit var openRedGv: GridView
    private var moneyAnimLay: FrameLayout? = null
    private var addMoneyLav: LottieAnimationView? = null
    private var addMoneyTv: TextView? = null
    private var redList: List<AnswerRedBean>? = null
    private var selectedRed: AnswerRedBean? = null
    private var redAdapter: CommonAdapter<AnswerRedBean>? = null
    /**
     * Count of red packets left to open: negative hides the top red-packet area, zero shows it
     * without the badge and gives a toast on tap, positive lets a tap request the list.
     */
    var removeRedNum = 0
    /**
     * The dialog is requested only while the stored KEY_ANSWER_TX_DIALOG_SHOW flag is false;
     * showWithdrawIfNeeded sets that flag just before calling here.
     */
    private fun showWithdrawDialog(isHige: Boolean, winningProbabilityAd: Int) {
        val shown = PrefStore.getBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false)
        if (dialogListener != null && !shown) {
            dialogListener!!.showTxTask(isHige, winningProbabilityAd)
        }
    }

    /**
     * Shows the overlay and starts the reward animation once. The end listener set in
     * initRewardAnim hides the overlay again, so a missing view makes this return without showing
     * anything.
     */
    private fun showMoneyAnim(amount: String) {
        val animLay = moneyAnimLay
        val moneyLav = addMoneyLav
        val moneyTv = addMoneyTv
        if (animLay == null || moneyLav == null || moneyTv == null) {
            return
        }
        moneyTv.text = "+$amount"
        animLay.visibility = View.VISIBLE
        moneyLav.playAnimation()
    }

    /**
     * Asks the presenter to load the answer page; called when the reward animation ends and when
     * the lives countdown finishes.
     */
    private fun requestUserInfo() {
        answerController?.loadAnswerPage()
    }

    /**
     * Clamps the value to the level size: with 12 questions answered and a level of 10 the bar
     * shows 10.
     */
    private fun setLeftProgress(userQuestionNum: Int, levelNum: Int) {
        if (isActivityFinished) {
            return
        }
        leftPb.progress = min(userQuestionNum, levelNum)
    }

    /**
     * A null level is ignored; otherwise the listener is given the level before any dialog is
     * opened.
     */
    private fun setLevelDialogData(levelBean: LevelBean?) {
        LogUtil.d("Answer-", "setLevelDialogData()")
        if (levelBean != null) {
            dialogListener?.setLevelBean(levelBean)
        }
    }

    /**
     * Runs once from bindViews, after addMoneyLav has been found; without that view no listener is
     * attached and the overlay is never hidden by the animation.
     */
    private fun initRewardAnim() {
        val moneyLav = addMoneyLav ?: return
        moneyLav.setRenderMode(RenderMode.AUTOMATIC)
        moneyLav.setImageAssetsFolder("reward_tips")
        moneyLav.setAnimation("reward_tips.json")
        moneyLav.setRepeatCount(0)
        moneyLav.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Playback runs once. At the end the overlay is hidden and the page data is reloaded,
            // so the balance reflects the packet just received. The cancel reports the end again,
            // which finds the overlay already hidden.
            override fun onAnimationEnd(animation: Animator) {
                if (isActivityFinished) {
                    return
                }
                val lav = addMoneyLav
                val animLay = moneyAnimLay
                // The visibility check makes a second end call return here, so the page is
                // reloaded only once per animation.
                if (lav == null || animLay == null || animLay.visibility == View.GONE) {
                    return
                }
                animLay.visibility = View.GONE
                lav.cancelAnimation()
                LogUtil.d("Answer-", "---onAnimationEnd---getUserInfo--")
                requestUserInfo()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Checked first by most public methods and by the delayed and timer callbacks, so they skip
     * view work once the activity is gone or was never given.
     */
    private val isActivityFinished: Boolean
        /**
         * 判断 Activity 是否销毁。
         * @return true 不可用  false 可用
         */
        get() = activity == null || activity!!.isFinishing || activity!!.isDestroyed

    /**
     * A failed ad, and an AD_CLOSE click or close, all resume play the same way with openSpeak and
     * then showDoneView(false, false).
     */
    private fun showFullScreenAd(type: Int) {
        FullScreenPresenter.getInstance(activity!!).showAd(activity!!, type, object : AdListener {
            override fun onAdLoad(type: Int) {}
            override fun onAdFail(type: Int) {
                answerController!!.openSpeak()
                answerController!!.showDoneView(false, false)
            }

            override fun onAdClick(type: Int) {
                if (type == AdEvent.AD_CLOSE) {
                    answerController?.run {
                        openSpeak()
                        showDoneView(false, false)
                    }
                }
            }

            override fun onAdClose(type: Int) {
                if (type == AdEvent.AD_CLOSE) {
                    answerController?.run {
                        openSpeak()
                        showDoneView(false, false)
                    }
                }
            }

        })
    }

    /**
     * Does nothing while a timer runs. Ticks come every second, and each tick shows
     * countDownSeconds before it decrements, so with 90 the first tick shows 90 seconds and the
     * next shows 89.
     */
    private fun startCountDown(countDownTime: Int) {
        if (timerRunning) {
            return
        }
        countDownSeconds = countDownTime
        // cancelTimer also clears timerRunning, so the flag is set again only after the old timer
        // is gone.
        cancelTimer()
        timerRunning = true
        countDownTimer = object : CountDownTimer((countDownSeconds * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isActivityFinished) {
                    return
                }
                val timeTv = lifeTimeTv ?: return
                timeTv.text = TimeFormatUtil.formatSeconds(countDownSeconds)
                // The count never goes below zero, even if an extra tick comes after it reaches
                // zero.
                if (countDownSeconds > 0) {
                    countDownSeconds--
                }
            }

            override fun onFinish() {
                if (isActivityFinished) {
                    return
                }
                // Clearing the running flag here lets the next refreshTopBar start a new countdown
                // from the reloaded data.
                cancelTimer()
                lifeTimeTv!!.text = "00:00"
                requestUserInfo()
            }
        }.start()
    }

    /**
     * Binds every widget the panel uses and registers this object for eight clickable views, all
     * handled in onClick. It must run before any lateinit field is read.
     */
    private fun bindViews(view: FrameLayout) {
        lifeTimeTv = view.findViewById(R.id.lifeTimeTv)
        lifeSumTv = view.findViewById(R.id.lifeSumTv)
        val addLifeIv = view.findViewById<ImageView>(R.id.iv_add_life)
        txMoneyTv = view.findViewById(R.id.txMoneyTv)
        val toTxIv = view.findViewById<ImageView>(R.id.toTxIv)
        topRedPackageLay = view.findViewById(R.id.topRedPackageLay)
        val topRedPackageIv = view.findViewById<ImageView>(R.id.topRedPackageIv)
        topRedPackageTipsTv = view.findViewById(R.id.topRedPackageTipsTv)
        levelTv = view.findViewById(R.id.levelTv)
        titleIv = view.findViewById(R.id.titleIv)
        lavTitle = view.findViewById(R.id.lavTitle)
        leftPb = view.findViewById(R.id.leftPb)
        rightPb = view.findViewById(R.id.rightPb)
        pbMidLevelTv = view.findViewById(R.id.pbMidLevelTv)
        pbMidLevelIv = view.findViewById(R.id.pbMidLevelIv)
        pbEndLevelTv = view.findViewById(R.id.pbEndLevelTv)
        pbEndLevelIv = view.findViewById(R.id.pbEndLevelIv)
        nextLevelTv = view.findViewById(R.id.nextLevelTv)
        toHomeIv = view.findViewById(R.id.toHomeIv)
        toNextIv = view.findViewById(R.id.toNextIv)
        toExplainIv = view.findViewById(R.id.toExplainIv)
        getMoneyTipsTv = view.findViewById(R.id.getMoneyTipsTv)
        ttExpressContainer = view.findViewById(R.id.tt_express_container)
        levelLay = view.findViewById(R.id.levelLay)
        questionAnalyzeLay = view.findViewById(R.id.questionAnalyzeLay)
        val dialogLay = view.findViewById<View>(R.id.dialogLay)
        clickRightLav = view.findViewById(R.id.clickRightLav)
        dialogLay.setOnClickListener(this)
        toHomeIv.setOnClickListener(this)
        toNextIv.setOnClickListener(this)
        toExplainIv.setOnClickListener(this)
        openRedLay = view.findViewById(R.id.openRedLay)
        openRedGv = view.findViewById(R.id.openRedGv)
        moneyAnimLay = view.findViewById(R.id.moneyAnimLay)
        addMoneyLav = view.findViewById(R.id.addMoneyLav)
        addMoneyTv = view.findViewById(R.id.addMoneyTv)
        openRedLay!!.setOnClickListener(this)
        addLifeIv.setOnClickListener(this)
        toTxIv.setOnClickListener(this)
        topRedPackageIv.setOnClickListener(this)
        initRewardAnim()
    }

    /**
     * Opens the level dialog only for a non-null level; initShowLevel calls it only when the
     * caller asks for the dialog.
     */
    private fun showOpenLevel(levelBean: LevelBean?) {
        LogUtil.d("Answer-", "---isShowOpenLevel---")
        if (levelBean != null) {
            dialogListener?.showLevelDialog(levelBean)
        }
    }

    /**
     * Stays at zero until the answered count passes the first level. With level 10, 8 answered
     * gives 0 and 12 answered gives 12, measured against the max that showResult sets from
     * money_tree_rate_end.
     */
    private fun setRightProgress(userQuestionNum: Int, levelNum: Int) {
        if (isActivityFinished) {
            return
        }
        rightPb.progress = if (userQuestionNum <= levelNum) {
            0
        } else {
            userQuestionNum
        }
    }

    /**
     * Does nothing before createView. The anim flag only decides whether a click is tracked, and
     * the title animation plays while the panel is visible and pauses while it is hidden.
     */
    fun setRootVisible(isVisible: Boolean, anim: Boolean) {
        if (rootLay == null) {
            return
        }
        if (isVisible) {
            if (anim) {
                ActionTracker.trackClickOnly()
            }
            lavTitle.playAnimation()
            rootLay?.visibility = View.VISIBLE
        } else {
            lavTitle.pauseAnimation()
            rootLay?.visibility = View.GONE
        }
    }

    /**
     * Returns without drawing anything if there is no bean or no lives data, so the red-packet and
     * withdrawal parts are skipped as well.
     */
    private fun refreshTopBar() {
        if (questionBean == null || questionBean!!.live == null) {
            return
        }
        val liveBean = questionBean!!.live
        lifeSumTv.text = "" + liveBean.lives

        // 体力回复
        val countDownTime = liveBean.next_live_time
        // A positive value runs the countdown and zero shows 00:00. A negative value shows the
        // full-lives label; both stop a running timer.
        if (countDownTime > 0) {
            // A different server value restarts the timer. For example, if the timer runs at 45
            // and the server sends 60, it restarts at 60. If the server sends 45, startCountDown
            // returns because the timer is already running.
            if (countDownSeconds != countDownTime) {
                cancelTimer()
            }
            startCountDown(countDownTime)
        } else if (countDownTime == 0) {
            cancelTimer()
            lifeTimeTv!!.text = "00:00"
        } else {
            cancelTimer()
            lifeTimeTv!!.text = "已满"
        }

        // 一键拆包
        removeRedNum = questionBean!!.remove_red_num
        LogUtil.i("Answer-", "---showToolBarView() removeRedNum ="+removeRedNum)
        if (removeRedNum < 0) {
            topRedPackageLay.visibility = View.GONE
        } else {
            topRedPackageLay.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the badge's space in the layout when zero packets
            // remain.
            topRedPackageTipsTv.visibility = if (removeRedNum == 0) View.INVISIBLE else View.VISIBLE
            topRedPackageTipsTv.text = "" + removeRedNum
        }

        // 提现金额
        txMoneyTv.text = "" + questionBean!!.withdrawal_limit
    }

    /**
     * isShowTxDialog is reset before any early return, so it is cleared for every non-null result.
     */
    fun showWithdrawIfNeeded(result: AnswerResultBean?) {
        if (result == null) {
            return
        }
        answerController!!.isShowTxDialog = false
        val withdraw_rate_start = result.withdraw_rate_start
        val withdraw_rate_end = result.withdraw_rate_end
        // Goes on only when the start and end rates are equal and not negative; any other result
        // leaves the stored flags untouched.
        if (withdraw_rate_start != withdraw_rate_end || withdraw_rate_start < 0) {
            return
        }
        // The first result with a new end value stores that value and clears the flag, so the
        // dialog is shown. A later result with the same value sets the flag, so showWithdrawDialog
        // skips it. With a stored 0 and an end of 3, the dialog shows once; a second 3 does not
        // show it.
        val shownIndex = PrefStore.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
        if (shownIndex != withdraw_rate_end) {
            PrefStore.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", withdraw_rate_end)
            PrefStore.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false)
        } else {
            PrefStore.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", true)
        }
        showWithdrawDialog(result.isIs_hige, result.winning_probability_ad)
    }

    /**
     * Draws every part of the result that depends on the answer; getLevelToShow later reads the
     * levelLay visibility set here.
     */
    private fun showResult(answerResult: AnswerResultBean, question: QuestionsBean, user: UserProfileBean?) {
        levelTv!!.text = "第" + question.question_num + "题"
        // A right answer hides the still title and shows the Lottie title; a wrong answer shows
        // the wrong image.
        titleIv.visibility = if (answerResult.isRight) View.INVISIBLE else View.VISIBLE
        titleIv.setImageResource(if (answerResult.isRight) R.mipmap.dialog_answer_title_right else R.mipmap.dialog_answer_title_wrong)
        lavTitle.visibility = if (answerResult.isRight) View.VISIBLE else View.INVISIBLE
        // The level section is shown only when both money-tree rates are zero or more; otherwise
        // both the section and its message are hidden.
        if (answerResult.money_tree_rate_start >= 0 && answerResult.money_tree_rate_end >= 0) {
            levelLay.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(answerResult.levelMsg)) {
                nextLevelTv.visibility = View.VISIBLE
                nextLevelTv.text = Html.fromHtml(answerResult.levelMsg, Html.FROM_HTML_MODE_COMPACT)
            } else {
                nextLevelTv.visibility = View.GONE
            }
            val levelBean = answerResult.one
            val endLevelBean = answerResult.two
            // A missing first level gives a max of 0.
            val maxLevel = levelBean?.level ?: 0
            val userQuestionNum = answerResult.user_question_num
            leftPb.max = maxLevel
            // Both bars are filled after 500 ms. Each callback checks isActivityFinished again,
            // because the activity may have closed during the delay.
            leftPb.postDelayed({ setLeftProgress(userQuestionNum, maxLevel) }, 500)
            rightPb.max = answerResult.money_tree_rate_end
            rightPb.postDelayed({ setRightProgress(userQuestionNum, maxLevel) }, 500)
            if (levelBean != null) {
                pbMidLevelTv.text = levelBean.level_title
                Glide.with(activity!!)
                    .load(levelBean.min_img_url)
                    .error(R.mipmap.ic_launcher)
                    .into(pbMidLevelIv)
            }
            if (endLevelBean != null) {
                pbEndLevelTv.text = endLevelBean.level_title
                Glide.with(activity!!)
                    .load(endLevelBean.min_img_url)
                    .error(R.mipmap.ic_launcher)
                    .into(pbEndLevelIv)
            }
        } else {
            levelLay.visibility = View.GONE
            nextLevelTv.visibility = View.GONE
        }
        // After a wrong answer the next button shows the revive image, and the explanation toggle
        // is hidden.
        if (answerResult.isRight) {
            toNextIv.setImageResource(R.mipmap.dialog_answer_next)
            toExplainIv.visibility = View.VISIBLE
        } else {
            toNextIv.setImageResource(R.mipmap.dialog_answer_revive)
            toExplainIv.visibility = View.GONE
        }
        if (TextUtils.isEmpty(answerResult.withdraw_rule_msg)) {
            getMoneyTipsTv.visibility = View.GONE
        } else {
            getMoneyTipsTv.visibility = View.VISIBLE
            getMoneyTipsTv.text = Html.fromHtml(answerResult.withdraw_rule_msg)
        }
        setRightAnim(answerResult.isRight)
    }

    /**
     * Returns the level whose number equals the answered count, but only after a right answer with
     * the level section shown. For example, with one.level 10 and 10 answered it returns one; with
     * 11 answered and two.level 11 it returns two.
     */
    private fun getLevelToShow(answerResult: AnswerResultBean?): LevelBean? {
        if (answerResult == null) {
            return null
        }
        if (!answerResult.isRight || levelLay.visibility == View.GONE) {
            return null
        }
        val userQuestionNum = answerResult.user_question_num
        val levelBean = answerResult.one
        val endLevelBean = answerResult.two
        return if (levelBean != null && userQuestionNum == levelBean.level) {
            levelBean
        } else if (endLevelBean != null && userQuestionNum == endLevelBean.level) {
            answerResult.two
        } else {
            null
        }
    }

    /**
     * Cancelling before hiding stops the right-answer animation from running while it cannot be
     * seen.
     */
    private fun setRightAnim(isShow: Boolean) {
        val rightLav = clickRightLav ?: return
        if (isShow) {
            rightLav.visibility = View.VISIBLE
            rightLav.playAnimation()
        } else {
            rightLav.cancelAnimation()
            rightLav.visibility = View.GONE
        }
    }

    private fun hideAnalyze() {
        val analyzeLay = questionAnalyzeLay
        if (analyzeLay != null && analyzeLay.visibility == View.VISIBLE) {
            analyzeLay.visibility = View.GONE
        }
    }

    /**
     * Can be called when no timer exists; it always clears the running flag, so startCountDown can
     * start again.
     */
    private fun cancelTimer() {
        timerRunning = false
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * Called by the explanation button; tapping dialogLay or the next or home buttons hides the
     * section through hideAnalyze.
     */
    private fun toggleAnalyze() {
        val analyzeLay = questionAnalyzeLay ?: return
        if (analyzeLay.visibility == View.VISIBLE) {
            analyzeLay.visibility = View.GONE
        } else {
            analyzeLay.visibility = View.VISIBLE
        }
    }

    /**
     * When ads are not hidden, makes the container visible, then loads and shows a single native
     * feed ad in it for the classic answer result page.
     */
    private fun showAdIfNeeded() {
        if (JlApp.get().hideAd()){
            return
        }
        val container = ttExpressContainer ?: return
        if (JlApp.get().hideAd()) {
            container.visibility = View.INVISIBLE
            return
        }else {
            container.visibility = View.VISIBLE
            val singleNative = FeedAdNativeSinglePresenter.getInstance(
                activity!!
            )
            singleNative.loadAd(false, "经典答题结果页面", "")
            singleNative.showAd(container, activity!!)
        }

    }

    /**
     * 显示答题结果
     */
    fun showAnswerResult(result: AnswerResultBean?) {
        // Needs questionBean from setQuestionData. The stored result is later read by onClick and
        // getLevelToShow.
        if (isActivityFinished) {
            return
        }
        if (questionBean == null || result == null) {
            return
        }
        answerResult = result
        showResult(result, questionBean!!.questions, questionBean!!.user_profile)
        showAdIfNeeded()
    }

    /**
     * Clicks are ignored while the user is not logged in; otherwise each click is tracked before
     * it is handled.
     */
    override fun onClick(view: View) {
        if (!LoginChecker.isLoggedIn()) {
            return
        }
        ActionTracker.trackClick()
        when (view.id) {
            R.id.iv_add_life -> {
                if (questionBean == null) return
                if (dialogListener != null) {
                    dialogListener!!.onLiveLoaded(questionBean!!.live)
                }
            }
            R.id.toExplainIv -> toggleAnalyze()
            R.id.dialogLay -> hideAnalyze()
            R.id.toNextIv -> {
                // Clears the flag that showCpAdIfNeeded requires, so no interstitial is shown
                // through that path after pressing next.
                PrefStore.putBoolean("click_dialog_close", false)
                hideAnalyze()
                if (answerResult == null) {
                    return
                }
                if (questionBean!!.user_profile == null) {
                    return
                }
                if (answerController == null) {
                    return
                }
                if (questionBean!!.live != null) {
                    // With no lives left, the lives dialog opens instead of going on to the next
                    // question.
                    if (questionBean!!.live.lives <= 0) {
                        if (dialogListener != null) {
                            dialogListener!!.onLiveLoaded(questionBean!!.live)
                        }
                        return
                    }
                }
                if (answerResult!!.isRight) {
                    // 经典答题广告显示逻辑
                    var adNum = PrefStore.getInt("KEY_DT_NEXT_AD_COUNT", 0)
                    if (adNum < questionBean!!.next_ad_num
                        && questionBean!!.next_ad_num > 0
                    ) {
                        answerController!!.openSpeak()
                        answerController!!.showDoneView(false, false)
                        PrefStore.putInt(
                            "KEY_DT_NEXT_AD_COUNT",
                            PrefStore.getInt("KEY_DT_NEXT_AD_COUNT", 0) + 1
                        )
                    } else {
                        showFullScreenAd(AdEvent.AD_CLOSE)
                        PrefStore.putInt("KEY_DT_NEXT_AD_COUNT", 0)
                    }
                } else {
                    // Revive: the server answers the same question again.
                    answerController!!.showDoneView(false, false)
                }
            }
            R.id.toHomeIv -> {
                hideAnalyze()
                if (activity == null) {
                    return
                }
                activity!!.finish()
            }
            R.id.toTxIv -> {
                if (dialogListener == null) {
                    return
                }
                dialogListener!!.showTxTask(false, 0)
            }
            R.id.openRedLay -> if (openRedLay!!.visibility == View.VISIBLE) {
                openRedLay!!.visibility = View.GONE
            }
            // A tap while the packet grid is open only closes it. Otherwise the list is requested
            // from the presenter, and the answer arrives in showRedPackets.
            R.id.topRedPackageIv -> {
                if (removeRedNum > 0) {
                    if (openRedLay!!.visibility == View.VISIBLE) {
                        openRedLay!!.visibility = View.GONE
                        //点击拆红包隐藏，不重新请求列表
                        return
                    }
                    if (answerController == null) {
                        return
                    }
                    answerController!!.requestRedList()
                } else {
                    ToastUtil.showToast("今日红包已拆完，请明日再来")
                }
            }
        }
    }

    private fun onViewCreated() {}
    fun onResume() {}
    fun onPause() {}
    /**
     * Only the countdown is released; the views and listeners stay referenced.
     */
    fun onDestroy() {
        cancelTimer()
    }
    /**
     * Inflates the panel with no parent, so it is not attached here and the caller gets it through
     * getRootView. The full-screen presenter is obtained with the activity before any
     * showFullScreenAd call.
     */
    fun createView(savedInstanceState: Bundle?) {
        if (activity == null) {
            return
        }
        rootLay = LayoutInflater.from(
            activity
        ).inflate(R.layout.view_answer_done, null) as FrameLayout
        bindViews(rootLay!!)
        onViewCreated()
        FullScreenPresenter.getInstance(
            activity!!
        )
    }

    fun getRootView(): View? {
        return rootLay
    }

    /**
     * A bean without questions is ignored, so showAnswerResult keeps waiting for a usable one.
     */
    fun setQuestionData(bean: QuestionIdiomBean?) {
        if (isActivityFinished) {
            return
        }
        if (bean == null) {
            return
        }
        if (bean.questions == null) {
            return
        }
        questionBean = bean
        refreshTopBar()
    }

    /**
     * Merges page data into the held bean: the red-packet count and withdrawal limit are always
     * replaced, and the lives only when present. The call does nothing before setQuestionData.
     */
    fun updatePageData(bean: AnswerPageBean?) {
        if (isActivityFinished) {
            return
        }
        if (bean == null) {
            return
        }
        if (questionBean == null) {
            return
        }
        questionBean!!.setRemove_red_num(bean.remove_red_num)
        questionBean!!.withdrawal_limit = bean.withdrawalLimit
        if (bean.live != null) {
            questionBean!!.live = bean.live
        }
        refreshTopBar()
    }

    /**
     * The success toast shows even when bean is null. The check passes 7 to AnswerConfig, and when
     * an interstitial is shown its current value is stored under KEY_CP_AD_LIFE.
     */
    fun onAddLife(bean: LiveBean?) {
        if (isActivityFinished) {
            return
        }
        ToastUtil.showToast("增加体力成功！")
        if (questionBean != null && bean != null) {
            questionBean!!.live = bean
            refreshTopBar()
        }

        // 检查是否需要插屏
        if (!AnswerConfig.isCpAdLifeEnough(7)){
            // 满足条件弹出插屏通知
            if (dialogListener != null) {
                dialogListener!!.showCpAd()
                PrefStore.putString("KEY_CP_AD_LIFE", AnswerConfig.getCpAdLife())
            }
        }
    }

    /**
     * isShowLevelDialog (a level dialog is pending) is set on every non-null result, to true when a
     * level was reached and false otherwise.
     */
    fun initShowLevel(result: AnswerResultBean?, isShowOpenLevel: Boolean) {
        if (result == null) {
            return
        }
        LogUtil.d("Answer-", "---->initShowLevel() isShowOpenLevel=" + isShowOpenLevel)
        val levelBean = getLevelToShow(result)
        LogUtil.d("Answer-", "---initShowLevel levelBean =" + levelBean)
        if (levelBean != null) {
            answerController!!.isShowLevelDialog = true
            // The listener always receives the level; the dialog itself opens only when
            // isShowOpenLevel is true.
            setLevelDialogData(levelBean)
            if (isShowOpenLevel) {
                LogUtil.d("Answer-", "---->升级")
                showOpenLevel(levelBean)
            }
        } else {
            answerController!!.isShowLevelDialog = false
            LogUtil.d("Answer-", "---->不升级")
        }
    }

    /** 回调进行广告展示 */
    fun showCpAdIfNeeded() {
        // Shows the interstitial only when the config enables it, the click_dialog_close flag is
        // true and a listener exists. It also records that the ad was shown on the answer page.
        val show: Boolean = PrefStore.getBoolean("click_dialog_close", false)
        if (AppConfig.instance.isChuangg_cp() && show && dialogListener != null){
            PrefStore.putBoolean("IS_SHOW_CP_AD_ANSWER", true)
            dialogListener!!.showCpAd()
        }
    }

    /**
     * An empty or null list leaves the grid closed. The adapter is made on the first call and
     * refilled afterwards, and a packet image is enabled only for status 1.
     */
    fun showRedPackets(list: List<AnswerRedBean>?) {
        if (isActivityFinished) {
            return
        }
        if (list == null || list.isEmpty()) {
            return
        }
        val redLay = openRedLay ?: return
        redList = list
        redLay.visibility = View.VISIBLE
        if (redAdapter == null) {
            redAdapter = object :
                CommonAdapter<AnswerRedBean>(activity,
                    R.layout.item_answer_red, redList){
                override fun convert(holder: CommonViewHolder, data: AnswerRedBean, position: Int) {
                    holder.findViewById(R.id.redIv).isEnabled = data.status == 1
                }
            }
            openRedGv.adapter = redAdapter
        } else {
            redAdapter?.replaceAll(redList)
        }
        // The item listener is set again on each call. It takes the packet at the tapped position,
        // and status 0 means already opened, so a second tap on it is ignored.
        openRedGv.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                for (index in redList!!.indices) {
                    if (position == index) {
                        selectedRed = redList!![index]
                        break
                    }
                }
                if (selectedRed == null) {
                    return
                }
                if (selectedRed!!.status == 0) {
                    return
                }
                // The packet is marked opened and redrawn before the listener is told, so fast
                // repeated taps do not report it twice.
                selectedRed!!.status = 0
                redAdapter!!.notifyDataSetChanged()
                if (dialogListener != null) {
                    if (selectedRed != null) {
                        // The packet's index is passed as a string.
                        dialogListener!!.onAnswerRedPicked(selectedRed!!.index.toString() + "")
                    }
                }
            }
        }
    }

    /**
     * Passes the lives info straight to the listener's add-life dialog, null included.
     */
    fun onLiveInfoReceived(liveInfo: LiveInfoBean?) {
        if (dialogListener != null) {
            dialogListener!!.showAddLife(liveInfo)
        }
    }

    /**
     * Passes the upgrade result straight to the listener, null included.
     */
    fun onUserUpgrade(upgradeBean: UserUpgradeBean?) {
        dialogListener?.onUpgradeResult(upgradeBean)
    }

    /**
     * Shows the amount in the money overlay; the page is reloaded only when that animation ends.
     */
    fun onRedPackageReceived(redPackageBean: RedPackageBean) {
        if (isActivityFinished) {
            return
        }
        showMoneyAnim("" + redPackageBean.red)
        // 埋点  经典答题：红包领取量(classic_chb_recevie)
        Analytics.get().onEvent(JlApp.PAGE_CLASSIC, "classic_chb_recevie")
    }

    fun onAnswerError(msg: String) {
        // The message is trimmed, and only the message that the upgrade condition has not been met
        // is kept from the error toast.
        if (!TextUtils.equals(msg.trim { it <= ' ' }, "未到达升级条件")) {
            ToastUtil.showError(msg)
        }
    }

    /**
     * The result is stored even when it carries no lives, so the next button can act, but the top
     * bar is redrawn only when new lives data comes.
     */
    fun updateLifeInfo(bean: AnswerResultBean?) {
        if (isActivityFinished) {
            return
        }
        if (questionBean == null) {
            return
        }
        if (bean == null) {
            return
        }
        answerResult = bean
        if (bean.user_live == null) {
            return
        }
        questionBean!!.live = bean.user_live
        refreshTopBar()
    }
}
