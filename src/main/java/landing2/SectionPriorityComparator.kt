package landing2

import landing.sections.model.LandingSection

/**
 * Orders sections by ascending sectionPriority, so lower values come first.
 */
class SectionPriorityComparator : Comparator<LandingSection> {
    override fun compare(p0: LandingSection, p1: LandingSection): Int {
        return compareValues(p0.sectionPriority, p1.sectionPriority)
    }
}
