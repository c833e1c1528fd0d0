// Stand-in for a shrinker-made helper (obfuscated t_2 in androidx.datastore): b(n) gives the codes 1 to n of an enum turned into ints.
package androidx.datastore.preferences.protobuf;

public final class t_2 {
    public static int[] b(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
