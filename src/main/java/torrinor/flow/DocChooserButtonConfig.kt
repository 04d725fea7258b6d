/*
 * Styling for the document chooser's buttons, plus the label text for each document kind. All
 * colours are plain strings; this class neither parses nor checks them. Equality and hashing stay
 * the data-class defaults over all sixteen properties.
 */
package torrinor.flow

data class DocChooserButtonConfig(
    val backgroundColor: String,
    val textColor: String,
    val strokeColor: String,
    val selectedBackgroundColor: String,
    val selectedTintColor: String,
    val idCardText: String,
    val drivingLicenseText: String,
    val healthCardText: String,
    val professionalCardText: String,
    val passportText: String,
    val othersText: String,
    val cartaceoText: String,
    val fm3Text: String,
    val pinkPaper: String,
    val cercu: String,
    val iconColor: String
) {
    /**
     * Lists every property in declaration order, under a label that differs from the class name,
     * so logs show that label.
     */
    override fun toString(): String =
        "UIDocChooserButtonConfig(backgroundColor=$backgroundColor, textColor=$textColor, " +
            "strokeColor=$strokeColor, selectedBackgroundColor=$selectedBackgroundColor, " +
            "selectedTintColor=$selectedTintColor, idCardText=$idCardText, " +
            "drivingLicenseText=$drivingLicenseText, healthCardText=$healthCardText, " +
            "professionalCardText=$professionalCardText, passportText=$passportText, " +
            "othersText=$othersText, cartaceoText=$cartaceoText, fm3Text=$fm3Text, " +
            "pinkPaper=$pinkPaper, cercu=$cercu, iconColor=$iconColor)"
}
