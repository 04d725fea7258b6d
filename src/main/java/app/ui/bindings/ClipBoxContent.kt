/*
 * Wraps a clip box as a composer-and-int function; each call draws its content with the lowest bit
 * of flags set, ignoring the int argument.
 */
package app.ui.bindings

import com.rensatec.ui.widget.ClipBox
import com.google.crypto.tink.shaded.protobuf.i1_2
import runtime.Composer

class ClipBoxContent(val clipBox: ClipBox, val flags: Int) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        clipBox.content(
            p1,
            i1_2.r(flags or 1)
        )
    }
}
