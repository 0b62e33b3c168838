/*
 * Runs one piece of image-details work once on its own single-thread executor and hands the
 * outcome back to the main looper. execute moves status from PENDING to RUNNING, stores the
 * arguments on worker and submits future. worker then calls doInBackground on the executor thread
 * and posts its result, and the main-thread callback sets status to FINISHED. future's done hook
 * posts only when worker never started, and status, taskInvoked and cancelled are the state shared
 * between the caller, executor and main threads.
 */
package com.payu.assetprovider.task.base;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import com.payu.assetprovider.model.ImageDetails;
import com.payu.assetprovider.task.ImageDetailsTask;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask<Params, Progress, Result> {
    public enum TaskStatus {
        PENDING,
        RUNNING,
        FINISHED;
    }

    public abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        public Params[] params;
    }

    /**
     * Volatile because execute writes it on the caller's thread, worker on the executor thread and
     * finish on the main thread.
     */
    public volatile TaskStatus status = TaskStatus.PENDING;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean taskInvoked = new AtomicBoolean();

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only a PENDING task may start; a second call throws whether the first run is still RUNNING
     * or already FINISHED, so each run needs a new instance.
     */
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        if (status != TaskStatus.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        status = TaskStatus.RUNNING;

        // The params must be stored before the future is submitted, because call reads them on the
        // executor thread.
        worker.params = params;
        executor.execute(future);

        return this;
    }

    public final void postResult(final Result result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                finish(result);
            }
        });
    }

    private void finish(Object result) {
        status = TaskStatus.FINISHED;
    }

    public final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        @Override
        public Result call() throws Exception {
            ImageDetails result = null;
            taskInvoked.set(true);
            if (!Thread.currentThread().isAlive()) {
                return null;
            }
            try {
                status = TaskStatus.RUNNING;
                // The work itself is done by the image details task subclass.
                result = ((ImageDetailsTask) BackgroundTask.this).doInBackground((String[]) params);
                Binder.flushPendingCommands();
            } catch (Throwable tr) {
                cancelled.set(true);
                throw tr;
            } finally {
                // In finally, so a result is posted and status reaches FINISHED even when
                // doInBackground throws; in that case the posted result is null and the throwable
                // still reaches future.
                postResult((Result) result);
            }

            return (Result) result;
        }
    };

    public final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @Override
        public void done() {
            try {
                Result result = get();

                // taskInvoked is set as the first step of call, so it is false only when worker
                // never ran; this check keeps a result from being posted twice.
                if (!taskInvoked.get()) {
                    postResult(result);
                }
            } catch (InterruptedException ie) {
                // Interrupted while waiting for the result; nothing to post.
            } catch (ExecutionException ee) {
                // A throwable from doInBackground arrives wrapped by get and is rethrown unchecked
                // on the executor thread, keeping its original cause.
                throw new RuntimeException("An error occurred while executing doInBackground()",
                        ee.getCause());
            } catch (CancellationException ce) {
                // get throws CancellationException once the future is cancelled; null is posted
                // only if worker never ran, so finish still runs exactly once.
                if (!taskInvoked.get()) {
                    postResult(null);
                }
            }
        }
    };

    public BackgroundTask() {
        this((Looper)null);
    }

    public BackgroundTask(Looper looper) {
    }
}
