// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.f.a;

import android.os.RemoteException;

import c.g.b.d.c.b_2;

public class x22 {
    public void v4(z8 z) throws RemoteException {
    }

    public void M() throws RemoteException {
    }

    public void N5(String appId, b_2<?> listener) throws RemoteException {
    }

    public String H5() throws RemoteException {
        return "0";
    }
}
