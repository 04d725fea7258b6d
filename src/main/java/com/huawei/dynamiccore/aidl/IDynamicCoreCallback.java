/*
 * Defines a Binder callback interface with six one-way notifications, each carrying an optional
 * Bundle and, for three of them, a leading int. Stub is the receiving side: onTransact checks the
 * descriptor token, unpacks the arguments and calls the matching abstract method. Proxy2 is the
 * sending side: it packs the same arguments in the same order and sends them over the remote
 * IBinder. Stub.asInterface picks between the local object and a Proxy2. A process-wide default
 * implementation, stored on Proxy2, receives a call whenever transact reports failure.
 */
package com.huawei.dynamiccore.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDynamicCoreCallback extends IInterface {
    /**
     * The proxy writes this token at the head of every call, onTransact checks it with
     * enforceInterface, and the Stub constructor registers the local object under it.
     */
    String DESCRIPTOR = "com.huawei.dynamiccore.aidl.IDynamicCoreCallback";

    void onAbortInstallFeature(int i, Bundle bundle) throws RemoteException;

    void onDelayedInstallFeature(Bundle bundle) throws RemoteException;

    void onDelayedUninstallFeature(Bundle bundle) throws RemoteException;

    void onGetAllInstallStates(Bundle bundle) throws RemoteException;

    void onGetInstallState(int i, Bundle bundle) throws RemoteException;

    void onInstallFeature(int i, Bundle bundle) throws RemoteException;

    /**
     * Subclasses implement the six callbacks; the Binder machinery delivers incoming calls to them
     * through onTransact.
     */
    abstract class Stub extends Binder implements IDynamicCoreCallback {
        /**
         * Proxy2 passes these codes as literal numbers rather than through the constants, so a
         * renumbering must change the constant, the matching literal in Proxy2 and the case in
         * onTransact together.
         */
        static final int TRANSACTION_onAbortInstallFeature = 2;
        static final int TRANSACTION_onDelayedInstallFeature = 3;
        static final int TRANSACTION_onDelayedUninstallFeature = 4;
        static final int TRANSACTION_onGetAllInstallStates = 6;
        static final int TRANSACTION_onGetInstallState = 5;
        static final int TRANSACTION_onInstallFeature = 1;

        /**
         * Wraps a remote IBinder. Each method builds a request parcel and sends it without waiting
         * for a reply.
         */
        public static class Proxy2 implements IDynamicCoreCallback {
            /**
             * Shared by every proxy; it is written only through Stub.setDefaultImpl and read
             * through Stub.getDefaultImpl.
             */
            public static IDynamicCoreCallback sDefaultImpl;
            private IBinder remote;

            @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
            public void onAbortInstallFeature(int i, Bundle bundle) throws RemoteException {
                // The parcel comes from the platform pool, and the finally block returns it on
                // every path, including the early return and any exception.
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IDynamicCoreCallback.DESCRIPTOR);
                    obtain.writeInt(i);
                    // A presence flag of 1 or 0 comes before the Bundle so the receiver can tell
                    // null apart from an empty Bundle; onTransact reads the flag before deciding
                    // whether to create one.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call
                    // does not block on the receiver. The default implementation is called only
                    // when transact returns false and a default has been set.
                    if (this.remote.transact(2, obtain, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onAbortInstallFeature(i, bundle);
                } finally {
                    obtain.recycle();
                }
            }

            @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
            public void onDelayedInstallFeature(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IDynamicCoreCallback.DESCRIPTOR);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (this.remote.transact(3, obtain, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onDelayedInstallFeature(bundle);
                } finally {
                    obtain.recycle();
                }
            }

            @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
            public void onDelayedUninstallFeature(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IDynamicCoreCallback.DESCRIPTOR);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (this.remote.transact(4, obtain, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onDelayedUninstallFeature(bundle);
                } finally {
                    obtain.recycle();
                }
            }

            @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
            public void onGetAllInstallStates(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IDynamicCoreCallback.DESCRIPTOR);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (this.remote.transact(6, obtain, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onGetAllInstallStates(bundle);
                } finally {
                    obtain.recycle();
                }
            }

            @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
            public void onGetInstallState(int i, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IDynamicCoreCallback.DESCRIPTOR);
                    // For the int-plus-Bundle methods the int goes before the presence flag. For
                    // example, onGetInstallState(7, null) writes the token, 7 and 0, and the
                    // receiving case 5 reads 7, sees 0 and passes a null Bundle.
                    obtain.writeInt(i);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (this.remote.transact(5, obtain, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onGetInstallState(i, bundle);
                } finally {
                    obtain.recycle();
                }
            }

            @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
            public void onInstallFeature(int i, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IDynamicCoreCallback.DESCRIPTOR);
                    obtain.writeInt(i);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (this.remote.transact(1, obtain, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onInstallFeature(i, bundle);
                } finally {
                    obtain.recycle();
                }
            }

            /**
             * Returns the wrapped remote binder, so asInterface on this binder from the same
             * process gives back the local Stub, not another proxy.
             */
            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return IDynamicCoreCallback.DESCRIPTOR;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the object
         * itself and same-process callers skip parceling.
         */
        public Stub() {
            attachInterface(this, IDynamicCoreCallback.DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is found and is of this type is
         * returned as-is; any other binder is wrapped in a new Proxy2.
         */
        public static IDynamicCoreCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(IDynamicCoreCallback.DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDynamicCoreCallback)) ? new Proxy2(iBinder) : (IDynamicCoreCallback) queryLocalInterface;
        }

        /**
         * The first non-null value is kept for the life of the process. A null argument returns
         * false without storing anything, and a second call after a success throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(IDynamicCoreCallback iDynamicCoreCallback) {
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iDynamicCoreCallback == null) {
                return false;
            } else {
                Proxy2.sDefaultImpl = iDynamicCoreCallback;
                return true;
            }
        }

        public static IDynamicCoreCallback getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // This code is answered by writing the descriptor into the reply instead of calling a
            // callback; every other code goes to the switch.
            if (i != 1598968902) {
                Bundle bundle = null;
                switch (i) {
                    case 1:
                        parcel.enforceInterface(IDynamicCoreCallback.DESCRIPTOR);
                        // Reads follow the proxy's write order exactly: the int, then the presence
                        // flag, then the Bundle only when the flag is non-zero. Reading in any
                        // other order would shift every value after it.
                        int readInt = parcel.readInt();
                        if (parcel.readInt() != 0) {
                            bundle = (Bundle) Bundle.CREATOR.createFromParcel(parcel);
                        }
                        // Returns true without writing a reply, matching the one-way send on the
                        // proxy side.
                        onInstallFeature(readInt, bundle);
                        return true;
                    case 2:
                        parcel.enforceInterface(IDynamicCoreCallback.DESCRIPTOR);
                        int readInt2 = parcel.readInt();
                        if (parcel.readInt() != 0) {
                            bundle = (Bundle) Bundle.CREATOR.createFromParcel(parcel);
                        }
                        onAbortInstallFeature(readInt2, bundle);
                        return true;
                    case 3:
                        parcel.enforceInterface(IDynamicCoreCallback.DESCRIPTOR);
                        // Bundle-only methods have no leading int, so the first int after the
                        // token is already the presence flag.
                        if (parcel.readInt() != 0) {
                            bundle = (Bundle) Bundle.CREATOR.createFromParcel(parcel);
                        }
                        onDelayedInstallFeature(bundle);
                        return true;
                    case 4:
                        parcel.enforceInterface(IDynamicCoreCallback.DESCRIPTOR);
                        if (parcel.readInt() != 0) {
                            bundle = (Bundle) Bundle.CREATOR.createFromParcel(parcel);
                        }
                        onDelayedUninstallFeature(bundle);
                        return true;
                    case 5:
                        parcel.enforceInterface(IDynamicCoreCallback.DESCRIPTOR);
                        int readInt3 = parcel.readInt();
                        if (parcel.readInt() != 0) {
                            bundle = (Bundle) Bundle.CREATOR.createFromParcel(parcel);
                        }
                        onGetInstallState(readInt3, bundle);
                        return true;
                    case 6:
                        parcel.enforceInterface(IDynamicCoreCallback.DESCRIPTOR);
                        if (parcel.readInt() != 0) {
                            bundle = (Bundle) Bundle.CREATOR.createFromParcel(parcel);
                        }
                        onGetAllInstallStates(bundle);
                        return true;
                    // Unknown codes go to Binder's own handling.
                    default:
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            } else {
                parcel2.writeString(IDynamicCoreCallback.DESCRIPTOR);
                return true;
            }
        }
    }

    /**
     * Every callback is a no-op and asBinder returns null. It can be passed to Stub.setDefaultImpl
     * to swallow calls that fail to transact.
     */
    public static class Default implements IDynamicCoreCallback {
        @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
        public void onAbortInstallFeature(int i, Bundle bundle) throws RemoteException {
        }

        @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
        public void onDelayedInstallFeature(Bundle bundle) throws RemoteException {
        }

        @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
        public void onDelayedUninstallFeature(Bundle bundle) throws RemoteException {
        }

        @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
        public void onGetAllInstallStates(Bundle bundle) throws RemoteException {
        }

        @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
        public void onGetInstallState(int i, Bundle bundle) throws RemoteException {
        }

        @Override // com.huawei.dynamiccore.aidl.IDynamicCoreCallback
        public void onInstallFeature(int i, Bundle bundle) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
