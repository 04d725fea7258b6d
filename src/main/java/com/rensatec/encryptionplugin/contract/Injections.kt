package com.rensatec.encryptionplugin.contract

import android.app.Application
import app.crypto5.LibMCryptHolder
import app.sdk.AppSdkFactory
import com.rensatec.sl.ar.core.libmcrypt.exception.LibMCryptException

/**
 * What the encryption plugin hands its commands (through app.encryption.PluginRegistry): the
 * crypto library for the application. The commands ask for it as the SDK factory's create.
 */
interface Injections : AppSdkFactory {
    @Throws(LibMCryptException::class)
    fun getLibMCrypt(application: Application): LibMCryptHolder

    override fun create(application: Application): LibMCryptHolder = getLibMCrypt(application)
}
