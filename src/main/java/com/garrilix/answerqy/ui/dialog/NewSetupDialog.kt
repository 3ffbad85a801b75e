/*
 * Shows a settings popup whose item list comes from AnswerHomeViewModel.setupData, with music and
 * voice switches kept in PrefStore. onCreate registers on EventBus, binds the layout with this
 * popup as lifecycle owner, wires the list and its clicks, starts observing, and then asks the
 * view model to load; onRetry repeats that load. Item ids pick the action: 1 to 3 open
 * WebViewActivity, and 4 calls the upgrade listener. An UpgradeEvent marks the same id 4 item with
 * the update state.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewSetupBinding
import com.garrilix.answerqy.ui.adapter.SetupAdapter
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.SetupBean
import com.garrilix.common.event.UpgradeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.network.Status
import com.garrilix.common.web.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionTracker
import unnamed.AppConfig
import unnamed.ItemClickListener
import unnamed.PrefStore

/**
 * 设置弹窗，设置项目从接口获取
 */
@SuppressLint("ViewConstructor")
class NewSetupDialog(
    mActivity: Activity,
    mVm: AnswerHomeViewModel,
    private val onClickUpgradeListener: () -> Unit
) : BaseCenterPopupView(mActivity), NetworkCallback {

    private var binding: DialogNewSetupBinding? = null
    private val activity = mActivity
    private val viewModel = mVm
    /**
     * Lazy and shared by the recycler view, the click listener and the UpgradeEvent handler, so
     * all of them work on one list.
     */
    private val itemAdapter by lazy { SetupAdapter() }

    override fun onDestroy() {
        // Unlike the guarded register in onCreate, this unregisters without checking first.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getImplLayoutId() = R.layout.dialog_new_setup

    override fun onCreate() {
        super.onCreate()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            // Setting the lifecycle owner lets LiveData-backed bindings in the layout refresh
            // while this popup is active.
            it.lifecycleOwner = this
            it.handler = ClickHandler()
            // Both switches count as on when the key has never been written.
            it.isMusicOn = PrefStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            it.isVoiceOn = PrefStore.getBoolean("KEY_OPEN_ANSWER_VOICE", true)
        }
        initRecyclerView()
        initItemClick()
        observeSetupData()
        getData()
    }

    override fun onRetry() {
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRedDotEvent(event: UpgradeEvent?) {
        if (activity.isDestroyed) return
        if (event == null) return
        // The toast appears only when there is no update. The item update below runs in either
        // case.
        if (!event.hasUpdate()) {
            ToastHelper.showToast("已是最新版本")
        }
        val checkUpdateList =
            itemAdapter.data.filter { it.id == 4 }
        if (checkUpdateList.isNotEmpty()) {
            val itemBean = checkUpdateList[0]
            val position = itemAdapter.getItemPosition(itemBean)
            itemBean.hasUpdate = event.hasUpdate()
            itemAdapter.setData(position, itemBean)
        }
    }

    private fun getData() {
        viewModel.loadSetup()
    }

    private fun observeSetupData() {
        viewModel.setupData.observe(this, Observer { response ->
            binding?.let {
                // The response is bound before the guard, so the layout sees every status,
                // including ones with no data.
                it.response = response
            }
            // A response with null data leaves the current list as it is. Only SUCCESS replaces it
            // with response.data.lists.
            if (activity.isDestroyed || response.data == null) return@Observer
            when (response.status) {
                Status.SUCCESS -> {
                    itemAdapter.setList(response.data?.lists)
                }
                else -> {}
            }
        })
    }

    private fun initRecyclerView() {
        binding?.let {
            it.recyclerView.layoutManager = LinearLayoutManager(activity)
            it.recyclerView.adapter = itemAdapter
        }
    }

    private fun initItemClick() {
        itemAdapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = itemAdapter.getItem(position)
                val app = JlApp.getApp()
                // The flag is set on every item click, including ids with no matching branch.
                app.isSetupShowing = true
                when (bean.id) {
                    // Only this entry uses the item's own url, with an empty string in place of
                    // null, and only this one shows a close button.
                    1 -> startWebView(bean.url ?: "", "客服反馈", "Login", true)
                    2 -> startWebView("https://legal.example/xieyi/yinsi/index.html?id=154", "隐私政策", "Login", false)
                    3 -> {
                        val info: AppConfigBean = AppConfig.mAppConfigBean
                        var url = info.user_agreement_url
                        // TextUtils.isEmpty covers both null and empty, so either one falls back
                        // to the fixed agreement address.
                        if (TextUtils.isEmpty(url)) {
                            url = "https://legal.example/xieyi/sdyonghu/index.html?id=154"
                        }
                        startWebView(url, "用户协议", "Login", false)
                    }
                    4 -> onClickUpgradeListener.invoke()
                }
            }
        })
    }

    private fun startWebView(url: String, title: String, task: String, isShowClose: Boolean) {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java).putExtras(bundleOf(
                "Url" to url,
                "Title" to title,
                "Task" to task,
                "isShowClose" to isShowClose
            ))
        )
    }

    inner class ClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onMusicToggle() {
            binding?.let {
                // The stored value, not the binding, decides the new state. If the stored value is
                // true, it becomes false, the switch shows off, and stopMusic runs.
                val current = PrefStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
                it.isMusicOn = !current
                PrefStore.putBoolean("KEY_OPEN_ANSWER_MUSIC", !current)
                if (!current) {
                    ActionTracker.playMusic()
                } else {
                    ActionTracker.stopMusic()
                }
            }
        }

        fun onVoiceToggle() {
            binding?.let {
                // Voice only flips the preference and the switch; no playback call is made here.
                val current = PrefStore.getBoolean("KEY_OPEN_ANSWER_VOICE", true)
                it.isVoiceOn = !current
                PrefStore.putBoolean("KEY_OPEN_ANSWER_VOICE", !current)
            }
        }
    }
}
