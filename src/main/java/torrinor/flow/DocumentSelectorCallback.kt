package torrinor.flow

import androidx.preference.a_2
import app.pin.LifecycleCallback
import com.zenratro.torrinor.configuration.TorriNorConfiguration

/**
 * The document selector screen's set-up once its configuration has loaded (held nowhere; written from
 * its caller, DocumentSelectorFragment, whose texts, colours and switches nothing else sets): the
 * screen's header from its capture's selector theme, the country picker from the configuration's
 * country chooser keys, the document chooser's title and buttons from its capture's chooser theme.
 */
class DocumentSelectorCallback(private val fragment: DocumentSelectorFragment) : LifecycleCallback {
    override fun onCreate() {
        val context = fragment.requireContext()
        val configuration = fragment.configuration
        with(fragment) {
            val header = FlowConfigHelper.getDocumentSelectorTheme(documentIteration, context)
            backgroundColor = a_2.d(header.backgroundColor)
            pickerTitle = header.titleText
            titleTextColor = a_2.d(header.titleTextColor)
            flagResourceName = header.logoMedia
            showCloseButton = header.closeButtonShow
            showFlag = header.logoShow

            pickerSubtitle = configuration.getString(TorriNorConfiguration.DOCUMENTSELECTOR_COUNTRYCHOOSER_TITLE_TEXT)
            pickerSubtitleColor = configuration.getColor(TorriNorConfiguration.DOCUMENTSELECTOR_COUNTRYCHOOSER_TITLE_TEXTCOLOR)
            dropdownBackgroundColor = configuration.getColor(TorriNorConfiguration.DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_BACKGROUNDCOLOR)
            titleColor = configuration.getColor(TorriNorConfiguration.DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_TEXTCOLOR)
            dropdownStrokeColor = configuration.getColor(TorriNorConfiguration.DOCUMENTSELECTOR_COUNTRYCHOOSER_PICKER_STROKE_COLOR)

            val chooser = FlowConfigHelper.getCountryChooserLabels(documentIteration, context)
            dropdownLabel = chooser.titleText
            dropdownTextColor = a_2.d(chooser.titleTextColor)

            val buttons = FlowConfigHelper.getDocumentChooserTheme(documentIteration, context)
            selectedFillColor = a_2.d(buttons.backgroundColor)
            labelTextColor = a_2.d(buttons.textColor)
            unselectedStrokeColor = a_2.d(buttons.strokeColor)
            selectedStrokeColor = a_2.d(buttons.selectedBackgroundColor)
            accentColor = a_2.d(buttons.selectedTintColor)
            iconTint = a_2.d(buttons.iconColor)
            idCardLabel = buttons.idCardText
            drivingLicenseLabel = buttons.drivingLicenseText
            healthCardLabel = buttons.healthCardText
            professionalCardLabel = buttons.professionalCardText
            passportLabel = buttons.passportText
            otherLabel = buttons.othersText
            cartaceoCardLabel = buttons.cartaceoText
            fm3Label = buttons.fm3Text
            pinkPaperDrivingLicenseLabel = buttons.pinkPaper
            cercuLabel = buttons.cercu
        }
    }
}
