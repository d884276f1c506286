package app.task;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskCounter {

    public static final TaskCounter instance = null;

    /**
     * Must be non-empty, or the static initializer throws as soon as the class loads.
     */
    private static final String resourceName = "global_task_counter";

    /** Tasks under way; each increment is balanced by a decrement when the task ends. */
    private static final AtomicInteger counter;

    static {
        counter = new AtomicInteger(0);
        // The counter needs a resource name to be registered under
        if (TextUtils.isEmpty(resourceName)) {
            throw new IllegalArgumentException("resourceName cannot be empty or null!");
        }
    }

    public static void increment() {
        counter.getAndIncrement();
    }

    public static void decrement() {
        // more decrements than increments means a task was counted off twice
        if (counter.decrementAndGet() < 0) {
            throw new IllegalStateException("Counter has been corrupted!");
        }
    }
}
