package unnamed

/** Results of the Alipay sign-in and binding run by [AlipayHelper]; each listener overrides the pair it needs. */
interface AlipayCallback {
    fun onAlipayBindSuccess() {}

    fun onAlipayBindFailed(msg: String?) {}

    fun onAlipayLoginSuccess() {}

    fun onAlipayLoginFail(s: String?) {}
}
