// Stand-in for play-services' bound service record of the connection supervisor: the clients of
// one binding, its state and the component it reached.
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.internal.h_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Relays binding callbacks to every client while holding the supervisor's record map as a lock,
 * first cancelling the pending message 1 for this key; unlike play-services' record, it keeps no
 * IBinder.
 */
public class ServiceConnectionRecord implements ServiceConnection {
    public final Set<ServiceConnection> clients = new HashSet<>();
    public final h_2 supervisor;
    public final ServiceKey serviceKey;
    public boolean bound;
    /** 1 connected, 2 disconnected, 3 connecting. */
    public int state = 2;
    public ComponentName componentName;

    public ServiceConnectionRecord(h_2 supervisor, ServiceKey serviceKey) {
        this.supervisor = supervisor;
        this.serviceKey = serviceKey;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (supervisor.c) {
            supervisor.e.removeMessages(1, serviceKey);
            componentName = name;
            for (ServiceConnection client : clients) {
                client.onServiceConnected(name, service);
            }
            state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (supervisor.c) {
            supervisor.e.removeMessages(1, serviceKey);
            componentName = name;
            for (ServiceConnection client : clients) {
                client.onServiceDisconnected(name);
            }
            state = 2;
        }
    }
}
