/*
 * Turns the shared ConfigurationResponsePayload into what the document screens need: a string map
 * of inputs for one capture, and theme objects for the document selector, document chooser,
 * chooser title and loading screen. Every method goes through config, which reads
 * SharedState.client on each access, so that client must be set before any call. Each value takes
 * the server setting when present and otherwise a bundled colour or string resource, so a null
 * branch anywhere in a chain yields defaults rather than failing.
 */
package torrinor.flow

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.preference.a_2
import app.configuration2.ConfigurationResponsePayload
import com.zenratro.torrinor.R
import payload.Capture

object FlowConfigHelper {

    /**
     * A null client throws UninitializedPropertyAccessException here, and nothing is cached, so a
     * replaced client is picked up on the next access.
     */
    val config: ConfigurationResponsePayload
        get() = SharedState.client
            ?: throw UninitializedPropertyAccessException("lateinit property config has not been initialized")

    /**
     * Gives an empty list when options, document or captures is null; the theme methods then index
     * it with [index], which throws IndexOutOfBoundsException, so index must be below the number
     * of captures.
     */
    fun getDocumentList(): List<Capture> = config.flowSetup.options?.document?.captures ?: emptyList()

    /**
     * Builds the named inputs for the capture at index; the base URL and token come straight from
     * SharedState, the rest from one read of config.
     */
    fun buildInputMap(index: Int): HashMap<String, String> {
        val list = hashMapOf<String, String>()

        val config = config

        list["input_base_url"] = SharedState.lastMessage
        list["input_token"] = SharedState.lastCode
        list["input_flow"] = "${config.flowSetup.stages}"

        // The challenge is on only when liveness contains "active". A missing selfie section yields
        // "NO".
        list["selfie_challenge"] = if (
            config.flowSetup.options?.selfie?.liveness?.contains("active") == true)
            "YES" else "NO"

        list["input_challenge_token"] = config.flowSetup.options?.selfie?.challenge ?: ""

        list["input_operation_mode"] = config.operationMode

        // The safe call only guards a null captures list, so an out-of-range index still throws; a
        // null link in the chain is interpolated as the literal text null.
        list["input_document_type"] =
            "${config.flowSetup.options?.document?.captures?.get(index)?.documentTypes}"

        // Comparing with != false means both true and an absent setting give YES, and only an
        // explicit false gives NO; for example, a capture with no documentSelector makes the chain
        // null, so the value is YES.
        list["input_seldocGeolocation"] =
            if (config.flowSetup.options?.document?.captures?.get(index)
                    ?.documentSelector?.setup?.geolocation != false
            ) "YES" else "NO"

        list["input_seldocDefaultCountry"] =
            config.flowSetup.options?.document?.captures?.get(index)
                ?.documentSelector?.setup?.countryChooser?.defaultCountry ?: "ES"

        return list
    }

    /**
     * Each selector setting falls back on its own: both colours go through a_2.e on a bundled
     * colour, the title comes from a string resource, both visibility flags default to false and
     * the logo defaults to a fixed media name.
     */
    fun getDocumentSelectorTheme(index: Int, context: Context): DocSelComponent {
        val component = getDocumentList()[index].documentSelector?.setup
        val backgroundColor = component?.backgroundColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_white))
        val title = component?.title?.text
            ?: context.resources.getString(R.string.vd_torrinor_document_selector_title)
        val titleTextColor = component?.title?.textColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_navy))
        val exitButtonVisibility = component?.buttons?.close?.show ?: false
        val companyLogoVisibility = component?.logo?.show ?: false
        val companyLogoMedia = component?.logo?.media ?: "vd_torrinor_logo_zenratro_blue"
        // The arguments are positional, so they must follow DocSelComponent's parameter order; the
        // media name comes before the two flags.
        return DocSelComponent(
            backgroundColor,
            title,
            titleTextColor,
            companyLogoMedia,
            exitButtonVisibility,
            companyLogoVisibility
        )
    }

    /**
     * Idle button colours come from documentChooser.buttons, while the selected background and
     * icon colour come from buttons.states.active.
     */
    fun getDocumentChooserTheme(index: Int, context: Context): DocChooserButtonConfig {
        val component = getDocumentList()[index].documentSelector?.setup?.documentChooser
        val activeStates = component?.buttons?.states?.active

        val backgroundColor = component?.buttons?.backgroundColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_white))

        val textColor = component?.buttons?.textColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_navy))

        val borderColor = component?.buttons?.borderColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_navy))

        // With no active state configured, a selected button defaults to a navy background with a
        // white icon, the reverse of the idle white background with navy icon.
        val backgroundColorSelected = activeStates?.backgroundColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_navy))

        val iconSelectedColor = activeStates?.iconColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_white))

        // Each label falls back to its own string resource, so setting one label leaves the others
        // at their bundled text.
        val idCardText = component?.buttons?.idCard?.text
            ?: context.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_idcard_text)

        val drivingLicenseText = component?.buttons?.drivingLicense?.text
            ?: context.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_drivinglicense_text)

        val healthCardText = component?.buttons?.healthCard?.text
            ?: context.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_healthcard_text)

        val professionalCardText = component?.buttons?.professionalCard?.text
            ?: context.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_professionalcard_text)

        val passportText = component?.buttons?.passport?.text
            ?: context.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_passport_text)

        val othersText = component?.buttons?.others?.text
            ?: context.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_others_text)

        val iconColor = component?.buttons?.iconColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_navy))

        val cartaceoText = component?.buttons?.cartaceo?.text
            ?: context.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_cartaceo_text)

        val fm3Text = component?.buttons?.fm3?.text
            ?: context.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_fm3_text)

        val pinkPaper = component?.buttons?.pinkPaper?.text
            ?: context.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_pinkPaper_drivinglicense_text)
        
        val cercu = component?.buttons?.cercu?.text
            ?: context.getString(R.string.vd_torrinor_document_selector_document_chooser_buttons_cercu_text)

        // This is a positional call in which iconColor, computed before the last four labels, is
        // passed last; every value here is a String, so a mismatch with DocChooserButtonConfig's
        // order would swap values without a compile error.
        return DocChooserButtonConfig(
            backgroundColor,
            textColor,
            borderColor,
            backgroundColorSelected,
            iconSelectedColor,
            idCardText,
            drivingLicenseText,
            healthCardText,
            professionalCardText,
            passportText,
            othersText,
            cartaceoText,
            fm3Text,
            pinkPaper,
            cercu,
            iconColor
        )
    }

    /**
     * Reads only the documentChooser title text and colour, defaulting to a string resource and
     * navy.
     */
    fun getCountryChooserLabels(index: Int, context: Context): DocChooserStyle {
        val component = getDocumentList()[index].documentSelector?.setup?.documentChooser

        val titleText = component?.title?.text
            ?: context.resources.getString(R.string.vd_torrinor_document_selector_document_chooser_title)

        val titleTextColor = component?.title?.textColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_navy))

        return DocChooserStyle(
            titleText,
            titleTextColor
        )
    }

    /**
     * Takes no index because the loading theme comes from the top-level config.setup, which every
     * capture shares; the Context only resolves the resource defaults.
     */
    fun getLoadingTheme(activity: Context): LoadingComponent {
        val component = config.setup?.loading

        val backgroundColor: String = component?.backgroundColor
            ?: a_2.e(ContextCompat.getColor(activity, R.color.vd_torrinor_default_navy))

        val textColor: String = component?.textColor
            ?: a_2.e(ContextCompat.getColor(activity, R.color.vd_torrinor_default_white))

        val text = component?.text
            ?: activity.resources.getString(R.string.vd_torrinor_loadingView_activity_text)

        val progressIndicatorColor: String = component?.progressIndicator?.color
            ?: a_2.e(ContextCompat.getColor(activity, R.color.vd_torrinor_default_coral))


        val progressIndicatorBackgroundColor: String = component?.progressIndicator?.backgroundColor
            ?: a_2.e(ContextCompat.getColor(activity, R.color.vd_torrinor_default_white))

        val logoMedia = component?.logo?.media
            ?: "vd_torrinor_logo_zenratro_ivory_coral"

        val logoVisibility = component?.logo?.show ?: false

        // Named arguments make this call independent of parameter order; progressIndicatorColor
        // receives a whole ProgressIndicator that holds both indicator colours.
        return LoadingComponent(
            text = text,
            backgroundColor = backgroundColor,
            textColor = textColor,
            logo = LogoDisplay(
                media = logoMedia,
                show = logoVisibility
            ),
            progressIndicatorColor = ProgressIndicator(
                backgroundColor = progressIndicatorBackgroundColor,
                color = progressIndicatorColor
            )
        )

    }
}
