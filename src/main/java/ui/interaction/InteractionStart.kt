/*
 * Wraps an InteractionRecord so it can travel as an AnalyticsDefinition.
 */
package ui.interaction

class InteractionStart(val interaction: InteractionRecord) : AnalyticsDefinition
