/*
 * Supplies one fixed face-detection configuration whose cascade content is loaded from the
 * resources database by a constant name. Both get overloads return it, ignoring any identifier,
 * and getConfigurations always returns an empty set.
 */
package detection

import com.zenratro.resource.AndroidResourcesUtil
import com.zenratro.resource.database.IBlockingResourcesDatabase

private const val FACE_RESOURCE_NAME = "haarcascade_frontalface_alt2.xml"

internal class FaceConfigurationProvider(
    private val resourcesDatabase: IBlockingResourcesDatabase
) : ConfigurationProvider {
    override fun getConfigurations(identifiers: List<String>): ConfigurationSet =
        ConfigurationSet(configurations = emptyMap())

    /**
     * Each call reads the cascade again; a missing resource makes requireNotNull throw
     * IllegalArgumentException.
     */
    override fun get(): DetectionConfiguration =
        DetectionConfiguration(
            cascadeFile = requireNotNull(resourcesDatabase.getCascadeBytes(FACE_RESOURCE_NAME))
                .let(AndroidResourcesUtil::bytesToString),
            cascadePath = FACE_RESOURCE_NAME,
            scale = 1.1,
            minDivisorHeight = 5.0,
            minDivisorWidth = 5.0,
            maxDivisorHeight = 1.5,
            maxDivisorWidth = 1.5,
            neighbours = 2,
            widthTransformationFactor = 1.0,
            heightTransformationFactor = 1.0
        )

    override fun get(identifier: String): DetectionConfiguration =
        get()
}
