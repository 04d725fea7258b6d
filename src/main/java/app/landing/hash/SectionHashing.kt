package app.landing.hash

import app.landing3.LandingMessageCardModel
import java.security.MessageDigest

/**
 * The hash that identifies a landing section's item among the items a user deleted: SHA-256 of
 * the item's content, so an item comes back once its content changes.
 */
object SectionHashing {
    fun hash(item: LandingMessageCardModel): String =
        MessageDigest.getInstance("SHA-256")
            .digest(item.toString().toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
