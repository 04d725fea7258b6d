/*
 * Flattens a view hierarchy into one list by depth-first traversal on an explicit stack, without
 * recursion.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements

import android.view.View
import android.view.ViewGroup
import java.util.ArrayList
import java.util.Stack

class DFSViewEnumerator {
    fun getAllChildren(parent: View): List<View> {

        val result = ArrayList<View>()
        val stack = Stack<View>()
        stack.push(parent)
        while (!stack.isEmpty()) {
            val child = stack.pop()

            result.add(child)
            if (child is ViewGroup) {
                // Children are pushed in index order and popped last-first, so parent with
                // children A, B yields parent, B's subtree, then A's; null children are skipped.
                for (i in 0 until child.childCount) {
                    if (child.getChildAt(i) != null)
                        stack.push(child.getChildAt(i))
                }
            }
        }

        return result
    }
}
