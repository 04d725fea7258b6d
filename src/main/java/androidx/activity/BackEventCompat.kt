/*
 * Wraps a platform BackEvent by copying four values, read through a_2.a, into public fields when
 * the object is built. The BackEvent itself is not kept afterwards. toString prints the four
 * fields in a fixed form closed by a brace.
 */
package androidx.activity

import android.window.BackEvent

/**
 * A backwards compatible representation of [android.window.BackEvent]
 */
public class BackEventCompat public constructor(
    backEvent: BackEvent
) {

    @JvmField
    public val touchX: Float
    @JvmField
    public val touchY: Float
    @JvmField
    public val progress: Float
    @JvmField
    public val swipeEdge: Int

    init {
        val impl = a_2.a
        val touchX = impl.d(backEvent)
        val touchY = impl.e(backEvent)
        val progress = impl.b(backEvent)
        val edge = impl.c(backEvent)
        this.touchX = touchX
        this.touchY = touchY
        this.progress = progress
        this.swipeEdge = edge
    }

    override fun toString(): String {
        val sb = StringBuilder("BackEventCompat{touchX=").append(this.touchX).append(", touchY=").append(this.touchY)
            .append(", progress=").append(this.progress).append(", swipeEdge=")
        // appendIntChar appends swipeEdge and the closing brace, then returns the builder's whole
        // text.
        return CommonUtils.appendIntChar(sb, this.swipeEdge, '}')
    }
}
