package app.di5

import app.io.SmsFormat

object SmsFormatFactory : () -> SmsFormat {
    /**
     * No dependencies; each call returns a new instance.
     */
    override fun invoke(): SmsFormat = SmsFormat()
}
