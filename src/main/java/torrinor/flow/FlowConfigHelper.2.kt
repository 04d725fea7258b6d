package torrinor.flow

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.preference.a_2
import app.configuration2.ConfigurationResponsePayload
import com.zenratro.torrinor.R
import com.zenratro.torrinor.activities.TorriNorActivity
import payload.Capture

// The rest of FlowConfigHelper (FlowConfigHelper.kt holds the members that compile): the country chooser's and the loading screen's theme lookups.
object FlowConfigHelper {

    /**
     * The country chooser maps label to the title and strokeColor to the border. The names in the
     * config differ from the UI names.
     */
    fun getCountryChooserTheme(index: Int, context: Context): UICountryChooserConfig {
        val component = getDocumentList()[index].documentSelector?.setup?.countryChooser

        val title = component?.label?.text
            ?: context.resources.getString(R.string.vd_torrinor_document_selector_country_chooser_title)

        val titleTextColor = component?.label?.textColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_navy))

        val backgroundColor = component?.colors?.backgroundColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_white))

        val borderColor = component?.colors?.strokeColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_navy))

        val textColor = component?.colors?.textColor
            ?: a_2.e(ContextCompat.getColor(context, R.color.vd_torrinor_default_navy))

        return UICountryChooserConfig(
            title,
            titleTextColor,
            backgroundColor,
            borderColor,
            textColor
        )
    }

    /**
     * Loading uses the top-level setup and not a per-capture entry, so it needs no index.
     */
    fun getLoadingTheme(activity: TorriNorActivity): LoadingComponent {
        val component = config.setup?.loading

        val backgroundColor: String = component?.backgroundColor
            ?: a_2.e(ContextCompat.getColor(activity, R.color.vd_torrinor_default_navy))

        val textColor: String = component?.textColor
            ?: a_2.e(ContextCompat.getColor(activity, R.color.vd_torrinor_default_white))

        val text = component?.text
            ?: activity.resources.getString(R.string.vd_torrinor_loadingView_activity_text)

        // The indicator defaults to coral on white. The page defaults to white text on navy.
        val progressIndicatorColor: String = component?.progressIndicator?.color
            ?: a_2.e(ContextCompat.getColor(activity, R.color.vd_torrinor_default_coral))


        val progressIndicatorBackgroundColor: String = component?.progressIndicator?.backgroundColor
            ?: a_2.e(ContextCompat.getColor(activity, R.color.vd_torrinor_default_white))

        val logoMedia = component?.logo?.media
            ?: "vd_torrinor_logo_zenratro_ivory_coral"

        // As with the selector, the logo appears only when the config explicitly shows it.
        val logoVisibility = component?.logo?.show ?: false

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
