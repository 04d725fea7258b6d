/*
 * Orders image filters so that enabled ones sort before disabled ones.
 */
package imagepipeline

import app.qr.image.ImageFilter

class TransformerPriorityComparator<T : ImageFilter> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // The arguments are swapped so true ranks first: an enabled first and a disabled second
        // give compareValues(false, true), which is negative.
        return compareValues(second.isEnabled(), first.isEnabled())
    }
}
