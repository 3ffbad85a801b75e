/*
 * Base for centered popups that can fill a container with a native feed ad or play a rewarded
 * video. VIP users get no feed ad, and their container is hidden instead. When a rewarded video
 * closes, the optional callback runs and then the popup dismisses. After dismissal, the popup
 * leaves the default EventBus, then the parent view runs its post-dismiss step and sets the
 * ad-showing flag back to true.
 */
package com.garrilix.answerqy.ui.dialog.base

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.RewardVideoParam
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.RewardVideoAdListener
import unnamed.AdErrorListener
import unnamed.AdRequest

abstract class BaseCenterPopup(private val mActivity: Activity, private val callback: (() -> Unit) ?= null) : BaseCenterPopupView(mActivity) {
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    fun loadFeedAd(mFlAd: FrameLayout?, param: BottomADParam) {
        // The VIP check runs first, so VIP users never reach the presenter.
        if(JlApp.mApp.isVip){
            mFlAd?.gone()
            return
        }
        val presenter = FeedAdNativeSinglePresenter.getInstance(mActivity)
        // setParams runs before loadAd, so the load uses this param's dialog flag, module type and
        // did.
        presenter.setParams(param.isDialog, param.module_type, param.did)
        presenter.loadAd(mFlAd, mActivity)
    }

    fun loadRewardVideo(param: RewardVideoParam) {
        // adPresenter stays null until onCreate, so a call made earlier fetches it here instead of
        // skipping the ad.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        }
        param.showType
        val adRequest = AdRequest(mActivity, param.type)
        adRequest.setParams(param.position, param.taskId, param.did)
        adRequest.setListener(object : AdErrorListener {
            override fun onAdClosed(status: String?) {
                // The callback runs before dismiss, while the popup is still showing.
                callback?.invoke()
                dismiss()
            }

            override fun onProgress(progress: Float, status: String?) {
            }
        })
        adPresenter?.loadAd(mActivity, adRequest.build(), RewardVideoAdListener(adRequest))
    }

    override fun onCreate() {
        super.onCreate()
        adPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
    }

    override fun doAfterDismiss() {
        // The popup unregisters before the parent's post-dismiss step, so it stops getting events
        // before the ad-showing flag is restored.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.doAfterDismiss()
    }
}
