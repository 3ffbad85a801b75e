package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.EggInfoBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The golden egg: its offer (the big and the small reward) and the claim of one of them. */
class CrushEggViewModel : BaseViewModel() {
    val eggInfoLiveData = MutableLiveData<ApiResponse<EggInfoBean>?>()
    val takeResultLiveData = MutableLiveData<RedPackageBean?>()

    fun loadEggInfo() = NetRequest.with(null).post("answer/egg_info", null, EggInfoBean::class.java,
        RequestCallback<EggInfoBean>({ eggInfoLiveData.value = ApiResponse.success(it) }, { code, msg -> eggInfoLiveData.value = ApiResponse.error(code, msg) }))

    /** type "1" the big reward (after a reward video), "2" the small one; key is the offer's key for it. */
    fun takeEgg(type: String, key: String) = NetRequest.with(null).post("answer/take_egg", mapOf("type" to type, "key" to key), RedPackageBean::class.java,
        RequestCallback<RedPackageBean>({ takeResultLiveData.value = it }, { _, msg -> if (msg.isNotEmpty()) ToastHelper.showToast(msg) }))
}
