/*
 * Base for a Binder service object registered under a fixed flag-provider interface token;
 * incoming calls are screened here and then handed to the subclass's dispatchTransaction.
 */
package app.flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FlagProviderStub extends Binder implements IInterface {
    protected FlagProviderStub(String descriptor) {
        this.attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215, Binder's last user call code, are system transactions, so Binder's
        // default handling gets them first; lower codes must carry the interface token or
        // enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.dispatchTransaction(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }
}
