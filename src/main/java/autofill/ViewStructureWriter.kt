/*
 * Forwards to ViewStructure the calls that build a virtual child tree: reserving child slots,
 * creating a child at an index, and setting its dimensions and resource id, with no state of its
 * own.
 */
package autofill

import android.view.ViewStructure

object ViewStructureWriter {
    fun addChildCount(structure: ViewStructure, count: Int) = structure.addChildCount(count)
    /**
     * The index must be one of the slots already reserved by addChildCount.
     */
    fun newChild(structure: ViewStructure, index: Int) = structure.newChild(index)

    fun setDimens(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int,
    ) = structure.setDimens(
        left,
        top,
        scrollX,
        scrollY,
        width,
        height,
    )

    fun setChildId(
        structure: ViewStructure,
        id: Int,
        packageName: String?,
        typeName: String?,
        entryName: String?,
    ) = structure.setId(id, packageName, typeName, entryName)
}
