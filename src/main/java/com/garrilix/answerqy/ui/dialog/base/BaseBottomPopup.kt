/*
 * Base for bottom-sheet popups that can play a rewarded video through the presenter and close
 * themselves when the ad closes. The presenter is fetched in onCreate. loadRewardVideo fetches it
 * again if it is still null. On destroy, the popup leaves the default EventBus if it was
 * registered.
 */
package com.garrilix.answerqy.ui.dialog.base

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam
import com.lxj.xpopup.core.BottomPopupView
import org.greenrobot.eventbus.EventBus
import unnamed.AdErrorListener
import unnamed.RewardVideoAdListener
import unnamed.AdRequest

abstract class BaseBottomPopup(private val mActivity: Activity) : BottomPopupView(mActivity) {
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onCreate() {
        super.onCreate()
        adPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
    }

    /**
     * Builds the ad request from the param's type, position, taskId and did. The popup closes when
     * the ad closes, and progress updates are ignored.
     */
    fun loadRewardVideo(param: RewardVideoParam) {
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        }
        param.showType
        val adRequest = AdRequest(mActivity, param.type)
        adRequest.setParams(param.position, param.taskId, param.did)
        adRequest.setListener(object : AdErrorListener {
            override fun onAdClosed(status: String?) {
                dismiss()
            }

            override fun onProgress(progress: Float, status: String?) {
            }
        })
        // The same request object is given to RewardVideoAdListener, which ties the listener to
        // this request.
        adPresenter?.loadAd(mActivity, adRequest.build(), RewardVideoAdListener(adRequest))
    }
}
