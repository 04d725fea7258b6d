package mail

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import javax.mail.BodyPart
import javax.mail.MessagingException
import javax.mail.internet.MimeMultipart
import javax.mail.util.ByteArrayDataSource

class MultipartParser(val stream: InputStream) {
    @Throws(IOException::class, MessagingException::class)
    fun parseParts(responseType: String, emptyCheck: Boolean): ArrayList<MailPart> {
        return synchronized(MultipartParser::class.java) {
            try {
                // Controls whether the boundary parameter of the content type is ignored while parsing
                System.setProperty("mail.mime.multipart.ignoreexistingboundaryparameter", emptyCheck.toString())
                // The whole stream is read into memory here, so parts can be fetched by index in any
                // order.
                var dataSource = ByteArrayDataSource(stream, responseType)
                val multipart = MimeMultipart(dataSource)
                val result = ArrayList<MailPart>()
                val count = synchronized(multipart){
                    multipart.getCount()
                }
                for (i in 0 until count) {
                    val bodyPart: BodyPart = multipart.getBodyPart(i)
                    // Each part copies its bytes now, while the multipart is still readable.
                    val part = MailPart(bodyPart)
                    result.add(part)
                }
                result
            } finally {
                // The property is process-wide, so it is cleared once all parts are built or parsing
                // fails.
                System.clearProperty("mail.mime.multipart.ignoreexistingboundaryparameter")
            }
        }
    }
}
