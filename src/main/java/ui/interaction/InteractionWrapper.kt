/*
 * Wraps a PrimaryButton so it can be emitted as an AnalyticsDefinition.
 */
package ui.interaction

class InteractionWrapper(val interaction: PrimaryButton) : AnalyticsDefinition
