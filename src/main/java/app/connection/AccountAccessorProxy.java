/*
 * Client-side binder proxy that asks a remote account accessor for an Account over IPC and returns
 * the result read back from the reply parcel.
 */
package app.connection;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class AccountAccessorProxy extends zza implements IAccountAccessor {
    public AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account zzb() throws RemoteException {
        // Sends transaction code 2 with the request parcel built by the base class, reads the
        // Account through Account.CREATOR, then recycles the reply because nothing reads it
        // afterwards.
        Parcel reply = this.zzB(2, this.zza());
        Account account = (Account) zzc.zza(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
