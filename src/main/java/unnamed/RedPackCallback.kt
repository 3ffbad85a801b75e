package unnamed

/** Answer of a red-pack request: the red pack, or the server's message and error code. */
interface RedPackCallback<T> {
    fun onSuccess(`object`: T, code: Int)

    fun onFailure(msg: String, code: Int)
}
