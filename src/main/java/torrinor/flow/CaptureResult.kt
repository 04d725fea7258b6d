/*
 * Pairs one capture's type with its image bytes, which may be null.
 */
package torrinor.flow

import com.talbetro.vddocumentcapture.other.VDEnums

internal class CaptureResult(
    val captureType: VDEnums.VDCaptureType,
    val imageBytes: ByteArray?
)
