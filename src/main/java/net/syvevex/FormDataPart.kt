/*
 * Gson model for one form part: a name, an optional file name that stays null when absent, and its
 * body.
 */
package net.syvevex

import com.google.gson.annotations.SerializedName

class FormDataPart {

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("filename")
    var fileName: String? = null
        private set

    @SerializedName("body")
    lateinit var body : PartContent
        private set
}
