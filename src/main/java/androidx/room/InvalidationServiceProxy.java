/*
 * Client-side proxy that turns each service call into a binder transaction on the remote field,
 * which must be set first. Register and unregister are synchronous: they write the descriptor, the
 * callback as a strong binder and a name or id, then wait and read back any remote exception.
 * Register also reads the assigned int id. Broadcast is one-way and gets no reply.
 */
package androidx.room;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationServiceProxy implements IMultiInstanceInvalidationService {
    public IBinder remote;

    @Override
    public final int registerCallback(IMultiInstanceInvalidationCallback iMultiInstanceInvalidationCallback, String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
            obtain.writeStrongInterface(iMultiInstanceInvalidationCallback);
            obtain.writeString(str);
            // Code 1 with flags 0 blocks until the service writes its reply into obtain2.
            this.remote.transact(1, obtain, obtain2, 0);
            // Rethrows an exception the service put in the reply before the id is read, so a
            // failed registration never returns an id.
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void broadcastInvalidation(int i, String[] strArr) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
            obtain.writeInt(i);
            obtain.writeStringArray(strArr);
            // Code 3 with the one-way flag needs no reply parcel, so errors on the remote side are
            // not reported back here.
            this.remote.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void unregisterCallback(IMultiInstanceInvalidationCallback iMultiInstanceInvalidationCallback, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
            obtain.writeStrongInterface(iMultiInstanceInvalidationCallback);
            obtain.writeInt(i);
            // Code 2; the reply carries nothing except a possible exception.
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
