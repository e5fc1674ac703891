// Stand-in for play-services' service-connection supervisor (the GmsClientSupervisor
// implementation): the bound connection records by key, the context that binds them, the handler
// that times them out, and play-services' ConnectionTracker that unbinds them. Only the members that
// app.connection.ConnectionHandler uses.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;

import app.connection.ConnectionHandler;
import app.connection.ServiceConnectionRecord;
import app.connection.ServiceKey;

public class h_2 {
    /** The records by key; also the lock that guards them. */
    public final HashMap<ServiceKey, ServiceConnectionRecord> c = new HashMap<>();
    public final Context d;
    public final Handler e;
    public final ConnectionTracker f = ConnectionTracker.getInstance();

    public h_2(Context context, Looper looper) {
        this.d = context.getApplicationContext();
        this.e = new Handler(looper, new ConnectionHandler(this));
    }
}
