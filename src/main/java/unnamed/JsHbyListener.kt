package unnamed

/**
 * What a page's script sends through JsInteraction (window.android.callNative(data)). A page
 * overrides one of the two names: onCallNative gets the data and by default hands it on to onJsCall.
 */
interface JsHbyListener {
    fun onCallNative(data: String?) {
        onJsCall(data)
    }

    fun onJsCall(command: String?) {}
}
