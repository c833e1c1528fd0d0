// Stand-in for Google Play services' com.google.android.gms.tasks.Task: the result of an asynchronous operation.
package com.google.android.gms.tasks;

/** An operation that completes once with a result or an exception; listeners run when it completes. */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result; throws RuntimeExecutionException when the task failed, IllegalStateException before it completes. */
    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    /** A task completed with continuation.then(this) once this one completes; an exception thrown there fails it. */
    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation);
}
