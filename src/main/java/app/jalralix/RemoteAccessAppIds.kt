/*
 * Holds a fixed set of Android package names of remote-control, remote-desktop and
 * screen-mirroring apps, so other code can test whether a given package name is one of them.
 */
package app.jalralix

/**
 * Lookups are exact and case-sensitive because String equality is used, and entries such as
 * com.Relmtech.Remote keep mixed case, so callers must not lowercase names before checking.
 */
val REMOTE_ACCESS_PACKAGES = setOf(
        "com.anydesk.anydeskandroid",
        "com.awesun.control",
        "com.deskroll.androidclient",
        "com.devolutions.wayk.now",
        "com.google.chromeremotedesktop",
        "com.idrive.remotedesktop.android",
        "com.islonline.isllight.mobile.android",
        "com.logmein.ignitionpro.android",
        "com.microsoft.rdc.android",
        "com.microsoft.rdc.androidx",
        "com.mirillis.monfloclient",
        "com.mm.truDesktop.full",
        "com.monect.portable",
        "com.prosoftnet.rpcnew",
        "com.realvnc.viewer.android",
        "com.Relmtech.Remote",
        "com.sand.airdroid",
        "com.sand.airmirror",
        "com.splashtop.remote.pad.v2",
        "com.teamviewer.host.market",
        "com.teamviewer.pilot",
        "com.teamviewer.quicksupport.market",
        "com.teamviewer.teamviewer.market.mobile",
        "com.teknopars.AlpemixPro",
        "com.terminalserviceplus.mobile",
        "com.zoho.assist",
        "getscreen.me.android",
        "incendo.vectir.androidclient",
        "it.nanosystems.Supremo",
    )
