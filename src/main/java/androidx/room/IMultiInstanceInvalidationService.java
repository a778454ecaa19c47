/*
 * Binder interface through which callbacks register under a name and receive an int id, broadcast
 * invalidated table names tagged with an int, and unregister by callback and id.
 */
package androidx.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {
    /**
     * Proxies write this token first in every outgoing parcel, so both sides must use the same
     * string.
     */
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    int registerCallback(IMultiInstanceInvalidationCallback iMultiInstanceInvalidationCallback, String str) throws RemoteException;

    void broadcastInvalidation(int i, String[] strArr) throws RemoteException;
    void unregisterCallback(IMultiInstanceInvalidationCallback iMultiInstanceInvalidationCallback, int i) throws RemoteException;
}
