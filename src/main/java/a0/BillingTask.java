/*
 * Wraps a Runnable together with the billing manager it belongs to; run only runs the wrapped task
 * and does not touch the manager.
 */
package a0;

import z3.BillingManager;

/**
 * Billing work queued until the manager's connection is ready.
 */
public final class BillingTask implements Runnable {

    public final BillingManager manager;
    public final Runnable task;

    public BillingTask(BillingManager manager, Runnable task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
