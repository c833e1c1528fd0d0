/*
 * Describes a named event with int, float and string payloads plus an audio path, volume and
 * balance; only the name is required, and it is fixed and returned by toString.
 */
package skeleton;

public final class EventData {
    public final String name;
    public int intValue;
    public float floatValue;
    public String stringValue;
    public String audioPath;
    public float volume;
    public float balance;

    public EventData(String name) {
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
