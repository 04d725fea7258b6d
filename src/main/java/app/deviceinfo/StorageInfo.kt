package app.deviceinfo

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter as FileSizeUtils
import com.rensatec.ethermobilesdk.deviceinfo.data.Storage

/**
 * Service to get storage info.
 */
class StorageInfo(private val context: Context) {

    /**
     * Get available, used and total storage capacity.
     * @return a [Storage] object with internal and external storage summary for the system.
     */
    fun getStorage(): Storage {
        // First storage type is on-device
        val internalStat = StatFs(Environment.getDataDirectory().path)
        // All sizes are block size times a block count, in bytes; Long math keeps large volumes
        // from overflowing.
        val internalBlocks = internalStat.blockSizeLong
        val internalStorageCapacity = internalBlocks * internalStat.blockCountLong
        // freeBlocks counts every free block, including ones the app may not be able to write to.
        val internalStorageAvailable = internalBlocks * internalStat.freeBlocksLong

        // Second storage type is app-specific portable shared data
        val externalFilesDir = context.getExternalFilesDir(null)
        // getExternalFilesDir returns null when shared storage is not available.
        val externalStat = externalFilesDir?.let { StatFs(it.absolutePath) }
        val externalBlocks = externalStat?.blockSizeLong ?: 0L
        val externalStorageCapacity = externalBlocks * (externalStat?.blockCountLong ?: 0L)
        val externalStorageAvailable = externalBlocks * (externalStat?.freeBlocksLong ?: 0L)

        // Used space is capacity minus available; every value is passed through
        // FileSizeUtils.formatFileSize before being returned.
        return Storage(
            available = FileSizeUtils.formatFileSize(context, internalStorageAvailable),
            used = FileSizeUtils.formatFileSize(context, internalStorageCapacity - internalStorageAvailable),
            total = FileSizeUtils.formatFileSize(context, internalStorageCapacity),
            externalAvailable = FileSizeUtils.formatFileSize(context, externalStorageAvailable),
            externalUsed = FileSizeUtils.formatFileSize(context, externalStorageCapacity - externalStorageAvailable),
            externalTotal = FileSizeUtils.formatFileSize(context, externalStorageCapacity)
        )
    }

}
