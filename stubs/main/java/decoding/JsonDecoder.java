// Stand-in for an SDK's JSON decoder: reads one value from a JsonReader.
package decoding;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonDecoder {
    Object decode(JsonReader reader) throws IOException;
}
