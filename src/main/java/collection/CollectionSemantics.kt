/*
 * Derives accessibility collection info for a node and for its items. When a node declares
 * collectionInfo, its counts are copied. Otherwise, inside a group, the children that hold a
 * selected entry form the collection, and isCompact decides whether they count as one row or one
 * column. applyCollectionItemInfo repeats the same child scan from the item's parent, so each
 * item's position follows the shape chosen for its parent.
 */
package collection

import accessibility.NodeInfo
import geometry.Vec2
import kotlin.math.abs
import semantics.SemanticsLookup
import semantics.SemanticsProps
import semantics.UiNode

// True when the summed gaps between neighbouring nodes are wider than they are tall.
internal fun ArrayList<UiNode>.isCompact(): Boolean {
  // Fewer than two nodes leave no gaps to sum, so a lone selectable child counts as compact,
  // giving one row and one column.
  if (this.size < 2) return true
  val gapList: List<Vec2> =
    if (this.size == 0 || this.size == 1) {
      emptyList()
    } else buildList {
      var prev = this@isCompact[0]

      for (i in 1..this@isCompact.lastIndex) {
        val current = this@isCompact[i]

        val d = com.google.android.play.core.appupdate.d_2.c(
          abs(prev.bounds().center().x - current.bounds().center().x),
          abs(prev.bounds().center().y - current.bounds().center().y),
        )

        add(Vec2(d))
        prev = current
      }
    }

  val gap =
    if (gapList.size == 1) {
      gapList.first()
    } else gapList.reduce {
        a: Vec2,
        b: Vec2 ->
      a.plus(b)
    }
  return gap.y < gap.x
}

internal fun NodeInfo.applyCollectionInfo(semanticsNode: UiNode) {
  val collectionInfo = SemanticsLookup.getOrNull(semanticsNode.config(), SemanticsProps.collectionInfo)

  if (collectionInfo != null) {
    setCollectionInfo(
      NodeInfo.CollectionInfo.obtain(
        collectionInfo.rowCount,
        collectionInfo.columnCount,
        0,
      )
    )
  } else {
    val rowHeaders = SemanticsLookup.getOrNull(semanticsNode.config(), SemanticsProps.group)
    val rows = ArrayList<UiNode>()
    if (rowHeaders != null) {
      for (child in UiNode.childrenOf(semanticsNode, true, 4)) {
        if (child.config().entries.containsKey(SemanticsProps.selected)) {
          rows.add(child)
        }
      }
    }

    // Example: four selectable children judged compact give one row of four columns; otherwise
    // they give four rows of one column. When there are no selectable children, the collection
    // info is left unset.
    if (rows.isNotEmpty()) {
      val isCompact = rows.isCompact()
      setCollectionInfo(
        NodeInfo.CollectionInfo.obtain(
          if (isCompact) {
            1
          } else rows.size,
          if (isCompact) {
            rows.size
          } else {
            1
          },
          0,
        )
      )
    }
  }
}

internal fun NodeInfo.applyCollectionItemInfo(semanticsNode: UiNode) {
  if (SemanticsLookup.getOrNull(semanticsNode.config(), SemanticsProps.collectionItemInfo) != null) {
    setCollectionItemInfo(
      NodeInfo.CollectionItemInfo.obtain(0, 0, 0, 0, false, semanticsNode.config().getOrElse(SemanticsProps.selected, ConstantFalse))
    )
  }

  // Item position is set only when the parent is a group, the parent's collectionInfo has no
  // negative count, and this node has a selected entry.
  val parent = semanticsNode.parent() ?: return
  if (SemanticsLookup.getOrNull(parent.config(), SemanticsProps.group) == null) return

  val parentCollectionInfo = SemanticsLookup.getOrNull(parent.config(), SemanticsProps.collectionInfo)
  if (parentCollectionInfo != null &&
    (parentCollectionInfo.rowCount < 0 || parentCollectionInfo.columnCount < 0)) return

  if (!semanticsNode.config().entries.containsKey(SemanticsProps.selected)) return

  val rows = ArrayList<UiNode>()
  var columnIndex = 0

  for (child in UiNode.childrenOf(parent, true, 4)) {
    if (child.config().entries.containsKey(SemanticsProps.selected)) {
      rows.add(child)
      // columnIndex counts the selectable siblings that come earlier in layout order, so the third
      // such child gets 2.
      if (child.layout.order() < semanticsNode.layout.order()) {
        columnIndex++
      }
    }
  }

  if (rows.isNotEmpty()) {
    val compact = rows.isCompact()

    // A compact parent places the item at row 0, column columnIndex; otherwise it goes at row
    // columnIndex, column 0, with each item spanning one cell.
    setCollectionItemInfo(
      NodeInfo.CollectionItemInfo.obtain(
        if (compact) {
          0
        } else columnIndex,
        1,
        if (compact) {
          columnIndex
        } else {
          0
        },
        1,
        false,
        semanticsNode.config().getOrElse(SemanticsProps.selected, FalseSupplier),
      )
    )
  }
}
