// Stand-in for the Firebase measurement service (obfuscated i2.J0): x its stored value; h(component) refuses a component not yet created.
package i2;

public class J0_2 {
    public Store x;

    public static void h(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static class Store {
        public Long value;

        public void l(Long value) {
            this.value = value;
        }
    }
}
