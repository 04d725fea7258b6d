/*
 * Every invocation returns a newly built OcrCardPlugin typed as Plugin.
 */
package app.di5

import ocr.OcrCardPlugin
import plugin.Plugin

object OcrCardFactory : () -> Plugin {
    override fun invoke(): Plugin = OcrCardPlugin()
}
