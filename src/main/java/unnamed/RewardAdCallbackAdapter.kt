/*
 * Adds tracking to the reward ad callbacks after each default handler runs. Shows call
 * ActionTracker.trackShow, while closes, errors and clicks call ActionTracker.track.
 */
package unnamed

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter

open class RewardAdCallbackAdapter : BestInterFullRewardAdPresenter.Callback {
  override fun onAdClosed(adPosition: Int) {
    super.onAdClosed(adPosition)
    ActionTracker.track()
  }

  override fun onAdError(adPosition: Int, msg: String) {
    super.onAdError(adPosition, msg)
    ActionTracker.track()
  }

  override fun onAdShown(adPosition: Int) {
    super.onAdShown(adPosition)
    ActionTracker.trackShow()
  }

  override fun onAdClicked(adPosition: Int) {
    super.onAdClicked(adPosition)
    ActionTracker.track()
  }
}
