/*
 * Shows a centered popup for one lottery prize, choosing a red or gold layout from jp_pos and
 * filling it with the prize's icon, title, description, button text or money details. onCreate
 * first loads a feed ad for non-VIP users, then makes this dialog the click listener of the close,
 * submit and double views. A tap goes from onClick through a wrapper into handleClick, which runs
 * the matching callback and then dismisses the popup. getMaxWidth caps the popup at the screen
 * width minus 40 dp.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.AnswerLotteryResultBean
import unnamed.DensityUtils
import unnamed.PrefStore
import unnamed.ScreenUtils
import org.aspectj.lang.JoinPoint
import unnamed.ClickJoinPoints

/**
 * des：抽奖道具弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryGoldDialog(
    context: Context,
    val dataBean: AnswerLotteryResultBean,
    private val submitCallback: () -> Unit,
    private val cancelCallback: () -> Unit,
    private val doubleCallback: () -> Unit
) : BaseCenterPopupView(context), View.OnClickListener {

    /**
     * VIP users get no ad. For other users, a single native feed ad is shown in the container only
     * if the inflated layout has one. The context is cast to Activity, so the dialog must be built
     * with an Activity context or the cast throws.
     */
    private fun loadAd() {
        if (JlApp.mApp.isVip) {
            return
        }

        val adContainer = findViewById<FrameLayout>(R.id.adContainerFly)
        if (adContainer != null){
            val presenter = FeedAdNativeSinglePresenter.getOrCreate(context as Activity)
            presenter.setParams(true, "抽奖赢道具奖励弹窗", "")
            presenter.show(adContainer, context as Activity)
        }
    }

    /**
     * jp_pos 3 and 5 use the red layout. Every other value, including ones the when in onCreate
     * does not handle, uses the gold layout.
     */
    override fun getImplLayoutId(): Int {
        return if (dataBean.jp_pos == 3 || dataBean.jp_pos == 5) {
            R.layout.dialog_answer_lottery_red
        } else {
            R.layout.dialog_answer_lottery_gold
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
        // Safe calls let either layout omit any of these ids; a view that is missing is simply
        // skipped.
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<View>(R.id.submitTv)?.setOnClickListener(this)
        findViewById<View>(R.id.doubleTv)?.setOnClickListener(this)
        // The double view and its divider are shown only when is_double is exactly 1; any other
        // value hides both and removes their space.
        findViewById<View>(R.id.doubleTv)?.visibility = if (dataBean.is_double == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.doubleLine)?.visibility = if (dataBean.is_double == 1) View.VISIBLE else View.GONE
        // A jp_pos outside 1 to 8 matches no branch, so the layout's default content stays as it
        // is.
        when (dataBean.jp_pos) {
            //抽奖类型 1-快速过关 2-时间加速包 3、5-红包 4、6、8-能量 7-派对时间
            1 -> {
                findViewById<ImageView>(R.id.awardIconIv)?.setImageResource(R.mipmap.al_pic_box)
                findViewById<TextView>(R.id.awardTitleTv)?.run {
                    visibility = View.VISIBLE
                    text = "快速过关X10"
                }
                findViewById<TextView>(R.id.awardDesTv)?.run {
                    visibility = View.VISIBLE
                    text = "每使用1次，系统会自动帮您填写正确答案"
                }
                // The first text is shown while the stored fast-pass guide flag is false or
                // absent. Once that flag is true, the accept text is used instead.
                findViewById<TextView>(R.id.submitTv)?.text = if (!PrefStore.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)) "立即使用" else "开心收下"
                findViewById<TextView>(R.id.awardNumIv)?.visibility = View.GONE
            }

            2 -> {
                findViewById<ImageView>(R.id.awardIconIv)?.setImageResource(R.mipmap.al_pic_box_time)
                findViewById<TextView>(R.id.awardTitleTv)?.run {
                    visibility = View.VISIBLE
                    text = "时间加速包"
                }
                findViewById<TextView>(R.id.awardDesTv)?.run {
                    visibility = View.VISIBLE
                    text = "时间加速包可以加速系统能量恢复的时间哦"
                }
                findViewById<TextView>(R.id.submitTv)?.text = "开心收下"
                findViewById<TextView>(R.id.awardNumIv)?.visibility = View.GONE
            }
            3, 5 -> {
                // The !! is guarded by the isNullOrEmpty check. Non-empty jl_str is parsed as
                // compact-mode HTML, and null or empty gives an empty label.
                findViewById<TextView>(R.id.moneyTv)?.text =
                    if (dataBean.jp_data.jl_str.isNullOrEmpty()) {
                        ""
                    } else {
                        Html.fromHtml(
                            dataBean.jp_data.jl_str!!,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    }
                findViewById<TextView>(R.id.userRedTv)?.text = "账户余额：${dataBean.jp_data.user_money}元"
                findViewById<TextView>(R.id.levelTxTv)?.run {
                    // An empty tip uses INVISIBLE rather than GONE, so the tip view keeps its
                    // space and the layout does not shift.
                    if (dataBean.jp_data.withdraw_tips.isNullOrEmpty()) {
                        visibility = View.INVISIBLE
                    } else {
                        visibility = View.VISIBLE
                        text = dataBean.jp_data.withdraw_tips
                    }
                }
            }
            // Energy prizes hide the title and description and show the amount with a plus sign.
            // For example, energy 5 is shown as "+5".
            4, 6 ,8-> {
                findViewById<ImageView>(R.id.awardIconIv)?.setImageResource(R.mipmap.al_pic_energy)
                findViewById<TextView>(R.id.awardTitleTv)?.run {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.awardDesTv)?.run {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.submitTv)?.text = "开心收下"
                findViewById<TextView>(R.id.awardNumIv)?.run {
                    visibility = View.VISIBLE
                    text = "+${dataBean.energy}"
                }
            }
            7 -> {
                findViewById<ImageView>(R.id.awardIconIv)?.setImageResource(R.mipmap.al_pic_pdsj)
                findViewById<TextView>(R.id.awardTitleTv)?.run {
                    visibility = View.VISIBLE
                    text = "派对时间60S"
                }
                findViewById<TextView>(R.id.awardDesTv)?.run {
                    visibility = View.VISIBLE
                    text = "派对时间内可不受能量限制，不限次闯关哦！"
                }
                findViewById<TextView>(R.id.submitTv)?.text = "立即进入"
                findViewById<TextView>(R.id.awardNumIv)?.visibility = View.GONE
            }
        }
    }

    /**
     * Passes this dialog, the tapped view and a join point from ClickJoinPoints to the wrapper,
     * then runs it with an empty argument array.
     */
    override fun onClick(v: View) {
        AnswerLotteryGoldClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    override fun getMaxWidth(): Int {
        // For example, a 1080 px wide screen at density 3 gives 1080 - 120 = 960 px.
        return ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(40)
    }

    companion object {
        /** The click body, run by the wrapper's around closure. */
        @JvmStatic
        fun handleClick(dialog: AnswerLotteryGoldDialog, v: View, joinPoint: JoinPoint) = with(dialog) {
            // Close maps to cancelCallback, submit to submitCallback and double to doubleCallback.
            // Any other id runs no callback.
            when (v.id) {
                R.id.closeIv -> {
                    cancelCallback.invoke()
                }
                R.id.submitTv -> {
                    submitCallback.invoke()
                }
                R.id.doubleTv -> {
                    doubleCallback.invoke()
                }
            }
            // Dismissal follows every click, after the callback, so each callback runs while the
            // dialog is still showing.
            dismiss()
        }
    }
}
