package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.network.Status
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActionTracker
import unnamed.ActivityCallback
import unnamed.AdCallback
import unnamed.DensityUtils
import unnamed.LevelBadges
import unnamed.PrefStore
import unnamed.TimeFormatter

// 答题落地页 首页 AnswerHomeActivity
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity :
    BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    NetworkCallback,
    AdCallback,
    ActivityCallback {

    private var isAnswering = false
    private var homeBean: AnswerHomeBean? = null
    private var btnScaleAnim: Animation? = null

    @SuppressLint("SetTextI18n")
    private fun updateHomeUi(response: ApiResponse<AnswerHomeBean>?) {
        // The screen content comes from the stored homeBean, not from the response. The response
        // only supplies the status, so homeBean must be assigned before this runs, and nothing
        // changes while it is null.
        if (isDestroyed || homeBean == null) return
        // The refresh is reported once each time needsRefresh is set.
        if (needsRefresh) {
            ActionTracker.onRefresh()
            needsRefresh = false
        }

        // Only SUCCESS updates the screen; other statuses leave it as it was.
        when (response?.status) {
            Status.SUCCESS -> {
                mDatabind.ivFeedback.visibility = if (TextUtils.isEmpty(homeBean?.kf_url)) View.GONE else View.VISIBLE
                // The result-dialog flag stays true only while bmCgStatus is 3; any other status
                // clears it.
                if (homeBean?.bmCgStatus != 3) {
                    PrefStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
                }
                // 使用标志位避免重复执行 handleHomeFlow
                // 第一次只置位，后续直接执行
                if (firstLoadDone) {
                    handleHomeFlow()
                } else {
                    firstLoadDone = true
                }

                val cgInfo = homeBean?.get_cg_info
                val cgLeftNum = cgInfo?.cgingInfo?.remainingTime ?: 0
                // This runs once when the challenge time has run out during answering. isAnswering
                // is cleared first so a later refresh with zero time left does not repeat the
                // result handling.
                if (cgLeftNum <= 0 && isAnswering) {
                    isAnswering = false
                    if (homeBean?.bmCgStatus == 3) {
                        PrefStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                        mViewModel.onThirdAnswerResult()
                    } else {
                        handleBmCgStatus()
                    }
                }

                val lives = homeBean?.live?.lives
                val nextLiveTime = homeBean?.live?.next_live_time
                val sjjsbTime = cgInfo?.cgingInfo?.sjjsb_time

                mDatabind.includeHomeTopBar.let { topData ->
                    topData.lifeSumTv.text = if ((lives ?: 0) > 99) "99+" else lives.toString()
                    topData.txMoneyTv.text = "¥${homeBean?.withdrawalLimit}"
                    // A value of -1 means lives are full. Only a positive value starts the
                    // countdown, converted to ms (120 becomes 120000), and sjjsb_time above 0 is
                    // passed as the flag.
                    topData.lifeTimeTv.text = if (nextLiveTime == -1) "已满" else TimeFormatter.format(nextLiveTime?.toLong())
                    if (nextLiveTime != null && nextLiveTime != -1 && nextLiveTime > 0) {
                        startLifeCountdown(nextLiveTime * 1000L, (sjjsbTime ?: 0) > 0)
                    } else {
                        cancelRedPocketTimer()
                    }
                }

                val userProfile = homeBean?.userProfile
                val images = homeBean?.images

                mDatabind.run {
                    includeHomeBottomBar.gpUpgrade.visibility = if (userProfile?.is_up_level == 1) View.VISIBLE else View.INVISIBLE
                    if (images?.login_switch == true) {
                        updateUserAvatar()
                    } else {
                        ivLogin.invisible()
                        ivAppLogo.invisible()
                    }
                    clTree.visibility = if (images?.yqs_switch == true) View.VISIBLE else View.INVISIBLE
                    // Daily withdraw uses GONE and frees its space, while the other entries use
                    // INVISIBLE and keep their layout slot.
                    ivDailyWithdraw.visibility = if (images?.qiandao_switch == true) View.VISIBLE else View.GONE
                    gpRole.visibility = if (images?.set_switch == true) View.VISIBLE else View.INVISIBLE
                    includeHomeBottomBar.gpTask.visibility = if (images?.task_switch == true) View.VISIBLE else View.INVISIBLE
                    includeHomeBottomBar.gpShake.visibility = if (images?.yyy_switch == true) View.VISIBLE else View.INVISIBLE
                    includeHomeBottomBar.lavRotate.visibility = if (images?.dzp_switch == true) View.VISIBLE else View.INVISIBLE
                    includeHomeBottomBar.gpRedRain.visibility = if (images?.hby_switch == true) View.VISIBLE else View.INVISIBLE
                    ivLookPictureGuess.visibility = if (images?.picture_guess_switch == true) View.VISIBLE else View.INVISIBLE
                    ivGetMoneyIdentifyWords.visibility = if (images?.treasure_switch == true) View.VISIBLE else View.INVISIBLE
                }

                // A missing level falls back to level 1.
                val userLevel = userProfile?.user_level ?: 1
                val levelInfo = LevelBadges.getLevelInfo(userLevel)
                mDatabind.ivLevel.setImageResource(levelInfo.iconRes)
                setTipText(levelInfo.title)
                // The task-award badge is updated only while the task group is visible; otherwise
                // it keeps its previous state.
                mDatabind.includeHomeBottomBar.run { if (gpTask.visibility == View.VISIBLE) lavTaskTakeAward.visibility = if (homeBean?.renwu_status == true) View.VISIBLE else View.GONE }
                mDatabind.tvTaskConditionTip.text = Html.fromHtml(homeBean?.all_progress, Html.FROM_HTML_MODE_COMPACT)

                val countdown = homeBean?.egg_count_down_time ?: 0L
                val sheng_yu_num = homeBean?.egg_sheng_yu_num ?: 0
                mDatabind.ivEgg.apply {
                    visibility = if (countdown <= 0 && sheng_yu_num > 0) View.VISIBLE else View.GONE
                    // Any pending egg task is dropped before deciding again, so repeated refreshes
                    // never leave more than one queued. With no eggs left the egg stays hidden and
                    // nothing is queued; a countdown of 30 posts the task after 30000 ms.
                    removeCallbacks(delayedTask)
                    if (countdown <= 0 && sheng_yu_num > 0) startEggAnimation()
                    if (countdown > 0 && sheng_yu_num > 0) postDelayed(delayedTask, countdown * 1000)
                }

                // bmCgStatus：1 未报名 2 挑战中 3 隐藏报名入口 4 挑战完成可提现
                when (homeBean?.bmCgStatus) {
                    1 -> {
                        mDatabind.stvSignup.clearAnimation()
                        mDatabind.gpSignuped.gone()
                        mDatabind.gpNoSignup.visible()
                    }

                    2 -> {
                        mDatabind.run {
                            gpNoSignup.gone()
                            gpSignuped.visible()
                            stvSignup.animation = btnScaleAnim
                            val cgingInfo = homeBean?.get_cg_info?.cgingInfo
                            val restNum = 1000 - (cgingInfo?.cgNum ?: 0)
                            stvSignup.text = "继续挑战"
                            val tips = "再答${restNum}题\n可提现1000元"
                            val ssb = SpannableString(tips)
                            // The tip always ends in "题\n可提现1000元", which is ten characters. So
                            // index 2 to length-10 covers the number of questions left, and
                            // length-5 to length-1 covers "1000". With cgNum 20 the text
                            // "再答980题\n可提现1000元" has length 15, which highlights 2..5 ("980") and
                            // 10..14 ("1000"). Changing the fixed text shifts these offsets.
                            val start = tips.length - 5
                            val end = tips.length - 1
                            ssb.setSpan(AbsoluteSizeSpan(15, true), 2, tips.length - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            ssb.setSpan(ForegroundColorSpan(getColor(R.color.color_FDE84A)), 2, tips.length - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            ssb.setSpan(ForegroundColorSpan(getColor(R.color.color_FDE84A)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tvActivityTip.text = ssb

                            tvCountdown.setPadding(DensityUtils.dp2px(8), 0, DensityUtils.dp2px(8), 0)
                            tvCountdown.setTextColor(getColor(R.color.color_D53718))
                            tvCountdown.setBackgroundResource(R.drawable.bg_thousands_activity_countdown)
                            val cgLeftNum = cgingInfo?.remainingTime ?: 0
                            // The timer is reset and restarted only when time remains; with 0 the
                            // existing countdown is not touched.
                            if (cgLeftNum > 0) {
                                resetCountDown2()
                                startCountDown2(cgingInfo?.remainingTime?.times(1000L) ?: 0L)
                            }
                        }
                    }

                    3 -> {
                        mDatabind.stvSignup.clearAnimation()
                        mDatabind.gpNoSignup.gone()
                        mDatabind.gpSignuped.gone()
                    }

                    4 -> {
                        cancelRedRainTimer2()
                        val cgadopt = homeBean?.get_cg_info?.cgadopt ?: 0
                        if (cgadopt > 0) {
                            mDatabind.run {
                                gpNoSignup.gone()
                                gpSignuped.visible()
                                stvSignup.animation = btnScaleAnim
                                stvSignup.text = "立即提现"
                                val tips = "恭喜你完成挑战，请尽快提现\n可提现1000元"
                                val ssb = SpannableString(tips)
                                // The last five characters are "1000元", so length-5 to length-1
                                // sizes and colours only "1000".
                                val start = tips.length - 5
                                val end = tips.length - 1
                                ssb.setSpan(AbsoluteSizeSpan(15, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                ssb.setSpan(ForegroundColorSpan(getColor(R.color.color_FDE84A)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvActivityTip.text = ssb

                                tvCountdown.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0)
                                tvCountdown.setTextColor(getColor(R.color.white))
                                tvCountdown.setBackgroundResource(R.drawable.bg_withdraw_countdown)
                                startSignedCountdown(cgadopt * 1000L)
                            }
                        } else {
                            // Status 4 with no cgadopt time hides both signup groups.
                            mDatabind.run {
                                gpNoSignup.gone()
                                stvSignup.clearAnimation()
                                gpSignuped.gone()
                            }
                        }
                    }
                }

                val moneyTree = homeBean?.moneyTree
                if (moneyTree != null && moneyTree.money_tree_close != true) {
                    if (moneyTree.unlock == 1) {
                        mDatabind.ivTree.setImageResource(R.mipmap.icon_home_tree)
                        // A value of 1 or less counts as ready, so the take-money tip shows
                        // instead of a countdown. A value of 45 starts a 45000 ms countdown.
                        if ((moneyTree.next_live_time ?: 0) > 1) {
                            startCountDown(moneyTree.next_live_time!! * 1000L)
                            mDatabind.tvTreeCountDown.visible()
                            mDatabind.clTakeMoneyTip.gone()
                        } else {
                            mDatabind.tvTreeCountDown.gone()
                            mDatabind.clTakeMoneyTip.visible()
                        }
                        mDatabind.tvTakeMoney.text = "¥${moneyTree.red}"
                    } else {
                        mDatabind.tvTreeCountDown.gone()
                        mDatabind.clTakeMoneyTip.gone()
                        mDatabind.ivTree.setImageResource(R.mipmap.icon_home_gray_tree_home)
                    }
                    mDatabind.clTree.visible()
                } else
                    mDatabind.clTree.gone()

                // This uses the same threshold as the tree: only more than 1 second starts a
                // countdown, and the remaining-count text is set only when no countdown starts.
                if ((homeBean?.shake_num_next_live_time ?: 0) > 1)
                    startShakeCountdown(homeBean?.shake_num_next_live_time!! * 1000L)
                else {
                    if ((homeBean?.shake_num ?: 0) > 0)
                        mDatabind.includeHomeBottomBar.tvShake.text = "剩余${homeBean?.shake_num}次"
                    else
                        mDatabind.includeHomeBottomBar.tvShake.text = "已领完"
                }

                if ((homeBean?.rain_red_next_live_time ?: 0) > 1)
                    startRedRainCountdown(homeBean?.rain_red_next_live_time!! * 1000L)
                else {
                    if ((homeBean?.rain_red_num ?: 0) > 0)
                        mDatabind.includeHomeBottomBar.tvRedRain.text = "剩余${homeBean?.rain_red_num}次"
                    else
                        mDatabind.includeHomeBottomBar.tvRedRain.text = "已领完"
                }

                val withdrawUpgrade = homeBean?.withdrawal_upgrade
                val normalUpgrade = homeBean?.normal_upgrade
                // Each upgrade value is stored only when present, so a missing field keeps the
                // last stored value.
                withdrawUpgrade?.let { PrefStore.putValue("KEY_WITHDRAWAL_UPGRADE", it) }
                normalUpgrade?.let { PrefStore.putValue("KEY_NORMAL_UPGRADE", it) }
            }

            else -> {}
        }
    }

    private var needsRefresh = false // 刷新标识
    private var firstLoadDone = false // 用于 updateHomeUi 中控制 handleHomeFlow 的首次执行

    /**
     * This reads homeBean when it runs, not when it was posted, so it acts on the latest data. It
     * checks only the countdown, not the remaining egg count.
     */
    private val delayedTask = Runnable {
        homeBean?.let {
            val countdown = it.egg_count_down_time ?: 0L
            mDatabind.ivEgg.apply {
                visibility = if (countdown <= 0) {
                    removeCallbacks(null)
                    View.VISIBLE
                } else View.GONE
                if (countdown <= 0) startEggAnimation()
            }
        }
    }
}
