// Stand-in for Minecraft 1.20.1 net.minecraft.util.thread.ReentrantThreadExecutor (intermediary net.minecraft.class_4093): members the mod uses only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/** Runs a task at once on the owning thread (the one that made it); other threads queue it for runTasks(). */
public abstract class class_4093<R extends Runnable> implements Executor {
    private final String name;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private volatile Thread thread = Thread.currentThread();

    protected class_4093() { this("executor"); }
    protected class_4093(String name) { this.name = name; }

    // boolean isOnThread()
    public boolean method_18854() { return Thread.currentThread() == thread; }
    /** Makes the calling thread the owning one. */
    protected void bindToCurrentThread() { thread = Thread.currentThread(); }

    @Override public void execute(Runnable task) {
        if (method_18854()) task.run();
        else synchronized (tasks) { tasks.add(task); }
    }
    // void runTasks(): the queued tasks, in order
    public void method_5383() {
        while (true) {
            Runnable task;
            synchronized (tasks) { task = tasks.poll(); }
            if (task == null) return;
            task.run();
        }
    }
    @Override public String toString() { return name; }
}
