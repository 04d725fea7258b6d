/*
 * Shows a non-cancelable error dialog whose icon, texts and buttons come from a fixed ScreenData
 * for the ErrorInfoType kept in the arguments. onCreateView inflates the layout and keeps its
 * binding. onViewCreated then calls bindViews to copy the binding's views into fields, fills those
 * fields from screenData and wires the clicks. Clicks go to open hooks that dismiss by default, so
 * subclasses can change them. The view model is resolved lazily from Koin, using the type's
 * typeName as qualifier.
 */
package errorscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.ui.widget.BbvaButton
import databinding.ErrorInfoBinding
import infoscreen.ScreenData
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

/**
 * Shows one of the fixed error screens chosen by errorType, which the arguments keep so that the
 * fragment manager can make the screen again after a rotation or a restore.
 */
open class ErrorInfoDialogFragment() : DialogFragment() {

    /**
     * The fragment manager recreates the fragment through the no-argument constructor, so
     * errorType must come from these arguments rather than from a field.
     */
    constructor(errorType: ErrorInfoType) : this() {
        arguments = Bundle().apply { putSerializable(ERROR_TYPE, errorType) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val ERROR_TYPE = "errorType"
    }

    /**
     * requireArguments throws if no arguments were set, for example when the no-argument
     * constructor was used directly; the cast fails if the key holds another type.
     */
    private val errorType: ErrorInfoType by lazy { requireArguments().getSerializable(ERROR_TYPE) as ErrorInfoType }

    /**
     * The when is exhaustive over the sealed ErrorInfoType, so adding a new type requires a new
     * branch here before the code compiles.
     */
    private val screenData: ScreenData by lazy {
        when (errorType) {
            ErrorInfoType.StandardInfoScreen -> ScreenData(
                iconRes = R.drawable.ic_warning_illus,
                toolbarTitleRes = R.string.error_standard_screen_toolbar_title,
                titleRes = R.string.error_standard_screen_title,
                descriptionRes = R.string.error_standard_screen_description,
                actionRes = R.string.action_close
            )
            ErrorInfoType.NetworkInfoScreen -> ScreenData(
                iconRes = R.drawable.ic_warning_illus,
                toolbarTitleRes = R.string.error_screen_no_connection_toolbar_title,
                titleRes = R.string.error_screen_no_connection_title,
                descriptionRes = R.string.error_screen_no_connection_description,
                actionRes = R.string.error_screen_no_connection_positive_button
            )
            ErrorInfoType.NotificationErrorInfoScreen -> ScreenData(
                iconRes = R.drawable.ic_warning_illus,
                toolbarTitleRes = R.string.error_notification_screen_toolbar_title,
                titleRes = R.string.error_notification_screen_title,
                descriptionRes = R.string.error_notification_screen_description,
                actionRes = R.string.action_close
            )
            ErrorInfoType.DeviceActivationInfoScreen -> ScreenData(
                iconRes = R.drawable.ic_warning_illus,
                toolbarTitleRes = R.string.device_activation_toolbar_title,
                titleRes = R.string.device_activation_title,
                descriptionRes = R.string.device_activation_message,
                actionRes = R.string.device_activation_positive_button
            )
            // Both timer-expired screens use the ic_warning_info icon; the other four use
            // ic_warning_illus.
            ErrorInfoType.TimerExpiredForegroundStateErrorInfoScreen -> ScreenData(
                iconRes = R.drawable.ic_warning_info,
                toolbarTitleRes = R.string.error_notification_timer_expired_foreground_toolbar_title,
                titleRes = R.string.error_notification_timer_expired_foreground_title,
                descriptionRes = R.string.error_notification_timer_expired_foreground_message,
                actionRes = R.string.action_close
            )
            ErrorInfoType.TimerExpiredRunningStateErrorInfoScreen -> ScreenData(
                iconRes = R.drawable.ic_warning_info,
                toolbarTitleRes = R.string.error_notification_timer_expired_running_toolbar_title,
                titleRes = R.string.error_notification_timer_expired_running_title,
                descriptionRes = R.string.error_notification_timer_expired_running_message,
                actionRes = R.string.action_close
            )
        }
    }
    /**
     * binding is set in onCreateView and cleared in onDestroy; the view fields below are filled
     * only by bindViews and are never cleared.
     */
    private var binding: ErrorInfoBinding? = null
    private var titleLabel: TextView? = null
    private var toolbarTitleLabel: TextView? = null
    private var headerImage: AppCompatImageView? = null
    private var descriptionLabel: TextView? = null
    private var actionButton: AppCompatButton? = null
    private var secondaryButton: BbvaButton? = null

    /**
     * For NetworkInfoScreen this resolves with named("Network"), so Koin must have an
     * ErrorInfoViewModel definition under each type's qualifier.
     */
    private val viewModel: ErrorInfoViewModel by lazy { getViewModel<ErrorInfoViewModel>(named(this.errorType.typeName)) }

    override fun getTheme(): Int {
        return R.style.ErrorQuaviNoScreen
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With this off, back presses and outside touches do not close the dialog; only the
        // buttons and the close action do.
        isCancelable = false

        // Inflar el layout
        val root = inflater.inflate(R.layout.fragment_info_screen, container, false)
        val view = ErrorInfoBinding.bind(root)
        this.binding = view
        val viewRoot = view.root

        return viewRoot
    }

    final override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close -> {
                dismiss()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must run first, because the setters below use safe calls on fields that stay
        // null until then, and skipping it would leave the screen empty without any error.
        bindViews()

        toolbarTitleLabel?.setText(screenData.toolbarTitleRes)
        headerImage?.setImageResource(screenData.iconRes)
        descriptionLabel?.setText(screenData.descriptionRes)
        actionButton?.setText(screenData.actionRes)
        titleLabel?.setText(screenData.titleRes)
        // None of the six cases here pass secondaryButtonRes, so the secondary button is made
        // visible only when ScreenData carries one.
        screenData.secondaryButtonRes?.let {
            secondaryButton?.visibility = View.VISIBLE
            secondaryButton?.setText(it)
        }

        actionButton?.setOnClickListener { onPositiveClicked() }
        secondaryButton?.setOnClickListener { onNegativeClicked() }
        // The close button is read straight from the binding, so a subclass that overrides
        // bindViews does not change it.
        binding?.closeMenuButton?.setOnClickListener { onCloseClicked() }
    }

    /**
     * Subclasses can override this to point the fields at other views; here positiveButton feeds
     * actionButton and negativeButton feeds secondaryButton.
     */
    open fun bindViews() {
        this.titleLabel = this.binding?.titleLabel
        this.toolbarTitleLabel = this.binding?.toolbarTitleLabel
        this.headerImage = this.binding?.headerImage
        this.descriptionLabel = this.binding?.descriptionLabel
        this.actionButton = this.binding?.positiveButton
        this.secondaryButton = this.binding?.negativeButton
    }

    open fun onPositiveClicked() {
        // Resolves the view model before dismissing
        viewModel
        dismiss()
    }

    /** The bar's close button; subclasses may do more than close. */
    open fun onCloseClicked() {
        dismiss()
    }

    open fun onNegativeClicked() {
        // Resolves the view model before dismissing
        viewModel
        dismiss()
    }
}
