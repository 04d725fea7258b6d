/*
 * Zero-argument function that returns FlowFactory.create for the installer's provider, handed to
 * the Webex initializer lookup.
 */
package norlarix

import kotlin.jvm.internal.Lambda
import uu0.FlowFactory

import kotlin.jvm.functions.Function0

class ProviderInvoker(installer: DynamicModuleInstaller) : Lambda<Any?>(0), Function0<Any?> {
    val owner: DynamicModuleBase = installer

    override fun invoke(): Any? {
        return FlowFactory.create(owner.provider)
    }
}
