// Stand-in for the User Messaging Platform's internal error (obfuscated d2.o0): a() gives it as a FormError.
package d2;

import com.google.android.ump.FormError;

public class o0_2 {
    public final String message;

    public o0_2(int code, String message) {
        this.message = message;
    }

    public FormError a() {
        return new FormError(message);
    }
}
