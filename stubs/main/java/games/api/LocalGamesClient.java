// Stand-in for the Play Games SDK's games client: the one local player is signed in, and saved games are kept on this machine, in the app's files dir (snapshots/).
package games.api;

import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.operation.SnapshotOperation;
import games.request.CommitRequest;
import games.request.SelectSnapshotRequest;
import games.resolution.GamesApiClient;
import games.resolution.SnapshotRequest;
import games.snapshot.Snapshot;
import games.snapshot.SnapshotContents;
import games.snapshot.SnapshotMetadata;
import games.snapshot.SnapshotMetadataChange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

public final class LocalGamesClient implements GamesApiClient {

    public static final String PLAYER = "local player";

    public final File directory;
    /**
     * The player starts signed in, and signIn always succeeds without any prompt, whereas Play
     * Games sign-in can fail or need the user.
     */
    public boolean signedIn = true;

    public LocalGamesClient(Context context) {
        this.directory = new File(context.getFilesDir(), "snapshots");
    }

    /** Opens (creating it if needed) a snapshot, commits and closes one, or gives the saved-games chooser's Intent. */
    @Override
    public Task execute(SnapshotOperation operation) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        try {
            if (!signedIn) throw new IllegalStateException("Not signed in");
            if (operation.request instanceof SnapshotRequest) {
                // The conflict is always null here, whereas the Play Games open call can report a
                // conflict between two versions of a snapshot.
                source.setResult(new DataOrConflict<>(open(((SnapshotRequest) operation.request).name), null));
            } else if (operation.request instanceof CommitRequest) {
                CommitRequest commit = (CommitRequest) operation.request;
                source.setResult(commit(commit.snapshot, commit.change));
            } else if (operation.request instanceof SelectSnapshotRequest) {
                source.setResult(chooser());
            } else {
                throw new IllegalArgumentException("Unknown request " + operation.request);
            }
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    @Override
    public Task signIn(SnapshotOperation operation) {
        signedIn = true;
        return completed(Boolean.TRUE);
    }

    @Override
    public Task getSignInAccount() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        if (signedIn) source.setResult(PLAYER);
        else source.setException(new IllegalStateException("Not signed in"));
        return source.getTask();
    }

    @Override
    public Task signOut() {
        signedIn = false;
        return completed(null);
    }

    @Override
    public Task revokeAccess() {
        signedIn = false;
        return completed(null);
    }

    private static Task completed(Object result) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    /** The chooser of the saved games (Play Games' own screen, not this app's); it lists the snapshots kept here. */
    private Intent chooser() {
        ArrayList<String> names = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".data")) names.add(file.getName().substring(0, file.getName().length() - 5));
            }
        }
        return new Intent(SelectSnapshotRequest.ACTION).putStringArrayListExtra(SelectSnapshotRequest.EXTRA_SNAPSHOTS, names);
    }

    private Snapshot open(String name) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("Cannot create " + directory);
        File data = new File(directory, name + ".data");
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(data,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        return new Snapshot(readMetadata(name), new SnapshotContents(descriptor));
    }

    private SnapshotMetadata commit(Snapshot snapshot, SnapshotMetadataChange change) throws IOException {
        SnapshotContents contents = snapshot.getContents();
        if (contents.openContents == null) throw new IllegalStateException("Snapshot already committed");
        SnapshotMetadata old = snapshot.getMetadata();
        SnapshotMetadata metadata = new SnapshotMetadata(old.snapshotId,
                change.description != null ? change.description : old.description,
                change.progressValue != null ? change.progressValue : old.progressValue,
                System.currentTimeMillis());
        Properties properties = new Properties();
        properties.setProperty("description", metadata.description);
        properties.setProperty("progressValue", Long.toString(metadata.progressValue));
        properties.setProperty("lastModifiedTimestamp", Long.toString(metadata.lastModifiedTimestamp));
        try (FileOutputStream out = new FileOutputStream(new File(directory, metadata.snapshotId + ".properties"))) {
            properties.store(out, null);
        }
        contents.openContents.fileDescriptor.close();
        contents.openContents = null;
        return metadata;
    }

    private SnapshotMetadata readMetadata(String name) throws IOException {
        Properties properties = new Properties();
        File file = new File(directory, name + ".properties");
        if (file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        return new SnapshotMetadata(name, properties.getProperty("description", ""),
                Long.parseLong(properties.getProperty("progressValue", "0")),
                Long.parseLong(properties.getProperty("lastModifiedTimestamp", "0")));
    }
}
