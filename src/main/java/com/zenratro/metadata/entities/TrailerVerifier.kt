/*
 * Compares the input's tail with the SHA-256 digest of the artifact class's guid and, on a match,
 * exposes the bytes before it with verified set.
 */
package com.zenratro.metadata.entities

import app.crypto.ArtifactClass
import util.ByteUtils

/* Strips a trailing SHA-256 of the artifact class id when it is present. */
class TrailerVerifier(bytes: ByteArray, artifactClass: ArtifactClass) {

  val payload: ByteArray
  val verified: Boolean

  init {
    val assetGuid = ByteUtils.asciiToBytes(artifactClass.guid)
    val hashedDigest = IntegrityCalculation.hashString(assetGuid, "SHA-256")
    val truncated = hashedDigest.size
    // Input shorter than 32 bytes gives a shorter slice, which cannot match.
    val trailer = bytes.takeLast(truncated).toByteArray()
    if (trailer.contentEquals(hashedDigest)) {
      payload = bytes.dropLast(truncated).toByteArray()
      verified = true
    } else {
      payload = bytes
      verified = false
    }
  }
}
