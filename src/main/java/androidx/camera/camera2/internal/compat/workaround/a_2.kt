package androidx.camera.camera2.internal.compat.workaround

import app.document.capture.AutoFocusTimeout
import app.document.capture.CaptureController
import app.document.capture.FocusCallback
import app.infoscreen.viewmodel.ErrorScreenState
import camera.CameraCallback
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
 * As a camera callback, 13: the document capture's refocus once the flash and focus are reset
 * (FocusCallback mode 0): the focus runs again, watched by AutoFocusTimeout.
 */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : ValueConsumer, SimpleLottieValueCallback<Int>, CameraCallback {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            6 -> (target as IxleNiaView).loaderView?.visibility = value as Int
            10 -> (target as ErrorScreenState).setLiveDataValue(PropertiesHelper.Property.fromMap(value as Map<String, String>), "title-label")
        }
    }

    override fun getValue(frameInfo: LottieFrameInfo<Int>): Int =
        androidx.preference.a_2.d(FlowConfigHelper.getLoadingTheme(target as Context).progressIndicatorColor.backgroundColor)

    override fun onResult(success: Boolean) {
        if (kind == 13) {
            val controller = target as CaptureController
            controller.handler.postDelayed(AutoFocusTimeout(controller), FOCUS_TIMEOUT_MILLIS)
            controller.camera.autoFocus(FocusCallback(controller, 1))
        }
    }

    companion object {
        /** How long the document capture waits for the camera's focus before it gives up on it. */
        const val FOCUS_TIMEOUT_MILLIS = 3000L
    }
}
