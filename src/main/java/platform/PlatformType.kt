package platform

/** The mobile services that the device has: Google's or Huawei's. */
enum class PlatformType {
    GMS,
    HMS
}
