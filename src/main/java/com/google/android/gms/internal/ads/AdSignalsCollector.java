/*
 * Assembles the signals bundle for an ad request from a shared AdSignalsStore. The "app" entry
 * holds session counters and a transparency flag, "slots" holds a slot bundle, and "ads" holds one
 * bundle per pending ad. The class also listens for ad events: every event other than type 3 puts
 * the last reported ads back into the store's pending ads. The two halves meet through reportedAds
 * and store.pendingAds, each guarded by its own lock, so an ad is reported again after such an
 * event.
 */
package com.google.android.gms.internal.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import javax.annotation.concurrent.GuardedBy;

import p4.AdEvent;
import p4.AdEventObserver;
import p4.AdSignalsStore;
import p4.ContextHelper;
import p4.SlotSignals;

public final class AdSignalsCollector implements AdEventObserver {

    public final AdSignalsStore store;
    public final Context context;
    /**
     * The ads placed in the most recent bundle, kept so onAdEvent can queue them again; guarded by
     * this instance's monitor.
     */
    @GuardedBy("this")
    public final HashSet<AdRecord> reportedAds = new HashSet<>();

    public AdSignalsCollector(Context context, AdSignalsStore store) {
        this.context = context;
        this.store = store;
    }

    /**
     * Builds the signals bundle. Pending ads are taken and cleared under store.lock, so each is
     * reported once unless onAdEvent re-adds it.
     */
    public final Bundle getSignals() {
        // Fails at once on a null store instead of inside a lock.
        Objects.requireNonNull(store);
        HashSet ads = new HashSet();

        // The pending ads are copied into a local set first, so the rest of the bundle is built
        // without holding store.lock.
        synchronized (store.lock) {
            ads.addAll(store.pendingAds);
            store.pendingAds.clear();
        }
        Bundle bundle = new Bundle();

        AdSession session = store.session;
        RequestSequence sequence = store.sequence;

        String sequenceNumber;
        // The sequence object is its own lock. Reading the number out first keeps that lock
        // outside session.lock's block.
        synchronized (sequence) {
            sequenceNumber = sequence.sequenceNumber;
        }
        Bundle appSignals;
        synchronized (session.lock) {
            appSignals = new Bundle();
            // seq_num is read under the sequence lock, and the other session fields under
            // session.lock.
            appSignals.putString("session_id", session.h.A() ? "" : session.sessionId);
            appSignals.putLong("basets", session.baseTimestamp);
            appSignals.putLong("currts", session.currentTimestamp);
            appSignals.putString("seq_num", sequenceNumber);
            appSignals.putInt("preqs", session.previousRequests);
            appSignals.putInt("preqs_in_session", session.previousRequestsInSession);
            appSignals.putLong("time_in_session", session.timeInSession);
            appSignals.putInt("pclick", session.previousClicks);
            appSignals.putInt("pimp", session.previousImpressions);
            Context appContext = ContextHelper.unwrap(context);
            // getIdentifier returns 0 when no such style exists. Otherwise the framework theme
            // found by name is compared with the activity's theme id.
            int identifier = appContext.getResources().getIdentifier("Theme.Translucent", "style", "android");
            // Stays false unless AdActivity's declared theme is exactly Theme.Translucent. A
            // missing style, a different theme or an unregistered activity all leave it false.
            boolean supportsTransparentBackground = false;
            if (identifier == 0) {
                logging.AdLog.warn("Please set theme of AdActivity to @android:style/Theme.Translucent to enable transparent background interstitial ad.");
            } else {
                ComponentName componentName = new ComponentName(appContext.getPackageName(), "com.google.android.gms.ads.AdActivity");
                try {
                    // getActivityInfo throws NameNotFoundException when the app does not declare
                    // that activity, and the catch below handles it.
                    if (identifier == appContext.getPackageManager().getActivityInfo(componentName, 0).theme) {
                        supportsTransparentBackground = true;
                    } else {
                        logging.AdLog.warn("Please set theme of AdActivity to @android:style/Theme.Translucent to enable transparent background interstitial ad.");
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    logging.AdLog.error("Fail to fetch AdActivity theme");
                    logging.AdLog.warn("Please set theme of AdActivity to @android:style/Theme.Translucent to enable transparent background interstitial ad.");
                }
            }
            appSignals.putBoolean("support_transparent_background", supportsTransparentBackground);
        }
        bundle.putBundle("app", appSignals);
        Bundle slotSignals = new Bundle();

        Iterator<SlotSignals> it = store.slots.iterator();
        if (it.hasNext()) {
            it.next();
            throw null;
        }
        bundle.putBundle("slots", slotSignals);

        ArrayList adBundles = new ArrayList();

        // Each pending ad becomes its own bundle. HashSet iteration has no fixed order, so the
        // list order can differ between calls.
        Iterator it2 = ads.iterator();
        while (it2.hasNext()) {
            AdRecord ad = (AdRecord) it2.next();
            adBundles.add(ad.toBundle());
        }
        bundle.putParcelableArrayList("ads", adBundles);

        // reportedAds becomes the set just reported, replacing any earlier set.
        synchronized (this) {
            this.reportedAds.clear();
            this.reportedAds.addAll(ads);
        }
        return bundle;
    }

    /**
     * On any event type other than 3, the ads last reported are queued again for the next bundle.
     * This holds this while taking store.lock, and getSignals never holds both locks.
     */
    public final synchronized void onAdEvent(AdEvent event) {
        // For example, after a bundle reports ads A and B, an event of type 1 puts A and B back
        // into pendingAds, and the next getSignals reports them again. An event of type 3 queues
        // nothing.
        if (event.type != 3) {
            synchronized (store.lock) {
                store.pendingAds.addAll(this.reportedAds);
            }
        }
    }
}
