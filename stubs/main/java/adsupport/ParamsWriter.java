// Stand-in for the Google Mobile Ads SDK's request-log writer: writes its "params" into a JSON log entry.
package adsupport;

import android.util.JsonWriter;

import java.io.IOException;

public interface ParamsWriter {
    void writeParams(JsonWriter jsonWriter) throws IOException;
}
