/*
 * Holds a web message as either a string (type 0) or a byte array (type 1). The byte constructor
 * checks for null and keeps only the type. getString works only for type 0.
 */
package webview;

import java.util.Objects;

public final class WebMessageData {
    public final String string;
    public final int type;

    public WebMessageData(String data) {
        this.string = data;
        this.type = 0;
    }

    public WebMessageData(byte[] data) {
        Objects.requireNonNull(data);
        this.string = null;
        this.type = 1;
    }

    public final String getString() {
        if (this.type != 0) {
            // The message names the stored type as the expected one; for example, a byte message
            // reports that an ArrayBuffer was expected.
            throw new IllegalStateException("Wrong data accessor type detected. " + (this.type != 0 ? this.type != 1 ? "Unknown" : "ArrayBuffer" : "String") + " expected, but got String");
        }
        return this.string;
    }
}
