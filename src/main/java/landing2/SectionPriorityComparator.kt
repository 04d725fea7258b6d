/*
 * Orders landing sections by ascending sectionPriority, so lower values come first.
 */
package landing2

import landing.sections.model.LandingSection

class SectionPriorityComparator : Comparator<LandingSection> {
    override fun compare(o1: LandingSection, o2: LandingSection): Int {
        return compareValues(o1.sectionPriority, o2.sectionPriority)
    }
}
