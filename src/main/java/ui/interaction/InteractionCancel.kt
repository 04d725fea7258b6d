/*
 * Wraps a LoggerDefinition so it can travel as an AnalyticsDefinition.
 */
package ui.interaction

class InteractionCancel(val interaction: LoggerDefinition) : AnalyticsDefinition
