package unnamed

/** Ad results a page acts on: an ad that asks for the message auth, a reward's result. */
interface AdCallback {
    fun onAdShow(adsId: String?, type: String?) {}
    fun onRewardResult(type: String?, msg: String?) {}
}
