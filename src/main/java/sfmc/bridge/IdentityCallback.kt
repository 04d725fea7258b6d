/*
 * A function object that, when given the SDK, passes its identity to callback.
 */
package sfmc.bridge

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity

class IdentityCallback(
    val callback: (Identity) -> Unit,
) : (SFMCSdk) -> Unit {

    override fun invoke(sdk: SFMCSdk) {
        callback(sdk.identity)
    }
}
