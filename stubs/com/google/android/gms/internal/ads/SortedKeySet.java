// Stand-in for the ads SDK's copy of a multimap's sorted key set:
// the key set of a sorted backing map, whose sub-views its subclass makes; the ads SDK is a service that is not rebuilt.
package com.google.android.gms.internal.ads;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

import p4.MapBackedMultimap;

public abstract class SortedKeySet extends KeySet implements SortedSet {
    public SortedKeySet(MapBackedMultimap multimap, SortedMap map) {
        super(map);
    }

    public SortedMap sortedMap() {
        return (SortedMap) map;
    }

    @Override
    public Comparator comparator() {
        return sortedMap().comparator();
    }

    @Override
    public Object first() {
        return sortedMap().firstKey();
    }

    @Override
    public Object last() {
        return sortedMap().lastKey();
    }
}
