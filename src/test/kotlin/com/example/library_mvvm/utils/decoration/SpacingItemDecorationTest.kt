/*
 * Checks, under Robolectric, the offsets that the linear and grid spacing decorations give three
 * items. list() builds a 300×600 RecyclerView whose adapter makes three 100×50 text items, then
 * lays it out. offsets() asks the decoration for each laid-out child's Rect.
 */
package com.example.library_mvvm.utils.decoration

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpacingItemDecorationTest {
    /**
     * The children are created by measuring and laying out before returning. Without that step
     * childCount is 0, and every assertion would compare against an empty list.
     */
    private fun list(layoutManager: (RecyclerView) -> RecyclerView.LayoutManager, decoration: RecyclerView.ItemDecoration): RecyclerView {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val list = RecyclerView(context)
        list.layoutManager = layoutManager(list)
        list.addItemDecoration(decoration)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { text = "item"; layoutParams = RecyclerView.LayoutParams(100, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 600)
        return list
    }

    /**
     * Each Rect starts at zero, so any side the decoration leaves alone reads 0.
     */
    private fun offsets(list: RecyclerView, decoration: RecyclerView.ItemDecoration) = (0 until list.childCount).map { i ->
        Rect().also { decoration.getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) }
    }

    @Test
    fun linearSpacingSeparatesItemsAndDropsTheLastGapWithoutEdges() {
        val edges = LinearSpacingItemDecoration(20)
        val list = list({ LinearLayoutManager(it.context) }, edges)
        assertEquals(listOf(20, 20, 20), offsets(list, edges).map { it.bottom })
        // laid out: each item sits below the previous one and its gap
        assertEquals(70, list.getChildAt(1).top)

        val inner = LinearSpacingItemDecoration(20, includeEdge = false)
        // Without edges the last item loses its bottom gap: 20, 20, 0.
        assertEquals(listOf(20, 20, 0), offsets(list({ LinearLayoutManager(it.context) }, inner), inner).map { it.bottom })
        val before = LinearSpacingItemDecoration(20, includeEdge = false, direction = RecyclerView.HORIZONTAL)
        // With HORIZONTAL the gap is asserted on the top instead, and the first item gets none: 0,
        // 20, 20.
        assertEquals(listOf(0, 20, 20), offsets(list({ LinearLayoutManager(it.context) }, before), before).map { it.top })
    }

    @Test
    fun gridSpacingSharesTheGapsBetweenColumns() {
        val edges = GridSpacingItemDecoration(3, 30, true)
        val rects = offsets(list({ GridLayoutManager(it.context, 3) }, edges), edges)
        // Three columns with spacing 30 and edges: left falls 30, 20, 10 while right rises 10, 20,
        // 30. Each column takes 40 in all, so all stay the same width.
        assertEquals(listOf(30 to 10, 20 to 20, 10 to 30), rects.map { it.left to it.right })
        assertEquals(listOf(30, 30, 30), rects.map { it.top })

        val inner = GridSpacingItemDecoration(3, 30, false)
        // Without edges each column takes 20 and the outer sides are 0. Neighbouring columns still
        // add up to 30, as 20 + 10 and 10 + 20.
        assertEquals(listOf(0 to 20, 10 to 10, 20 to 0), offsets(list({ GridLayoutManager(it.context, 3) }, inner), inner).map { it.left to it.right })
    }
}
