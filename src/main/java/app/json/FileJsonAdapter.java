/*
 * Turns a JSON object into FileData, reading "filename" as text and "contents" as Base64 text
 * decoded without line wrapping. Other keys are skipped, and if either field is absent the decode
 * fails with an IllegalStateException that names each missing field. The apply method only casts
 * its input to v4_2 and passes it to q2_2.w.
 */
package app.json;

import strings.TextUtils2;

import files.FileData;

import android.util.Base64;
import android.util.JsonReader;

import com.applovin.impl.q2_2;
import com.applovin.impl.v4_2;

import java.io.IOException;

public final class FileJsonAdapter implements decoding.JsonDecoder, mapping.JsonFunction {

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    @Override
    public Object decode(JsonReader reader) throws IOException {
        // The reader must sit at the start of an object; the matching endObject call below
        // consumes its closing brace.
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "filename":
                    filename = reader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                    break;
                case "contents":
                    contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                    break;
                default:
                    // Skipping an unknown value keeps the reader aligned on the next name.
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (filename == null || contents == null) {
            // For input holding only "filename", missing becomes " contents", which is combined
            // with the prefix text to build the message.
            StringBuilder missing = new StringBuilder();
            if (filename == null) {
                missing.append(" filename");
            }
            if (contents == null) {
                missing.append(" contents");
            }
            throw new IllegalStateException(TextUtils2.buildMessage(missing, "Missing required properties:"));
        }
        return new FileData(filename, contents);
    }

    @Override
    public Object apply(Object input) {
        return q2_2.w((v4_2) input);
    }
}
