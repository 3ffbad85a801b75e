/*
 * Shows reward video, feed and interstitial ads from an activity and forwards ad events to
 * optional callbacks keyed by ad position. The reward and interstitial presenters live in
 * KWeakReference-delegated fields and are created only when the field reads null. The feed
 * presenter is replaced on every call. Each entry point returns silently when the activity is
 * null, and the feed entry point also returns when the layout is null.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FeedAdSmallPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.reference.KWeakReference

object InterstitialAdManager {
    private var mRewardVideoPresenter by KWeakReference<BestInterFullRewardAdPresenter>()
    private var mInteractionAdPresenter by KWeakReference<InterFullSinglePresenter>()
    private var mFullScreenPresenter by KWeakReference<FullScreenPresenter>()
    private var mFeedAdSmallPresenter by KWeakReference<FeedAdSmallPresenter>()

    @JvmStatic
    fun showRewardVideo(
        activity: Activity?,
        param: RewardVideoParam,
        onError: ((position: Int) -> Unit)? = null,
        onLoadFailed: ((position: Int) -> Unit)? = null
    ) {
        if (activity == null) {
            return
        }
        if (mRewardVideoPresenter == null) {
            mRewardVideoPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val taskId = param.taskId
        val did = param.did
        val builder = AdRequest(activity, param.type).apply {
            // Null or empty taskId and did are passed on as empty strings.
            setParams(param.position, if (TextUtils.isEmpty(taskId)) "" else taskId, if (TextUtils.isEmpty(did)) "" else did)
            setListener(object : AdErrorListener {
                // Both error paths report the request's own position; the SDK's code and message
                // are dropped.
                override fun onError(code: Float, message: String) {
                    onError?.invoke(param.position)
                }

                override fun onLoadFailed(message: String) {
                    onLoadFailed?.invoke(param.position)
                }
            })
        }
        // The shared source field on JlApp.mApp is set to 0 before the show call, so it already
        // holds 0 while this reward flow runs.
        JlApp.mApp.source = 0
        mRewardVideoPresenter?.show(activity, builder.build(), RewardVideoAdListener(builder))
    }

    @JvmStatic
    fun showFeedAd(activity: Activity?, layout: FrameLayout?, feedAdParams: FeedAdParams?) {
        if (activity == null || layout == null) {
            return
        }
        // A new presenter replaces any earlier one on each call; with null params it is configured
        // for one ad, no tag and not closable.
        mFeedAdSmallPresenter = FeedAdSmallPresenter(activity)
        mFeedAdSmallPresenter?.run {
            configure(feedAdParams?.count ?: 1, feedAdParams?.tag)
            setClosable(feedAdParams?.closable ?: false)
            showIn(layout, activity)
        }

    }

    @JvmStatic
    fun showInteractionAd(
        activity: Activity?,
        adPosition: Int,
        onShow: ((position: Int) -> Unit)? = null,
        onClick: ((position: Int) -> Unit)? = null,
        onClose: ((position: Int) -> Unit)? = null,
        onError: ((position: Int) -> Unit)? = null
    ) {
        if (activity == null) {
            return
        }
        if (mInteractionAdPresenter == null) {
            mInteractionAdPresenter = InterFullSinglePresenter.getInstance(activity)
        }
        mInteractionAdPresenter?.run {
            show(adPosition, object : AdListener {
                override fun onAdShow(position: Int) {
                    onShow?.invoke(position)
                }

                // Load events are ignored, so only show, click, close and fail reach the caller.
                override fun onAdLoad(position: Int) {

                }

                override fun onAdClick(position: Int) {
                    onClick?.invoke(position)
                }

                override fun onAdClose(position: Int) {
                    onClose?.invoke(position)
                }

                override fun onAdFail(position: Int) {
                    onError?.invoke(position)
                }
            }, activity)
        }
    }

}
