package requestbody

/**
 * A multipart body: its subtype and its parts in order.
 */
interface MultipartSpec {
    val type: MultipartType
    val parts: ArrayList<BodyPart>
}
