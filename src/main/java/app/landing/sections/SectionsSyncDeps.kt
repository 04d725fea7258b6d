/*
 * Bundles the collaborators FetchSectionsAsync reads: the deleted-section store holder, segment
 * resolver, sections fetcher and dispatchers, which default to DefaultAnalyticsDispatchers.
 */
package app.landing.sections

import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import landing2.LandingSectionsFetcher
import app.time.ClockProvider
import segments.SegmentResolver

internal class SectionsSyncDeps(
  val sectionsDeletedRepository: ClockProvider,
  val landingConfigFetcher: SegmentResolver,
  val sectionsFetcher: LandingSectionsFetcher,
  val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers(),
)
