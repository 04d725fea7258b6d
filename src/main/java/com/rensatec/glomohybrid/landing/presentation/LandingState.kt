/*
 * Models three screen phases: Idle with no data, Skeleton with a header only, and Ready.
 */
package com.rensatec.glomohybrid.landing.presentation

import app.landing2.AuthenticationParams
import landing.sections.model.LandingSection

sealed class LandingState {
  object Idle : LandingState()

  data class Skeleton(val header: AuthenticationParams) : LandingState()

  /**
   * Sections can be null, which is a different value from an empty list.
   */
  data class Ready(
    val header: AuthenticationParams,
    val sections: List<LandingSection>?,
  ) : LandingState()
}
