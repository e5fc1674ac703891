package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.ParametersAreNonnullByDefault;

import p4.ListenerCallback;
import p4.ListenerEventAction;

@ParametersAreNonnullByDefault
public final class ListenerEventRelay implements t2_2 {
    public final AtomicReference<ListenerCallback> e = new AtomicReference<>();

    /**
     * Passes the shared callback reference and an action wrapping the listener to l9.c.
     */
    public final void c(e0_2 listener) {
        l9.c(this.e, new ListenerEventAction(listener, 1));
    }
}
