// Stand-in for the logging SDK's queued item that ItemQueue holds (no members are called here).
package app.buffer;

public final class Item {
}
