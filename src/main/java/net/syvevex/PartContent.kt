/*
 * Gson model that pairs a part's media type string with its content string.
 */
package net.syvevex

import com.google.gson.annotations.SerializedName

class PartContent {

    @SerializedName("mediaType")
    lateinit var mediaType: String
        private set

    @SerializedName("content")
    lateinit var content : String
        private set

}
