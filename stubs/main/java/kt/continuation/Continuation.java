// Stand-in for the Kotlin runtime's coroutine continuation (no members are called here).
package kt.continuation;

public interface Continuation {
}
