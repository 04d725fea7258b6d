/*
 * Shows a remembered user's greeting, name and picture, and switches between a password-entry
 * layout and a biometric-choice layout. The constructor picks a light or day-night theme before
 * the superclass sees the context. Init reads the avatar colors and then starts two collectors on
 * the main scope: each form state goes to bindPasswordMode, and each biometric access event goes
 * to startBiometricAccess. Both layouts call bindUserInfo first and then set up the buttons, click
 * handlers and greeting gravity. In password mode, text typed into the field goes through the view
 * model's form validator, and the primary button's enabled state follows the form's validity.
 */
package com.rensatec.component.ui.login.remembereduser

import accessibility.syncImportantForAccessibility
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.appcompat.view.ContextThemeWrapper
import app.ui.binding.applyEnabled
import app.ui.binding.applyImageSpec
import app.ui.binding.applyText
import app.ui.binding.applyTextSpec
import app.ui.binding.applyViewStyle
import app.ui.binding.applyVisibility
import com.rensatec.cellswidgets.CellsCircleInitialsView
import com.rensatec.component.ui.login.R
import databinding.RememberedUserBinding
import app.ui.handlers.ExtensionStarter
import app.ui.handlers.FormViewModel
import validators.InputFieldValidator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.layout.ConstraintViewGuard
import login.model.BiometricState
import login.model.Button
import login.model.InputFieldConfig
import login.model.InputFieldData
import login.model.ButtonLink
import login.model.RememberedUserImage
import login.model.RememberedUserState
import app.settings.ImageId
import app.settings.Label
import app.settings.ViewSettings
import app.validation3.FormValidator

/**
 * The isDarkModeEnabled default reads a single attribute from a one-element array, so its index is
 * 0, and it falls back to false. Because the theme wrapper is built in the superclass call, every
 * layout inflated later uses the chosen style.
 */
class RememberedUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isDarkModeEnabled: Boolean = context.obtainStyledAttributes(
        attrs,
        intArrayOf(R.attr.loginView_isDarkModeEnabled)
    ).let { typedArray ->
        val enabled = typedArray.getBoolean(0, false)
        /**
         * The array is recycled before let returns the boolean, so no typed array stays open past
         * the parameter default.
         */
        typedArray.recycle()
        enabled
    }
) : ConstraintLayout(
    ContextThemeWrapper(
        context,
        if (isDarkModeEnabled) R.style.LoginStyle_DayNight else R.style.LoginStyle
    ),
    attrs,
    defStyleAttr
), CoroutineScope {

    // MainScope dispatches on the main thread, so the collectors launched in init can touch views
    // directly.
    private val scope = MainScope()
    val viewModel: FormViewModel = FormViewModel(FormValidator())

    // The layout is inflated into this view the first time binding is used, and that happens in
    // init through applyStyleAttributes.
    private val binding: RememberedUserBinding by lazy {
        RememberedUserBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    private val animator: ConstraintViewGuard by lazy { ConstraintViewGuard(this) }

    // Both colors start at 0 and are overwritten in init by applyStyleAttributes, from the
    // attributes or the color resources.
    private var avatarTopColor: Int = 0
    private var avatarBottomColor: Int = 0

    // Delegating to scope is what lets the bare launch calls in init run on MainScope.
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        // Parse styleable attributes
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoginView,
            defStyleAttr,
            0
        )

        // The finally block recycles the array even when reading an attribute throws.
        try {
            // Configuración de colores del avatar
            applyStyleAttributes(typedArray)

            // Tamaño de imagen: se lee, pero no se aplica
            val defaultImageSize = resources.getDimensionPixelSize(R.dimen.remembered_user_default_size_image)
            typedArray.getDimensionPixelSize(
                R.styleable.LoginView_loginView_imageSize,
                defaultImageSize
            )
        } finally {
            // Reciclar el array para liberar recursos
            typedArray.recycle()
        }

        // Agregar escuchadores de estado y trabajos de eventos
        launch { viewModel.state.collect { userState -> bindPasswordMode(userState) } }
        // Each emission fully rebinds the view, so the most recent state or biometric event
        // decides the layout.
        launch { viewModel.biometricAccess.collect { userState -> startBiometricAccess(userState) } }
    }

    fun clearPassword() {
        // An empty string both clears the visible text and resets what later text-change callbacks
        // report.
        binding.passwordEditText.setText("")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing on attach means a view that comes back to a window never shows a password typed
        // earlier.
        clearPassword()
    }

    // The method is public, so it can be called again with another typed array; missing attributes
    // fall back to the color resources.
    fun applyStyleAttributes(typedArray: TypedArray) {
        val defaultTopColor = ContextCompat.getColor(context, R.color.remembered_user_avatar_top_color)
        val defaultBottomColor = ContextCompat.getColor(context, R.color.remembered_user_avatar_bottom_color)

        avatarTopColor = typedArray.getColor(
            R.styleable.LoginView_loginView_avatarTopColor,
            defaultTopColor
        )
        avatarBottomColor = typedArray.getColor(
            R.styleable.LoginView_loginView_avatarBottomColor,
            defaultBottomColor
        )

        // Each color is set together with a fill paint made from it, so the stored color and the
        // drawn color match.
        binding.rememberedUserAvatar.apply {
            topColor = avatarTopColor
            topPaint = CellsCircleInitialsView.createFillPaint(avatarTopColor)
            bottomColor = avatarBottomColor
            bottomPaint = CellsCircleInitialsView.createFillPaint(avatarBottomColor)
        }
    }

    // bindRememberedUser runs first so the buttons and greeting are in the biometric layout before
    // the animation starts.
    private fun startBiometricAccess(userState: RememberedUserState) {
        bindRememberedUser(userState)
        binding.primaryActionButton.setBackgroundResource(R.drawable.component_ui_login_anim_onclick_button)
        // If the background is not an AnimationDrawable, nothing animates, but the delayed switch
        // below still runs.
        val animation = binding.primaryActionButton.background as? AnimationDrawable
        animation?.start()
        // Tras la animación del botón se muestra el estado de acceso biométrico
        binding.primaryActionButton.postDelayed({
            binding.buttonsContainer.applyVisibility(app.settings.Visibility.GONE)
            // Night mode is read from the current configuration here, not from the
            // isDarkModeEnabled constructor value.
            val isNightMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            val buttonBackground = when (isNightMode) {
                true -> R.drawable.component_ui_login_bg_btn_secondary_dark
                false -> R.drawable.component_ui_login_bg_btn_secondary
            }
            binding.primaryActionButton.setBackgroundResource(buttonBackground)
            binding.accessingBiometrics.accessingBiometricsContainer.visibility = View.VISIBLE
            binding.accessingBiometrics.accessingBiometricsMessage.applyTextSpec(userState.biometricState?.accessingBiometricsMessage
            )
        }, ACCESS_ANIMATION_DELAY_MS)
    }

    // Sets up the biometric-choice layout. The primary button sends BACK, and the secondary button
    // switches to password mode in place without waiting for a new state.
    fun bindRememberedUser(userState: RememberedUserState) {
        bindUserInfo(userState)
        binding.primaryActionButton.applyVisibility(app.settings.Visibility.VISIBLE)
        binding.primaryActionButton.applyEnabled(true)
        val biometricStates: BiometricState? = userState.biometricState
        val primaryButtonTextSpec: Label? = biometricStates?.primaryButton?.label
        binding.primaryActionButton.applyTextSpec(primaryButtonTextSpec)
        binding.primaryActionButton.setOnClickListener { viewModel.onButtonClick(ExtensionStarter.BACK) }
        binding.secondaryActionButton.applyVisibility(app.settings.Visibility.VISIBLE)
        val secondaryActionButtonText: Label? = biometricStates?.secondaryButton?.label
        binding.secondaryActionButton.applyTextSpec(secondaryActionButtonText)
        binding.secondaryActionButton.setOnClickListener {
            bindPasswordMode(userState)
            // These lines run after bindPasswordMode, so the primary button ends up hidden and
            // disabled until the password field is typed in or focused.
            binding.primaryActionButton.applyVisibility(app.settings.Visibility.GONE)
            binding.primaryActionButton.applyEnabled(false)
        }
        // The field is cleared before it is hidden, so switching back to password mode starts
        // empty.
        binding.passwordEditText.setText("")
        binding.passwordEditText.applyVisibility(app.settings.Visibility.GONE)
        binding.rememberPassword.applyVisibility(app.settings.Visibility.GONE)
        val layoutParams: ViewGroup.LayoutParams? = binding.greetingsContainer.layoutParams
        // Gravity changes only when the container sits in a LinearLayoutCompat; otherwise only the
        // layout request happens.
        val lpLinear: LinearLayoutCompat.LayoutParams? =
            if (layoutParams is LinearLayoutCompat.LayoutParams) layoutParams else null
        val gravity: Int = Gravity.CENTER_VERTICAL
        lpLinear?.gravity = gravity
        binding.greetingsContainer.requestLayout()
        binding.buttonsContainer.applyVisibility(app.settings.Visibility.VISIBLE)
        // Hides any biometric progress message left from an earlier startBiometricAccess.
        binding.accessingBiometrics.accessingBiometricsContainer.visibility = View.GONE
    }

    // Sets up password entry. The primary button sends PRIMARY but stays hidden and disabled until
    // the field is typed in or focused while empty.
    fun bindPasswordMode(userState: RememberedUserState) {
        bindUserInfo(userState)
        binding.primaryActionButton.setOnClickListener { viewModel.onButtonClick(ExtensionStarter.PRIMARY) }
        val primaryButton: Button? = userState.primaryButton
        val primaryButtonText: Label? = primaryButton?.label
        binding.primaryActionButton.applyTextSpec(primaryButtonText)
        // 8 is the value of View.GONE.
        binding.primaryActionButton.visibility = 8
        binding.primaryActionButton.applyEnabled(false)
        val inputField: InputFieldConfig? = userState.passwordInputFieldConfig
        // Without a field config, the password field is hidden through a view style, and no
        // validator entry is registered.
        if (inputField != null) {
            binding.passwordEditText.setConfig(inputField.toMap())
            binding.passwordEditText.applyVisibility(app.settings.Visibility.VISIBLE)
            val input = InputFieldValidator()

            val validations = binding.passwordEditText.validations
            // Validations are read from the edit text after setConfig has run. The value starts
            // empty, and a new view id is generated on every bind.
            val inputFieldData: InputFieldData = InputFieldData(
                View.generateViewId(),
                inputField.inputFieldIdentifier,
                "",
                validations,
                input
            )
            // Every change pushes a copy of inputFieldData with the new value into the form
            // validator. The button's enabled state follows the form's validity after each change.
            binding.passwordEditText.onTextChangeListener = { char ->
                viewModel.formValidatorHandler.updateInput(InputFieldData.withNewTextValue(inputFieldData, char.toString()))
                // The validator checks the form as it takes the value, so its validity is current here.
                binding.primaryActionButton.applyEnabled(viewModel.validityFlow.value)
                binding.buttonsContainer.visibility = View.VISIBLE
                binding.primaryActionButton.visibility = View.VISIBLE
            }
            // This acts only when the field is empty and gains focus. It shows the buttons with
            // the primary one disabled, so focusing an empty field shows a disabled button and the
            // first valid keystroke enables it.
            binding.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
                if (binding.passwordEditText.getText().length == 0 && hasFocus) {
                    binding.buttonsContainer.visibility = View.VISIBLE
                    binding.primaryActionButton.visibility = View.VISIBLE
                    binding.primaryActionButton.applyEnabled(false)
                    when (hasFocus) {
                        true -> binding.passwordEditText.setContainerBackground(
                            R.drawable.component_ui_login_bg_edittext_selected
                        )
                        false -> binding.passwordEditText.setContainerBackground(
                            R.drawable.component_ui_login_bg_edittext
                        )
                    }
                }
            }
            // Focus is requested only when the config asks for it, and that focus can trigger the
            // listener set up just above.
            if (inputField.hasFocus) {
                binding.passwordEditText.focusEditText()
            }
            val formValidator: FormValidator = viewModel.formValidatorHandler
            // Each bind replaces the field's entry: the text listener above updates only this one.
            formValidator.inputs.removeAll { it.inputFieldIdentifier == inputField.inputFieldIdentifier }
            formValidator.inputs.add(inputFieldData)
        } else {
            val rawStyle = ViewSettings(visibility = app.settings.Visibility.GONE)
            binding.passwordEditText.applyViewStyle(rawStyle)
        }
        binding.rememberPassword.applyVisibility(app.settings.Visibility.VISIBLE)
        // The link sends BIOMETRIC through the view model.
        binding.rememberPassword.setOnClickListener { viewModel.onButtonClick(ExtensionStarter.BIOMETRIC) }
        val rememberPassword: ButtonLink? = userState.rememberPassword
        val rememberText = rememberPassword?.text
        binding.rememberPassword.applyText(rememberText)
        // The VISIBLE value set a few lines up is overridden here. The link stays shown only when
        // the state has a link and that link's visibility flag is true.
        val visibility = if (rememberPassword != null && rememberPassword.visibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.rememberPassword.visibility = visibility
        // Accessibility importance is synced after the final visibility has been set.
        binding.rememberPassword.syncImportantForAccessibility()
        binding.accessingBiometrics.accessingBiometricsContainer.visibility = View.GONE
        // The buttons stay hidden until the text or focus listener shows them.
        binding.buttonsContainer.visibility = View.GONE
        binding.secondaryActionButton.visibility = View.GONE
        val layoutParams: ViewGroup.LayoutParams? = binding.greetingsContainer.layoutParams
        var lpLinear: LinearLayoutCompat.LayoutParams? =
            if (layoutParams is LinearLayoutCompat.LayoutParams) layoutParams else null
        // 48 is Gravity.TOP, so the greeting sits at the top in password mode and is centered
        // vertically in the biometric layout.
        lpLinear?.gravity = 48
        binding.greetingsContainer.requestLayout()
    }

    // Chooses one picture source in order: the Base64 image, then the image id, then the initials
    // avatar. With none of them, the whole image container is hidden. The greeting and the name
    // are bound after the picture in every case.
    fun bindUserInfo(userState: RememberedUserState) {
        val userImage: RememberedUserImage? = userState.image
        val imageBase64: String? = userImage?.imageBase64
        val imageId: ImageId? = userImage?.imageId
        val avatar: String? = userImage?.avatar
        if (imageBase64 != null) {
            binding.rememebredUserImageContainer.visibility = View.VISIBLE
            binding.rememberedUserImage.visibility = View.VISIBLE
            val imageView = binding.rememberedUserImage
            // Flag 0 is Base64.DEFAULT.
            val imageBytes = Base64.decode(imageBase64, 0)
            val bitmap = if (imageBytes != null) {
                // Crops the centered square and draws it as a circle. For example, a 300×200 image
                // gives size 200, x 50 and y 0, then a circle of radius 100 centered at (100,
                // 100).
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)?.let { original ->
                    val size = minOf(original.width, original.height)
                    val x = (original.width - size) / 2
                    val y = (original.height - size) / 2
                    val squaredBitmap = Bitmap.createBitmap(original, x, y, size, size)

                    val resultBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(resultBitmap)
                    val paint = Paint().apply {
                        shader = BitmapShader(
                            squaredBitmap,
                            Shader.TileMode.CLAMP,
                            Shader.TileMode.CLAMP
                        )
                        isAntiAlias = true
                    }
                    val radius = size / 2f
                    canvas.drawCircle(radius, radius, radius, paint)
                    // The cropped copy is needed only while the circle is drawn, so it is recycled
                    // before the result is returned.
                    squaredBitmap.recycle()
                    resultBitmap
                }
            } else null
            // If the bytes do not decode, setImageBitmap is skipped, and the image view stays
            // visible with whatever bitmap it already had.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
            }
            binding.rememberedUserAvatar.visibility = View.GONE
        } else if (imageId != null) {
            binding.rememebredUserImageContainer.visibility = View.VISIBLE
            binding.rememberedUserImage.visibility = View.VISIBLE
            binding.rememberedUserImage.applyImageSpec(imageId)
            binding.rememberedUserAvatar.visibility = View.GONE
        } else if (avatar != null) {
            binding.rememebredUserImageContainer.visibility = View.VISIBLE
            binding.rememberedUserImage.visibility = View.GONE
            binding.rememberedUserAvatar.visibility = View.VISIBLE
            binding.rememberedUserAvatar.initials = avatar
        } else {
            binding.rememebredUserImageContainer.visibility = View.GONE
        }
        val greetingText: Label? = userState.greeting
        binding.rememberedUserGreeting.applyTextSpec(greetingText)
        val secondaryText: Label? = userState.userName
        // A null name hides the name view instead of leaving an empty line.
        if (secondaryText == null) {
            binding.rememberedUserName.visibility = View.GONE
        } else {
            binding.rememberedUserName.visibility = View.VISIBLE
            binding.rememberedUserName.applyTextSpec(secondaryText)
        }
    }

    companion object {
        const val defaultFlags = 0
        /**
         * The wait in milliseconds between starting the button animation and showing the biometric
         * progress layout in startBiometricAccess.
         */
        private const val ACCESS_ANIMATION_DELAY_MS = 850L
    }

}
