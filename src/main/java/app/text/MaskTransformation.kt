/*
 * Hides displayed text without altering it by wrapping the source in a sequence that keeps its
 * length but reports every character as a bullet. Sub-sequences wrap the matching source slice, so
 * their length stays correct and their content stays masked. Focus changes have no effect.
 */
package app.text

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

class MaskTransformation: TransformationMethod {

    override fun getTransformation(source: CharSequence?, v: View?): CharSequence? {
        // A null source stays null. Otherwise the wrapper reads only the length of the live
        // source.
        return source?.let { MaskedCharSequence(it) }
    }

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {

    }

    inner class MaskedCharSequence(
        private val source: CharSequence
    ): CharSequence {
        override val length: Int
            get() = source.length

        override fun get(index: Int): Char {
            return MASK_CHAR
        }

        /**
         * Returns the source slice masked as bullets.
         */
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return MaskedCharSequence(source.subSequence(startIndex, endIndex))
        }

    }

    companion object {

        private const val MASK_CHAR: Char = '\u2022' //•
    }
}
