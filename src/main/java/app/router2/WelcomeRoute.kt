/*
 * Singleton route with the same string and transition as Route.WelcomeVideoRoute.
 */
package app.router2

import com.rensatec.glomohybrid.base.PageTransition

object WelcomeRoute : Route("welcome-video", PageTransition.FadeIn.FADE_IN)
