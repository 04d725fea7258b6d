/*
 * Message-less IllegalArgumentException singleton, so every throw reuses this one instance.
 */
package com.rensatec.plugin.localstorage.exception

object IllegalAuthenticationType : IllegalArgumentException()
