package app.connection;

import android.os.IInterface;

import wrapper.ObjectWrapperInterface;

/**
 * Remote view of certificate data: its size and a wrapped certificate.
 */
public interface CertData extends IInterface {
    int getSize();

    ObjectWrapperInterface getCertificate();
}
