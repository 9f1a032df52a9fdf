package app.fonts;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs font fetches off the calling thread.
 */
class RequestExecutor {

    /**
     * One named thread at the given priority, ended after keepAliveMs without work.
     */
    static ExecutorService createExecutor(final String name, final int priority, int keepAliveMs) {
        return new ThreadPoolExecutor(0, 1, keepAliveMs, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), runnable -> new Thread(() -> {
                    Process.setThreadPriority(priority);
                    runnable.run();
                }, name));
    }

    /**
     * Waits up to timeoutMs for the result; running out of time is reported as an interruption.
     */
    static <T> T submit(ExecutorService executor, Callable<T> callable, int timeoutMs) throws InterruptedException {
        Future<T> future = executor.submit(callable);
        try {
            return future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    /**
     * Runs callable on executor and hands its result (null if it threw) to receiver on the
     * caller's looper, or the main looper when the caller has none.
     */
    static <T> void execute(Executor executor, final Callable<T> callable, final Consumer<T> receiver) {
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        executor.execute(() -> {
            T result;
            try {
                result = callable.call();
            } catch (Exception e) {
                result = null;
            }
            final T reply = result;
            handler.post(() -> receiver.accept(reply));
        });
    }
}
