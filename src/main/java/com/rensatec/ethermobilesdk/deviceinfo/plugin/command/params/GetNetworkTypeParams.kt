/*
 * Empty parameter type for the network-type command, which takes no arguments.
 */
package com.rensatec.ethermobilesdk.deviceinfo.plugin.command.params

import androidx.annotation.Keep

@Keep
class GetNetworkTypeParams
