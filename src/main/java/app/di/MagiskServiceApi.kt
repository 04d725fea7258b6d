package app.di

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * The Magisk check that the Magisk service serves to the app through its binder: 1 when Magisk is
 * found, 0 when not, -1 when the check failed. Built as [RootServiceApi] is: a local [Stub] is used
 * as it is, a remote binder (the service runs in an isolated process) through the [Stub.Proxy].
 */
interface MagiskServiceApi : IInterface {
    fun checkMagisk(): Int

    abstract class Stub : Binder(), MagiskServiceApi {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != TRANSACTION_CHECK_MAGISK) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            val result = checkMagisk()
            reply?.writeNoException()
            reply?.writeInt(result)
            return true
        }

        class Proxy(private val remote: IBinder) : MagiskServiceApi {
            override fun asBinder(): IBinder = remote

            override fun checkMagisk(): Int {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    remote.transact(TRANSACTION_CHECK_MAGISK, data, reply, 0)
                    reply.readException()
                    return reply.readInt()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }

        companion object {
            private const val DESCRIPTOR = "com.rensatec.ethermobilesdk.rennemex.MagiskServiceApi"
            private const val TRANSACTION_CHECK_MAGISK = IBinder.FIRST_CALL_TRANSACTION
        }
    }
}
