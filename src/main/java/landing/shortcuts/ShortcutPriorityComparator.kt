/*
 * Orders shortcuts by their priority value, with lower values first.
 */
package landing.shortcuts

import app.landing3.LandingShortcutItemModel

class ShortcutPriorityComparator : Comparator<LandingShortcutItemModel> {
    override fun compare(o1: LandingShortcutItemModel, o2: LandingShortcutItemModel): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
