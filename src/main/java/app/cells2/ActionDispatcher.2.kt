package app.cells2

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ViewLoginCredentialsBinding
import carousel.items.Event
import com.rensatec.cellswidgets.CellsButton
import com.rensatec.cellswidgets.CellsTextView
import com.rensatec.component.ui.landing.access.ui.view.BBVAPrimaryLandingButton
import com.rensatec.component.ui.login.R
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import com.rensatec.component.ui.message.card.MessageCardView
import com.rensatec.showinfo.velroto.activity.NativeListModalActivity
import device.checker.data.RenneMexRepositoryImpl
import app.message.info.VelroToElement
import emulator.EmulatorChecker
import app.input.TextMasker
import message.MessageCardModel
import messagecard.MessageCardEvent
import ui.viewmodel.ModalFunction
import params.ChildParams
import app.security.interceptor.SecurityComponent
import app.device2.StringContainsIgnoreCase
import views.ViewFinder

/**
 * Each code selects one task run against target; target must be castable to the type that branch
 * expects, or invoke throws ClassCastException. The rest of the merged class: the codes that
 * ActionDispatcher.kt does not hold.
 */
class ActionDispatcher(val target: Any, val code: Int) : () -> Any {

    override fun invoke(): Any {
        return when (code) {
            1 -> {
                val components = target as SecurityComponent
                val interceptor = components.securityInterceptor
                interceptor.cancelled = true
                Unit
            }

            3 -> {
                val params = target as ChildParams
                (params.numberState.value as Number).toInt()
            }

            5 -> {
                val button = target as BBVAPrimaryLandingButton
                button.onProgressFinishedListener?.invoke()
                Unit
            }

            6 -> {
                val view = target as LoginCredentialsView
                LayoutInflater.from(view.context).inflate(R.layout.view_login_credentials, view)
                // Only checked for presence; the binding does not keep this view, but inflation
                // without it fails here.
                ViewFinder.findChildViewById(view, R.id.credentials_form_container) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.credentials_form_container))
                val container = ViewFinder.findChildViewById(view, R.id.form_container) as LinearLayoutCompat?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.form_container))
                val primary = ViewFinder.findChildViewById(view, R.id.primary_button) as CellsButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.primary_button))
                val remember = ViewFinder.findChildViewById(view, R.id.remember_password) as CellsTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.remember_password))
                ViewLoginCredentialsBinding(container, primary, remember)
            }

            7 -> {
                val view = target as MessageCardView
                val viewModel = view.viewModel
                // The model may be null, so the payload id is null rather than throwing; the type
                // is fixed and the text empty.
                val model = viewModel.model as MessageCardModel?
                viewModel.fire(
                    MessageCardEvent.EVENT_ID,
                    MessageCardEvent.Payload(model?.id, MessageCardEvent.Type.ON_MESSAGE_FULLY_LOADED, "")
                )
                Unit
            }

            8 -> {
                val checker = (target as RenneMexRepositoryImpl).checkers.emulatorChecker
                // Build properties first, then known artifacts, then installed emulator packages
                val isEmulator = Build.FINGERPRINT.startsWith("generic") ||
                    Build.MODEL.contains("google_sdk") ||
                    StringContainsIgnoreCase.containsIgnoreCase(Build.MODEL, "droid4x") ||
                    Build.MODEL.contains("Emulator") ||
                    Build.MODEL.contains("Android SDK built for x86") ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    Build.HARDWARE == "goldfish" ||
                    Build.HARDWARE == "vbox86" ||
                    Build.PRODUCT == "sdk" ||
                    Build.PRODUCT == "google_sdk" ||
                    Build.PRODUCT == "sdk_x86" ||
                    Build.PRODUCT == "vbox86p" ||
                    StringContainsIgnoreCase.containsIgnoreCase(Build.BOARD, "nox") ||
                    StringContainsIgnoreCase.containsIgnoreCase(Build.BOOTLOADER, "nox") ||
                    StringContainsIgnoreCase.containsIgnoreCase(Build.HARDWARE, "nox") ||
                    StringContainsIgnoreCase.containsIgnoreCase(Build.PRODUCT, "nox") ||
                    (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                    EmulatorChecker.anyPresent(EmulatorChecker.commonArtifacts) ||
                    EmulatorChecker.anyPresent(EmulatorChecker.coreArtifacts) ||
                    EmulatorChecker.anyPresent(EmulatorChecker.extraArtifacts) ||
                    EmulatorChecker.anyPresent(EmulatorChecker.auxArtifacts) ||
                    EmulatorChecker.anyPresent(EmulatorChecker.miscArtifacts) ||
                    run {
                        val context = checker.context
                        val packageNames = EmulatorChecker.emulatorPackages
                        val packageManager = context.packageManager
                        // API 33 added the PackageInfoFlags overload; older releases take the int
                        // flag form.
                        val installedPackages: List<PackageInfo> = if (Build.VERSION.SDK_INT >= 33) {
                            packageManager.getInstalledPackages(PackageManager.PackageInfoFlags.of(0L))
                        } else {
                            packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
                        }
                        // Matching is by prefix, so any package whose name starts with a listed
                        // entry counts.
                        installedPackages.any { devicePackage ->
                            packageNames.any { devicePackage.packageName.startsWith(it) }
                        }
                    }
                isEmulator
            }

            else -> {
                // Every code not listed above, including negatives, falls through here and expects
                // a NativeListModalActivity.
                val activity = target as NativeListModalActivity
                val modal = VelroToElement(null)
                ModalFunction(activity, 3).invoke(modal)
                modal
            }
        }
    }
}
