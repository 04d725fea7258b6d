/*
 * A vertical RecyclerView for menu items, with no item animations and an adjustable empty gap
 * above the first item. Assigning topSpace replaces any TopSpaceDecoration already attached with a
 * new one built from the assigned value. getAdapter narrows the adapter type for callers.
 */
package com.rensatec.ui.component.menu.view.recycler

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.ui.MenuItemAdapter as MenuRecyclerAdapter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class MenuRecyclerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RecyclerView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Adds topSpace pixels above the item at adapter position 0 only. For example, with topSpace
     * 24, the first row gets a top offset 24 larger and later rows are unchanged.
     */
    class TopSpaceDecoration(private val topSpace: Int) :
        ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            parent.getChildViewHolder(view)?.let {
                if (it.absoluteAdapterPosition == 0) {
                    outRect.top += topSpace
                }
            }
        }
    }

    private class TopSpaceObserver(
        initial: Int,
        private val view: MenuRecyclerView,
    ) : ObservableProperty<Int>(initial) {
       override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
           // Collects the decorations into a list before removing any. Removing while indexing
           // would shift the later indices.
           val decorations = (0 until view.itemDecorationCount).map(view::getItemDecorationAt)

           decorations.filterIsInstance<TopSpaceDecoration>().forEach(view::removeItemDecoration)

           // Runs on every assignment, including one with the same value. The initial 0 never
           // reaches this point, so no decoration exists until topSpace is first set.
           view.addItemDecoration(TopSpaceDecoration(newValue))
       }
    }

    var topSpace: Int by TopSpaceObserver(0, this)

    init {
        itemAnimator = null
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Callers must set a MenuRecyclerAdapter first. A null adapter or one of another type makes
     * this cast throw.
     */
    override fun getAdapter(): MenuRecyclerAdapter {
        return super.getAdapter() as MenuRecyclerAdapter
    }
}
