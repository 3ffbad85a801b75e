// Stand-in for BRVAH's BaseQuickAdapter (com.chad.library.adapter.base): a RecyclerView adapter over a list, one row layout, row and child taps, an empty view and a load-more footer.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

/** Subclasses give the row layout and fill each row in convert(); LoadMoreModule adapters get loadMoreModule. */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    private var emptyLayoutId = 0
    private var useEmpty = true
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()
    private var recyclerView: RecyclerView? = null
    private var loadMore: BaseLoadMoreModule? = null

    val context: Context
        get() = recyclerView?.context ?: throw IllegalStateException("The adapter is not attached to a RecyclerView")

    val loadMoreModule: BaseLoadMoreModule
        get() {
            check(this is LoadMoreModule) { "${javaClass.name} does not implement LoadMoreModule" }
            return loadMore ?: BaseLoadMoreModule(this).also { loadMore = it }
        }

    /** Fills one row. */
    protected abstract fun convert(holder: VH, item: T)

    /** Replaces the whole list. */
    open fun setList(list: Collection<T>?) {
        val items = list?.toList()
        data.clear()
        if (items != null) data.addAll(items)
        loadMore?.reset()
        notifyDataSetChanged()
    }

    /** Replaces one item. */
    open fun setData(index: Int, data: T) {
        if (index >= this.data.size) return
        this.data[index] = data
        notifyItemChanged(index)
    }

    open fun getItem(position: Int): T = data[position]

    open fun getItemPosition(item: T?): Int = if (item != null && data.isNotEmpty()) data.indexOf(item) else -1

    fun setUseEmpty(useEmpty: Boolean) {
        if (this.useEmpty == useEmpty) return
        this.useEmpty = useEmpty
        notifyDataSetChanged()
    }

    /** The layout shown in place of an empty list. */
    fun setEmptyView(@LayoutRes layoutResId: Int) {
        // Only the id is kept, and the layout is inflated when the empty holder is made, so this
        // also works before attaching, unlike BRVAH, which inflates at once and does nothing while
        // detached.
        emptyLayoutId = layoutResId
        notifyDataSetChanged()
    }

    fun hasEmptyView(): Boolean = useEmpty && emptyLayoutId != 0 && data.isEmpty()

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    override fun getItemCount(): Int {
        if (hasEmptyView()) return 1
        return data.size + if (loadMore?.hasLoadMoreView() == true) 1 else 0
    }

    override fun getItemViewType(position: Int): Int = when {
        hasEmptyView() -> EMPTY_VIEW
        position < data.size -> getDefItemViewType(position)
        else -> LOAD_MORE_VIEW
    }

    protected open fun getDefItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = when (viewType) {
        EMPTY_VIEW -> {
            val frame = FrameLayout(parent.context)
            frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            LayoutInflater.from(parent.context).inflate(emptyLayoutId, frame, true)
            createBaseViewHolder(frame)
        }
        LOAD_MORE_VIEW -> createBaseViewHolder(loadMoreModule.createView(parent))
        else -> onCreateDefViewHolder(parent, viewType).also { bindViewClickListener(it) }
    }

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    private fun bindViewClickListener(holder: VH) {
        // Each row gets click listeners whether or not a listener is set yet, and the listener is
        // read at tap time, unlike BRVAH, which wires a holder only for listeners set before it is
        // created.
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, v, position)
        }
        for (id in childClickViewIds) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.onItemChildClick(this, v, position)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            EMPTY_VIEW -> Unit
            LOAD_MORE_VIEW -> loadMoreModule.bind(holder.itemView)
            else -> convert(holder, getItem(position))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /** Makes a holder of the adapter's holder class (VH) when it has a (View) constructor. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        val holderClass = holderClass()
        if (holderClass != null && holderClass != BaseViewHolder::class.java) {
            try {
                // Only a (View) constructor is tried, so an inner holder class falls back to a
                // plain BaseViewHolder, unlike BRVAH, which also passes the adapter as the outer
                // instance.
                val constructor = holderClass.getDeclaredConstructor(View::class.java)
                constructor.isAccessible = true
                return constructor.newInstance(view) as VH
            } catch (_: ReflectiveOperationException) {
            }
        }
        return BaseViewHolder(view) as VH
    }

    private fun holderClass(): Class<*>? {
        var type: Class<*>? = javaClass
        while (type != null && type != BaseQuickAdapter::class.java) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                for (argument in generic.actualTypeArguments) {
                    val raw = argument as? Class<*> ?: (argument as? ParameterizedType)?.rawType as? Class<*>
                    if (raw != null && BaseViewHolder::class.java.isAssignableFrom(raw)) return raw
                }
            }
            type = type.superclass
        }
        return null
    }

    companion object {
        const val LOAD_MORE_VIEW = 0x10000222
        const val EMPTY_VIEW = 0x10000555
    }
}
