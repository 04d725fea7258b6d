/*
 * Pairs one IPv4 and one IPv6 IpAddress, both required and non-null.
 */
package device.ip

import com.rensatec.ethermobilesdk.deviceinfo.data.IpAddress

data class IpAddressSet(
    val ipV4: IpAddress,
    val ipV6: IpAddress
)
