package events;

import signals.Fireable;

/**
 * Forwards calls to the delegate, dropping those that come within the window (ms) of the last forwarded one.
 */
public final class ThrottledTrigger implements Trigger {
    public long lastTick;
    public final int window;
    public final Fireable delegate;
    public int count;

    public ThrottledTrigger(Fireable delegate){
        this.delegate = delegate;
        // Starting the clock here means calls within the first window after construction are
        // dropped.
        lastTick = System.currentTimeMillis();
        window = 30;
        count = 0;
    }

    @Override
    public final void fire() {
        if (System.currentTimeMillis() - lastTick > window){
            count = 0;
        }else {
            if(count >= 0) return;

            count++;
        }

        // Only forwarded calls reset the clock. Calls every 20 ms at 0, 20, 40 forward 40 and drop
        // 20.
        lastTick = System.currentTimeMillis();

        delegate.fire();
    }
}
