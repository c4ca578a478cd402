package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 0xFFFFFF are outside the user range
        // (FIRST_CALL_TRANSACTION..LAST_CALL_TRANSACTION), so the framework handles them first and
        // the interface token is not checked.
        if (i > 16777215) {
            return super.onTransact(i, parcel, parcel2, i2) || dispatchTransaction(i, parcel, parcel2, i2);
        }
        // Throws SecurityException when the caller wrote a different interface token, before any
        // subclass code runs.
        parcel.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(i, parcel, parcel2, i2);
    }

    protected abstract boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2);
}
