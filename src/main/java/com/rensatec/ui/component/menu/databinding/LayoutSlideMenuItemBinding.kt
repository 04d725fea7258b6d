package com.rensatec.ui.component.menu.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.rensatec.ui.component.menu.R
import com.rensatec.ui.component.menu.view.recycler.item.MenuItemView

/**
 * A row of the slide menu's list (layout layout_slide_menu_item): one MenuItemView. Held nowhere;
 * written from its caller, MenuItemAdapter.
 */
internal class LayoutSlideMenuItemBinding private constructor(private val rootView: MenuItemView) : ViewBinding {

    override fun getRoot(): MenuItemView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutSlideMenuItemBinding {
            val root = inflater.inflate(R.layout.layout_slide_menu_item, parent, false) as MenuItemView
            if (attachToParent) parent?.addView(root)
            return LayoutSlideMenuItemBinding(root)
        }
    }
}
