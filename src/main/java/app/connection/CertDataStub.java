/*
 * Server-side binder stub that answers certificate queries by reading from itself as a
 * CertDataSource. Transaction 1 returns its bytes wrapped in an ObjectWrapper, and transaction 2
 * returns its size field.
 */
package app.connection;

import android.os.Parcel;

import cert.CertDataSource;
import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class CertDataStub extends zzb implements CertData {

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                return false;
            } else {
                int size = ((CertDataSource) this).size;
                // writeNoException is written before the payload, which matches the standard AIDL
                // reply layout the caller reads.
                reply.writeNoException();
                reply.writeInt(size);
                return true;
            }
        } else {
            byte[] bytes = ((CertDataSource) this).getBytes();
            IObjectWrapper wrapped = ObjectWrapper.wrap(bytes);
            reply.writeNoException();
            zzc.zzf(reply, wrapped);
            return true;
        }
    }

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }
}
