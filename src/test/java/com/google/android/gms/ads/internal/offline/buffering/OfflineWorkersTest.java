/*
 * Runs the two offline workers the way WorkManager does: run builds the parameters, has the
 * default factory create the worker from its class name, then waits on startWork. Each test
 * expects failure for its input.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Both workers made by WorkManager's own factory from their class names and started as WorkManager
 * starts them (work-testing is not served here, so the WorkerParameters are built directly). The ads
 * service stand-in can't be reached, as on a device without it: each call fails, so each work fails.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineWorkersTest {

    private static ListenableWorker.Result run(Class<?> worker, Data input) throws Exception {
        // A direct executor runs every task on the test thread instead of a background pool.
        Executor direct = Runnable::run;
        // An empty tag list, default runtime extras and attempt 0, as for freshly enqueued work;
        // the two trailing nulls pass no updaters.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, direct, new WorkManagerTaskExecutor(direct),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // If the default factory declines, the worker is built by reflection from its class name,
        // the same fallback WorkManager uses.
        return params.getWorkerFactory()
                .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), worker.getName(), params)
                .startWork().get();
    }

    @Test
    public void notificationPosterFailsWhenTheServiceRefuses() throws Exception {
        // The notification worker gets a uri and a gws_query_id; the ping sender below runs with
        // Data.EMPTY.
        Data input = new Data.Builder().putString("uri", "https://ads.test/n").putString("gws_query_id", "q1").build();
        // Result.failure() compares by value, so a fresh instance matches the worker's result.
        assertEquals(ListenableWorker.Result.failure(), run(OfflineNotificationPoster.class, input));
    }

    @Test
    public void pingSenderFailsWhenTheServiceRefuses() throws Exception {
        assertEquals(ListenableWorker.Result.failure(), run(OfflinePingSender.class, Data.EMPTY));
    }
}
