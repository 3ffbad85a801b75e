package com.garrilix.common.network

/**
 * Answer of a NetRequest call, delivered on the main thread: the data, or the server's error code
 * (or -1 when the server could not be reached) and message.
 */
class RequestCallback<T>(
    val onSuccess: (T) -> Unit,
    val onError: (code: Int, message: String) -> Unit = { _, _ -> }
)
