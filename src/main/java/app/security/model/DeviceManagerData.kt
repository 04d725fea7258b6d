/*
 * Holds one device record as an immutable value. It compares and hashes all eight properties in
 * declaration order, so two records built from the same inputs can stand in for each other as map
 * keys or set members.
 */
package app.security.model

class DeviceManagerData(
    val accessId: String,
    val etherDeviceId: String,
    val tokenIntegrityChecker: String?,
    val deviceType: DeviceType,
    val country: Country,
    val statusType: StatusType,
    val blackBox: BlackBox?,
    val activeServices: ActiveServices?
) {
    /**
     * Every DeviceType and every StatusType compare equal, so only the other six properties can
     * make two records differ.
     */
    override fun equals(other: Any?) = this === other || (
            other is DeviceManagerData && accessId == other.accessId &&
                    etherDeviceId == other.etherDeviceId &&
                    tokenIntegrityChecker == other.tokenIntegrityChecker &&
                    deviceType == other.deviceType &&
                    country == other.country &&
                    statusType == other.statusType &&
                    blackBox == other.blackBox &&
                    activeServices == other.activeServices
            )

    /**
     * A null property counts as 0, so a record with no blackBox hashes as if that term were zero.
     */
    override fun hashCode() =
        ((((((accessId.hashCode() * 31 +
                etherDeviceId.hashCode()) * 31 +
                (tokenIntegrityChecker?.hashCode() ?: 0)) * 31 +
                deviceType.hashCode()) * 31 +
                country.hashCode()) * 31 +
                statusType.hashCode()) * 31 +
                (blackBox?.hashCode() ?: 0)) * 31 +
                (activeServices?.hashCode() ?: 0)

    override fun toString() = "" +
            "DeviceManagerData(accessId=$accessId, etherDeviceId=$etherDeviceId, " +
            "tokenIntegrityChecker=$tokenIntegrityChecker, deviceType=$deviceType, " +
            "country=$country, statusType=$statusType, blackBox=$blackBox, " +
            "activeServices=$activeServices)"
}
