// Stand-in for the AndroidX saved-state registry (obfuscated a); no members are called here.
package androidx.savedstate;

public class a_2 {
}
