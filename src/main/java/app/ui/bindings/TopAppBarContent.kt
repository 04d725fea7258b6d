/*
 * Wraps a top app bar as a composer-and-int function; each call draws its content with the lowest
 * bit of flags set.
 */
package app.ui.bindings

import com.rensatec.ui.widget.BbvaTopAppBar
import com.google.crypto.tink.shaded.protobuf.i1_2
import runtime.Composer

class TopAppBarContent(val topAppBar: BbvaTopAppBar, val flags: Int) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        topAppBar.content(p1, i1_2.r(flags or 1))
    }
}
