package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

import p4.MapBackedMultimap;

/**
 * Navigable key view over a map of the multimap. Every derived view wraps a sub-map or descending
 * map of the same multimap, so changes write through.
 */
public final class NavigableKeySet extends j6_2 implements NavigableSet {
    public final MapBackedMultimap h;

    /**
     * Returns null on an empty set. Otherwise it removes the first key through the view's own
     * iterator.
     */
    @CheckForNull
    public final Object pollFirst() {
        Object obj = null;

        d6_2 keyIterator = (d6_2) iterator();
        if (keyIterator.hasNext()) {
            obj = keyIterator.next();
            keyIterator.remove();
        }
        return obj;
    }

    /**
     * Same as pollFirst, but it walks the descending view to take the last key.
     */
    @CheckForNull
    public final Object pollLast() {
        Object obj = null;

        Iterator descendingIterator = descendingIterator();
        if (descendingIterator.hasNext()) {
            obj = descendingIterator.next();
            descendingIterator.remove();
        }
        return obj;
    }

    public NavigableKeySet(MapBackedMultimap multimap, NavigableMap navigableMap) {
        super(multimap, navigableMap);
        this.h = multimap;
    }

    @CheckForNull
    public final Object ceiling(Object o) {
        return ((NavigableMap) (SortedMap) e).ceilingKey(o);
    }

    public final SortedMap d() {
        return (NavigableMap) (SortedMap) e;
    }

    public final Iterator descendingIterator() {
        return ((e6_2) descendingSet()).iterator();
    }

    public final NavigableSet descendingSet() {
        return new NavigableKeySet(this.h, ((NavigableMap) (SortedMap) e).descendingMap());
    }

    @CheckForNull
    public final Object floor(Object o) {
        return ((NavigableMap) (SortedMap) e).floorKey(o);
    }

    public final NavigableSet headSet(Object o, boolean z) {
        return new NavigableKeySet(this.h, ((NavigableMap) (SortedMap) e).headMap(o, z));
    }

    /**
     * Exclusive bound, as SortedSet.headSet requires.
     */
    public final SortedSet headSet(Object o) {
        return headSet(o, false);
    }

    @CheckForNull
    public final Object higher(Object o) {
        return ((NavigableMap) (SortedMap) e).higherKey(o);
    }

    @CheckForNull
    public final Object lower(Object o) {
        return ((NavigableMap) (SortedMap) e).lowerKey(o);
    }

    public final NavigableSet subSet(Object o, boolean z, Object o2, boolean z2) {
        return new NavigableKeySet(this.h, ((NavigableMap) (SortedMap) e).subMap(o, z, o2, z2));
    }

    /**
     * Half-open range: from inclusive, to exclusive.
     */
    public final SortedSet subSet(Object o, Object o2) {
        return subSet(o, true, o2, false);
    }

    public final NavigableSet tailSet(Object o, boolean z) {
        return new NavigableKeySet(this.h, ((NavigableMap) (SortedMap) e).tailMap(o, z));
    }

    /**
     * Inclusive bound, as SortedSet.tailSet requires.
     */
    public final SortedSet tailSet(Object o) {
        return tailSet(o, true);
    }
}
