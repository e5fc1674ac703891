/*
 * Relays each listener to CallbackInvoker as a ListenerEventAction built from it and the constant
 * 1, along with the one atomic callback reference that every relay call shares.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.ParametersAreNonnullByDefault;

import p4.ListenerCallback;
import p4.ListenerEventAction;

@ParametersAreNonnullByDefault
public final class ListenerEventRelay implements ListenerRelay {
    public final AtomicReference<ListenerCallback> callback = new AtomicReference<>();

    /**
     * Passes the shared callback reference and an action wrapping the listener to
     * CallbackInvoker.invoke.
     */
    public final void relay(RelayedListener listener) {
        CallbackInvoker.invoke(this.callback, new ListenerEventAction(listener, 1));
    }
}
