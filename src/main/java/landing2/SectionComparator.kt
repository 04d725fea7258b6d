package landing2

import app.landing3.LandingMessageCardModel

/**
 * Orders one section's items by their own priority ascending, so a smaller value comes first and
 * wins the section (SectionVisibilityFilter shows the first visible one).
 */
class SectionComparator : Comparator<LandingMessageCardModel> {
    override fun compare(o1: LandingMessageCardModel, o2: LandingMessageCardModel): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
