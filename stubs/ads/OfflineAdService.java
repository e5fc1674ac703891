// Stand-in for the ads SDK's offline ad service, a remote service of Google Play services that is
// not rebuilt. With no service to reach, each call fails as a binder call to a missing service does.
package ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public class OfflineAdService {
    public void postNotification(IObjectWrapper context, String uri, String gwsQueryId) throws RemoteException {
        throw new RemoteException("The ads service is not available");
    }

    public void sendPings() throws RemoteException {
        throw new RemoteException("The ads service is not available");
    }
}
