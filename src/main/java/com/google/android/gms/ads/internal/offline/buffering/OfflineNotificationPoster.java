/*
 * Runs as a WorkManager worker that forwards a uri and query id from its input data to an offline
 * service obtained at construction. It reports success when the call returns and failure on
 * RemoteException.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import android.content.Context;
import android.os.RemoteException;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b5.p_2;

import c6.b_2;

import e6.bt;
import e6.xv;

public class OfflineNotificationPoster extends Worker {
    public final xv offlineService;

    public OfflineNotificationPoster(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.offlineService = p_2.f.b.a(context, new bt());
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Either value is null when the work's input data lacks that key; both are passed on
        // unchanged.
        String uri = getInputData().getString("uri");
        String queryId = getInputData().getString("gws_query_id");
        try {
            // Keeps the RemoteException handler valid for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            // The application context is wrapped and sent, not the context given to the
            // constructor.
            this.offlineService.m2(new b_2<>(getApplicationContext()), uri, queryId);
            return new ListenableWorker.Result.Success();
        } catch (RemoteException e) {
            return new ListenableWorker.Result.Failure();
        }
    }
}
