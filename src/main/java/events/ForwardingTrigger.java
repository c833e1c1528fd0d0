/*
 * Adapts a Fireable to Trigger by passing every fire call straight to the delegate.
 */
package events;

import signals.Fireable;

public final class ForwardingTrigger implements Trigger {
    public final Fireable delegate;

    public ForwardingTrigger(Fireable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void fire() {
        delegate.fire();
    }
}
