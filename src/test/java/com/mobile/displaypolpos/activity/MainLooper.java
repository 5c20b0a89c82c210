package com.mobile.displaypolpos.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

/**
 * Runs the paused main looper while the app's other threads (HTTP server, WebSocket) work.
 */
final class MainLooper {

    private MainLooper() {
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    static void until(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, because idleFor moves the looper's clock on without
        // real waiting.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idle before checking, so a condition already met by posted tasks returns on the
            // first pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The sleep gives the server and socket threads real time to work.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the task on another thread, running the main looper until it ends; gives its result. */
    static <T> T call(Callable<T> task) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = executor.submit(task);
            // After isDone, get() returns at once. An exception from the task comes back wrapped
            // in ExecutionException.
            until("the task", result::isDone);
            return result.get();
        } finally {
            executor.shutdown();
        }
    }
}
