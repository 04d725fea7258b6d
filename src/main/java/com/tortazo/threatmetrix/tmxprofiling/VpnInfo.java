package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;

import javax.annotation.Nonnull;

/**
 * Interface implemented to review the vpn status and the helper method to fetch status
 */
public interface VpnInfo {
    /**
     * fetch the vpn status if available
     *
     * @param context context used to reach the connectivity service
     */
    void fetchVPNInfo(@Nonnull Context context);

    /**
     * check if the vpn is connected
     *
     * @return true if a vpn was found
     */
    boolean isConnected();
}
