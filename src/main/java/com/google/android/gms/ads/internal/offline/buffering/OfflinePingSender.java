/*
 * Runs as a WorkManager worker that calls f() on an offline service obtained when the worker is
 * built; it reads no input data.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import android.content.Context;
import android.os.RemoteException;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b5.p_2;

import e6.bt;
import e6.xv;

public class OfflinePingSender extends Worker {
    public final xv offlineService;

    public OfflinePingSender(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.offlineService = p_2.f.b.a(context, new bt());
    }

    @Override
    public final ListenableWorker.Result doWork() {
        try {
            // Keeps the RemoteException handler valid for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            this.offlineService.f();
            // Success only when f() returns normally. A RemoteException becomes Failure, and any
            // other exception is not caught here.
            return new ListenableWorker.Result.Success();
        } catch (RemoteException e) {
            return new ListenableWorker.Result.Failure();
        }
    }
}
