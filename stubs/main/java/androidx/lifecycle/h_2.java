// Stand-in for the AndroidX lifecycle owner (obfuscated h); no members are called here.
package androidx.lifecycle;

public interface h_2 {
}
