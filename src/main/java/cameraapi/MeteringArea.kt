package cameraapi

/** A camera metering area in the camera's coordinates (-1000..1000), with its weight (1..1000). */
class MeteringArea @JvmOverloads constructor(
    @JvmField var left: Int = -1000,
    @JvmField var top: Int = -1000,
    @JvmField var width: Int = 2000,
    @JvmField var height: Int = 2000,
    @JvmField var weight: Int = 1000
)
