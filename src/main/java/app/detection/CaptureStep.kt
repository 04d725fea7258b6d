/*
 * Declares a single-method visitor type over DetectionState, usable as a lambda.
 */
package app.detection

import analysis.context.ContextVisitor
import analysis.context.DetectionState

internal fun interface CaptureStep : ContextVisitor<DetectionState>
