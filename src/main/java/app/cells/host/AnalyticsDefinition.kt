package app.cells.host

/**
 * Takes the actions that components send, by component id and action name, and hands them to the
 * pages and components that listen. The Cells host is one; [ModalRequests] sends through those
 * added to it.
 */
interface AnalyticsDefinition {
    fun publish(componentId: String, action: String, param: Any?)
}
