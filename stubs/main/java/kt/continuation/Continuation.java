// Stand-in for the Kotlin runtime's continuation, as the shrunk fragments name it (no members are called here).
package kt.continuation;

public interface Continuation {
}
