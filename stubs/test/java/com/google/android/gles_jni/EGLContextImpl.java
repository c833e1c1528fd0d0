/*
 * Keeps only the handle; getGL returns null rather than a GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in (host piece, GL driver under Robolectric) for android-all's EGLContextImpl (see EGLImpl here): the interface EGL10 makes
 * {@code EGL_NO_CONTEXT = new EGLContextImpl(0)} in its static initializer, and the real constructor
 * makes a GLImpl, whose static initializer calls a native method: UnsatisfiedLinkError outside
 * Robolectric's sandbox.
 */
public class EGLContextImpl extends javax.microedition.khronos.egl.EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
