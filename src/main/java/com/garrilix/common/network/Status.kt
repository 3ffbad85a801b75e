package com.garrilix.common.network

/** State of a request as shown by a page: loading, data, no data, or an error. */
enum class Status {
    LOADING, SUCCESS, EMPTY, ERROR
}
