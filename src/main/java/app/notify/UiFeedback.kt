/*
 * Turns an InfoMessage built by a caller into something visible on Android: a system notification,
 * a custom-styled Snackbar, a Toast, a native list modal added to the activity's content view, or
 * a tooltip in a PopupWindow. show() checks each message's fields and throws
 * IllegalArgumentException (or NullPointerException in a few branches) on missing or invalid
 * input, and only then builds and displays the UI element. dismiss() undoes notifications and
 * snackbars. The notification path keeps its NotificationCompat.Builder in the shared
 * NotificationHolder.builder and the snackbar path reads SnackbarHolder.snackbarCallback, so each
 * show() call replaces and reads that shared state. createNotification and createSnackBar are DSL
 * builders whose results are meant to be passed to show() or dismiss().
 */
package app.notify

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.binding.TooltipViews
import app.message.info.BitmapOrigin
import app.message.info.InfoMessage
import app.message.info.InfoSnackBar
import app.message.info.InfoToast
import app.message.info.InfoTooltip
import app.message.info.VelroToElement
import app.message.info.NotificationBuilder
import app.message.info.Raw
import app.message.info.Res
import app.message.info.MessageType
import app.message.info.Span
import app.message.info.TooltipPosition
import app.ui2.NotificationHolder
import app.ui2.SnackbarHolder
import androidx.viewbinding.ViewBindings as ViewLookup
import com.rensatec.showinfo.R
import com.rensatec.showinfo.velroto.modal.NativeListModalState
import com.rensatec.showinfo.velroto.view.NativeListModalView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The block is run once to get the message, and the branch is picked by its runtime type. Toasts
 * and any other message type are left alone, because nothing here holds a handle to them.
 */
inline fun dismiss(context: Context, block: () -> InfoMessage) {
    val showInfo = block.invoke()

    when (showInfo) {

        is NotificationBuilder -> {
            // requireNotNull throws IllegalArgumentException when the id is null, so cancelling
            // needs the same non-null id that show() demanded when posting.
            val id = showInfo.id
            requireNotNull(id)
            // Cancels with the message's tag, so it matches a notification posted with the same
            // tag.
            NotificationManagerCompat.from(context).cancel(showInfo.tag, id.toInt())
        }

        is InfoSnackBar -> {
            // Acts only on the snackbar currently held in SnackbarHolder; if that holder is empty
            // the call does nothing, whichever InfoSnackBar was passed in.
            val snackBar = SnackbarHolder.currentSnackbar
            snackBar?.dismiss()
        }

        is InfoToast -> {}

        else -> {}
    }
}

/**
 * Creates a fresh NotificationBuilder, lets the caller fill its fields through the receiver
 * lambda, and returns it unvalidated; the checks happen later in show().
 */
fun createNotification(block: NotificationBuilder.() -> Unit): NotificationBuilder {
    val builder = NotificationBuilder()
    block.invoke(builder)
    return builder
}

/**
 * Builds and displays the UI element for the message returned by the block. Each branch checks its
 * inputs first and throws before anything is shown, so a rejected message leaves no half-built UI
 * behind.
 */
fun show(context: Context, block: () -> InfoMessage) {
    val showInfo = block.invoke()

    when (showInfo) {

        is NotificationBuilder -> {

            // A null channel ID throws IllegalArgumentException without a message; a blank one
            // fails the require below with "Channel ID must be filled".
            var channelId: String = showInfo.channelID ?: throw IllegalArgumentException()

            require(channelId.isNotBlank()) {
                "Channel ID must be filled"
            }

            val channelName: String? = showInfo.channelName
            val channelDescription: String? = showInfo.channelDesc
            val channelImportance: Int? = showInfo.importance

            // Channels exist only on API 26 and above; on older devices the channel values are
            // ignored and only the channel ID is passed to the compat builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // A channel is created only when none exists for this ID, so the name, description
                // and importance apply only the first time; later calls with different values do
                // not change an existing channel.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    val channel =
                        NotificationChannel(
                            channelId,
                            channelName ?: channelId,
                            channelImportance ?: NotificationManager.IMPORTANCE_DEFAULT
                        )
                    channel.apply {
                        // Both the visible name and the description fall back to the channel ID
                        // itself when they are not supplied.
                        description = channelDescription ?: channelId
                    }
                    notificationManager.createNotificationChannel(channel)
                }
            }

            // The builder is stored in the shared holder, so every notification shown replaces the
            // builder left by the previous call.
            NotificationHolder.builder = NotificationCompat.Builder(context, channelId)

            // The default tap target relaunches the app's launcher activity;
            // FLAG_ACTIVITY_SINGLE_TOP reuses that activity when it is already on top rather than
            // stacking a second copy.
            val launchIntent =
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            // Android 12 is mandatory set immutable flag
            val contentBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                NotificationHolder.builder?.setContentIntent(
                    PendingIntent.getActivity(
                        context, 0, launchIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
            } else {
                NotificationHolder.builder?.setContentIntent(
                    PendingIntent.getActivity(
                        context, 0, launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }

            if (contentBuilder == null) {
                throw IllegalArgumentException()
            }

            run {
                val notificationId = showInfo.id
                    ?: throw IllegalArgumentException("Notification ID must not be null")

                // Zero and negative IDs are refused. For example, an id of 7 passes, while an id
                // of 0 throws here before the builder is filled in.
                if (notificationId.toInt() <= 0) {
                    throw IllegalArgumentException(
                        "Notification identifier value must be greater than zero"
                    )
                }

                // Only a non-null empty tag is refused; a null tag is allowed and posts the
                // notification without a tag.
                if (showInfo.tag?.isNotEmpty() == false) {
                    throw IllegalArgumentException("Tag must be filled in")
                }

                NotificationHolder.builder?.apply {

                    // The title is mandatory: Raw text must be non-blank, a Res is resolved
                    // through getString, any other origin throws, and a null title throws "Title
                    // must be provided".
                    showInfo.title?.also { title ->
                        when (title) {
                            is Raw -> {
                                require(title.value.isNotBlank()) {
                                    "Title must be filled in"
                                }
                                setContentTitle(title.value)
                            }

                            is Res -> {
                                setContentTitle(context.resources.getString(title.value))
                            }

                            else -> throw IllegalArgumentException(
                                "Origin not supported"
                            )
                        }
                    } ?: throw IllegalArgumentException("Title must be provided")

                    // The content text is optional; when present it follows the same Raw/Res rules
                    // as the title, with Raw text required to be non-blank.
                    showInfo.message?.also { content ->
                        when (content) {
                            is Raw -> {
                                require(content.value.isNotBlank())
                                setContentText(content.value)
                            }

                            is Res -> {
                                setContentText(context.resources.getString(content.value))
                            }

                            // Span content is rejected
                            is Span -> throw NullPointerException()

                            else -> throw IllegalArgumentException(
                                "Origin not supported"
                            )
                        }
                    }

                    // The small icon is mandatory and its resource value must be nonzero, because
                    // the system needs a drawable to show in the status bar.
                    val smallIcon = showInfo.smallIcon
                        ?: throw IllegalArgumentException("Small Icon must not be null")
                    require(smallIcon.value != 0) {}
                    setSmallIcon(smallIcon.value)

                    applyTicker(
                        context,
                        showInfo.ticker
                    )

                    // The color field is read as a color resource ID and resolved through
                    // context.getColor, not used as an ARGB value, so the nonzero check guards
                    // against an unset resource.
                    showInfo.color?.also {
                        require(it != 0) {
                            "Color value must be greater than zero"
                        }
                        setColor(context.getColor(it))
                    }
                    // The timestamp must be positive; it replaces the time that NotificationCompat
                    // would otherwise show for the notification.
                    showInfo.whenever?.also {
                        require(it > 0L) {
                            "When value must be greater than zero"
                        }
                        setWhen(it)
                    }
                    // Each BigPictureStyle part is applied only when its cast value is non-null,
                    // except the large icon, which is always passed, null included.
                    showInfo.bigPictureStyle?.let {
                        setStyle(
                            NotificationCompat.BigPictureStyle().run {
                                (it.title as String?)?.also { setBigContentTitle(it) }
                                (it.picture as Bitmap?)?.also { bigPicture(it) }
                                (it.summary as String?)?.also { setSummaryText(it) }
                                bigLargeIcon(it.largeIcon as Bitmap?)
                            }
                        )
                    }
                    showInfo.inboxStyle?.let { style -> setStyle(style) }

                    showInfo.autoCancel?.let { setAutoCancel(it) }
                    showInfo.ongoing?.let { setOngoing(it) }

                    applyTicker(
                        context,
                        showInfo.ticker
                    )

                    // A Res large icon is decoded from resources into a Bitmap; a BitmapOrigin
                    // supplies its bitmap directly; other origins throw.
                    showInfo.largeIcon?.also {
                        when (it) {
                            is Res -> setLargeIcon(
                                BitmapFactory.decodeResource(
                                    context.resources,
                                    it.value
                                )
                            )

                            is BitmapOrigin -> setLargeIcon(it.bitmap)
                            else -> throw IllegalArgumentException(
                                "Origin not supported"
                            )
                        }
                    }

                    showInfo.number?.let { setNumber(it.toInt()) }

                    // The group key must be non-blank when given, so notifications cannot be
                    // grouped under an empty key.
                    showInfo.groupKey?.also {
                        require(it.isNotBlank()) {
                            "Group Key must be filled in"
                        }
                        setGroup(it)
                    }

                    showInfo.groupSummary?.let { setGroupSummary(it) }

                    showInfo.vibration?.also {
                        // Every entry must be non-negative, so patterns containing a negative delay
                        // or pulse are refused.
                        require(it.all { pattern -> pattern >= 0L }) {
                            "Vibration pattern values must not be negative"
                        }
                        setVibrate(it)
                    }

                    // Both the on and off durations must be positive; for example on=500 and
                    // off=1000 pass, while off=0 throws.
                    showInfo.lights?.also {
                        require(it.ledOffMilliseconds > 0 && it.ledOnMilliseconds > 0) {
                            "Light pattern values must be greater than zero"
                        }
                        setLights(it.color, it.ledOnMilliseconds, it.ledOffMilliseconds)
                    }

                    showInfo.sound?.also { setSound(it) }
                    showInfo.onlyAlertOnce?.also { setOnlyAlertOnce(it) }

                    showInfo.addPerson?.also {
                        require(it.isNotBlank()) {
                            "Person must be filled in"
                        }
                        addPerson(it)
                    }

                    // Actions are added in list order and appear on the notification in that same
                    // order.
                    showInfo.actions?.forEach { action ->
                        addAction(action)
                    }

                    // A caller-supplied tap intent is set after the default launch intent and so
                    // replaces it; without one the launch intent built above stays.
                    showInfo.notificationTap?.also { setContentIntent(it) }
                    // The flags value is passed to setDefaults, which picks the system defaults
                    // (such as sound or vibration) that the notification uses.
                    showInfo.flags?.also { setDefaults(it.toInt()) }
                    showInfo.dismiss?.also { setDeleteIntent(it) }
                }

                // Posting uses the tag and id pair; a later notify with the same pair replaces
                // this notification, and dismiss() cancels by the same pair.
                val notificationManager = NotificationManagerCompat.from(context)
                NotificationHolder.builder?.also { builder ->
                    notificationManager.notify(
                        showInfo.tag,
                        showInfo.id?.toInt() ?: 1,
                        builder.build()
                    )
                }
            }
        }

        is InfoSnackBar -> {
            // The text must be non-null and non-blank; it is shown in the custom layout, not in
            // the Snackbar's own text view.
            require(!showInfo.message.isNullOrBlank()) {
                "SnackBar message cannot be empty"
            }

            // The context must be an Activity; any other Context fails this cast with a
            // ClassCastException.
            val activity = context as Activity
            val activityContentView: View =
                activity.findViewById(android.R.id.content)
                    ?: throw IllegalArgumentException()

            // Uses the message's duration when given, otherwise the short Snackbar duration.
            val length = showInfo.duration?.value ?: BaseTransientBottomBar.LENGTH_SHORT

            // The Snackbar is created with empty text because its built-in text view is hidden
            // below and replaced by the inflated layout.
            val snackbar: Snackbar = Snackbar.make(activityContentView, "", length)

            // The built-in text view is made invisible and given zero height, so it takes no space
            // next to the custom layout.
            val textId = SnackbarIds.snackbarTextId
            val textView = snackbar.view.findViewById<View>(textId)
            fun View?.cast(): TextView? = this as? TextView
            textView.cast()?.apply {
                visibility = View.INVISIBLE
                setHeight(0)
            }

            // The message id becomes the snackbar view's id, so a null id throws before anything
            // is shown.
            val snackbarView = snackbar.view.apply {
                id = (showInfo.id ?: throw IllegalArgumentException()).toInt()
                // The dp paddings are converted with the system display metrics: 16dp on each side
                // and 24dp at the bottom. On a density of 2.0 that is 32px and 48px.
                val leftPadding = TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                val rightPadding = TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                val bottomPadding = TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24f,
                        Resources.getSystem().displayMetrics
                    ).toInt()

                setPadding(
                    leftPadding,
                    0,
                    rightPadding,
                    bottomPadding
                )

                // The listener is attached to the whole snackbar view, so a tap anywhere on it
                // triggers it.
                showInfo.onClickListener?.let { setOnClickListener(it) }
            }

            // Holds the theme attribute picked for the message type; it stays 0 when the type is
            // null.
            var backgroundAttr = 0
            val snackbarLayout = snackbarView.run {
                val contextWrapper = this.context
                val view = LayoutInflater.from(contextWrapper)
                    .inflate(contextWrapper.resources.getLayout(R.layout.layout_snackbar), null)
                view.findViewById<LinearLayout>(R.id.snackbar)?.also {

                    val actualType = showInfo.type

                    // Maps each MessageType to a surface-color theme attribute; the when lists
                    // every type, so no fallback branch exists.
                    fun getAttributeBackgroundByType(type: MessageType): Int {
                        return when (type) {
                            MessageType.ERROR -> com.rensatec.ui.R.attr.color_surface_alert
                            MessageType.INFO -> com.rensatec.ui.R.attr.color_surface_info_default
                            MessageType.SUCCESS -> com.rensatec.ui.R.attr.color_surface_success
                            MessageType.WARNING -> com.rensatec.ui.R.attr.color_surface_warning
                        }
                    }

                    // Without a type the layout keeps the background it was inflated with.
                    if (actualType != null) {
                        backgroundAttr = getAttributeBackgroundByType(actualType)

                        // The attribute is resolved with resolveRefs true, and its data is used as
                        // the color; the tint is applied only when the background is a
                        // GradientDrawable.
                        val background = it.background
                        val value = TypedValue().apply {
                            it.context.theme.resolveAttribute(
                                backgroundAttr,
                                this,
                                true
                            )
                        }

                        (background as? GradientDrawable)?.setColor(value.data)
                    }
                }

                // The accessibility text falls back to the visible message, and the message is
                // limited to three lines.
                view.findViewById<AppCompatTextView>(R.id.snackbar_message)?.apply {
                    text = showInfo.message

                    contentDescription =
                        showInfo.messageAccessibility ?: showInfo.message
                    maxLines = 3
                }

                view.findViewById<AppCompatImageView>(R.id.snackbar_icon)?.apply {

                    // An explicit imageId takes priority; otherwise the image is looked up in the
                    // images map by the type's key. If neither exists, the icon keeps what the
                    // layout defines.
                    val actualImage =
                        showInfo.imageId
                            ?: showInfo.images[showInfo.type?.key]

                    actualImage?.also {
                        val actualType = showInfo.type

                        fun getImageResource(type: MessageType): Int {
                            return when (type) {
                                MessageType.ERROR -> com.rensatec.ui.R.attr.color_icon_alert
                                MessageType.INFO -> com.rensatec.ui.R.attr.color_icon_info
                                MessageType.SUCCESS -> com.rensatec.ui.R.attr.color_icon_success
                                MessageType.WARNING -> com.rensatec.ui.R.attr.color_icon_warning
                            }
                        }

                        // With an image but no type, the icon is set but keeps its layout tint.
                        setImageResource(it)
                        // The icon is tinted with SRC_IN, so the drawable's shape is filled with
                        // the resolved color of that type's icon attribute.
                        if (actualType != null) {
                            val iconAttribute = getImageResource(actualType)
                            val iconTheme = this.context.theme
                            TypedValue().apply {
                                iconTheme.resolveAttribute(
                                    iconAttribute,
                                    this,
                                    true
                                )
                                setColorFilter(
                                    this.data, PorterDuff.Mode.SRC_IN
                                )
                            }
                        }
                    }
                }

                // The action text is shown only when both a name and a listener exist; otherwise
                // the view is removed from layout with GONE.
                view.findViewById<AppCompatTextView>(R.id.snackbar_action)?.apply {
                    if (!showInfo.actionName.isNullOrEmpty() && showInfo.onActionClickListener != null) {
                        text = showInfo.actionName
                        // When actionListenToUserDidTap is false the action label is still shown,
                        // but no click listener is attached to it.
                        showInfo.onActionClickListener?.also { listener ->
                            if (!showInfo.actionListenToUserDidTap) return@apply
                            setOnClickListener { listener() }
                        }
                    } else {
                        visibility = View.GONE
                    }
                }

                // The inflated layout becomes the snackbar content and is inserted as the first
                // child of the snackbar view.
                view
            }
            (snackbarView as ViewGroup).addView(snackbarLayout, 0)

            // The snackbar's own background is cleared so that only the inflated layout's
            // background, tinted above, is visible.
            snackbarView.setBackgroundColor(Color.TRANSPARENT)

            run {
                // The message's own dismissal callback is added first and the shared holder
                // callback second, before show(), so both are registered before any events fire.
                showInfo.onDismissedCallback?.also {
                    snackbar.addCallback(it)
                }

                SnackbarHolder.snackbarCallback?.also {
                    snackbar.addCallback(it)
                }

                snackbar.show()
            }
        }

        is InfoToast -> {
            // A null message throws, and so does an empty or blank one; the duration falls back to
            // the short Toast length.
            val message = showInfo.message ?: throw IllegalArgumentException()
            message.run {
                if (this.isEmpty() || this.isBlank()) {
                    throw IllegalArgumentException("Failed requirement.")
                }
            }
            Toast.makeText(
                context,
                message,
                showInfo.duration?.toInt() ?: Toast.LENGTH_SHORT
            ).show()
        }

        is VelroToElement -> {
            // The configuration must hold at least one value; a null configuration or empty values
            // throw.
            val configuration = showInfo.config
            if (configuration?.values.isNullOrEmpty()) {
                throw IllegalArgumentException()
            }

            // A non-Activity context, or an activity without a content view, ends in the
            // IllegalArgumentException thrown in the else branch below.
            val activity = context as? Activity
            val activityContentView: ViewGroup? =
                activity?.findViewById(android.R.id.content)

            if (activityContentView != null) {
                val context = activityContentView.context

                // The modal is built with the content view's context and added to the content
                // view, so it draws over the activity's current content.
                val listModal = NativeListModalView(context)
                // Add the modal to the content view
                activityContentView.addView(listModal)

                // The state is set to Loading before the collector is started, and to Ready only
                // after the collecting coroutine has been launched.
                listModal.viewModel.updateState(NativeListModalState.Loading)

                val callback = showInfo.onActionClickListener
                // collectLatest cancels the handling of a previous state when a new one arrives,
                // so only the most recent state is acted on.
                listModal.launch {
                    listModal.viewModel.state.collectLatest {
                        when (it) {
                            NativeListModalState.Idle -> {}

                            is NativeListModalState.Error -> {
                                // Error and Finished both remove the modal, and only while it is
                                // attached to the window, so a second terminal state does not try
                                // to remove it again.
                                if (listModal.isAttachedToWindow) {
                                    activityContentView.removeView(listModal)
                                }
                            }

                            is NativeListModalState.Finished -> {
                                if (listModal.isAttachedToWindow) {
                                    activityContentView.removeView(listModal)
                                }
                            }

                            is NativeListModalState.Loading -> {
                                listModal.visibility = View.VISIBLE
                            }

                            is NativeListModalState.Ready -> {
                                listModal.visibility = View.VISIBLE
                                // The isAdded check stops a repeated Ready state from adding the
                                // callback a second time; with no callback an empty lambda is
                                // used.
                                if (!listModal.isAdded) {
                                    listModal.addNativeListCallback(callback ?: {})
                                }
                            }
                        }
                    }
                }

                // Moving to Ready with the configuration is what makes the collector attach the
                // callback and keep the modal visible.
                listModal.viewModel.updateState(NativeListModalState.Ready(configuration))
            } else {
                throw IllegalArgumentException()
            }
        }

        is InfoTooltip -> {
            // The context must be an Activity with a content view; otherwise
            // IllegalArgumentException is thrown before any layout is inflated.
            val activity = context as? Activity
            val activityContentView: View =
                activity?.findViewById<ViewGroup>(android.R.id.content)
                    ?: throw IllegalArgumentException()

            // The layout is inflated with no parent because it becomes the content of the
            // PopupWindow, not of the activity's view tree.
            val tooltipView =
                (context as Activity).layoutInflater.inflate(
                    R.layout.layout_tooltip,
                    null,
                    false
                )

            // Looks up a child of the tooltip layout, failing with its resource name when absent
            fun <T : View> requireTooltipChild(id: Int): T =
                ViewLookup.findChildViewById<T>(tooltipView, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(tooltipView.resources.getResourceName(id))
                    )

            // Every child is looked up before use, so a layout missing any of them fails at once
            // with the missing resource name.
            val text = requireTooltipChild<TextView>(R.id.tooltip_body)
            val bottomArrow = requireTooltipChild<ImageView>(R.id.tooltip_bottom_arrow)
            requireTooltipChild<ConstraintLayout>(R.id.tooltip_content)
            val izArrow = requireTooltipChild<ImageView>(R.id.tooltip_iz_arrow)
            val izaArrow = requireTooltipChild<ImageView>(R.id.tooltip_iza_arrow)
            val leftArrow = requireTooltipChild<ImageView>(R.id.tooltip_left_arrow)
            val neArrow = requireTooltipChild<ImageView>(R.id.tooltip_ne_arrow)
            val niArrow = requireTooltipChild<ImageView>(R.id.tooltip_ni_arrow)
            val closeButton = requireTooltipChild<AppCompatButton>(R.id.tooltip_positive_button)
            val rightArrow = requireTooltipChild<ImageView>(R.id.tooltip_right_arrow)
            val title = requireTooltipChild<TextView>(R.id.tooltip_title)
            val topArrow = requireTooltipChild<ImageView>(R.id.tooltip_top_arrow)

            // The cast expects the root of the tooltip layout to be a ConstraintLayout.
            val tooltipRoot = tooltipView as ConstraintLayout

            TooltipViews(
                tooltipRoot,
                text,
                bottomArrow,
                izArrow,
                izaArrow,
                leftArrow,
                neArrow,
                niArrow,
                closeButton,
                rightArrow,
                title,
                topArrow
            ).let { binding ->
                title.text = showInfo.title
                text.text = showInfo.supportingText
                closeButton.text = showInfo.positiveButtonText

                // themeId is read as a theme attribute; when it resolves, its resource is set as
                // the root background, and when it does not, the layout's own background stays.
                showInfo.themeId?.let { id ->
                    val typedValue = TypedValue()
                    if (context.theme.resolveAttribute(id.toInt(), typedValue, true)) {
                        // Get the theme's background resource
                        val background = typedValue.resourceId

                        // Apply the background to the root view
                        tooltipRoot.setBackgroundResource(background)
                    }
                }

                // The view starts fully transparent and fades to opaque over 300 ms.
                fun View.showWithAnimation() {
                    alpha = 0f
                    animate().alpha(1f).setDuration(300).setListener(null)
                }

                // Each TooltipPosition has its own arrow view; only the arrow for the requested
                // position stays visible.
                val arrows = mapOf(
                    TooltipPosition.TOP to topArrow,
                    TooltipPosition.RIGHT to rightArrow,
                    TooltipPosition.BOTTOM to bottomArrow,
                    TooltipPosition.LEFT to leftArrow,
                    TooltipPosition.NE to neArrow,
                    TooltipPosition.NI to niArrow,
                    TooltipPosition.IZ to izArrow,
                    TooltipPosition.IZA to izaArrow
                )

                // Hide arrows which position are not matching the expected one
                arrows.filter { it.key != showInfo.position }.forEach {
                    it.value.visibility = View.GONE
                }

                // Tint the arrow of the expected position with the tooltip background
                run {
                    // The color comes from the tooltipBackground attribute's resource, so the
                    // visible arrow matches the tooltip body. If the attribute does not resolve,
                    // the arrow keeps its original color.
                    val typedValue = TypedValue()
                    val theme = binding.root.context.theme
                    val attributeId = R.attr.tooltipBackground

                    if (theme.resolveAttribute(attributeId, typedValue, true)) {
                        // The attribute resource ID is stored in typedValue for the defined theme
                        arrows[showInfo.position]?.let { arrow ->
                            val color = binding.root.context.getColor(typedValue.resourceId)
                            arrow.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        }
                    }
                }

                // The last argument makes the popup focusable, so it takes input focus while it is
                // shown.
                val tooltip = PopupWindow(
                    binding.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                binding.root.showWithAnimation()
                // The close button dismisses the popup only while it is showing, so repeated taps
                // do nothing.
                binding.closeButton.setOnClickListener {
                    if (tooltip.isShowing) {
                        tooltip.dismiss()
                    }
                }
                // With NO_GRAVITY the offsets are taken from the top-left corner of the window
                // that holds the root view.
                tooltip.showAtLocation(
                    activityContentView.rootView,
                    Gravity.NO_GRAVITY,
                    showInfo.offsetX,
                    showInfo.offsetY
                )
            }
        }
    }
}

/**
 * Creates an empty InfoSnackBar, applies the caller's receiver block to it, and returns it; its
 * fields are checked only when it is passed to show().
 */
fun createSnackBar(block: InfoSnackBar.() -> Unit): InfoSnackBar {
    val snackBar = InfoSnackBar()
    block.invoke(snackBar)
    return snackBar
}
