/*
 * Shows a bottom popup listing game tasks under two tabs, types 1 and 2. It loads them through
 * AnswerHomeViewModel and caches each tab's list, plus the two "new" flags, in mVm.taskCache and
 * mVm.newFlags. onCreate binds the layout, registers with EventBus, wires the list and observers,
 * and loads tab 1; tab clicks go through loadTab, which either replays the cache or reloads. A
 * button on a status-0 row dismisses the popup and hands off to a caller callback, while a
 * status-1 row claims a reward, sometimes after a reward video whose completion arrives as an
 * AnswerTaskEvent. Reward results mark the row status 2 in both adapter and cache, and onShow
 * decides whether to reload.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.library_mvvm.utils.decoration.LinearSpacingItemDecoration
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewGameTaskBinding
import com.garrilix.answerqy.ui.adapter.GameTaskAdapter
import com.garrilix.answerqy.ui.dialog.base.BaseBottomPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.AnswerTaskEvent
import com.garrilix.common.event.RefreshTaskEvent
import com.garrilix.common.app.JlApp
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.network.Status
import com.garrilix.common.widget.PullRefreshLayout
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.AppConfig
import unnamed.DensityUtils
import unnamed.LoginChecker

@SuppressLint("ViewConstructor")
class GameTaskDialog (
    mActivity: Activity,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: (Int) -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit,
    private val shakeListener: () -> Unit,
    private val activityListener: (String) -> Unit,
) : BaseBottomPopup(mActivity), NetworkCallback {

    private var binding: DialogNewGameTaskBinding? = null

    /**
     * Set in onShow when the other tab's cached list holds a status-0 row; loadTab consumes them
     * by clearing both and loading from the network instead of the cache.
     */
    private var hasPendingType1 = false
    private var hasPendingType2 = false

    /**
     * Requests the currently selected tab; the result arrives through taskListLiveData, handled in
     * observeViewModel.
     */
    private fun getData() { mVm.loadTasks(binding?.type.toString()) }
    private val mAdapter: GameTaskAdapter by lazy { GameTaskAdapter() }
    /**
     * When true, the next onShow reloads; it starts true and is set again after sign-in or
     * activity clicks, or when status-0 rows remain.
     */
    private var isYao = true
    /**
     * curPos and curItem remember the row being claimed so the asynchronous reward result can
     * update it; curPos is -1 until a claim starts.
     */
    private var curPos = -1
    private var curItem: NewGameTaskBean.TaskItemBean? = null

    /**
     * Set when a click hands off elsewhere so onDismiss skips posting RefreshTaskEvent; cleared in
     * onDestroy.
     */
    private var isTaskSuccess = false

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dp2px(8), 0, false))
            adapter = mAdapter
        }
        mAdapter.addChildClickViewIds(R.id.stv_btn)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (!LoginChecker.isLogin()) return@setOnItemChildClickListener
            val item = mAdapter.getItem(position)
            if (view.id == R.id.stv_btn) {
                when (item.status) {
                    // Each handled type marks isTaskSuccess and dismisses before calling its
                    // callback; unlisted types do nothing.
                    0 -> when (item.type) {
                        6, 7 -> {
                            isTaskSuccess = true
                            dismiss()
                            goAnswerListener(1)
                            Analytics.instance.onEvent(JlApp.instance, if (item.type == 6) "home_list_cqg_recevie" else "home_list_cghb_recevie")
                        }

                        4 -> {
                            Analytics.instance.onEvent(JlApp.instance, "home_list_yao_recevie")
                            isTaskSuccess = true
                            dismiss()
                            shakeListener()
                        }

                        2 -> {
                            isTaskSuccess = true
                            dismiss()
                            goAnswerListener(2)
                        }

                        1 -> {
                            isTaskSuccess = true
                            dismiss()
                            isYao = true
                            goSignInListener()
                        }

                        88 -> {
                            isTaskSuccess = true
                            dismiss()
                            activityListener(item.url!!)
                            isYao = true
                        }
                    }

                    // The row and its position are stored first because the reward result arrives
                    // later; type 8 goes through a reward video, other types claim directly.
                    1 -> {
                        curItem = mAdapter.getItem(position)
                        curPos = position
                        if (item.type == 8) {
                            Analytics.instance.onEvent(JlApp.instance, "home_list_ad_recevie")
                            requestRewardVideo()
                        } else {
                            mVm.takeReward(curItem?.id.toString())
                        }
                    }
                }
            }
        }
    }


    private fun loadTab(type: Int) {
        // Clicking the tab already shown does nothing.
        if (binding?.type == type) return
        binding?.type = type

        // Example: switching to tab 2 with hasPendingType2 true clears both flags and reloads,
        // skipping the cache.
        val unloadPendingCurrent = (type == 1 && hasPendingType1) || (type == 2 && hasPendingType2)
        if (unloadPendingCurrent) {
            hasPendingType1 = false
            hasPendingType2 = false
            getData()
            return
        }

        // A cached list is re-posted through taskListLiveData with the stored flags, so the
        // observer renders it exactly like a network response.
        val cached = mVm.taskCache[type]
        if (!cached.isNullOrEmpty()) {
            val wrapped = NewGameTaskBean(
                taskList = cached,
                is_new_1 = mVm.newFlags[1],
                is_new_2 = mVm.newFlags[2],
            )
            mVm.taskListLiveData.value = ApiResponse.success(wrapped)
            return
        }

        // With no cache the list stays hidden until the observer shows it on SUCCESS, or on EMPTY
        // when a cache exists.
        binding?.recyclerView?.gone()
        getData()
    }

    private fun requestRewardVideo() {
        val rewardVideoParam = RewardVideoParam()
        rewardVideoParam.taskId = ""
        rewardVideoParam.did = ""
        // The event handler only claims when the event type equals this position value.
        rewardVideoParam.position = AdEvent.ANSWER_TASK
        rewardVideoParam.type = 19000
        loadRewardVideo(rewardVideoParam)
    }

    private fun observeViewModel() {
        // Every response stops the refresh spinner and is handed to the binding before the status
        // is examined.
        mVm.taskListLiveData.observe(this) {
            binding?.apply {
                refreshLayout.isRefreshing = false
                setData(it)
            }
            when (it.status) {
                Status.SUCCESS -> {
                    binding?.apply {
                        // Both dots are hidden and then at most one is shown, always the one for
                        // the other tab: off tab 1 it reflects is_new_1, on tab 1 it reflects
                        // is_new_2.
                        ivGrowRedDot.gone()
                        ivNewerRedDot.gone()
                    }
                    binding?.recyclerView?.visible()

                    val data = it.data
                    val taskList = data?.taskList

                    if (binding?.type != 1) {
                        binding?.apply {
                            ivNewerRedDot.visibility =
                                if (data?.is_new_1 == 1) View.VISIBLE else View.GONE
                        }
                    } else {
                        binding?.apply {
                            ivGrowRedDot.visibility =
                                if (data?.is_new_2 == 1) View.VISIBLE else View.GONE
                        }
                    }
                    // Flags and the list are stored so later tab switches can render without a
                    // request.
                    mVm.newFlags[1] = data?.is_new_1
                    mVm.newFlags[2] = data?.is_new_2
                    // 统一缓存
                    mVm.taskCache[binding?.type] = taskList
                    mAdapter.setList(it.data?.taskList)
                }

                // On an empty response the tab falls back to its cached list and flags; with no
                // flags known, both dots are hidden.
                Status.EMPTY -> {
                    val type = binding?.type
                    val cached = mVm.taskCache[type]
                    if (!cached.isNullOrEmpty()) {
                        mAdapter.setList(mVm.taskCache[type])
                        binding?.recyclerView?.visible()
                    }

                    if (mVm.newFlags.isNotEmpty()) {
                        if (type != 1) {
                            binding?.apply {
                                ivNewerRedDot.visibility =
                                    if (mVm.newFlags[1] == 1) View.VISIBLE else View.GONE
                            }
                        } else {
                            binding?.apply {
                                ivGrowRedDot.visibility =
                                    if (mVm.newFlags[2] == 1) View.VISIBLE else View.GONE
                            }
                        }
                    } else {
                        binding?.apply {
                            ivGrowRedDot.gone()
                            ivNewerRedDot.gone()
                        }
                    }
                }

                else -> {}
            }
        }

        // Only non-null results act, which lets the reset to null below stop the same reward from
        // being applied twice.
        mVm.rewardLiveData.observe(this) {
            if (it != null) {
                curItem?.status = 2
                // The cache row at the same position is updated too, so a later tab switch does
                // not show it as claimable again.
                mVm.taskCache[binding?.type]?.get(curPos)?.status = 2
                mAdapter.setData(curPos, curItem!!)
                mVm.rewardLiveData.value = null
                ToastHelper.showToast("恭喜您领了" + it.red + "元")

                // If any row is still status 1, the popup stays open and reports false; otherwise
                // it reloads, dismisses and reports true.
                val notFinishedList = mAdapter.data.filter { item -> item.status == 1 }
                if (notFinishedList.isNotEmpty()) {
                    takeSuccessListener(false)
                } else {
                    // 刷新数据
                    mVm.loadTasks(binding?.type.toString())
                    dismiss()
                    takeSuccessListener(true)
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_game_task
    }

    // 视频广告回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerDialogTaskEvent(event: AnswerTaskEvent?) {
        // Claims for the row stored in curItem when the type-8 button was pressed.
        if (event != null && event.type == AdEvent.ANSWER_TASK) {
            mVm.takeReward(curItem?.id.toString())
        }
    }

    override fun onRetry() {
        getData()
    }

    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind<DialogNewGameTaskBinding>(popupImplView)
        binding?.let { bound ->
            bound.lifecycleOwner = this
            // Tab 1 is set before the first getData so that request uses type 1.
            bound.type = 1
            bound.viewModel = mVm
            bound.click = ClickProxy()
            bound.refreshLayout.setOnRefreshListener(object :PullRefreshLayout.OnRefreshListener{
                override fun onRefresh() {
                    getData()
                    // Forces the spinner off after 4000 ms in case no response arrives; the
                    // observer also stops it when one does.
                    bound.root.postDelayed({
                        bound.refreshLayout.isRefreshing = false
                    },4000)
                }

            })
        }
        setupRecyclerView()
        observeViewModel()
        getData()
    }

    override fun onShow() {
        super.onShow()

        // Any status-0 row left in the list forces a reload on this show.
        if (mAdapter.data.filter { it.status == 0 }.isNotEmpty()) {
            isYao = true
        }
        if (isYao) {
            isYao = false
            getData()
        }

        // Flags the other tab as pending when its cached list has a status-0 row, so switching to
        // it reloads instead of showing stale data.
        val currentType = binding?.type
        val oppositeType = if (currentType == 1) 2 else 1
        if (mVm.taskCache.isNotEmpty()) {
            // 另一个标签页有未完成任务时，切换过去需重新加载
            val oppositeHas = mVm.taskCache[oppositeType]?.any { it.status == 0 } == true
            if (oppositeHas) {
                if (oppositeType == 1) {
                    hasPendingType1 = true
                }else hasPendingType2 = true
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // RefreshTaskEvent is posted only when isRenwu_cp is on and the dismissal did not come
        // from a hand-off click.
        if (AppConfig.instance.isRenwu_cp  && !isTaskSuccess){
            EventBus.getDefault().post(RefreshTaskEvent())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset so a later popup starts without the hand-off mark.
        isTaskSuccess = false
    }

    /**
     * Set as the binding's click variable in onCreate; both tab methods go through loadTab, so
     * repeat clicks on the active tab are ignored.
     */
    inner class ClickProxy {
        fun close() {
            dismiss()
        }

        fun onTabTwoClick() {
            loadTab(2)
        }

        fun onTabOneClick() {
            loadTab(1)
        }
    }

}
