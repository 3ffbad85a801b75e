package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.quateto.shenguanji.view.HomePageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home page's logic: builds HomePageView for the fragment, loads the page data (HomePageBean)
 * from the server and hands each answer to the view, and turns the reward videos the fragment
 * plays for the home page (ad type AD_TYPE) and the WeChat auth code into their server requests.
 */
class HomePagePresenter(private val activity: FragmentActivity?, private val navigator: HomeNavigator?) {
    private var view: HomePageView? = null
    /** The path the page data is loaded from (updateUrl / loadPage change it). */
    private var pageUrl = PAGE_URL
    private var homePageBean: HomePageBean? = null
    private var guideOffered = false

    fun init(savedInstanceState: Bundle?) {
        view = HomePageView(activity, this, navigator)
        view!!.createView(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun getView(): View? = view?.getRootView()

    /** The home page holds no ad of its own, so there is nothing to free. */
    fun release() {
    }

    fun destroy() {
        EventBus.getDefault().unregister(this)
        view = null
    }

    fun resume() {
        view?.onResume()
    }

    /** Loads the page data; the first answer offers the answer guide until it has been seen. */
    fun refresh() {
        NetRequest.with(activity).homePage(pageUrl, RequestCallback({ bean ->
            homePageBean = bean
            view?.onHomePageLoaded(bean, 0)
            if (!guideOffered && !PrefStore.getBoolean("KEY_ANSWER_GUIDE_1", false)) {
                guideOffered = true
                view?.postShowDaTiGuide()
            }
        }, { code, message -> view?.onError(message, code) }))
    }

    fun refreshUserData() = refresh()

    fun updateUrl(url: String) {
        pageUrl = url
    }

    fun reloadPage() = refresh()

    fun loadPage(url: String) {
        updateUrl(url)
        refresh()
    }

    /** The sign-in page; the automatic prompt (auto) skips a day already signed. */
    fun showUserSign(auto: Boolean) {
        NetRequest.with(activity).signPage(RequestCallback({ bean ->
            if (!(auto && bean.today_signed)) {
                view?.onUserSign(bean)
            }
        }, { code, message -> view?.onError(message, code) }))
    }

    /** The level task of the game list: answer questions. */
    fun onLevelTaskDone() {
        view?.startQuestion()
    }

    /** A task that gives a life is done: the server adds it. */
    fun onGameTaskDone() {
        NetRequest.with(activity).addLife(RequestCallback({ live -> view?.onLiveUpdated(live) }, ::onActionError))
    }

    fun updateGuide(type: String) {
        NetRequest.with(activity).updateGuide(type, RequestCallback({}))
    }

    fun upgrade() {
        NetRequest.with(activity).upgrade(RequestCallback({ bean ->
            view?.onRoleUp(bean)
            refresh()
        }, ::onActionError))
    }

    private fun onActionError(code: Int, message: String) {
        ToastUtil.show(message)
        view?.onError(message, code)
    }

    private fun onRedPack(bean: RedPackageBean) {
        navigator?.showRedPack(bean)
        view?.showRedAnim()
    }

    /** A reward video of the home page was watched to its end. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        if (event.type != AD_TYPE) {
            return
        }
        when (event.position) {
            AdEvent.REWARD_LIFE -> onGameTaskDone()
            AdEvent.REWARD_RED_PACK -> NetRequest.with(activity).shakeReward(RequestCallback(::onRedPack, ::onActionError))
            AdEvent.REWARD_GAME -> NetRequest.with(activity)
                .treeReward(homePageBean?.moneyTree?.taskId, RequestCallback(::onRedPack, ::onActionError))
        }
    }

    /** The WeChat auth code of the bind request that HomePageFragment.sendWxLogin sent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWxEvent) {
        if (event.target != WX_TARGET || event.code.isNullOrEmpty()) {
            return
        }
        NetRequest.with(activity).bindWechat(event.code, RequestCallback({ bean -> view?.onWechatBound(bean) }, { _, _ -> view?.onBindFailed() }))
    }

    companion object {
        const val PAGE_URL = "home/page"
        /** The ad type of the home page's reward videos (AdRequest in HomePageFragment). */
        const val AD_TYPE = 12000
        /** The target of the auth state HomePageFragment.sendWxLogin sends ("wechat_sdk_bind_" + WX_STATE). */
        const val WX_TARGET = "${AdEvent.WX_STATE}"
    }
}
