package app.query.result

import app.cache.CacheEntry2
import app.data.DataSource2
import app.scan.ScanResultListener
import app.scanner.BarcodeScanner

/**
 * Pairs a delegate with a callback that receives the resulting entries.
 */
class DelegatedQuery(
    delegate: BarcodeScanner,
    success: ScanResultListener
) {
    /**
     * The constructor takes a BarcodeScanner but exposes it as a DataSource2, so only DataSource2
     * members are reachable here.
     */
    val delegate: DataSource2 = delegate
    val successCallback: (List<CacheEntry2>) -> Unit = success
}
