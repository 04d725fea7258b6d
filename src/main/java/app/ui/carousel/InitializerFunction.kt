package app.ui.carousel

import shortcuts.model.ShortcutsState
import app.user.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer

// Shared initializer: the index selects which value is produced.
class InitializerFunction(private val index: Int) : Function0<Any?> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // Index 5 and the indices above 6 (the theme's extended colours) stand in
        // InitializerFunction.2.kt.
        when(index) {
            // ComponentState is abstract, so it needs an open serializer that picks the concrete
            // subclass at runtime.
            0 -> return PolymorphicSerializer(ComponentState::class)
            // Indices 1 and 2 both yield Unit but stay separate, because callers select purely by
            // number.
            1 -> return Unit
            2 -> return Unit
            3 -> {
                // The two arrays are parallel: the class at position i is encoded with the
                // serializer at position i. The serial name must match the one in already encoded
                // data.
                return SealedClassSerializer("com.rensatec.component.ui.shortcuts.model.ShortcutsState", ShortcutsState::class, arrayOf(ShortcutsState.ShortcutsStateObject::class, ShortcutsState.Ready::class), arrayOf<KSerializer<out ShortcutsState>>(ShortcutsState.ShortcutsStateObject.serializer(), ShortcutsState.Ready.serializer()))
            }
            // This is evaluated on every call, so it gives the current day in yyyy-MM-dd form,
            // using the device's default locale.
            4 -> return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            6 -> return AppUtils.naturalAuthentication
            else -> throw IllegalArgumentException("No index $index in this part of InitializerFunction")
        }
    }
}
