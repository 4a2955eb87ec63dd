/*
 * Binder interface with two remote calls, getOaid and isSupported. Stub.asInterface turns an
 * IBinder into an IDeviceIdService: it returns the same-process implementation when one exists and
 * otherwise wraps the binder in Proxy. Proxy writes the interface token, sends a fixed transaction
 * code, rethrows any exception reported by the remote side, and reads a single reply value.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    String getOaid() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public abstract class Stub extends Binder implements IDeviceIdService {

        public static IDeviceIdService asInterface(IBinder obj) {

            if (obj == null) {
                return null;
            }

            // Finds a local implementation only when the binder lives in this process under the
            // same descriptor string; otherwise the result is null and a Proxy is built.
            IInterface iIn = obj.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");

            if (iIn != null && iIn instanceof IDeviceIdService) {
                return (IDeviceIdService) iIn;
            } else {
                return new Stub.Proxy(obj);
            }
        }

        public static class Proxy implements IDeviceIdService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getOaid() throws RemoteException {
                // Both parcels come from Android's pool; the finally block returns them on success
                // and on any exception.
                Parcel sendData = Parcel.obtain();
                Parcel backData = Parcel.obtain();
                try {
                    sendData.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Flags 0 makes this a blocking call that waits for the reply parcel;
                    // readException then rethrows any exception written by the remote side before
                    // the string is read.
                    mRemote.transact(1, sendData, backData, 0);
                    backData.readException();
                    return backData.readString();
                } finally {
                    backData.recycle();
                    sendData.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                boolean result = false;
                Parcel sendData = Parcel.obtain();
                Parcel backData = Parcel.obtain();
                try {
                    sendData.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    mRemote.transact(3, sendData, backData, 0);
                    backData.readException();
                    // The service replies with an int, and any nonzero value counts as true.
                    result = 0 != backData.readInt();
                    return result;
                } finally {
                    backData.recycle();
                    sendData.recycle();
                }
            }
        }

    }
}
