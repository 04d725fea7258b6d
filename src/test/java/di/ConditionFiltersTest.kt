package di

import app.conditions.ClockAdapter
import app.conditions.MaxDateRule
import app.conditions.MaxSdkAndroidFilter
import app.conditions.SdkVersionAdapter
import app.conditions.context.ConditionContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The landing's condition filters (SdkProviders' list): each applies only where a context names it. */
class ConditionFiltersTest {

    private fun section(vararg conditions: String) = object : ConditionContext() {
        override val conditions = conditions.toList()
    }

    @Test
    fun aFilterJudgesOnlyTheContextsThatNameIt() = runBlocking {
        val onSdk31 = MaxSdkAndroidFilter(31)
        assertEquals(
            listOf(true, true, false, false),
            listOf(section("hasProductCode:a"), section("maxSDKAndroid:33"), section("maxSDKAndroid:30"), section("maxSDKAndroid"))
                .map { onSdk31.meetCondition(it, null) },
        )
        assertEquals(
            listOf(true, false, false),
            listOf("maxDate:2999-01-01", "maxDate:2000-01-01", "maxDate:soon")
                .map { MaxDateRule().meetCondition(section(it), null) },
        )
        // Their counterparts: from a date on, from an API level on.
        assertEquals(
            listOf(true, false, false),
            listOf("minDate:2000-01-01", "minDate:2999-01-01", "minDate:soon")
                .map { ClockAdapter().meetCondition(section(it), null) },
        )
        assertEquals(
            listOf(true, true, false),
            listOf("minSDKAndroid:30", "minSDKAndroid:31", "minSDKAndroid:33")
                .map { SdkVersionAdapter(31).meetCondition(section(it), null) },
        )
    }
}
