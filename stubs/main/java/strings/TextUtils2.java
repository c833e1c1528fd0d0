// Stand-in for an SDK's message helper: the prefix followed by the collected text.
package strings;

public final class TextUtils2 {
    public static String buildMessage(StringBuilder text, String prefix) {
        return prefix + text;
    }
}
