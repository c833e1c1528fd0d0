/*
 * Base for named data with a mutable index and an active flag; the name is required, fixed and
 * returned by toString.
 */
package skeleton;

public abstract class NamedData {
    public final String name;
    public int index;
    public boolean active;

    public NamedData(String name) {
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
