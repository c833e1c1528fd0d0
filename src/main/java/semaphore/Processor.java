/*
 * Two-method contract: transform receives a Continuation and returns an Object, and accept takes
 * any value.
 */
package semaphore;

import kt.continuation.Continuation;

public interface Processor {
    Object transform(Continuation value);
    void accept(Object value);
}
