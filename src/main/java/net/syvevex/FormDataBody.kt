/*
 * Gson model of a form body, holding a type string and its parts; its setters are private.
 */
package net.syvevex

import com.google.gson.annotations.SerializedName

class FormDataBody {

    @SerializedName("type")
    lateinit var type: String
        private set

    @SerializedName("formDataParts")
    lateinit var formDataParts: Array<FormDataPart>
        private set
}
