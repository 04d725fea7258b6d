/*
 * Hands the phone number to the launcher's dial call, and its Boolean answer picks success or the
 * default error.
 */
package app.launcher.action

import app.params.ParamFilter
import app.launcher2.IntentLauncher
import com.rensatec.actionlauncher.plugin.params.PhoneParams

internal class PhoneLaunchHandler(clazz: Class<PhoneParams>,
                                  launcher: IntentLauncher,
                                  filter: ParamFilter<PhoneParams>)
    : LaunchActionHandler<PhoneParams>(clazz, launcher, filter) {

    /**
     * A null phone throws before dispatch can call back.
     */
    override fun canHandle(params: PhoneParams) =
            launcher.dialPhone(params.phone!!)
}
