// Stand-in for the Play Games SDK's SnapshotContents: the data file of an opened snapshot, read and written through its descriptor.
package games.snapshot;

import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public final class SnapshotContents {

    /** Guards writes to any snapshot file. */
    public static final Object lock = new Object();

    /** The opened file; null once the snapshot is committed and closed. */
    public OpenContents openContents;

    public SnapshotContents(ParcelFileDescriptor fileDescriptor) {
        this.openContents = new OpenContents(fileDescriptor);
    }

    /** Reads the whole file from its start. */
    public byte[] readFully() throws IOException {
        if (openContents == null) throw new IOException("Snapshot contents are closed");
        synchronized (lock) {
            FileInputStream in = new FileInputStream(openContents.fileDescriptor.getFileDescriptor());
            in.getChannel().position(0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** The descriptor of an opened snapshot file. */
    public static final class OpenContents {
        public final ParcelFileDescriptor fileDescriptor;

        public OpenContents(ParcelFileDescriptor fileDescriptor) {
            this.fileDescriptor = fileDescriptor;
        }
    }
}
