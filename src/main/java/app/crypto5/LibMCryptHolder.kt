/*
 * Holds a nullable LibMCryptAndroid instance, exposed to Java as a plain field.
 */
package app.crypto5

import com.rensatec.sl.ar.android.libmcrypt.impl.LibMCryptAndroid

class LibMCryptHolder {
    @JvmField
    var mcrypt: LibMCryptAndroid? = null
}
