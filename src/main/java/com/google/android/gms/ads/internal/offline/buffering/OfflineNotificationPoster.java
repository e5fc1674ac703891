/*
 * Connects a WorkManager job to the offline ad service. Each worker instance builds its own
 * service from the shared AdsServiceProvider factory. doWork then passes the wrapped application
 * context and the two input strings to postNotification.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ads.AdsServiceProvider;
import ads.LocalServiceConfig;
import ads.OfflineAdService;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * A {@link Worker} that hands the notification's uri and query id from its
 * input data to the offline ad service.
 */
public class OfflineNotificationPoster extends Worker {
    public final OfflineAdService offlineAdService;

    public OfflineNotificationPoster(@RecentlyNonNull Context context, @RecentlyNonNull WorkerParameters params) {
        super(context, params);
        offlineAdService = AdsServiceProvider.instance.serviceFactory
                .createOfflineAdService(context, new LocalServiceConfig());
    }

    @Override
    @RecentlyNonNull
    public final Result doWork() {
        // getString gives null for an absent key, and such nulls reach postNotification unchanged.
        String uri = getInputData().getString("uri");
        String gwsQueryId = getInputData().getString("gws_query_id");
        try {
            offlineAdService.postNotification(
                    ObjectWrapper.wrap(getApplicationContext()), uri, gwsQueryId);
            return new Result.Success();
        } catch (RemoteException e) {
            // A RemoteException ends the work as failed, and WorkManager does not retry a Failure
            // result.
            return new Result.Failure();
        }
    }
}
