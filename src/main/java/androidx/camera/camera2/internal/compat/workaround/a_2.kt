package androidx.camera.camera2.internal.compat.workaround

import app.infoscreen.viewmodel.ErrorScreenState
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import android.content.Context
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import consumer.ValueConsumer
import torrinor.flow.FlowConfigHelper
import com.rensatec.cellscore.web.component.IxleNiaView

/**
 * The merged property consumer that the info screen's state names a_2 (no file holds it), picked
 * by [kind]. 10: the error screen's "titleLabel" property (a map), shown as its "title-label";
 * 6: the web container's ([IxleNiaView]) loader takes the visibility given (its loader observer's
 * callback).
 * As a Lottie value callback, 22: the TorriNor loading screen's progress indicator background colour
 * ([target] the screen) for its second shape layer.
 */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : ValueConsumer, SimpleLottieValueCallback<Int> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            6 -> (target as IxleNiaView).loaderView?.visibility = value as Int
            10 -> (target as ErrorScreenState).setLiveDataValue(PropertiesHelper.Property.fromMap(value as Map<String, String>), "title-label")
        }
    }

    override fun getValue(frameInfo: LottieFrameInfo<Int>): Int =
        androidx.preference.a_2.d(FlowConfigHelper.getLoadingTheme(target as Context).progressIndicatorColor.backgroundColor)
}
