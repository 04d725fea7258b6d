package data

import android.net.Uri
import android.os.CancellationSignal
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A file is shared through the app's file provider, as the manifest declares it: the content URI
 * that FileProvider makes for it is described (name, size) by LegacyFileProvider's query, which
 * the resolver reaches with a cancellation signal as Android does, and read back through it.
 */
@RunWith(RobolectricTestRunner::class)
class FileProviderTest {

    // FileProvider keeps each authority's roots in a static cache, while each Robolectric test has
    // a data folder of its own: forget the roots of the test before.
    @org.junit.Before
    fun forgetFileProviderRoots() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val authority = "com.rensatec.glomohybrid.fileprovider"

    private val columns = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)

    private fun describe(uri: Uri): Pair<String?, Long?> =
        context.contentResolver.query(uri, columns, null, null, null, CancellationSignal())!!.use { cursor ->
            cursor.moveToFirst()
            val name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val size = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.getString(name) to (if (cursor.isNull(size)) null else cursor.getLong(size))
        }

    @Test
    fun sharedFileIsDescribedAndReadThroughTheProvider() {
        val file = File(context.filesDir, "docs/receipt.pdf").apply {
            parentFile!!.mkdirs()
            writeText("%PDF-1.4 receipt")
        }

        val uri = FileProvider.getUriForFile(context, authority, file)

        assertEquals("/files/docs/receipt.pdf", uri.path)
        assertEquals("receipt.pdf" to 16L, describe(uri))
        assertEquals("%PDF-1.4 receipt", context.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun aNameThatTheUriEscapesIsDescribedAsTheFileHasIt() {
        val file = File(context.filesDir, "docs/my receipt.pdf").apply {
            parentFile!!.mkdirs()
            writeText("%PDF-1.4 receipt")
        }

        assertEquals("my receipt.pdf" to 16L, describe(FileProvider.getUriForFile(context, authority, file)))
    }

    @Test
    fun pathsOutsideTheDeclaredRootsAreNotDescribed() {
        File(context.filesDir.parentFile, "secret.txt").writeText("not shared")

        assertEquals(null to null, describe(Uri.parse("content://$authority/files/../secret.txt")))
        assertEquals(null to null, describe(Uri.parse("content://$authority/unknown/secret.txt")))
    }
}
