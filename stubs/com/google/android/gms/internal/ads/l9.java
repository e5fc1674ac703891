// Stand-in for the ads SDK's l9 (callback invoker), which is not rebuilt: only what the ads files call.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class l9 {
    public static <T> void c(AtomicReference<T> a0, Object a1) { }
}
