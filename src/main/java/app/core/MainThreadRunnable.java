/*
 * Running this wrapper only posts task to MainThread.handler, so task itself executes later on
 * that handler's thread.
 */
package app.core;

public final class MainThreadRunnable
        implements Runnable {

    public final Runnable task;

    public MainThreadRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        MainThread.handler.post(task);
    }
}
