package landing.shortcuts

import app.landing3.LandingShortcutItemModel as LinkMessage

/**
 * Orders by priority ascending, so a smaller value means earlier; compareValues places a null
 * priority first.
 */
class ShortcutPriorityComparator : Comparator<LinkMessage> {
    override fun compare(o1: LinkMessage, o2: LinkMessage): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
