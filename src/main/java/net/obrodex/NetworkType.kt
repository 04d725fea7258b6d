/*
 * Lists connection types, each with an integer code and a cellular generation label;
 * NOT_CONNECTED, UNKNOWN and WIFI keep the empty default generation.
 */
package net.obrodex

public enum class NetworkType(public val code: Int, public val generation: String? = "") {

    NOT_CONNECTED(-1),
    UNKNOWN(0),
    WIFI(1),
    GPRS(2, "2G"),
    EDGE(3, "2G"),
    HSDPA(4, "3G"),
    HSUPA(5, "3G"),
    CDMA(6, "2G"),
    EVDO_0(7, "3G"),
    EVDO_A(8, "3G"),
    EVDO_B(9, "3G"),
    LTE(10, "4G"),
    RTT(11, "2G"),
    HSPA(12, "3G"),
    UMTS(13, "3G"),
    GSM(14, "2G"),
    TD_SCDMA(15, "3G"),
    IWLAN(16, "4G"),
    EHRPD(17, "3G"),
    HSPAP(18, "3G"),
    IDEN(19, "2G"),
    NR(20, "5G")

}
