// Stand-in for play-services' account accessor binder interface (IAccountAccessor).
package app.connection;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;
}
