package receiptstore

import android.content.Context
import android.util.Base64
import app.io.IoDispatchers
import java.io.File
import utils.Either

/**
 * Where the receipts the app shares are written: the "receipts" folder of the app's cache (the
 * file provider's cache path), with the dispatchers the writing runs on.
 */
class ReceiptsStore(context: Context) {
    val dispatchers = IoDispatchers
    val folder = File(context.cacheDir, "receipts")
}

/**
 * Writes [receipt] (a Base64 PNG image) to [label].png in [store]'s folder: the file's path, or
 * why it could not be written.
 */
fun shareReceiptFile(store: ReceiptsStore, label: String, receipt: String): Either<String, String> =
    try {
        val bytes = Base64.decode(receipt, Base64.DEFAULT)
        store.folder.mkdirs()
        val file = File(store.folder, "$label.png")
        file.writeBytes(bytes)
        Either.Right(file.path)
    } catch (e: Exception) {
        Either.Left(e.message ?: e.toString())
    }
