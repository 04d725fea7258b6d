package nx

import android.os.Bundle

/**
 * What a button of the welcome screen asks for: a web page by its url, an outside web page or the
 * web app, each with the bundle its screen gets.
 */
sealed class WelcomeIntent {
    class OpenWeb(val url: String) : WelcomeIntent()
    class OpenExternalWeb(val bundle: Bundle) : WelcomeIntent()
    class OpenWebApp(val bundle: Bundle) : WelcomeIntent()
}
