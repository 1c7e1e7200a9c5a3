// Stand-in for the maker's common utilities: background execution.
package org.jalrenor.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ExecutionUtils {
    /**
     * One background thread, so tasks run one at a time in the order they were handed in.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(daemon("execution-utils"));
    private static final ExecutorService SOLVERS = Executors.newCachedThreadPool(daemon("solver"));

    private ExecutionUtils() {
    }

    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static Solver newSolver() {
        return new Solver(SOLVERS);
    }
}
