/*
 * Handles two posted messages for a connection supervisor, each carrying a ServiceKey in msg.obj.
 * Message 0 tears down a service record that has no clients left. Message 1 reports a bind whose
 * connection callback never arrived and then disconnects that record. Both branches hold a lock on
 * supervisor.c while they work, so they are serialised with any other code that synchronises on
 * the same object.
 */
package app.connection;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.internal.h_2;

import java.util.Objects;

public final class ConnectionHandler implements Handler.Callback {
    public final h_2 supervisor;

    @Override
    public final boolean handleMessage(Message msg) {
        ServiceConnectionRecord record;
        ServiceKey key;
        StringBuilder sb;
        switch (msg.what) {
            case 0:
                synchronized (supervisor.c) {
                    key = (ServiceKey) msg.obj;
                    record = supervisor.c.get(key);
                    // A record that has gained clients again since the message was posted is left
                    // alone. A key with no record is ignored.
                    if (record != null && record.clients.isEmpty()) {
                        if (record.bound) {
                            // Removes any pending message 1 for this key before unbinding, so the
                            // timeout branch below does not fire after this deliberate unbind.
                            record.supervisor.e.removeMessages(1, record.serviceKey);
                            h_2 owner = record.supervisor;
                            owner.f.unbindService(owner.d, record);
                            record.bound = false;
                            record.state = 2;
                        }
                        supervisor.c.remove(key);
                    }

                    return true;
                }
            case 1:
                synchronized (supervisor.c) {
                    key = (ServiceKey) msg.obj;
                    record = supervisor.c.get(key);
                    // Only state 3 counts as still waiting. A record in any other state, or no
                    // record at all, is skipped.
                    if (record != null && record.state == 3) {
                        int length = String.valueOf(key).length();
                        // 47 is the exact length of the fixed prefix. For a key named svc the
                        // capacity is 50, which is exactly the length of the finished message.
                        sb = new StringBuilder(length + 47);
                        sb.append("Timeout waiting for ServiceConnection callback ");
                        sb.append(key);
                        // The new Exception is passed only so the log carries a stack trace.
                        Log.e("GmsClientSupervisor", sb.toString(), new Exception());
                        ComponentName name = record.componentName;
                        if (name == null) {
                            Objects.requireNonNull(key);
                        }

                        // When the record holds no component name, a ComponentName is built from
                        // the key's package with the class unknown, so onServiceDisconnected
                        // always receives a non-null name.
                        if (name == null) {
                            String s = key.packageName;
                            Objects.requireNonNull(s, "null reference");
                            name = new ComponentName(s, "unknown");
                        }

                        record.onServiceDisconnected(name);
                    }

                    return true;
                }
            default:
                // Other message codes return false, so the Handler falls back to its own
                // handleMessage.
                return false;
        }
    }

    public ConnectionHandler(h_2 supervisor) {
        super();
        this.supervisor = supervisor;
    }
}
