// Stand-in for Google Play services' com.google.android.gms.tasks.RuntimeExecutionException.
package com.google.android.gms.tasks;

/** Thrown by getResult() of a failed task; its cause is the task's exception. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
