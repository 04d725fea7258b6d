/*
 * Appearance of the loading screen: text, colours, logo display and progress indicator.
 */
package torrinor.flow

data class LoadingComponent(
    val text: String,
    val backgroundColor: String,
    val textColor: String,
    val logo: LogoDisplay,
    val progressIndicatorColor: ProgressIndicator,
) {
    override fun toString(): String =
        "UILoadingComponent(text=$text, backgroundColor=$backgroundColor, textColor=$textColor, " +
            "logo=$logo, progressIndicatorColor=$progressIndicatorColor)"
}
