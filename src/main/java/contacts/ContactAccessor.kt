package contacts

import android.content.ContentResolver
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data
import org.json.JSONArray
import org.json.JSONObject

/**
 * The device's contacts, read from its contacts provider: each contact with its id, display name,
 * phone numbers and e-mail addresses, of which a page asks for the [fields] it names (all when it
 * names none).
 */
class ContactAccessor(private val resolver: ContentResolver) {

    /** Every contact of the device. */
    fun all(fields: Array<String>? = null): JSONArray = contacts(null, emptyArray(), fields)

    /** The contact of [id], or null when there is none. */
    fun byId(id: String, fields: Array<String>?): JSONObject? =
        contacts("${Data.CONTACT_ID} = ?", arrayOf(id), fields).optJSONObject(0)

    /** The contacts whose name, a phone number or an e-mail address holds [term] (any case). */
    fun search(term: String, fields: Array<String>?): JSONArray =
        contacts("(${Data.DISPLAY_NAME} LIKE ? OR ${Data.DATA1} LIKE ?)", Array(2) { "%$term%" }, fields)

    private fun contacts(selection: String?, args: Array<String>, fields: Array<String>?): JSONArray {
        val kinds = "${Data.MIMETYPE} IN ('${Phone.CONTENT_ITEM_TYPE}', '${Email.CONTENT_ITEM_TYPE}')"
        // A search matches any row of the contact; the contact is then read whole.
        val ids = selection?.let { query("$kinds AND $it", args).map { row -> row[0] }.distinct() }
        val rows = query(kinds, emptyArray()).filter { ids == null || it[0] in ids }
        val found = LinkedHashMap<String, JSONObject>()
        for ((id, name, kind, value) in rows) {
            val contact = found.getOrPut(id) {
                JSONObject().put("id", id).put("displayName", name).put("phoneNumbers", JSONArray()).put("emails", JSONArray())
            }
            contact.getJSONArray(if (kind == Phone.CONTENT_ITEM_TYPE) "phoneNumbers" else "emails").put(value)
        }
        val wanted = fields?.takeIf { it.isNotEmpty() }?.toSet()
        return JSONArray(found.values.map { contact ->
            if (wanted != null) contact.keys().asSequence().toList().forEach { if (it != "id" && it !in wanted) contact.remove(it) }
            contact
        })
    }

    private fun query(selection: String, args: Array<String>): List<List<String>> {
        val columns = arrayOf(Data.CONTACT_ID, Data.DISPLAY_NAME, Data.MIMETYPE, Data.DATA1)
        return resolver.query(Data.CONTENT_URI, columns, selection, args, "${Data.DISPLAY_NAME} ASC")?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) columns.indices.map { cursor.getString(it) ?: "" } else null }.toList()
        } ?: emptyList()
    }
}
