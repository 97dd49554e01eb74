// Stands in for the ad SDK's native ad loader builder; the stand-in's steps never fail.
package q3;

import android.os.RemoteException;

public class oh2 {
    public w4 installListener;
    public d2_2 options;
    public dg2 adListener;

    public void a(w4 listener) throws RemoteException {
        installListener = listener;
    }

    public void a(d2_2 options) throws RemoteException {
        this.options = options;
    }

    public void b(dg2 listener) throws RemoteException {
        adListener = listener;
    }

    // What the loader is built from: this builder.
    public oh2 u0() throws RemoteException {
        return this;
    }
}
