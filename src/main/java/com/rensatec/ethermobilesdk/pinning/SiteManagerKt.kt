/*
 * Holds the shared monitor that SiteManager synchronizes catalog and provider access on.
 */
@file:JvmName("SiteManagerKt")

package com.rensatec.ethermobilesdk.pinning

val lock = Object()
