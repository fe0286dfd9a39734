// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.f.a;

import android.os.RemoteException;

public class i22 {
    public boolean loaded;

    public boolean l() throws RemoteException {
        return loaded;
    }
}
