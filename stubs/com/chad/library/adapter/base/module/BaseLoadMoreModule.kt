// Stand-in for BRVAH's load-more module (com.chad.library.adapter.base.module): the footer that asks for the next page.
package com.chad.library.adapter.base.module

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * The footer shows under a non-empty list while load-more is enabled and a listener is set. When it
 * comes into view in the Complete state it turns to Loading and calls the listener; the caller then
 * reports loadMoreComplete() (more may follow) or loadMoreEnd() (no more pages).
 */
class BaseLoadMoreModule(private val adapter: BaseQuickAdapter<*, *>) {
    private enum class Status { Complete, Loading, End }

    private var status = Status.Complete
    private var listener: OnLoadMoreListener? = null
    private var endGone = false

    var isEnableLoadMore = false
        set(value) {
            val had = hasLoadMoreView()
            field = value
            if (had != hasLoadMoreView()) adapter.notifyDataSetChanged()
        }

    var isAutoLoadMore = true

    val isLoading: Boolean get() = status == Status.Loading

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        this.listener = listener
        isEnableLoadMore = true
    }

    /** Turns to Loading and asks for the next page at once. */
    fun loadMoreToLoading() {
        if (status == Status.Loading) return
        status = Status.Loading
        adapter.notifyDataSetChanged()
        listener?.onLoadMore()
    }

    /** The page arrived; more may follow. */
    fun loadMoreComplete() {
        if (!hasLoadMoreView()) return
        status = Status.Complete
        adapter.notifyDataSetChanged()
    }

    /** No more pages; [gone] hides the footer instead of saying so. */
    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        status = Status.End
        endGone = gone
        adapter.notifyDataSetChanged()
    }

    internal fun reset() {
        status = Status.Complete
        endGone = false
    }

    fun hasLoadMoreView(): Boolean =
        listener != null && isEnableLoadMore && adapter.data.isNotEmpty() && !(status == Status.End && endGone)

    internal fun createView(parent: ViewGroup): View {
        val density = parent.resources.displayMetrics.density
        return TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt())
            gravity = Gravity.CENTER
            setOnClickListener { if (status == Status.Complete) loadMoreToLoading() }
        }
    }

    internal fun bind(view: View) {
        if (status == Status.Complete && isAutoLoadMore && isEnableLoadMore && listener != null) {
            status = Status.Loading
            view.post { listener?.onLoadMore() }
        }
        (view as TextView).text = when (status) {
            Status.Complete -> "点击加载更多"
            Status.Loading -> "正在加载..."
            Status.End -> "没有更多数据了"
        }
    }
}
