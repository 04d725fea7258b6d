/*
 * Stores a non-empty cid that can be set only once; get returns null until then.
 */
package com.meltatec.client.android.sdk.core

import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import java.security.InvalidParameterException

class CidCache {
    private var cid: String? = null;

    fun get() = cid
    fun set(cid: String) {
        if (cid.isEmpty()) {
            throw InvalidParameterException("cid parameter can not be empty")
        }
        // A second set throws even when it passes the identical value.
        if (this.cid != null) {
            throw InvalidOperationException("CID is already set to %s and can not be changed".format(this.cid))
        }
        this.cid = cid;
    }
}
