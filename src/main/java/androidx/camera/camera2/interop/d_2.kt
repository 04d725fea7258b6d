package androidx.camera.camera2.interop

import app.infoscreen.viewmodel.ErrorScreenState
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import consumer.ValueConsumer
import android.content.Context
import android.view.View
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import torrinor.flow.FlowConfigHelper
import com.rensatec.cellscore.web.component.IxleNiaView
import io.reactivex.rxjava3.functions.Function

/**
 * The merged property consumer that the info screen's state names d_2 (no file holds it), picked
 * by [kind]. 16: the error screen's "headerImage" property (a map), shown as its "header-image".
 * As a function, 8: the web container's ([IxleNiaView]) loader visibility for its page's state, gone
 * once the page has shown.
 * As a Lottie value callback, 27: the TorriNor loading screen's progress indicator colour ([target] the
 * screen) for its first shape layer.
 */
class d_2(@JvmField val target: Any?, @JvmField val kind: Int) : ValueConsumer, Function<Any, Any>,
    SimpleLottieValueCallback<Int> {
    override fun apply(value: Any): Any = when (kind) {
        8 -> if (value == true) View.GONE else View.VISIBLE
        else -> value
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            16 -> (target as ErrorScreenState).setLiveDataValue(PropertiesHelper.Property.fromMap(value as Map<String, String>), "header-image")
        }
    }

    override fun getValue(frameInfo: LottieFrameInfo<Int>): Int =
        androidx.preference.a_2.d(FlowConfigHelper.getLoadingTheme(target as Context).progressIndicatorColor.color)
}
