package app.di

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * The root check that the root service serves to the app through its binder: 1 when the device is
 * rooted, 0 when not, -1 when the check failed. Built as an AIDL interface is: a local [Stub] is
 * used as it is, a remote binder through a proxy that makes the call as a transaction.
 */
interface RootServiceApi : IInterface {
    fun isRooted(): Int

    abstract class Stub : Binder(), RootServiceApi {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != TRANSACTION_IS_ROOTED) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            val result = isRooted()
            reply?.writeNoException()
            reply?.writeInt(result)
            return true
        }

        private class Proxy(private val remote: IBinder) : RootServiceApi {
            override fun asBinder(): IBinder = remote

            override fun isRooted(): Int {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    remote.transact(TRANSACTION_IS_ROOTED, data, reply, 0)
                    reply.readException()
                    return reply.readInt()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }

        companion object {
            private const val DESCRIPTOR = "app.di.RootServiceApi"
            private const val TRANSACTION_IS_ROOTED = IBinder.FIRST_CALL_TRANSACTION

            fun asInterface(binder: IBinder?): RootServiceApi? {
                if (binder == null) return null
                return binder.queryLocalInterface(DESCRIPTOR) as? RootServiceApi ?: Proxy(binder)
            }
        }
    }
}
