// Stand-in for the crash-report SDK's queued item that app.buffer.ItemQueue holds (no members are called here).
package app.buffer;

public class Item {
}
