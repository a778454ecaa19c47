/*
 * Client-side proxy that forwards onInvalidated across the held binder as a one-way transaction.
 */
package androidx.room;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationCallbackProxy implements IMultiInstanceInvalidationCallback {
    /**
     * Must be set before any call, since asBinder and onInvalidated use it directly.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onInvalidated(String[] strArr) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(IMultiInstanceInvalidationCallback.DESCRIPTOR);
            obtain.writeStringArray(strArr);
            // Code 1 with flag 1 (one-way) and no reply parcel, so the call returns without
            // waiting for the receiver.
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
