/*
 * Returns a value chosen by the type fixed at construction: 0 gives Unit, 1 a serializer for the
 * ShortcutsState object, 2 the current epoch milliseconds, 3 AppUtils.naturalAuthentication, and
 * any other number the NativeListModalState serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.common

import app.user.AppUtils
import com.rensatec.showinfo.velroto.modal.NativeListModalState
import kotlinx.serialization.internal.ObjectSerializer
import shortcuts.model.ShortcutsState

class SupplierFunction(
    val type: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> Unit
            // Builds the library's internal ObjectSerializer directly, which the file-level
            // suppression permits.
            1 -> ObjectSerializer(
                "com.rensatec.component.ui.shortcuts.model.ShortcutsState.Loading",
                ShortcutsState.ShortcutsStateObject,
                arrayOf<Annotation>()
            ) // Return Loading serializer
            2 -> System.currentTimeMillis() // Return current time
            3 -> AppUtils.naturalAuthentication
            else -> NativeListModalState.serializer() // Return NativeListModalState serializer
        }
    }
}
