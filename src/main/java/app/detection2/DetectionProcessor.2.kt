package app.detection2

import analysis.context.AnalysisContext
import analysis.context.ContextVisitor
import analysis.context.DetectionState
import app.callbacks.Resolver
import app.login.json.IndicatorsLoginsEntityType
import app.util.functional.ValueSupplier
import com.google.gson.Gson
import components.ObjectFactory
import components.RememberedUserType
import errors.Errors
import graphics.ColorMath
import graphics.ColorUtils
import handlers.HandlerSet
import kotlin.math.max
import kotlin.math.min
import layout.LayoutNode
import node.chain.AlignmentLine
import node.chain.HorizontalAlignmentLine
import ocra.OcraSuiteParam
import state.CustomerLogin
import validation.ParamFilter

class DetectionProcessor : ValueSupplier<Any>, ContextVisitor, ParamFilter, Resolver, ObjectFactory {
    override fun visit(context: AnalysisContext) {
        // Fails with a cast exception if the context is not a DetectionState.
        val detectionState = context as DetectionState
        // Both the request and the sequential result must already be set, or this throws.
        val processingRequest = requireNotNull(detectionState.request)
        val detectionResult = requireNotNull(detectionState.sequentialResult)
        // The locked flag changes only when light blob detection was requested; otherwise it keeps
        // its previous value.
        if (processingRequest.imageAnalysis.detectLightBlobs) {
            detectionState.locked = detectionResult.spatialDetectionResult.lightBlobDetected
        }
    }

    override fun resolve(value: String): Any {
        // Parses the JSON text as CustomerLogin using the type that IndicatorsLoginsEntityType
        // gives.
        return Gson().fromJson<CustomerLogin>(value, IndicatorsLoginsEntityType().type)
    }

    override fun isValid(param: Any): Boolean {
        // Only OcraSuiteParam values are accepted; any other type fails the cast.
        return !(param as OcraSuiteParam).isMalformed()
    }

    override fun create(params: RememberedUserType): Any {
        return HandlerSet(params.setOf(HandlerSet.Handler::class.java))
    }

    companion object {
        /**
         * Returns whether the two values are equal.
         */
        fun sameValue(actual: Int, expected: Int): Boolean {
            return actual == expected
        }

        /**
         * Returns the contrast ratio `(L1 + 0.05) / (L2 + 0.05)` between [fgColor] and the
         * background made of [bgColor] with [bgAlpha] composited over [otherBgColor],
         * where `L1` and `L2` are the luminances of the lighter and the darker of the two.
         */
        fun contrastRatio(
            bgColor: Long,
            bgAlpha: Float,
            fgColor: Long,
            otherBgColor: Long
        ): Float {
            // Background alpha is applied first, then the result is flattened onto otherBgColor,
            // so the ratio uses an opaque background.
            val background = ColorMath.compositeOver(ColorUtils.withAlpha(bgColor, bgAlpha), otherBgColor)

            // Text is composited over the flattened background, so a translucent foreground is
            // measured as it appears.
            val textLuminance = ColorMath.luminance(ColorMath.compositeOver(fgColor, background)) + 0.05f

            val bgLuminance = ColorMath.luminance(background) + 0.05f

            // Dividing the larger by the smaller keeps the ratio at least 1 whichever color is
            // lighter.
            return max(textLuminance, bgLuminance) / min(textLuminance, bgLuminance)
        }

        /**
         * Returns the position of [line] for [node], placing the child to measure it when the
         * node's own result lacks it, or [Integer.MIN_VALUE] when the line is unavailable.
         */
        fun alignmentOf(node: LayoutNode, line: AlignmentLine): Int {
            val parent = node.child
            return if (parent == null) {
                Errors.fail(
                    "Child of " + node + " cannot be null when calculating " +
                            "alignment line"
                )
                throw NullPointerException()
            } else {
                // A line the node already reports is returned without placing the child again.
                if (!node.measureResult.alignmentLines.containsKey(line)) {
                    val alignmentLinePosition = parent.alignmentPosition(line)
                    if (alignmentLinePosition != Integer.MIN_VALUE) {
                        // These flags are set only around replace() and cleared afterwards, so
                        // they affect just this placement pass.
                        parent.isShallowPlacing = true
                        node.isPlacingForAlignment = true
                        node.replace()
                        parent.isShallowPlacing = false
                        node.isPlacingForAlignment = false
                        // The position packs x in the high and y in the low 32 bits
                        (alignmentLinePosition + if (line is HorizontalAlignmentLine) parent.position and 4294967295L else parent.position shr 32).toInt()
                    } else {
                        Integer.MIN_VALUE
                    }
                } else {
                    val map = node.measureResult.alignmentLines
                    // A line present in the map but holding null is treated as unavailable.
                    map[line] as Int? ?: Integer.MIN_VALUE
                }
            }
        }
    }
}
