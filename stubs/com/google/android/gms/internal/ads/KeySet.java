// Stand-in for the ads SDK's copy of a multimap's key set:
// a Set view of the keys of the backing map; the ads SDK is a service that is not rebuilt.
package com.google.android.gms.internal.ads;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class KeySet extends AbstractSet {
    public final Map map;

    public KeySet(Map map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new KeyIterator(map.keySet().iterator());
    }

    @Override
    public int size() {
        return map.size();
    }
}
