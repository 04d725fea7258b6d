package util

import javax.mail.Part

/**
 * A mail part's headers by name; where a name repeats, its last value stands. Held nowhere; written
 * from its caller, mail.MailPart.
 */
@Throws(javax.mail.MessagingException::class)
fun headersToMap(part: Part): Map<String, String> =
    part.allHeaders.toList().associate { it.name to it.value }
