/*
 * Client-side base for Binder interfaces: it keeps the remote IBinder and a descriptor, and
 * subclasses build calls with newParcel, then send them with transactAndRead or transactOneWay.
 * newParcel writes the interface token first, which the receiving side checks before it reads any
 * arguments. Both send methods recycle the request parcel, so callers must not touch it
 * afterwards.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel newParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transactAndRead(int code, Parcel in) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, in, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, so remote
            // failures surface here.
            reply.readException();
        } finally {
            in.recycle();
            reply.recycle();
        }
    }

    // Always sends transaction code 1 as a one-way call (flag 1).
    protected final void transactOneWay(int code, Parcel in) {
        try {
            try {
                this.binder.transact(1, in, null, 1);
            } finally {
                in.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
