/*
 * Holds the deletion screen's state and sends the delete request. The server response is posted to
 * clearUserResult, which the fragment observes.
 */
package com.garrilix.common.destroy

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LogOutViewModel :BaseViewModel(){
    // 协议选中状态
    val agreementChecked = MutableLiveData<Boolean>()
    val pageFinished = MutableLiveData<Boolean>()
    var clearUserResult = MutableLiveData<Any>()

    fun requestClearUser(){
        // Only a success handler is passed, and the response object is posted unchanged.
        NetRequest.with(this).clearUser(RequestCallback({
            clearUserResult.value=it
        }))

    }
}
