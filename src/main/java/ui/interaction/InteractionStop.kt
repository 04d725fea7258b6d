/*
 * Wraps an InteractionRecord as an AnalyticsDefinition, with the same shape as InteractionStart.
 */
package ui.interaction

class InteractionStop(val interaction: InteractionRecord) : AnalyticsDefinition
