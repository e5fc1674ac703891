/*
 * A WorkManager job whose constructor builds an offline ad service from the AdsServiceProvider
 * factory with a fresh LocalServiceConfig. Its doWork calls sendPings, reporting success when the
 * call returns and failure when it throws RemoteException.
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

/**
 * A {@link Worker} that asks the offline ad service to send the offline pings.
 */
public class OfflinePingSender extends Worker {
    public final OfflineAdService offlineAdService;

    public OfflinePingSender(@RecentlyNonNull Context context, @RecentlyNonNull WorkerParameters params) {
        super(context, params);
        offlineAdService = AdsServiceProvider.instance.serviceFactory
                .createOfflineAdService(context, new LocalServiceConfig());
    }

    @Override
    @RecentlyNonNull
    public final Result doWork() {
        try {
            offlineAdService.sendPings();
            return new Result.Success();
        } catch (RemoteException e) {
            // Returning Failure ends this work without a retry by WorkManager.
            return new Result.Failure();
        }
    }
}
