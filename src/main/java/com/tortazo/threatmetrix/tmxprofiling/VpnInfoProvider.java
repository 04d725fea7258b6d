package com.tortazo.threatmetrix.tmxprofiling;

import javax.annotation.Nonnull;

/***
 * Factory class to provide Vpn info
 */
public class VpnInfoProvider {
    private VpnInfo vpnInfo = null;

    public static class SingletonHolder {
        private static final VpnInfoProvider INSTANCE = new VpnInfoProvider();

        public static VpnInfoProvider getInstance() {
            return INSTANCE;
        }
        private SingletonHolder() {
            // Singleton, private constructor
        }
    }

    @Nonnull
    public static VpnInfoProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    /***
     * Computes vpn information for device running on API levels targeted by this library and returns one of the subclass of BaseVpnInfo
     * @return VpnInfo to fetch the vpn status, or null if no implementation fits the API level  */
    public VpnInfo getVpnInfo() {
        // The first non-null result is cached and reused; a null result is not cached, so the
        // version checks run again on every call.
        if (vpnInfo != null) {
            return vpnInfo;
        }

        // Branch order matters: the connected range is tested first, then the exact connectivity
        // level, then the open-ended fallback minimum.
        if (Clock.Version.Api.SDK_INT >= Clock.Version.Level.CONNECTED_MIN && Clock.Version.Api.SDK_INT <= Clock.Version.Level.CONNECTED_MAX) {
            vpnInfo = new ConnectedVpnInfo();
        } else if (Clock.Version.Api.SDK_INT == Clock.Version.Level.CONNECTIVITY_LEVEL) {
            vpnInfo = new ConnectivityVpnInfo();
        } else if (Clock.Version.Api.SDK_INT >= Clock.Version.Level.FALLBACK_MIN) {
            vpnInfo = new FallbackVpnInfo();
        }

        // Null when the SDK level matches no branch.
        return vpnInfo;
    }
}
