/*
 * Reserves a gap of spacing pixels on one side of each item in a LinearLayoutManager list and
 * paints it with a solid color. getItemOffsets reserves the gap. onDraw then calls drawHorizontal
 * or drawVertical, chosen by the list orientation, and each fills the reserved decoration area
 * beside every attached child, shortened by inset at both ends. Other layout managers get the
 * default ItemDecoration behavior.
 */
package com.example.library_mvvm.utils.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * <pre>
 *     desc   : 线性间隔
 * </pre>
 */
class LinearSpacingItemDecoration(
    private val spacing: Int,
    @ColorInt color: Int = Color.GRAY,
    private val includeEdge: Boolean = true,
    private val inset: Int = 0,
    // VERTICAL (1): spacing after each item (right/bottom), HORIZONTAL (0): before it (left/top)
    private val direction: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {
    /**
     * Filled with the constructor color, which is set in init, so each gap is painted as a solid
     * rectangle.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
        paint.color = color
    }

    /**
     * Used for horizontal lists. The rectangle spans the child's height, shifted by the top
     * decoration height and shortened by inset at top and bottom. For example, with top decoration
     * 0, inset 8 and height 100, it covers y 8 to 92.
     */
    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val layoutManager = parent.layoutManager
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            var mBounds: Rect
            val child = parent.getChildAt(i)
            // onDraw returns before calling here when the layout manager is null, so the later !!
            // on these values holds.
            val leftDecorationWidth = layoutManager?.getLeftDecorationWidth(child)
            val topDecorationHeight = layoutManager?.getTopDecorationHeight(child)
            val rightDecorationWidth = layoutManager?.getRightDecorationWidth(child)
            // VERTICAL fills the right decoration width after the child's right edge; HORIZONTAL
            // fills the left decoration width before its left edge.
            if (direction == RecyclerView.VERTICAL) {
                mBounds = Rect(
                    child.right,
                    topDecorationHeight!! + inset,
                    child.right + rightDecorationWidth!!,
                    topDecorationHeight + child.height - inset
                )
                c.drawRect(mBounds, paint)
            } else if (direction == RecyclerView.HORIZONTAL) {
                mBounds = Rect(
                    child.left - leftDecorationWidth!!,
                    topDecorationHeight!! + inset,
                    child.left,
                    topDecorationHeight + child.height - inset
                )
                c.drawRect(mBounds, paint)
            }
        }
    }

    /**
     * Used for vertical lists. The rectangle runs from leftDecorationWidth + inset to child.width
     * + leftDecorationWidth - inset. For example, with left decoration 0, inset 16 and width 360,
     * it covers x 16 to 344.
     */
    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val layoutManager = parent.layoutManager
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            var mBounds: Rect
            val child = parent.getChildAt(i)
            val bottomDecorationHeight = layoutManager?.getBottomDecorationHeight(child)
            val topDecorationHeight = layoutManager?.getTopDecorationHeight(child)
            val leftDecorationWidth = layoutManager?.getLeftDecorationWidth(child)
            // VERTICAL paints the bottom decoration height below child.bottom; HORIZONTAL paints
            // the top decoration height above child.top.
            if (direction == RecyclerView.VERTICAL) {
                mBounds = Rect(
                    leftDecorationWidth!! + inset,
                    child.bottom,
                    child.width + leftDecorationWidth - inset,
                    child.bottom + bottomDecorationHeight!!
                )
                canvas.drawRect(mBounds, paint)
            } else if (direction == RecyclerView.HORIZONTAL) {
                mBounds = Rect(
                    leftDecorationWidth!! + inset,
                    child.top - topDecorationHeight!!,
                    child.width + leftDecorationWidth - inset,
                    child.top
                )
                canvas.drawRect(mBounds, paint)
            }
        }
    }

    /**
     * Sets only one side of outRect, picked by orientation and direction, so items are separated
     * without doubled gaps.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.layoutManager == null) {
            return
        }
        if (parent.layoutManager is LinearLayoutManager) {
            val layoutManager = parent.layoutManager as LinearLayoutManager
            // Layout position is compared with the first (0) and last (itemCount - 1) index to
            // decide whether an edge gap is dropped.
            val childPosition = parent.getChildLayoutPosition(view)
            val itemCount = parent.adapter?.itemCount
            // Without edges, the after-item gap is dropped on the last item and the before-item gap
            // on the first. With no adapter, itemCount is null and every after-item gap stays.
            if (!includeEdge) {
                // Example with spacing 10, five items and a VERTICAL list and direction: positions
                // 0 to 3 get bottom 10 and position 4 gets 0. With direction HORIZONTAL, position
                // 0 gets top 0 and the rest get top 10.
                if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                    if (direction == RecyclerView.VERTICAL) { //绘制右边间隔
                        outRect.right =
                            if (itemCount == null || childPosition != (itemCount - 1)) spacing else 0
                    } else if (direction == RecyclerView.HORIZONTAL) { //绘制左边间隔
                        outRect.left =
                            if (childPosition != 0) spacing else 0
                    }
                } else if (layoutManager.orientation == RecyclerView.VERTICAL) {
                    if (direction == RecyclerView.VERTICAL) { //绘制底部间隔
                        outRect.bottom =
                            if (itemCount == null || childPosition != (itemCount - 1)) spacing else 0
                    } else if (direction == RecyclerView.HORIZONTAL) { //绘制顶部间隔
                        outRect.top =
                            if (childPosition != 0) spacing else 0
                    }
                }
                return
            }
            // With edges, every item gets the gap, so the first or last item also has one at the
            // list's outer edge.
            if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                if (direction == RecyclerView.VERTICAL) { //绘制右边间隔
                    outRect.right = spacing
                } else if (direction == RecyclerView.HORIZONTAL) { //绘制左边间隔
                    outRect.left = spacing
                }
            } else if (layoutManager.orientation == RecyclerView.VERTICAL) {
                if (direction == RecyclerView.VERTICAL) { //绘制底部间隔
                    outRect.bottom = spacing
                } else if (direction == RecyclerView.HORIZONTAL) { //绘制顶部间隔
                    outRect.top = spacing
                }
            }
        } else super.getItemOffsets(outRect, view, parent, state)
    }

    /**
     * Paints under the items, into the space that getItemOffsets reserved. The rectangle sizes
     * come from the decoration sizes the layout manager reports for each child.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        if (parent.layoutManager is LinearLayoutManager) {
            val layoutManager = parent.layoutManager as LinearLayoutManager
            if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                drawHorizontal(c, parent)
            } else if (layoutManager.orientation == RecyclerView.VERTICAL) {
                drawVertical(c, parent)
            }
        } else super.onDraw(c, parent, state)
    }
}
