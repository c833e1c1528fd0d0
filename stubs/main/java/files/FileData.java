// Stand-in for an SDK's report file: a name and its bytes.
package files;

public class FileData {
    public final String filename;
    public final byte[] contents;

    public FileData(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
