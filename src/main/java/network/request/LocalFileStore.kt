/*
 * Points file at the folder named by storeParams inside the app's files directory; nothing is
 * created here.
 */
package network.request

import android.content.Context
import app.file.StoreParams
import java.io.File

public class LocalFileStore(context: Context, storeParams: StoreParams) {
    public val file: File = File(context.filesDir, storeParams.folderName)

}
