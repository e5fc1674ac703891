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

    public final AdSignalsStore g;
    public final Context f;
    @GuardedBy("this")
    public final HashSet<t1_2> e = new HashSet<>();

    public AdSignalsCollector(Context context2, AdSignalsStore store) {
        this.f = context2;
        this.g = store;
    }

    /**
     * Builds the signals bundle. Pending ads are taken and cleared under store.lock, so each is
     * reported once unless q re-adds it.
     */
    public final Bundle a() {
        AdSignalsStore store = this.g;
        Context context2 = this.f;
        Objects.requireNonNull(store);
        HashSet hashSet = new HashSet();

        synchronized (store.lock) {
            hashSet.addAll(store.pendingAds);
            store.pendingAds.clear();
        }
        Bundle bundle = new Bundle();

        v1_2 session = store.session;
        w1_2 sequence = store.sequence;

        String w;
        synchronized (sequence) {
            w = sequence.b;
        }
        Bundle bundle2;
        synchronized (session.f) {
            bundle2 = new Bundle();
            // seq_num is read under the sequence lock, and the other session fields under
            // session.f.
            bundle2.putString("session_id", session.h.A() ? "" : session.g);
            bundle2.putLong("basets", session.b);
            bundle2.putLong("currts", session.a);
            bundle2.putString("seq_num", w);
            bundle2.putInt("preqs", session.c);
            bundle2.putInt("preqs_in_session", session.d);
            bundle2.putLong("time_in_session", session.e);
            bundle2.putInt("pclick", session.i);
            bundle2.putInt("pimp", session.j);
            Context appContext = ContextHelper.unwrap(context2);
            int identifier = appContext.getResources().getIdentifier("Theme.Translucent", "style", "android");
            // Stays false unless AdActivity's declared theme is exactly Theme.Translucent. A
            // missing style, a different theme or an unregistered activity all leave it false.
            boolean z = false;
            if (identifier == 0) {
                logging.AdLog.warn("Please set theme of AdActivity to @android:style/Theme.Translucent to enable transparent background interstitial ad.");
            } else {
                ComponentName componentName = new ComponentName(appContext.getPackageName(), "com.google.android.gms.ads.AdActivity");
                try {
                    if (identifier == appContext.getPackageManager().getActivityInfo(componentName, 0).theme) {
                        z = true;
                    } else {
                        logging.AdLog.warn("Please set theme of AdActivity to @android:style/Theme.Translucent to enable transparent background interstitial ad.");
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    logging.AdLog.error("Fail to fetch AdActivity theme");
                    logging.AdLog.warn("Please set theme of AdActivity to @android:style/Theme.Translucent to enable transparent background interstitial ad.");
                }
            }
            bundle2.putBoolean("support_transparent_background", z);
        }
        bundle.putBundle("app", bundle2);
        Bundle bundle3 = new Bundle();

        Iterator<SlotSignals> it = store.slots.iterator();
        if (it.hasNext()) {
            it.next();
            throw null;
        }
        bundle.putBundle("slots", bundle3);

        ArrayList arrayList = new ArrayList();

        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            t1_2 ad = (t1_2) it2.next();
            arrayList.add(ad.a());
        }
        bundle.putParcelableArrayList("ads", arrayList);

        // e becomes the set just reported, replacing any earlier set.
        synchronized (this) {
            this.e.clear();
            this.e.addAll(hashSet);
        }
        return bundle;
    }

    /**
     * On any event type other than 3, the ads last reported are queued again for the next bundle.
     * This holds this while taking store.lock, and a never holds both locks.
     */
    public final synchronized void q(AdEvent event) {
        if (event.type != 3) {
            AdSignalsStore store = this.g;
            HashSet<t1_2> hashSet = this.e;
            synchronized (store.lock) {
                store.pendingAds.addAll(hashSet);
            }
        }
    }
}
