package app.di5

import ocr.OcrCardPlugin

/**
 * Each call returns a new OcrCardPlugin and never reuses an earlier one.
 */
object OcrCardFactory : () -> Any {
    override fun invoke(): Any = OcrCardPlugin()
}
