// Stand-in for the ads SDK's copy of a multimap's sorted key set (com.google.android.gms.internal.ads.j6_2):
// the key set of a sorted backing map, whose sub-views its subclass makes; the ads SDK is a service that is not rebuilt.
package com.google.android.gms.internal.ads;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

import p4.MapBackedMultimap;

public abstract class j6_2 extends e6_2 implements SortedSet {
    public j6_2(MapBackedMultimap multimap, SortedMap map) {
        super(map);
    }

    public SortedMap d() {
        return (SortedMap) e;
    }

    @Override
    public Comparator comparator() {
        return d().comparator();
    }

    @Override
    public Object first() {
        return d().firstKey();
    }

    @Override
    public Object last() {
        return d().lastKey();
    }
}
