package com.garrilix.common.network

/**
 * A request's state for a page to show: its status, its data, and the server's code and message
 * when it failed.
 */
class ApiResponse<T>(val status: Status, val data: T?, val code: Int = 0, val message: String? = null) {
    fun data(): T? = data

    companion object {
        @JvmStatic
        fun <T> loading(): ApiResponse<T> = ApiResponse(Status.LOADING, null)

        @JvmStatic
        fun <T> success(data: T?): ApiResponse<T> =
            ApiResponse(if (data == null || data is Collection<*> && data.isEmpty()) Status.EMPTY else Status.SUCCESS, data)

        @JvmStatic
        fun <T> error(code: Int, message: String?): ApiResponse<T> = ApiResponse(Status.ERROR, null, code, message)
    }
}
