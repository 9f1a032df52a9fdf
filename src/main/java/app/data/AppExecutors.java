/*
 * Supplies one shared set of executors: a single background thread for disk work, a three-thread
 * pool for network work, and one that runs tasks on the Android main thread; getInstance builds
 * the set once for all callers.
 */
package app.data;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    // For Singleton instantiation
    private static final Object lock = new Object();
    /**
     * Volatile so the unlocked check in getInstance sees a fully built instance.
     */
    private static volatile AppExecutors instance;
    private final Executor mainThread;
    private final Executor diskIO;
    private final Executor networkIO;

    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two racing threads from
     * each creating executors.
     */
    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(),
                            Executors.newFixedThreadPool(3),
                            new MainThreadExecutor());
            }
        }
        return instance;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    /**
     * Posts each task to the main looper's queue, so it runs later on the UI thread rather than
     * inline.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

}
