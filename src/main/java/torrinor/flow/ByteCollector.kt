package torrinor.flow

/**
 * items is cast on each call, so the constructor used decides which methods work: a byte list for
 * the add methods, g_2 for get.
 */
// The members that compile; the Play Store update listener registry's provider (get) stands in
// ByteCollector.2.kt.
class ByteCollector(private val items : Any, private val kind:Int) : SessionListener {

    override fun onSessionReady(stage: DocumentScanner) {

        when(kind) {
            // Every kind starts the same session.
            0 -> (items as NfcScanSession).start()
            else -> (items as NfcScanSession).start()
        }
    }

    /**
     * The no-argument form builds an empty byte list, so only the byte methods are usable with it.
     */
    constructor() : this(ArrayList<Byte>(),3)

    fun addByte(i:Int) {
        (items as MutableList<Byte>).add(i.toByte())
    }

    fun addBytes(vararg bytes: Byte) {
        for(b in bytes) {
            (items as MutableList<Byte>).add(b)
        }
    }

    fun toByteArray() : ByteArray {
        // Copies the list into a new array; an empty list gives an empty array.
        val arr : ByteArray = ByteArray((items as List<Byte>).size) { index -> items[index] }
        return arr
    }
}
