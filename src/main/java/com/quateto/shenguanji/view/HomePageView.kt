/*
 * Builds and drives a home screen inflated from view_home_page. createView inflates the layout,
 * initViews binds its views and click handling, and the presenter is asked for data;
 * onHomePageLoaded stores the resulting HomePageBean, and updateViews renders it. That stored bean
 * is shared state, read by the click handlers, which enter through onClick only when
 * LoginChecker.isLogin passes and lead to the navigator, the presenter or new activities. Four
 * CountDownTimers show waits for lives and for the hby, yiy and yqs entries, and a non-null timer
 * field blocks the matching click. Several launches set pendingReturn so that onResume reloads the
 * page once on return, and most timer and presenter callbacks check isInvalid before touching
 * views.
 */
package com.quateto.shenguanji.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.binioter.guideview.GuideBuilder
import com.bumptech.glide.Glide
import com.quateto.base.PullRefreshLayout
import com.quateto.shenguanji.R
import com.quateto.shenguanji.activity.AnswerActivity
import com.quateto.shenguanji.activity.InnerSplashActivity
import com.quateto.shenguanji.activity.LotteryActivity
import com.quateto.shenguanji.activity.UserWalletActivity
import com.quateto.shenguanji.anim.AnimManager
import com.quateto.shenguanji.widget.FloatingWidget
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.RoleUpBean
import com.garrilix.common.bean.UserSignPageBean
import com.garrilix.common.bean.WechatBean

import unnamed.AccountManager
import unnamed.DelayedTask
import unnamed.GuideShape
import unnamed.HomeNavigator
import unnamed.HomePagePresenter
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.PrefStore
import unnamed.ActionTracker
import unnamed.ThreadUtils
import unnamed.ToastUtil
import unnamed.TimeFormatter

/**
 * Acts as the click listener for every view registered in initViews and as the pull-to-refresh
 * listener, so all user input arrives through onClick or onRefresh. The activity, presenter and
 * navigator references are all nullable; isInvalid reads activity to decide whether a late
 * callback may still touch views.
 */
class HomePageView(private var activity: Activity?,
                   private var presenter: HomePagePresenter?,
                   private var navigator: HomeNavigator?) : View.OnClickListener, PullRefreshLayout.RefreshListener {

    /**
     * Stays null until createView runs with a non-null activity. initViews dereferences it without
     * a check, so initViews must only run after inflation.
     */
    private var rootView: RelativeLayout? = null
    private var topTxLayout: RelativeLayout? = null
    private var yuAnim: LottieAnimationView? = null
    private var txTipsText: TextView? = null
    private var zhuanAnim: LottieAnimationView? = null
    private var daTiAnim: LottieAnimationView? = null
    private var taskAnim: LottieAnimationView? = null
    /**
     * The last value passed to onHomePageLoaded, null until the first load. Handlers such as
     * openSetting, addLife and showHbyClick do nothing while it is null, and onLiveUpdated
     * replaces its live field in place instead of reloading.
     */
    private var homePageBean: HomePageBean? = null
    private var floatingWidget: FloatingWidget? = null
    /**
     * Each timer field is null when no wait is running. Its start function cancels any earlier
     * timer, and its finish path nulls the field again. openYaoWindow, onMoneyTreeClick and
     * showHbyClick read a non-null shakeTimer, yqsTimer or hbyTimer as a wait that is not over
     * yet.
     */
    private var shakeTimer: CountDownTimer? = null
    private var yqsTimer: CountDownTimer? = null
    private var hbyTimer: CountDownTimer? = null
    private var lifeTimer: CountDownTimer? = null
    private var yiyView: LinearLayout? = null
    private var hbyView: LinearLayout? = null
    private var yiyNumText: TextView? = null
    private var hbyNumText: TextView? = null
    private var settingIcon: ImageView? = null
    private var rankIcon: ImageView? = null
    private var treeIcon: ImageView? = null
    private var lifeAddIcon: ImageView? = null
    private var withdrawalText: TextView? = null
    private var yqsCountDownText: TextView? = null
    private var yaoAnim: LottieAnimationView? = null
    private var loginIcon: ImageView? = null
    private var treeTipsText: TextView? = null
    private var topRedIcon: ImageView? = null
    private var treeView: RelativeLayout? = null
    private var redAnimStart: ImageView? = null
    private var lifeSumText: TextView? = null
    /**
     * Both managers are built on first use and then kept for later plays; stopAnims stops
     * whichever of them exists.
     */
    private var redAnimManager: AnimManager? = null
    private var startQuestionAnimManager: AnimManager? = null
    private var lifeTimeText: TextView? = null
    private var upgradeIcon: ImageView? = null
    /**
     * Set in the guide's onShown and cleared in its onDismiss. showDaTiGuide returns early while
     * it is true, so a guide already on screen is not built a second time.
     */
    private var guideShowing = false
    private var daTiImage: ImageView? = null
    private var toWithdrawIcon: ImageView? = null

    private var pullRefreshLayout: PullRefreshLayout? = null
    private var logTag = "DT-HomePageView"
    private var gradeImage: ImageView? = null
    private var gradeDescImage: ImageView? = null
    /**
     * Set just before some screens are launched and consumed by onResume, which then refreshes.
     * Because it is a plain flag, several launches before one resume still cause only one refresh.
     */
    private var pendingReturn = false
    /**
     * Both Lottie views are played once by showRoleUpAnim, and their assets are loaded at play
     * time rather than in initViews.
     */
    private var roleUpJgjjAnim: LottieAnimationView? = null
    private var roleUpGuangAnim: LottieAnimationView? = null
    private var txRightNowIcon: ImageView? = null

    override fun onClick(v: View?) {
        // Every click is dropped unless LoginChecker.isLogin passes, so none of the handlers below
        // runs for a user who is not logged in.
        if (!LoginChecker.isLogin()) {
            return
        }
        // The ids here match those registered in initViews. root_layout is registered too but has
        // no branch, so a tap on it passes through the when with no effect.
        when (v!!.id) {
            R.id.upgrade -> {
                this.onUpgradeClick()
            }

            R.id.toTxIv -> {
                this.toWithDrawActivity()
            }
            R.id.zhuan -> {
                this.toZhuan()
            }
            R.id.lifeAddIv -> {
                this.addLife()
            }
            R.id.floatingWidget -> {
                this.onFloatingWidgetClick()
            }
            R.id.setting -> {
                this.openSetting()
            }
            R.id.login -> {
                this.showBindWechatDialog()
            }
            R.id.rank -> {
                this.onRankClick()
            }
            R.id.tree -> {
                this.onMoneyTreeClick()
            }
            R.id.task -> {
                this.onTaskClick()
            }
            R.id.yao -> {
                this.openYaoWindow()
            }
            R.id.tx_right_now -> {
                this.withdrawNow()
            }
            R.id.yu -> {
                this.showHbyClick()
            }
            R.id.da_ti -> {
                // Starts the fly animation from the lives counter; the round itself is only
                // entered from that animation's end callback, in jumpInnerSplash.
                this.startQuestion()
            }
        }
    }

    /**
     * Runs when the start-question animation ends. If the page data shows zero or fewer lives, the
     * navigator's live dialog is shown instead of a round. When the bean or its live field is
     * null, this check is skipped and the splash screen opens with position 1.
     */
    private fun jumpInnerSplash() {
        val liveBean = homePageBean?.live
        if (liveBean != null && liveBean.lives <= 0) {
            navigator?.showLiveDialog(liveBean)
            return
        }
        if (activity == null) {
            return
        }
        // Marks the page for a reload in onResume, so the page data is fetched again when the user
        // comes back.
        pendingReturn = true
        val intent = Intent(activity, InnerSplashActivity::class.java)
        intent.putExtra(InnerSplashActivity.EXTRA_POSITION, 1)
        activity!!.startActivity(intent)
    }

    fun showHbyClick() {
        // The checks go from refusal to launch: a running hbyTimer means the wait is not over,
        // then the label text decides whether uses are used up, and only after that are the
        // navigator and page data required.
        if (hbyTimer != null) {
            ToastUtil.show("还不能领取，稍等一下~")
            return
        }
        // The label is read as the source of truth. updateViews writes the first text when
        // rainRedNum is not positive, and the timer's onFinish builds the second form when
        // rainRedNum is 0, so both mean no uses remain. Any other text, including a countdown,
        // passes this check.
        if (hbyNumText != null && ("已领完" == hbyNumText!!.getText().toString() || "剩余0次" == hbyNumText!!.getText().toString())) {
            ToastUtil.show("今日红包雨次数已用完，请明日再来~")
            return
        }
        if (navigator == null) {
            return
        }
        if (homePageBean == null) {
            return
        }
        pendingReturn = true
        navigator!!.openHbyPage(homePageBean!!.hbyUrl)
    }

    private fun toWithDrawActivity() {
        if (activity == null) {
            return
        }
        // Marks the page so that onResume reloads it when the user returns from the wallet screen.
        pendingReturn = true
        val intent = Intent(activity, UserWalletActivity::class.java)
        activity!!.startActivity(intent)
    }

    /**
     * The spinner that pull-to-refresh starts is not stopped here. It is stopped later, in
     * onHomePageLoaded or in the non-11007 branch of onError.
     */
    override fun onRefresh() {
        refresh()
    }

    /**
     * Opens the tiLiUrl from the page data through the navigator; nothing happens before the first
     * load.
     */
    fun addLife() {
        if (homePageBean == null) return
        navigator?.openTiLi(homePageBean!!.tiLiUrl)
    }

    /**
     * Plays both role-up Lottie views once, each set up from its asset folder and JSON just before
     * it plays. It then shrinks gradeImage toward its centre and back. The report call comes
     * before any null check, so it happens even when the views are missing.
     */
    private fun showRoleUpAnim() {
        ActionTracker.reportRoleUpAnimShown()
        if (roleUpJgjjAnim != null) {
            roleUpJgjjAnim!!.setRenderMode(RenderMode.AUTOMATIC)
            roleUpJgjjAnim!!.setImageAssetsFolder("home_role_up_jgjj")
            roleUpJgjjAnim!!.setAnimation("home_role_up_jgjj.json")
            // A repeat count of 0 means a single play with no repeats.
            roleUpJgjjAnim!!.setRepeatCount(0)
            roleUpJgjjAnim!!.playAnimation()
        }
        if (roleUpGuangAnim != null) {
            roleUpGuangAnim!!.setRenderMode(RenderMode.AUTOMATIC)
            roleUpGuangAnim!!.setImageAssetsFolder("home_role_up_guang")
            roleUpGuangAnim!!.setAnimation("home_role_up_guang.json")
            roleUpGuangAnim!!.setRepeatCount(0)
            // addAnimatorListener adds a listener rather than replacing one, so each call of this
            // method registers one more listener on the same view. The end callback only checks
            // isInvalid.
            roleUpGuangAnim!!.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    if (isInvalid()) {
                        return
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {

                }

            })
            roleUpGuangAnim!!.playAnimation()
        }

        if (gradeImage == null) {
            return
        }
        // 运功相关动画缩放
        val scaleAnimation = ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f
                , gradeImage!!.width / 2.toFloat(), gradeImage!!.height / 2.toFloat())
        // With 500 ms, REVERSE and repeatCount 1, the image shrinks from full size to 0.3 over 500
        // ms and then grows back over another 500 ms, about one second in all. The pivot comes
        // from width and height at call time, so before layout it sits at the top-left corner.
        scaleAnimation.duration = 500
        scaleAnimation.fillBefore = true
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.repeatCount = 1
        gradeImage!!.startAnimation(scaleAnimation)
    }

    private fun cancelLifeTimer() {
        if (lifeTimer != null) {
            lifeTimer!!.cancel()
            // Cancelling and nulling the field together keeps the rule that null means idle;
            // calling this when no timer exists does nothing.
            lifeTimer = null
        }
    }

    private fun openSetting() {
        if (homePageBean == null) {
            return
        }
        if (navigator == null) {
            return
        }
        // The setting icon opens the page at waiterUrl from the page data.
        navigator!!.openWaiter(homePageBean!!.waiterUrl)
    }

    private fun toZhuan() {
        if (activity == null) {
            return
        }
        pendingReturn = true
        val intent = Intent(activity, LotteryActivity::class.java)
        activity!!.startActivity(intent)
    }

    /**
     * time is in milliseconds. updateViews passes rainRedNextLiveTime * 1000, so 90 becomes 90000,
     * and the label then counts down once a second through TimeFormatter.
     */
    private fun startHbyCountDown(time: Long) {
        cancelHbyTimer()
        hbyTimer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                // These guards stop a timer that outlives the activity from writing into the views
                // of a finishing or destroyed screen.
                if (isInvalid()) {
                    return
                }
                if (homePageBean == null) {
                    return
                }
                if (hbyNumText == null) {
                    return
                }
                // Reads rainRedNum from the bean held when the wait ends, which may be newer than
                // the bean that started this timer.
                hbyNumText!!.text = "剩余" + homePageBean!!.rainRedNum + "次"
                // Nulling the field here is what showHbyClick reads as the end of the wait.
                cancelHbyTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (isInvalid()) {
                    return
                }
                if (hbyNumText == null) {
                    return
                }
                hbyNumText!!.text = TimeFormatter.formatMillis(millisUntilFinished)
            }
        }
        hbyTimer!!.start()
    }

    /**
     * While this timer runs, the countdown text takes the place of the tree tips. onFinish swaps
     * them back, which reveals the amount text that updateViews already set.
     */
    private fun startYqsCountDown(time: Long) {
        cancelYqsTimer()
        yqsTimer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                if (isInvalid()) {
                    return
                }
                if (yqsCountDownText == null || treeTipsText == null) {
                    return
                }
                yqsCountDownText!!.visibility = View.GONE
                treeTipsText!!.visibility = View.VISIBLE
                // Clearing yqsTimer lets onMoneyTreeClick get past its wait check.
                cancelYqsTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (isInvalid()) {
                    return
                }
                if (yqsCountDownText == null) {
                    return
                }
                yqsCountDownText!!.text = TimeFormatter.formatMillis(millisUntilFinished)
            }
        }
        yqsTimer!!.start()
    }

    private fun cancelYqsTimer() {
        if (yqsTimer != null) {
            yqsTimer!!.cancel()
            yqsTimer = null
        }
    }

    private fun cancelHbyTimer() {
        if (hbyTimer != null) {
            hbyTimer!!.cancel()
            hbyTimer = null
        }
    }

    private fun refresh() {
        // Every reload goes through the presenter. This class handles the outcome in its public
        // onHomePageLoaded and onError methods.
        presenter?.refresh()
    }

    /**
     * Called from the runnable that postShowDaTiGuide queues, which can run after the activity has
     * begun finishing; that is why isInvalid is checked here.
     */
    private fun showDaTiGuideIfAlive() {
        if (isInvalid()) {
            return
        }
        showDaTiGuide()
    }

    /**
     * Works like the hby timer but drives yiyNumText. On finish the label shows the shakeNum
     * count, and the field is cleared so that openYaoWindow stops refusing.
     */
    private fun startShakeCountDown(time: Long) {
        cancelShakeTimer()
        shakeTimer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                if (isInvalid()) {
                    return
                }
                if (homePageBean == null) {
                    return
                }
                if (yiyNumText == null) {
                    return
                }
                yiyNumText!!.text = "剩余" + homePageBean!!.shakeNum + "次"
                cancelShakeTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (isInvalid()) {
                    return
                }
                if (yiyNumText == null) {
                    return
                }
                yiyNumText!!.text = TimeFormatter.formatMillis(millisUntilFinished)
            }

        }
        shakeTimer!!.start()
    }

    private fun cancelShakeTimer() {
        if (shakeTimer != null) {
            shakeTimer!!.cancel()
            shakeTimer = null
        }
    }

    /**
     * Masks the screen at alpha 180 out of 255 and highlights daTiAnim with the padding values
     * given. Mask clicks and back presses have empty handlers, so the only way forward from the
     * guide is its dismissal.
     */
    @SuppressLint("ResourceType")
    private fun showDaTiGuide() {
        if (daTiAnim == null || guideShowing) {
            return
        }

        val builder = GuideBuilder()
        builder.setTargetView(daTiAnim)
        builder.setAlpha(180)
        builder.setHighTargetPadding(20)
        builder.setHighTargetPaddingLeft(-90)
        builder.setHighTargetPaddingTop(-90)
        builder.setHighTargetPaddingRight(-10)
        builder.setHighTargetPaddingBottom(-10)
        builder.setExitAnimationId(R.anim.anim_fade_out)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onDismiss() {
                presenter?.updateGuide("update")
                // This class writes the key on every dismissal but never reads it.
                PrefStore.putBoolean("KEY_ANSWER_GUIDE_1", true)
                guideShowing = false
                // Dismissal opens AnswerActivity directly, without the start-question animation
                // and its lives check in jumpInnerSplash.
                openAnswerActivity()
            }

            override fun onShown() {
                guideShowing = true
            }

            override fun onMaskClick() {}
            override fun onBackPressed() {}
        })
        builder.addComponent(GuideShape())
        val controller = builder.createGuide()
        controller.setShouldCheckLocInWindow(false)
        // showDaTiGuideIfAlive has already checked that activity is live before this point.
        controller.show(activity)
    }

    /**
     * Binds every view by id from rootView and registers this object as their click listener and
     * as the refresh listener. The !! uses mean the layout must contain all these ids. It ends by
     * drawing the grade images from the level saved in PrefStore, 1 when none is saved, passing
     * empty URLs so the bundled drawables show until page data arrives.
     */
    private fun initViews() {
        pullRefreshLayout = rootView!!.findViewById(R.id.pull_refresh_layout)
        topTxLayout = rootView!!.findViewById(R.id.top_tx_lay)
        val rootLayout = rootView!!.findViewById<RelativeLayout>(R.id.root_layout)
        gradeDescImage = rootView!!.findViewById(R.id.grade_dec)
        gradeImage = rootView!!.findViewById(R.id.grade_img)
        loginIcon = rootView!!.findViewById(R.id.login)
        rankIcon = rootView!!.findViewById(R.id.rank)
        treeIcon = rootView!!.findViewById(R.id.tree)
        yaoAnim = rootView!!.findViewById(R.id.yao)
        taskAnim = rootView!!.findViewById(R.id.task)
        yuAnim = rootView!!.findViewById(R.id.yu)
        zhuanAnim = rootView!!.findViewById(R.id.zhuan)
        yiyNumText = rootView!!.findViewById(R.id.yiy_num)
        hbyNumText = rootView!!.findViewById(R.id.hby_num)
        yqsCountDownText = rootView!!.findViewById(R.id.yqs_count_down)
        treeTipsText = rootView!!.findViewById(R.id.tree_tips)
        upgradeIcon = rootView!!.findViewById(R.id.upgrade)
        daTiAnim = rootView!!.findViewById(R.id.da_ti)
        txTipsText = rootView!!.findViewById(R.id.tx_tips)
        settingIcon = rootView!!.findViewById(R.id.setting)
        floatingWidget = rootView!!.findViewById(R.id.floatingWidget)
        withdrawalText = rootView!!.findViewById(R.id.txMoneyTv)
        toWithdrawIcon = rootView!!.findViewById(R.id.toTxIv)
        lifeAddIcon = rootView!!.findViewById(R.id.lifeAddIv)
        lifeSumText = rootView!!.findViewById(R.id.lifeSumTv)
        lifeTimeText = rootView!!.findViewById(R.id.lifeTimeTv)
        treeView = rootView!!.findViewById(R.id.tree_view)
        txRightNowIcon = rootView!!.findViewById(R.id.tx_right_now)
        hbyView = rootView!!.findViewById(R.id.hby_view)
        yiyView = rootView!!.findViewById(R.id.yiy_view)
        redAnimStart = rootView!!.findViewById(R.id.red_anim_start)
        topRedIcon = rootView!!.findViewById(R.id.topRedIv)
        daTiImage = rootView!!.findViewById(R.id.da_ti_img)
        roleUpJgjjAnim = rootView!!.findViewById(R.id.role_up_jgjj)
        roleUpGuangAnim = rootView!!.findViewById(R.id.role_up_guang)
        rootLayout.setOnClickListener(this)
        floatingWidget!!.setOnClickListener(this)
        settingIcon!!.setOnClickListener(this)
        loginIcon!!.setOnClickListener(this)
        rankIcon!!.setOnClickListener(this)
        treeIcon!!.setOnClickListener(this)
        yaoAnim!!.setOnClickListener(this)
        taskAnim!!.setOnClickListener(this)
        yuAnim!!.setOnClickListener(this)
        zhuanAnim!!.setOnClickListener(this)
        toWithdrawIcon!!.setOnClickListener(this)
        lifeAddIcon!!.setOnClickListener(this)
        upgradeIcon!!.setOnClickListener(this)
        daTiAnim!!.setOnClickListener(this)

        txRightNowIcon!!.setOnClickListener(this)
        pullRefreshLayout!!.setOnRefreshListener(this)
        setGradeImages(PrefStore.getInt("KEY_USER_LEVER", 1),"","")
    }

    /**
     * Returns without drawing if either image view is missing.
     */
    private fun setGradeImages(level: Int,resUrl:String?,resDesUrl:String?) {
        if (gradeDescImage == null || gradeImage == null){
            return
        }
        // When either URL is null or empty, the bundled image pair is picked by level. Only levels
        // 1 to 9 have a branch, so any other level leaves both images as they were. For example,
        // level 4 with resUrl "" picks view_home_grade_4 and view_home_grade_desc_4.
        if (TextUtils.isEmpty(resUrl) || TextUtils.isEmpty(resDesUrl)) {
            when (level) {
                9 -> {
                    gradeImage!!.setImageResource(R.mipmap.view_home_grade_9)
                    gradeDescImage!!.setImageResource(R.mipmap.view_home_grade_desc_9)
                }
                1 -> {
                    gradeImage!!.setImageResource(R.mipmap.view_home_grade_1)
                    gradeDescImage!!.setImageResource(R.mipmap.view_home_grade_desc_1)
                }
                2 -> {
                    gradeImage!!.setImageResource(R.mipmap.view_home_grade_2)
                    gradeDescImage!!.setImageResource(R.mipmap.view_home_grade_desc_2)
                }
                3 -> {
                    gradeImage!!.setImageResource(R.mipmap.view_home_grade_3)
                    gradeDescImage!!.setImageResource(R.mipmap.view_home_grade_desc_3)
                }
                4 -> {
                    gradeImage!!.setImageResource(R.mipmap.view_home_grade_4)
                    gradeDescImage!!.setImageResource(R.mipmap.view_home_grade_desc_4)
                }
                5 -> {
                    gradeImage!!.setImageResource(R.mipmap.view_home_grade_5)
                    gradeDescImage!!.setImageResource(R.mipmap.view_home_grade_desc_5)
                }
                6 -> {
                    gradeImage!!.setImageResource(R.mipmap.view_home_grade_6)
                    gradeDescImage!!.setImageResource(R.mipmap.view_home_grade_desc_6)
                }
                7 -> {
                    gradeImage!!.setImageResource(R.mipmap.view_home_grade_7)
                    gradeDescImage!!.setImageResource(R.mipmap.view_home_grade_desc_7)
                }
                8 -> {
                    gradeImage!!.setImageResource(R.mipmap.view_home_grade_8)
                    gradeDescImage!!.setImageResource(R.mipmap.view_home_grade_desc_8)
                }

            }
        }else {
            // Only reached when both URLs are non-empty. Glide is bound to the application
            // context, so the loads are not tied to the activity lifecycle.
            Glide.with(JlApp.instance().getApplicationContext()).load(resUrl).into(gradeImage!!)
            Glide.with(JlApp.instance().getApplicationContext()).load(resDesUrl).into(gradeDescImage!!)
        }

    }

    fun createView(savedInstanceState: Bundle?) {
        if (activity == null) {
            return
        }
        // Inflated with no parent, so the caller has to attach the view returned by getRootView.
        // savedInstanceState is not read.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_home_page, null) as RelativeLayout?
        initViews()
        // The first data request is sent right after the views are bound; onHomePageLoaded fills
        // them in later.
        refresh()
    }

    /**
     * Returns true when activity is null, finishing or destroyed. Timer ticks, presenter callbacks
     * and delayed tasks check it before any view is touched.
     */
    private fun isInvalid(): Boolean {
        return activity == null
                || activity!!.isFinishing
                || activity!!.isDestroyed
    }

    /**
     * Without page data, binding is offered at once. With data but no userProfile, nothing
     * happens. A profile that is already linked (isOpenid) gets the logout dialog instead of
     * binding.
     */
    private fun showBindWechatDialog() {
        if (homePageBean == null) {
            bindWechat()
            return
        }
        if (homePageBean!!.userProfile == null) {
            return
        }
        if (homePageBean!!.userProfile!!.isOpenid) {
            showLogout()
            return
        }
        bindWechat()
    }

    private fun showLogout() {
        if (navigator == null) {
            return
        }
        if (homePageBean == null) {
            return
        }
        if (homePageBean!!.userProfile == null) {
            return
        }
        // Gives the navigator the profile's uname together with zhuXiaoUrl from the page data.
        navigator!!.showLogout(homePageBean!!.userProfile!!.uname, homePageBean!!.zhuXiaoUrl)
    }

    private fun bindWechat() {
        navigator?.bindWechat()
    }

    fun startQuestion() {
        if (isInvalid()) {
            return
        }
        // Flies from lifeSumText, the lives counter, toward daTiImage; the round itself is entered
        // from the animation's end callback.
        showStartQuestionAnim(lifeSumText)
    }

    /**
     * The manager is built once and then reused. It animates from the given view to daTiImage in
     * 600 ms, and nothing happens unless isLoggedInAndReady passes and the view exists.
     */
    private fun showStartQuestionAnim(view: View?) {
        LogUtil.d("GUIDE_DEBUG", "showStartQuestionAnim -- start")
        if (LoginChecker.isLoggedInAndReady()) {
            if (view != null) {
                if (startQuestionAnimManager == null) {
                    val builder = AnimManager.Builder()
                    builder.setActivity(activity)
                            .setDuration(600)
                            .setModule(AnimManager.AnimModule.SMALL)
                            .setView(view)
                            .setTarget(daTiImage)
                            .setListener(object : AnimManager.AnimListener {
                                override fun onStart(manager: AnimManager?) {
                                }

                                // Stops the manager before handing off to jumpInnerSplash, which
                                // may still show the live dialog instead of a round when no lives
                                // remain.
                                override fun onEnd(manager: AnimManager?) {
                                    if (startQuestionAnimManager != null) {
                                        startQuestionAnimManager!!.stop()
                                    }
                                    jumpInnerSplash()
                                }

                            })
                            .setKey("animImgUrl")
                    startQuestionAnimManager = builder.build()
                    }
                // Because the manager is reused, the source view captured at first build is the
                // one used on every later start.
                startQuestionAnimManager!!.start();

            }
        }
    }

    /**
     * Only the guide's dismissal calls this method. The result goes to the host activity's
     * onActivityResult with request code 10000, not to this class.
     */
    private fun openAnswerActivity() {
        if (activity != null) {
            val intent = Intent(activity, AnswerActivity::class.java)
            activity!!.startActivityForResult(intent, 10000)
        }
        LogUtil.d("GUIDE_DEBUG", "showStartQuestion end -- toDaTi")
    }

    /**
     * Builds the red manager once, set to run 1000 ms from the given view toward topRedIcon. It
     * then starts it five times, at 0, 100, 200, 300 and 400 ms, and each start checks isInvalid
     * again through startRedAnim.
     */
    private fun playRedAnim(view: View?) {
        if (view == null) {
            return
        }
        // The view and the topRedIcon target are captured at first build, so later calls reuse the
        // view from the first call.
        if (redAnimManager == null) {

        val builder = AnimManager.Builder()
        builder.setActivity(activity)
                .setModule(AnimManager.AnimModule.SMALL)
                .setView(view)
                .setTarget(topRedIcon)
                .setListener(object : AnimManager.AnimListener {
                    override fun onStart(manager: AnimManager?) {

                    }

                    // When the manager reports an end, the page refreshes at once, and both
                    // managers are stopped 2000 ms later.
                    override fun onEnd(manager: AnimManager?) {
                        ThreadUtils.runDelayed(object : DelayedTask {
                            override fun run() {
                                stopAnims()
                            }

                        }, 2000L)
                        refresh()
                    }

                })
                .setKey("red")
                .setDuration(1000)
            redAnimManager = builder.build()
        }
        // This start runs immediately; the four delayed starts below follow 100 ms apart.
        startRedAnim()

        ThreadUtils.runDelayed(object : DelayedTask {
            override fun run() {
                startRedAnim()
            }

        }, 100L)

        ThreadUtils.runDelayed(object : DelayedTask {
            override fun run() {
                startRedAnim()
            }

        }, 200L)

        ThreadUtils.runDelayed(object : DelayedTask {
            override fun run() {
                startRedAnim()
            }

        }, 300L)

        ThreadUtils.runDelayed(object : DelayedTask {
            override fun run() {
                startRedAnim()
            }

        }, 400L)

    }

    /**
     * Stops whichever managers exist. The red animation's end also calls this after 2000 ms, so it
     * can cut short a start-question animation that is still running then.
     */
    private fun stopAnims() {
        if (redAnimManager != null) {
            redAnimManager!!.stop()
        }
        if (startQuestionAnimManager != null) {
            startQuestionAnimManager!!.stop()
        }
    }

    private fun startRedAnim() {
        if (isInvalid()) {
            return
        }
        if (redAnimManager != null) {
            redAnimManager!!.start()
        }
    }

    /**
     * The upgrade icon that leads here is shown or hidden by isUpLevel in updateViews and
     * onRoleUp.
     */
    private fun onUpgradeClick() {

        if (presenter != null) {
            presenter!!.upgrade()
        }
    }

    fun onUserSign(signPage: UserSignPageBean?) {
        if (navigator == null) {
            return
        }
        // Passes the sign page to the navigator as given, including null.
        navigator!!.openSign(signPage)
    }

    /**
     * Stops the spinner, then replaces the stored bean even when data is null; errorCode is not
     * read. With null data, updateViews returns at once, so the views and any running timers stay
     * as they were.
     */
    fun onHomePageLoaded(data: HomePageBean?, errorCode: Int) {
        if (isInvalid()) {
            return
        }
        stopRefreshing()
        homePageBean = data
        updateViews()
    }

    fun onLiveUpdated(live: LiveBean?) {
        if (isInvalid()) {
            return
        }
        // The success toast appears before the null checks, so it shows even when nothing gets
        // updated.
        ToastUtil.showSuccess("增加体力成功！")
        if (homePageBean == null || live == null) {
            return
        }
        homePageBean!!.live = live
        // next_live_time is in seconds. A value of 1 or less counts as full and shows the full
        // text; a larger value restarts the countdown, so 300 becomes a 300000 ms timer.
        if (homePageBean!!.live!!.next_live_time > 1) {
            startLifeCountDown((homePageBean!!.live!!.next_live_time * 1000).toLong())
        } else {
            cancelLifeTimer()
            lifeTimeText!!.text = "已满"
        }
        lifeSumText!!.text = "" + homePageBean!!.live!!.lives
    }

    fun withdrawNow() {
        navigator?.openTxPage()
    }

    fun onRoleUp(data: RoleUpBean?) {
        if (isInvalid()) {
            return
        }
        // The toast comes before the data and view checks, so it shows even when the method
        // returns just after.
        ToastUtil.showWarning("恭喜升级成功")

        if (data == null || gradeDescImage == null || gradeImage == null || upgradeIcon == null){
            return
        }
        val level = data.userLevel
        // isUpLevel equal to 1 shows the upgrade icon, and any other value hides it.
        if (data.isUpLevel == 1) {
            upgradeIcon!!.visibility = View.VISIBLE
        } else {
            upgradeIcon!!.visibility = View.GONE
        }
        // Level 1 gets no animation, no image change and no saved level here. Above 1, the grade
        // images switch 200 ms after the animation starts, while gradeImage is still shrinking,
        // and the level is saved so the next initViews starts from it.
        if (level >1) {
            showRoleUpAnim()
            ThreadUtils.runDelayed(object : DelayedTask {
                override fun run() {
                    if (isInvalid() || data == null) {
                        return
                    }
                    // The two URLs from data.img are used only when both are non-empty, because
                    // setGradeImages checks that; otherwise the bundled images for the level are
                    // shown.
                    if (data.img != null) {
                        setGradeImages(level,data.img?.renwu_icon,data.img?.lv_icon)
                    }else {
                        setGradeImages(level,"","")
                    }

                    PrefStore.putInt("KEY_USER_LEVER", level)
                }

            }, 200)
        }
    }

    fun onBindFailed() {
        if (isInvalid()) {
            return
        }
        ToastUtil.show("绑定失败，请稍后再试！")
    }

    /**
     * Shows the returned headimgurl on the login icon at once, then requests fresh page data,
     * whose updateViews may load the icon again from the profile.
     */
    fun onWechatBound(data: WechatBean) {
        if (isInvalid()) {
            return
        }
        if (loginIcon != null) {
            Glide.with(JlApp.instance().getApplicationContext()).load(data.headimgurl).into(loginIcon!!)
        }
        refresh()
        ToastUtil.show("绑定成功！")
    }

    fun onError(error: String?, errorCode: Int) {
        if (isInvalid()) {
            return
        }
        // Code 11007 shows the message, if there is one, and logs out through AccountManager
        // without stopping the spinner. Any other code stops the spinner and is only logged.
        if (errorCode == 11007) {
            if (!TextUtils.isEmpty(error)) {
                ToastUtil.show(error)
            }
            AccountManager.getInstance().logout()
        } else {
            stopRefreshing()
            LogUtil.e(logTag, "errMsg = $error errCode = $errorCode")
        }
    }

    private fun stopRefreshing() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout!!.setRefreshing(false)
        }
    }

    /**
     * Renders the stored bean in a fixed order: timers, floating widget, tip bar, withdrawal
     * limit, lives, hby and yiy counts, feature switches, money tree, and finally the grade images
     * and saved level. A view's final state depends on this order wherever two blocks set the same
     * view.
     */
    private fun updateViews() {
        if (homePageBean == null) return
        // All four timers are cancelled before any branch decides, so an entry whose new wait is 1
        // second or less ends up with no timer, and its click is allowed.
        cancelLifeTimer()
        cancelShakeTimer()
        cancelYqsTimer()
        cancelHbyTimer()
        if (floatingWidget != null) {
            val icon = homePageBean!!.pfhbIcon
            // An empty pfhbIcon stops the floating widget. Otherwise the widget is reset, loaded
            // with home_icon_piao as the error image, attached to the activity, given type 8 and
            // started.
            if (TextUtils.isEmpty(icon)) {
                floatingWidget!!.stop()
                LogUtil.e(logTag, "floatingWidget stop ")
            } else {
                floatingWidget!!.reset()
                Glide
                        .with(JlApp.instance())
                        .load(icon)
                        .error(R.mipmap.home_icon_piao)
                        .into(floatingWidget!!)
                floatingWidget!!.attach(activity)
                floatingWidget!!.setType(8)
                floatingWidget!!.start()
                LogUtil.e(logTag, "floatingWidget start ")
            }
        }
        // A null drawRule or an empty msg hides the top bar; otherwise msg is rendered as HTML
        // into the tip text.
        if (homePageBean!!.drawRule != null) {
            if (TextUtils.isEmpty(homePageBean!!.drawRule!!.msg)) {
                topTxLayout!!.visibility = View.GONE
            } else {
                topTxLayout!!.visibility = View.VISIBLE
                txTipsText!!.text = Html.fromHtml(homePageBean!!.drawRule!!.msg)
            }
        } else {
            topTxLayout!!.visibility = View.GONE
        }
        withdrawalText!!.text = "¥" + homePageBean!!.withdrawalLimit
        if (homePageBean!!.live != null) {
            // Uses the same seconds rule as onLiveUpdated. lifeTimer was already cancelled above,
            // so in the full case no countdown is left running.
            if (homePageBean!!.live!!.next_live_time > 1) {
                startLifeCountDown((homePageBean!!.live!!.next_live_time * 1000).toLong())
            } else {
                lifeTimeText!!.text = "已满"
            }
            lifeSumText!!.text = "" + homePageBean!!.live!!.lives
        }
        // For example, rainRedNextLiveTime 45 starts a 45000 ms countdown in the label. A value of
        // 0 or 1 shows the remaining count instead, or the used-up text when rainRedNum is 0 or
        // less.
        if (homePageBean!!.rainRedNextLiveTime > 1) {
            startHbyCountDown(homePageBean!!.rainRedNextLiveTime * 1000)
        } else {
            if (homePageBean!!.rainRedNum > 0) {
                hbyNumText!!.text = "剩余" + homePageBean!!.rainRedNum + "次"
            } else {
                hbyNumText!!.text = "已领完"
            }
        }
        if (homePageBean!!.shakeNumNextLiveTime > 1) {
            startShakeCountDown(homePageBean!!.shakeNumNextLiveTime * 1000)
        } else {
            if (homePageBean!!.shakeNum > 0) {
                yiyNumText!!.text = "剩余" + homePageBean!!.shakeNum + "次"
            } else {
                yiyNumText!!.text = "已领完"
            }
        }

        // Each switch sets one entry's visibility. If images is null, none of these views changes
        // from the previous render.
        if (homePageBean!!.images != null) {
            val images = homePageBean!!.images
            if (images!!.isLoginSwitch) {
                // The login icon image is only replaced when a userProfile exists: its pic when
                // linked, otherwise images.loginIcon when that is non-empty.
                if (homePageBean!!.userProfile != null){
                    if (homePageBean!!.userProfile!!.isOpenid) {
                        Glide.with(JlApp.instance().getApplicationContext()).load(homePageBean!!.userProfile!!.pic).into(loginIcon!!)
                    }else {
                        if (!TextUtils.isEmpty(homePageBean!!.images!!.loginIcon)) {
                            Glide.with(JlApp.instance().getApplicationContext()).load(homePageBean!!.images!!.loginIcon).into(loginIcon!!)
                        }
                    }
                }
                loginIcon!!.visibility = View.VISIBLE
            }else {
                loginIcon!!.visibility = View.GONE
            }
            if (homePageBean!!.images!!.isPhbSwitch) {
                if (!TextUtils.isEmpty(homePageBean!!.images!!.phbIcon)) {
                    Glide.with(JlApp.instance().getApplicationContext()).load(homePageBean!!.images!!.phbIcon).into(rankIcon!!)
                }
                rankIcon!!.visibility = View.VISIBLE
            }else {
                rankIcon!!.visibility = View.GONE
            }

            // The yqs switch sets treeView here, but the moneyTree block below runs later and sets
            // treeView again whenever moneyTree is present, so that block decides the final
            // visibility.
            if (homePageBean!!.images!!.isYqsSwitch) {
                if (!TextUtils.isEmpty(homePageBean!!.images!!.yqsIcon)) {
                    Glide.with(JlApp.instance().getApplicationContext()).load(homePageBean!!.images!!.yqsIcon).into(treeIcon!!)
                }
                treeView!!.visibility = View.VISIBLE
            }else {
                treeView!!.visibility = View.GONE
            }
            if (homePageBean!!.images!!.isYiySwitch) {
                yiyView!!.visibility = View.VISIBLE
            }else {
                yiyView!!.visibility = View.GONE
            }
            if (homePageBean!!.images!!.isTaskSwitch) {
                taskAnim!!.visibility = View.VISIBLE
            }else {
                taskAnim!!.visibility = View.GONE
            }
            if (homePageBean!!.images!!.isHbySwitch) {
                hbyView!!.visibility = View.VISIBLE
            }else {
                hbyView!!.visibility = View.GONE
            }
            if (homePageBean!!.images!!.isDzpSwitch) {
                zhuanAnim!!.visibility = View.VISIBLE
            }else {
                zhuanAnim!!.visibility = View.GONE
            }
        }
        if (homePageBean!!.moneyTree != null) {
            if (homePageBean!!.moneyTree!!.isMoneyTreeClose) {
                treeView!!.visibility = View.GONE
            } else {
                // unlock 1 shows the coloured tree with either the countdown or the amount text.
                // Any other value shows the grey tree and hides both texts. onMoneyTreeClick
                // refuses with its locked toast only when unlock is exactly 0.
                if (homePageBean!!.moneyTree!!.unlock == 1) {
                    treeIcon!!.setBackgroundResource(R.mipmap.icon_tree_home)
                    val nextLive = homePageBean!!.moneyTree!!.nextLiveTime
                    if (nextLive > 1) {
                        startYqsCountDown((nextLive * 1000).toLong())
                        yqsCountDownText!!.visibility = View.VISIBLE
                        treeTipsText!!.visibility = View.GONE
                    } else {
                        yqsCountDownText!!.visibility = View.GONE
                        treeTipsText!!.visibility = View.VISIBLE
                    }
                    // The amount is set even while the countdown is showing, so it is ready when
                    // the timer's onFinish reveals the tips text.
                    treeTipsText!!.text = "¥" + homePageBean!!.moneyTree!!.red
                } else {
                    yqsCountDownText!!.visibility = View.GONE
                    treeTipsText!!.visibility = View.GONE
                    treeIcon!!.setBackgroundResource(R.mipmap.icon_gray_tree_home)
                }
                treeView!!.visibility = View.VISIBLE
            }
        }
        // Server icons from images win when both are non-empty; otherwise bundled level images are
        // used. The level is saved so that the next initViews shows the same grade before data
        // loads.
        if (homePageBean!!.userProfile != null) {
            if (homePageBean!!.images != null){
                setGradeImages(homePageBean!!.userProfile!!.userLevel,homePageBean!!.images!!.renwuIcon,homePageBean!!.images!!.lvIcon)
            }else {
                setGradeImages(homePageBean!!.userProfile!!.userLevel,"","")
            }
            if (homePageBean!!.userProfile!!.isUpLevel == 1) {
                upgradeIcon!!.visibility = View.VISIBLE
            } else {
                upgradeIcon!!.visibility = View.GONE
            }
            PrefStore.putInt("KEY_USER_LEVER", homePageBean!!.userProfile!!.userLevel)
        }

    }

    /**
     * Unlike the other three timers, finishing does not write to the label. It reloads the page,
     * so the new lives count and any next wait come from fresh page data.
     */
    private fun startLifeCountDown(time: Long) {
        cancelLifeTimer()
        lifeTimer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                if (isInvalid()) {
                    return
                }
                cancelLifeTimer()
                refresh()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (isInvalid()) {
                    return
                }
                if (lifeTimeText == null) {
                    return
                }
                lifeTimeText!!.text = TimeFormatter.formatMillis(millisUntilFinished)
            }
        }
        lifeTimer!!.start()
    }

    fun onMoneyTreeClick() {
        // The refusals come in order: a locked tree (unlock 0), no uses left (num below 1), then a
        // running yqsTimer. With no page data, the first two checks are skipped and the later null
        // check returns.
        if (homePageBean != null && homePageBean!!.moneyTree != null
                && homePageBean!!.moneyTree!!.unlock == 0) {
            ToastUtil.show("答题升级解锁摇钱树可领取现金~")
            return
        }
        if (homePageBean != null && homePageBean!!.moneyTree != null && homePageBean!!.moneyTree!!.num < 1) {
            ToastUtil.show("今日摇钱树次数已用完，请明日再来~")
            return
        }
        if (yqsTimer != null) {
            ToastUtil.show("还不能领取，稍等一下~")
            return
        }
        if (navigator == null) {
            return
        }
        if (homePageBean == null || homePageBean!!.moneyTree == null) {
            return
        }
        // Unlike the hby and splash launches, this one does not set pendingReturn, so returning
        // from it does not trigger a refresh.
        navigator!!.openMoneyTreeTask(homePageBean!!.moneyTree!!.taskId)
    }

    private fun onRankClick() {
        if (navigator == null) {
            return
        }
        navigator!!.openRankPage()
    }

    private fun onTaskClick() {
        if (navigator == null) {
            return
        }
        navigator!!.openTaskPage()
    }

    /**
     * Uses the same label-based refusal as showHbyClick, applied to yiyNumText, but it needs no
     * page data and does not set pendingReturn.
     */
    fun openYaoWindow() {
        if (shakeTimer != null) {
            ToastUtil.show("还不能领取，稍等一下~")
            return
        }
        if (yiyNumText != null && ("已领完" == yiyNumText!!.getText().toString() || "剩余0次" == yiyNumText!!.getText().toString())) {
            ToastUtil.show("今日摇一摇次数已用完，请明日再来~")
            return
        }
        if (navigator == null) {
            return
        }
        navigator!!.openYaoPage()
    }

    private fun onFloatingWidgetClick() {
        if (navigator == null) {
            return
        }
        navigator!!.openFloatingPage()
    }

    fun onResume() {
        // Only has an effect when the host forwards its resume. The flag is cleared before
        // refreshing, so one return gives one reload.
        if (pendingReturn) {
            pendingReturn = false
            refresh()
        }
    }

    /**
     * Returns null until createView has inflated the layout.
     */
    fun getRootView(): View? {
        return rootView
    }

    fun showRedAnim() {
        if (isInvalid()) {
            return
        }
        // The red animation flies from redAnimStart toward topRedIcon.
        playRedAnim(redAnimStart)
    }

    fun postShowDaTiGuide() {
        // Queues the guide as a later message on daTiAnim instead of building it within the
        // current call. Before initViews, daTiAnim is null and nothing is queued.
        daTiAnim?.post { showDaTiGuideIfAlive() }
    }
}
