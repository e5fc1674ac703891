// Stand-in for the ads SDK's copy of a multimap key-set iterator:
// it walks the backing map's keys, and remove takes the key out of the map; the ads SDK is not rebuilt.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public class KeyIterator implements Iterator {
    public final Iterator keys;

    public KeyIterator(Iterator keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return keys.next();
    }

    @Override
    public void remove() {
        keys.remove();
    }
}
