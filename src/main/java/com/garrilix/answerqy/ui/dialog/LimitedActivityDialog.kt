/*
 * Shows a limited-time activity popup with a rolling broadcast list and three actions forwarded to
 * ActivityListener. onCreate binds the layout, attaches the click handler, puts a scale animation
 * on the image and requests the rolling list. The response fills a ViewFlipper with one row per
 * broadcast item, or hides the flipper when the request fails. onShow records a view event and
 * reveals the close icon, delayed by delayMillis when ads are enabled. Every click first requires
 * LoginChecker.check() to pass.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogLimitedTimeActivityBinding
import com.garrilix.answerqy.databinding.ItemRollingInfoDialogBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.AnswerRollingBean
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics
import unnamed.LoginChecker

@SuppressLint("ViewConstructor")
class LimitedActivityDialog(
    mActivity: Activity,
    private val listener: ActivityListener
) :
    BaseCenterPopupView(mActivity) {
    private var binding: DialogLimitedTimeActivityBinding? = null
    private var animation: Animation? = null
    /**
     * Delay in milliseconds before the close icon appears, used only when ads are enabled.
     */
    private val delayMillis = 3000L

    /**
     * A success passes the result on, and a failure passes null with its error arguments ignored,
     * which hides the flipper.
     */
    private fun requestRollingList() {
        NetRequest.with(this).rollingList(RequestCallback(
            {
                updateRollingView(it)
            },
            { _, _ ->
                updateRollingView(null)
            }))
    }

    /**
     * Clearing old rows and stopping flipping first keeps repeated calls from stacking duplicate
     * rows or flipping stale views.
     */
    private fun updateRollingView(result: AnswerRollingBean.Result?) {
        if (result == null) {
            binding?.flipper?.gone()
        } else {
            binding?.flipper?.let { flipper ->
                flipper.removeAllViews()
                if (flipper.isFlipping) {
                    flipper.stopFlipping()
                }
                // 播报列表为空时不再滚动
                if (result.broadcastList?.isEmpty() == true) return
                flipper.context.layoutInflater?.let {
                    // For a null list, size ?: 0 adds no rows, yet startFlipping is still called.
                    for (index in 0 until (result.broadcastList?.size ?: 0)) {
                        // Each item gets its own vertical wrapper with full width and wrap-content
                        // height, so the flipper shows one item per page.
                        val layout = LinearLayout(flipper.context)
                        layout.orientation = LinearLayout.VERTICAL
                        val params =
                            LinearLayout.LayoutParams(
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        // This local binding shadows the popup's field; the row is inflated
                        // without a parent and then added to its wrapper.
                        val binding = ItemRollingInfoDialogBinding.inflate(it)
                        binding.item = result.broadcastList?.get(index)
                        layout.addView(binding.root, params)
                        flipper.addView(layout)
                    }
                    // Flipping starts only after every row is added.
                    flipper.startFlipping()
                }

            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_limited_time_activity
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.handler = LimitedClickHandler()
        animation = AnimationUtils.loadAnimation(context, R.anim.btn_scale_anim)
        // Attaches the loaded scale animation to animImage.
        binding?.animImage?.setAnimation(animation)
        requestRollingList()
    }

    override fun onShow() {
        super.onShow()
        Analytics.getInstance().onEvent(JlApp.mApp,"home_cqgpop_view")
        //广告开启的才做倒计时
        if (JlApp.mApp.isAdEnabled())
            // When ads are enabled, the close icon stays hidden for delayMillis, e.g. 3000 ms;
            // otherwise it shows at once.
            binding?.root?.postDelayed({
                binding?.closeIv?.visible()
            }, delayMillis) else binding?.closeIv?.visible()
    }

    /**
     * Receives the popup's three actions; the popup does not act on them itself.
     */
    interface ActivityListener {
        fun onClose()
        fun onGo()
        fun onDraw()
    }

    inner class LimitedClickHandler {
        fun onCloseClick() {
            if (!LoginChecker.check()) return
            // Dismisses before notifying, whereas onGoClick notifies first and dismisses
            // afterwards.
            dismiss()
            listener.onClose()
        }

        fun onGoClick() {
            if (!LoginChecker.check()) return
            Analytics.getInstance().onEvent(JlApp.mApp,"home_cqgpop_gobtn_click")
            listener.onGo()
            dismiss()
        }

        fun onDrawClick() {
            if (!LoginChecker.check()) return
            // Unlike the other actions, this leaves the popup open.
            listener.onDraw()
        }
    }
}
