package torrinor.flow

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.preference.a_2
import app.configuration2.ConfigurationResponsePayload
import com.zenratro.torrinor.R
import payload.Capture

// The rest of FlowConfigHelper (FlowConfigHelper.kt holds the members that compile): the country chooser's theme lookup.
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
}
