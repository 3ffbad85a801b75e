package unnamed

/** Results of the Alipay sign-in and binding run by [AdHelper]; each listener overrides the pair it needs. */
interface ActivityCallback {
    fun onAlipayBindSuccess() {}

    fun onAlipayBindFailed(msg: String?) {}

    fun onAlipayLoginSuccess() {}

    fun onAlipayLoginFail(s: String?) {}
}
