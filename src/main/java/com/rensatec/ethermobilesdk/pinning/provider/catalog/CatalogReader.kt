package com.rensatec.ethermobilesdk.pinning.provider.catalog

import com.rensatec.ethermobilesdk.pinning.data.catalog.PinningConfigDTO
import com.rensatec.ethermobilesdk.pinning.data.catalog.SiteCatalogDTO
import java.io.InputStream

/**
 * Class used to configure the CatalogParser.
 *
 * @property parser It is the CatalogParser.
 */
class CatalogReader(private val parser: Parser = Parser()) {

  /**
   * Function to read the pinning configuration from a stream.
   * @param stream It is the InputStream with catalog data.
   */
  @Throws(Exception::class)
  fun read(stream: InputStream): PinningConfigDTO {
    // Parser exceptions propagate unchanged to the caller.
    return parser.serializer.read(PinningConfigDTO::class.java, stream)
  }

  /**
   * Function to read the site catalog from a stream.
   * @param stream It is the InputStream with catalog data.
   */
  @Throws(Exception::class)
  fun readSiteCatalog(stream: InputStream): SiteCatalogDTO {
    // Only the site catalog part is parsed here, without the surrounding configuration.
    return parser.serializer.read(SiteCatalogDTO::class.java, stream)
  }
}
