// Stand-in for the maker's common utilities: background execution.
package org.jalrenor.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutionUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "execution-utils");
        thread.setDaemon(true);
        return thread;
    });

    private ExecutionUtils() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static Solver newSolver() {
        return new Solver(EXECUTOR);
    }
}
