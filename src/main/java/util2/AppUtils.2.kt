package util2

import action.BaseAction
import androidx.appcompat.app.g0_2
import androidx.compose.foundation.lazy.layout.p_2
import androidx.compose.runtime.Composable
import animation.AnimationState
import animation.AnimationVector1D
import animation.VectorConverters
import collection.MutableVector
import com.appsflyer.AppsFlyerConversionListener
import configuration.Config
import datastore.DataStoreHolder
import errors.throwIllegalState
import intgeometry.IntRect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import layoutcoordinates.boundsInRoot
import saveable.SaveableStateHolder
import scrollcapture.ScrollCapture
import scrollcapture.ScrollCaptureCandidate
import scrollutil.isEligible
import semantics.SemanticsActions
import semantics.SemanticsNode
import semantics.SemanticsProperties
import semantics.getOrNull
import stacktrace.StackTraceProcessor
import tracking.Tracker

class AppUtils() : AppsFlyerConversionListener, StackTraceProcessor {

    companion object {
        // JvmField exposes these as plain static fields to Java callers.
        @JvmField
        var sharedTracker: Tracker? = null

        @JvmField
        var sharedConfig: Config? = null

        @JvmStatic
        fun createFloatSpec(
            initialValue: Float,
            initialVelocity: Float = 0f
        ): AnimationState<Float, AnimationVector1D> {
            // Both frame timestamps start at Long.MIN_VALUE and the state starts not running.
            return AnimationState(
                VectorConverters.FloatConverter,
                initialValue,
                AnimationVector1D(initialVelocity),
                Long.MIN_VALUE,
                Long.MIN_VALUE,
                false
            )
        }

        @JvmStatic
        @Composable
        fun composeLazyItem(
            itemProvider: p_2,
            saveableStateHolder: Any,
            index: Int,
            key: Any
        ) {
            (saveableStateHolder as SaveableStateHolder).SaveableStateProvider(key) {
                itemProvider.Item(index, key)
            }
        }

        @JvmStatic
        fun copySpringSpec(
            original: AnimationState<Float, AnimationVector1D>,
            velocity: Float = original.velocityVector.value
        ): AnimationState<Float, AnimationVector1D> {
            // Copies every field of the original except the velocity, which defaults to the
            // current one.
            return AnimationState(
                original.typeConverter,
                original.value,
                AnimationVector1D(velocity),
                original.lastFrameTimeNanos,
                original.finishedTimeNanos,
                original.isRunning
            )
        }

        @JvmStatic
        fun createDataStore(name: String): DataStoreHolder {
            // SupervisorJob keeps one failing child from cancelling the whole store scope. Work
            // runs on the IO dispatcher.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return DataStoreHolder(name, { emptyList() }, scope)
        }

        // Reports every scrollable node with a non-empty area, then descends into it with a greater depth.
        @JvmStatic
        fun collectScrollableNodes(
            node: SemanticsNode,
            index: Int,
            visitor: ScrollCapture.CandidateVisitor
        ) {
            // Initial capacity is 16 and grows as needed. Popping from the end makes the walk
            // depth-first.
            val stack = MutableVector<SemanticsNode>(arrayOfNulls(16))
            var children = node.getChildren(false, false, false)

            outer@ while (true) {
                // Children are appended on top of the nodes still pending, so the walk resumes
                // with them.
                stack.addAll(stack.size, children)

                while (stack.isNotEmpty()) {
                    val currentNode = stack.removeAt(stack.size - 1)
                    // A skipped node is dropped together with its whole subtree.
                    if (!isEligible(currentNode)) continue

                    val config = currentNode.config
                    if (config.props.containsKey(SemanticsProperties.Excluded)) continue

                    val coordinates = currentNode.findCoordinator()
                        ?: throwIllegalState("Expected semantics node to have a coordinator.")

                    val boundsInRoot = boundsInRoot(coordinates)
                    val left = Math.round(boundsInRoot.left)
                    val top = Math.round(boundsInRoot.top)
                    val right = Math.round(boundsInRoot.right)
                    val bottom = Math.round(boundsInRoot.bottom)
                    val boundsInRootRect = IntRect(left, top, right, bottom)

                    // Rounding can collapse thin bounds, e.g. left 0.4 and right 0.4 both give 0,
                    // so the node is treated as empty.
                    if (left >= right || top >= bottom) continue

                    val scrollBy = config.getOrNull(SemanticsActions.ScrollBy)
                    val scrollableRange = config.getOrNull(SemanticsProperties.AxisRange)

                    // Only nodes that can scroll and have a positive maximum range count as
                    // candidates.
                    if (scrollBy != null && scrollableRange != null && scrollableRange.maxValue.invoke() > 0f) {
                        val depth = index + 1
                        visitor.invoke(
                            ScrollCaptureCandidate(currentNode, depth, boundsInRootRect, coordinates)
                        )
                        // A candidate's subtree is walked by this recursive call with depth + 1,
                        // never by this stack.
                        collectScrollableNodes(
                            node = currentNode,
                            index = depth,
                            visitor = visitor
                        )
                        // Skips pushing the candidate's children, since the recursion already
                        // covers them.
                        continue
                    }

                    children = currentNode.getChildren(false, false, false)
                    // Restarts the outer loop so this node's children are pushed before popping
                    // again.
                    continue@outer
                }
                // Reached only once the stack is empty.
                return
            }
        }

    }

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        // Attribution callbacks only log. Their data and errors are discarded.
        g0_2.n("AppsFlyer: onConversionDataSuccess")
    }

    override fun onConversionDataFail(error: String?) {
        g0_2.n("AppsFlyer onConversionDataFail")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        g0_2.n("AppsFlyer: onAppOpenAttribution")
    }

    override fun onAttributionFailure(error: String?) {
        g0_2.n("AppsFlyer onAttributionFailure")
    }

    // Collapses repeated frame sequences (e.g. from recursion), keeping at most nine repetitions.
    override fun process(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen.
        val historyMap = HashMap<StackTraceElement, Int>()

        val result: Array<StackTraceElement> =
            elements.copyOf(elements.size)
        var resultCount = 0
        // Counts the copies of the current repeating block. It is reset to 1 whenever a
        // non-repeating frame is kept.
        var duplicateFileNameInStackTraceFound = 1

        var i = 0
        while (i < elements.size) {
            val lastStackTraceElement = elements[i]

            val lastSeenStackTraceElementIndex = historyMap[lastStackTraceElement]

            if (lastSeenStackTraceElementIndex != null) {
                // The block length is the distance back to the last occurrence. For A B A B, the
                // second A at 2 gives length 2.
                val backSearchLength = i - lastSeenStackTraceElementIndex
                val forwardSearchLength = backSearchLength

                // The block can only repeat if a whole copy fits before the end of the trace.
                if (i + forwardSearchLength <= elements.size) {
                    var isSequenceDuplicated = true
                    for (j in 0 until forwardSearchLength) {
                        if (elements[lastSeenStackTraceElementIndex + j] != elements[i + j]) {
                            isSequenceDuplicated = false
                            break
                        }
                    }

                    if (isSequenceDuplicated) {
                        var sequenceDuplicatesCount = i - lastSeenStackTraceElementIndex

                        // Once the counter reaches 10, further copies are dropped and only the
                        // index bookkeeping advances.
                        if (duplicateFileNameInStackTraceFound < 10) {
                            System.arraycopy(
                                elements, i,
                                result, resultCount,
                                sequenceDuplicatesCount
                            )
                            resultCount += sequenceDuplicatesCount
                            duplicateFileNameInStackTraceFound++
                        }

                        historyMap[lastStackTraceElement] = i

                        // Together with the i++ this skips the whole block, e.g. from 2 to 4 for
                        // length 2.
                        i += sequenceDuplicatesCount - 1

                        i++
                        continue
                    }
                }
            }

            result[resultCount++] = elements[i]
            duplicateFileNameInStackTraceFound = 1

            val elementsAsHashKey = elements[i]
            historyMap[elementsAsHashKey] = i

            i++
        }

        val resultTrimmed = result.copyOf(resultCount)

        // When nothing was dropped the input array itself is returned.
        return if (resultCount < elements.size) resultTrimmed else elements
    }


}
