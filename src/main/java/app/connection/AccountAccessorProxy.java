package app.connection;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;

import parcel.ParcelCodec;
import remote.BaseProxy;

public final class AccountAccessorProxy extends BaseProxy implements IAccountAccessor {
    public AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
    }

    @Override
    public final Account zzb() throws RemoteException {
        // The account must be read before the reply parcel is recycled on the next line.
        Parcel reply = this.transactAndReadReply(2, this.obtainData());
        Account account = ParcelCodec.readTyped(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
