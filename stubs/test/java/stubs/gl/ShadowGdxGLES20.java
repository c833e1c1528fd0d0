/*
 * Makes libGDX shader setup and texture creation pass under Robolectric's GLES20.
 */
package stubs.gl;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the GL driver under Robolectric.
 *
 * Robolectric's own ShadowGLES20 fakes glCreateShader/glCreateProgram/glGenTextures and reports
 * compile/link success only through the int[] overloads of glGetShaderiv/glGetProgramiv; libGDX's
 * AndroidGL20 calls the IntBuffer overloads, whose native no-op leaves 0 there, so ShaderProgram
 * (and with it SpriteBatch) fails with "Error compiling shader". Report success there too.
 * glGetString's native no-op returns null, and Texture's constructor calls
 * Graphics.supportsExtension, which calls contains() on it: answer strings.
 *
 * <p>A shadow named in robolectric.properties replaces Robolectric's shadow of the same class, so
 * this one extends ShadowGLES20 to keep its fakes (without that, glCreateShader returns 0 and the
 * shader fails again).
 */
@Implements(GLES20.class)
public class ShadowGdxGLES20 extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Other pnames leave the buffer untouched, where a real driver writes their values.
        if (pname == GLES20.GL_COMPILE_STATUS) params.put(params.position(), GLES20.GL_TRUE);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        if (pname == GLES20.GL_LINK_STATUS) params.put(params.position(), GLES20.GL_TRUE);
    }

    @Implementation
    protected static String glGetString(int name) {
        switch (name) {
            case GLES20.GL_VERSION: return "OpenGL ES 2.0 (Robolectric)";
            case GLES20.GL_EXTENSIONS: return "";
            default: return "Robolectric";
        }
    }
}
