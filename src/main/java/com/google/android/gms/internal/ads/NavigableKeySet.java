/*
 * Implements NavigableSet over the keys of the NavigableMap held in the inherited map field. Point
 * lookups return that map's own keys. headSet, tailSet, subSet and descendingSet build new
 * instances over the map's range or reversed views and pass the same multimap along. pollFirst and
 * pollLast remove keys through iterators rather than through the map, so removal follows the
 * iterator's path. The two-argument SortedSet overloads set the bounds that interface prescribes
 * and delegate to the four-argument forms.
 */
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
public final class NavigableKeySet extends SortedKeySet implements NavigableSet {
    /**
     * Passed to each derived view so every view refers to the same multimap.
     */
    public final MapBackedMultimap multimap;

    /**
     * Returns null on an empty set. Otherwise it removes the first key through the view's own
     * iterator.
     */
    @CheckForNull
    public final Object pollFirst() {
        Object obj = null;

        // The cast relies on the inherited iterator() returning a KeyIterator.
        KeyIterator keyIterator = (KeyIterator) iterator();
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

        // Builds a fresh descending view, whose first key is this set's last.
        Iterator descendingIterator = descendingIterator();
        if (descendingIterator.hasNext()) {
            obj = descendingIterator.next();
            descendingIterator.remove();
        }
        return obj;
    }

    public NavigableKeySet(MapBackedMultimap multimap, NavigableMap navigableMap) {
        super(multimap, navigableMap);
        this.multimap = multimap;
    }

    /**
     * Example for keys 1, 3, 5: ceiling(4) is 5, floor(4) is 3, and higher(5) and lower(1) are
     * null.
     */
    @CheckForNull
    public final Object ceiling(Object o) {
        return ((NavigableMap) map).ceilingKey(o);
    }

    public final SortedMap sortedMap() {
        return (NavigableMap) map;
    }

    public final Iterator descendingIterator() {
        return descendingSet().iterator();
    }

    public final NavigableSet descendingSet() {
        // Calling descendingSet on a descending set gives ascending order again, since it takes
        // descendingMap of an already reversed map.
        return new NavigableKeySet(this.multimap, ((NavigableMap) map).descendingMap());
    }

    @CheckForNull
    public final Object floor(Object o) {
        return ((NavigableMap) map).floorKey(o);
    }

    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        return new NavigableKeySet(this.multimap, ((NavigableMap) map).headMap(toElement, inclusive));
    }

    /**
     * Exclusive bound, as SortedSet.headSet requires.
     */
    public final SortedSet headSet(Object toElement) {
        return headSet(toElement, false);
    }

    @CheckForNull
    public final Object higher(Object o) {
        return ((NavigableMap) map).higherKey(o);
    }

    @CheckForNull
    public final Object lower(Object o) {
        return ((NavigableMap) map).lowerKey(o);
    }

    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        return new NavigableKeySet(this.multimap, ((NavigableMap) map).subMap(fromElement, fromInclusive, toElement, toInclusive));
    }

    /**
     * Half-open range: from inclusive, to exclusive.
     */
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        return new NavigableKeySet(this.multimap, ((NavigableMap) map).tailMap(fromElement, inclusive));
    }

    /**
     * Inclusive bound, as SortedSet.tailSet requires.
     */
    public final SortedSet tailSet(Object fromElement) {
        return tailSet(fromElement, true);
    }
}
