// Stand-in for AndroidX's lifecycle owner (obfuscated androidx.lifecycle.h; no members are called here).
package androidx.lifecycle;

public interface h_2 {
}
