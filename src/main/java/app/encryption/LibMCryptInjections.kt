/*
 * Supplies a LibMCryptHolder whose mcrypt is a LibMCryptAndroid built from the application
 * context. It creates the holder on the first call and returns that same holder afterwards.
 */
package app.encryption

import android.app.Application
import app.crypto5.LibMCryptHolder
import com.rensatec.encryptionplugin.contract.Injections
import com.rensatec.sl.ar.android.libmcrypt.impl.LibMCryptAndroid
import com.rensatec.sl.ar.core.libmcrypt.exception.LibMCryptException

class LibMCryptInjections : Injections {

    private var libMCrypt : LibMCryptHolder? = null

    @Throws(LibMCryptException::class)
    override fun getLibMCrypt(application : Application) : LibMCryptHolder {
        if(libMCrypt == null){
            libMCrypt = LibMCryptHolder().apply {
                mcrypt = LibMCryptAndroid(application.applicationContext)
            }
        }
        // Later calls ignore their application argument and reuse the first holder.
        return libMCrypt!!
    }
}
