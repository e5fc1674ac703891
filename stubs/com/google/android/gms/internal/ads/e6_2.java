// Stand-in for the ads SDK's copy of a multimap's key set (com.google.android.gms.internal.ads.e6_2):
// a Set view of the keys of the backing map e; the ads SDK is a service that is not rebuilt.
package com.google.android.gms.internal.ads;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class e6_2 extends AbstractSet {
    public final Map e;

    public e6_2(Map map) {
        this.e = map;
    }

    @Override
    public Iterator iterator() {
        return new d6_2(e.keySet().iterator());
    }

    @Override
    public int size() {
        return e.size();
    }
}
