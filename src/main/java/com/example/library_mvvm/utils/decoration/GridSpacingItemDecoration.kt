/*
 * Gives a RecyclerView grid even spacing by setting each item's offsets from its column index.
 * With includeEdge, the outer edges and the first row's top also get the full spacing; without it,
 * only the gaps between columns get spacing. Every item gets spacing below it.
 */
package com.example.library_mvvm.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * <pre>
 *     desc   : 方格间隔
 * </pre>
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        // Column comes from the adapter position, so the layout must give each item exactly one
        // span.
        val column = position % spanCount // item column
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, and column 2 gets 10 and 30. Each inner gap adds up to 30, for
            // example 10 + 20.
            outRect.left =
                spacing - column * spacing / spanCount
            outRect.right =
                (column + 1) * spacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // Same numbers without edges: the columns get (0, 20), (10, 10) and (20, 0), so the
            // outer sides stay flush.
            outRect.left =
                column * spacing / spanCount
            outRect.right =
                spacing - (column + 1) * spacing / spanCount
            outRect.top = 0
            outRect.bottom = spacing // item bottom
        }
    }
}
