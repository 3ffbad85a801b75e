package com.quateto.shenguanji.model

import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import unnamed.RedPackCallback

/** The red-envelope rain's red pack: the server credits it to the user (whose id the request carries). */
class RedPackRequest(private val callback: RedPackCallback<RedPackageBean>) {

    fun request(userId: String) {
        NetRequest.with(null).rainRedPack(RequestCallback({ callback.onSuccess(it, 0) }, { code, msg -> callback.onFailure(msg, code) }))
    }
}
