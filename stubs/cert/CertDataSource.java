// Stand-in for play-services' certificate data (GoogleCertificates' CertData): the bytes of one
// signing certificate, served over binder by app.connection.CertDataStub.
package cert;

import app.connection.CertDataStub;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class CertDataSource extends CertDataStub {
    public final int size;
    private final byte[] bytes;

    public CertDataSource(byte[] bytes) {
        this.bytes = bytes;
        this.size = bytes.length;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public IObjectWrapper getCertificate() {
        return ObjectWrapper.wrap(getBytes());
    }
}
