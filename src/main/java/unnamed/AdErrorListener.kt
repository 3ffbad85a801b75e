package unnamed

/**
 * What a reward video reports back to the page that asked for it, beyond the reward itself.
 */
interface AdErrorListener {
    fun onError(code: Float, message: String) {}

    fun onLoadFailed(message: String) {}

    fun onAdClosed(status: String?) {}

    fun onProgress(progress: Float, status: String?) {}
}
