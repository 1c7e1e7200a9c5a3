// Stand-in for the maker's common utilities: runs tasks concurrently and takes the first answer.
package org.jalrenor.common;

import java.time.Duration;
import java.util.Collection;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class Solver {
    private final ExecutorService executor;

    Solver(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Gives the first non-null result, or empty when none comes before the timeout.
     */
    public <T> Optional<T> solve(Collection<? extends Callable<T>> callables, Duration timeout) {
        CompletionService<T> completionService = new ExecutorCompletionService<>(executor);
        callables.forEach(completionService::submit);
        long deadline = System.nanoTime() + timeout.toNanos();
        try {
            for (int i = 0; i < callables.size(); i++) {
                Future<T> done = completionService.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
                if (done == null) {
                    break;
                }
                try {
                    T result = done.get();
                    if (result != null) {
                        return Optional.of(result);
                    }
                } catch (ExecutionException e) {
                    // a failed task gives no result
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return Optional.empty();
    }
}
