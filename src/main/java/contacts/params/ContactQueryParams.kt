package contacts.params

import androidx.annotation.Keep

/** The page's contact query: the contact's [id] and the [fields] it wants of it (all when none). */
@Keep
data class ContactQueryParams(val id: String?, val fields: Array<String>?)
