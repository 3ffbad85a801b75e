package unnamed

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.AnswerHomeEvent
import com.garrilix.common.event.AnswerTaskEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EnjoyedEvent
import com.garrilix.common.event.ManualGetLifeEvent
import com.garrilix.common.event.SeeVideoEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.TaskEvent
import org.greenrobot.eventbus.EventBus

/**
 * The reward-video callback for one AdRequest: errors and closing go to the request's listener,
 * and a video watched to its end posts the event that the requesting page waits for (by the
 * request's position); a red pack the page pays from the server (shake, money tree) goes to the
 * page's AdCallback as its reward result.
 */
open class RewardVideoAdListener(private val request: AdRequest) : BestInterFullRewardAdPresenter.Callback {

    override fun onAdError(adPosition: Int, msg: String) {
        request.listener?.onError(adPosition.toFloat(), msg)
        request.listener?.onLoadFailed(msg)
    }

    override fun onAdReward(adPosition: Int) {
        val position = request.position
        val page = request.activity as? AdCallback
        if (page != null && (position == AdEvent.POSITION_RANDOM_RED_PACK || position == AdEvent.MONEY_TREE)) {
            page.onRewardResult(request.type.toString(), request.taskId)
            return
        }
        EventBus.getDefault().post(
            when (position) {
                AdEvent.MANUAL_GET_LIFE -> ManualGetLifeEvent(position)
                AdEvent.LIFE -> AnswerHomeEvent(position)
                AdEvent.SEE_VIDEO -> SeeVideoEvent(position)
                AdEvent.ANSWER_TASK -> AnswerTaskEvent(position)
                AdEvent.NEWER_DOUBLE -> EnjoyedEvent(position)
                AdEvent.TASK_COMPLETE, AdEvent.TASK_REFRESH -> TaskDoneEvent(position, request.taskId.orEmpty())
                AdEvent.REWARD_VIDEO -> TaskEvent(position, 1)
                AdEvent.POS_ANSWER_RED, AdEvent.POS_RED_PACK, AdEvent.POS_INTER, AdEvent.POS_INTER_FULL, AdEvent.POS_REFRESH ->
                    ContinueEvent(request.type, position)
                AdEvent.REWARD_LIFE, AdEvent.REWARD_RED_PACK, AdEvent.REWARD_GAME -> ContinueEvent(request.type, position)
                else -> TaskContinueEvent(request.type, AdEvent.REWARD_VIDEO)
            }
        )
    }

    override fun onAdClosed(adPosition: Int) {
        request.listener?.onProgress(1f, "finished")
        request.listener?.onAdClosed("closed")
    }
}
