// Stand-in for NetEase's one-click phone login SDK (com.netease.nis.quicklogin): the answer of a one-click check.
package com.netease.nis.quicklogin.listener

abstract class QuickLoginTokenListener {
    abstract fun onGetTokenSuccess(YDToken: String, accessCode: String)

    abstract fun onGetTokenError(YDToken: String?, msg: String?)
}
