/*
 * Binder interface that exposes a certificate's size and its wrapped bytes.
 */
package app.connection;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CertData extends IInterface {
    int getSize();

    IObjectWrapper getCertificate();
}
