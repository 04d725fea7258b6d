/*
 * Gson maps the JSON keys shareTitle and shareContent onto an optional title and a list of content
 * entries.
 */
package share

import com.google.gson.annotations.SerializedName

data class ShareRequest(
    @SerializedName("shareTitle") val title: String? = null,
    @SerializedName("shareContent") val contents: List<Content>
) {
    /**
     * Within each content entry, source is required, while filename and content may be absent and
     * default to null.
     */
    data class Content(
        @SerializedName("source") val source: String,
        @SerializedName("filename") val filename: String? = null,
        @SerializedName("content") val content: String? = null
    )
}
