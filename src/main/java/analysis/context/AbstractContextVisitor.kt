package analysis.context

/**
 * Base class for the visitors of a [DetectionState].
 */
abstract class AbstractContextVisitor<C : DetectionState> : ContextVisitor<C>
