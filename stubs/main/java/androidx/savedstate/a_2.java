// Stand-in for AndroidX's saved-state registry (obfuscated androidx.savedstate.a; no members are called here).
package androidx.savedstate;

public final class a_2 {
}
