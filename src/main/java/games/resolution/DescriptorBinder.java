/*
 * Binder that registers itself under a given interface descriptor. It routes incoming calls to
 * handleTransaction after checking the caller's interface token.
 */
package games.resolution;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class DescriptorBinder extends Binder implements IInterface {

    public DescriptorBinder(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF are Binder's own system transactions, so Binder's handling gets
        // them first and only the ones it leaves unhandled reach handleTransaction.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws a SecurityException when the caller wrote a different descriptor, so such
            // calls never reach handleTransaction.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.handleTransaction(code, data, reply);
    }

    /**
     * Receives each transaction that gets past the checks in onTransact; for in-range codes, data
     * is already past the interface token.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }
}
