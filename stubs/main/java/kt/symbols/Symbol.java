// Stand-in for the Kotlin coroutines' named sentinel symbol: a name; the int is the caller's flags, unused.
package kt.symbols;

public final class Symbol {
    public final String name;

    public Symbol(String name, int flags) {
        this.name = name;
    }
}
