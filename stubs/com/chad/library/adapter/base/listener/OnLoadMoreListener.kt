// Stand-in for BRVAH (com.chad.library.adapter.base): asks for the next page of a list.
package com.chad.library.adapter.base.listener

fun interface OnLoadMoreListener {
    fun onLoadMore()
}
