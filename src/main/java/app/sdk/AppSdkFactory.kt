/*
 * Contract for building a LibMCryptHolder from an Application; creation may throw
 * LibMCryptException.
 */
package app.sdk

import android.app.Application
import app.crypto5.LibMCryptHolder
import com.rensatec.sl.ar.core.libmcrypt.exception.LibMCryptException

interface AppSdkFactory {
    @Throws(LibMCryptException::class)
    fun create(application: Application): LibMCryptHolder
}
