/*
 * Supplies an object chosen by ordinal: a ButtonType serializer, the natural-authentication value,
 * or a Loading serializer.
 */
package landing.access

import app.user.AppUtils
import com.rensatec.showinfo.velroto.modal.NativeListModalState
import kotlinx.serialization.SealedClassSerializer

internal class ServiceSupplier(private val ordinal: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (ordinal) {
            // Builds a sealed serializer for ButtonType from empty subclass and serializer arrays.
            0 -> SealedClassSerializer(
                "com.rensatec.component.ui.landing.access.model.ButtonType",
                ButtonType::class,
                arrayOf(),
                arrayOf(),
                arrayOf<Annotation>(),
            )

            // Ordinals 1 and 2 return the same AppUtils property.
            1 -> {
                AppUtils.naturalAuthentication
            }

            2 -> {
                AppUtils.naturalAuthentication
            }

            else -> {
                // Every other ordinal, negatives included, falls through to this.
                NativeListModalState.Loading.createObjectSerializer()
            }
        }
    }
}
