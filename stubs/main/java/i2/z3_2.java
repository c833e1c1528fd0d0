// Stand-in for a Firebase measurement task (obfuscated i2.z3) holding its measurement service.
package i2;

public class z3_2 {
    public J0_2 a;
}
