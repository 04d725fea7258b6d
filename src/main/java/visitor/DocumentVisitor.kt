package visitor

import analysis.context.ContextVisitor
import analysis.context.DetectionState

/** A step that acts on the document found in a [DetectionState] (ImmediateAdvanceStep hands it on). */
interface DocumentVisitor<C : DetectionState> : ContextVisitor<C>
