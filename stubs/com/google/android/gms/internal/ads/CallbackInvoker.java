// Stand-in for the ads SDK's callback invoker, which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackInvoker {
    public static <T> void invoke(AtomicReference<T> a0, Object a1) { }
}
