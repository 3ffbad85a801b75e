/*
 * Shows a popup when the user is out of energy, offering a way to get more whose kind depends on
 * takeEnergyBean.status. onCreate registers with EventBus, binds the layout, starts observing the
 * view model's energy LiveData and sets the button label. Status 1 makes the action button refresh
 * energy directly, status 2 starts a rewarded video tagged AdEvent.LIFE, and status 3 closes the
 * popup and calls goRotateListener. When an AnswerHomeEvent of type LIFE arrives, energy is
 * refreshed. A non-null energy value then closes the popup, calls refreshListener and shows a
 * toast.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogLifeOverBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.AnswerHomeEvent
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.LoginChecker

@SuppressLint("ViewConstructor")
class LifeOverDialog(
    private val mActivity: Activity,
    private val mVm: AnswerHomeViewModel,
    private val takeEnergyBean: TakeEnergyBean?,
    private val goRotateListener: () -> Unit,
    private val refreshListener: () -> Unit
) : BaseCenterPopup(mActivity) {
    private var binding: DialogLifeOverBinding? = null

    private fun observeLiveData() {
        // The popup itself is the lifecycle owner, so updates stop reaching this observer with the
        // popup's lifecycle.
        mVm.energyLiveData.observe(this, Observer<LiveBean> {
            if (mActivity.isDestroyed) return@Observer
            if (null != it) {
                // Resetting the value to null consumes it, so a later observer or re-delivery does
                // not close the popup and toast again.
                mVm.energyLiveData.value = null
                dismiss()
                refreshListener()
                ToastHelper.showToast("成功领取体力")
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_life_over
    }

    /**
     * Runs on the main thread so the refresh and the observer it triggers touch views safely;
     * events of other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerHomeGetLifeEvent(event: AnswerHomeEvent?) {
        if (event?.type == AdEvent.LIFE) {
            mVm.refreshEnergy()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The isRegistered check avoids EventBus throwing on a second registration if onCreate
        // runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        binding = DataBindingUtil.bind(popupImplView)
        observeLiveData()
        binding?.let {
            it.handler = LifeOverClickHandler()
            val status = takeEnergyBean?.status
            // status is handed to the binding so layout expressions can vary with it.
            it.status=status
            // With a null bean the template renders "+null".
            it.tvAddEnergyNum.text = "+${takeEnergyBean?.increas_nums}"
            // Status 1, null and any other value share the default label.
            it.stvTakeLife.text = when (status) {
                2 -> "免费体力"
                3 -> "抽奖领体力"
                else -> "免费领体力"
            }
        }
    }


      inner class LifeOverClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onActionClick() {
            // Returns without doing anything unless LoginChecker.check() passes.
            if (!LoginChecker.check()) return
            when (takeEnergyBean?.status) {
                1 -> {
                    Analytics.getInstance().onEvent(JlApp.mApp,"home_tilipop_video_click")
                    mVm.refreshEnergy()
                }
                2 -> {
                    Analytics.getInstance().onEvent(JlApp.mApp,"home_tilipop_video_click")
                    val param = RewardVideoParam().apply {
                        taskId = ""
                        did = ""
                        // Uses the same AdEvent.LIFE value that onAnswerHomeGetLifeEvent filters
                        // on.
                        position = AdEvent.LIFE
                        type = 21000
                    }
                    loadRewardVideo(param)
                }
                3 -> {
                    Analytics.getInstance().onEvent(JlApp.mApp,"home_tilipop_luckdraw_click")
                    // Dismisses before handing off; any status other than 1 to 3 makes the button
                    // do nothing.
                    dismiss()
                    goRotateListener()
                }
            }
        }
    }
}
