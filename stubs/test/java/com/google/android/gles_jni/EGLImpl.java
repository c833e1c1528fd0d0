/*
 * Answers every EGL10 call without a driver, so libGDX's GL checks pass on a host JVM.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in (host piece, GL driver under Robolectric) for android-all's EGLImpl, found first because target/test-classes precedes
 * android-all on surefire's class path.
 *
 * <p>Robolectric never loads javax.* classes in its sandbox, so javax.microedition.khronos.egl.EGLContext
 * comes from android-all on the plain class path, uninstrumented, and its static initializer's
 * {@code new EGLImpl()} hits {@code EGLImpl._nativeClassInit()}: UnsatisfiedLinkError. A Robolectric
 * shadow cannot reach a class the sandbox does not load, so this plain class replaces it. The only
 * answer that matters is eglChooseConfig finding one config: libGDX's AndroidGraphics.checkGL20()
 * throws "libGDX requires OpenGL ES 2.0" otherwise.
 */
public class EGLImpl implements EGL10 {
    @Override public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] numConfig) {
        // Reports one config but leaves configs unfilled, unlike real EGL, which stores the chosen
        // configs there.
        if (numConfig != null && numConfig.length > 0) numConfig[0] = 1;
        return true;
    }
    @Override public boolean eglInitialize(EGLDisplay display, int[] version) { return true; }
    @Override public boolean eglTerminate(EGLDisplay display) { return true; }
    /**
     * Always success, even after calls that returned false or an empty handle.
     */
    @Override public int eglGetError() { return EGL_SUCCESS; }
    @Override public EGLDisplay eglGetDisplay(Object nativeDisplay) { return EGL_NO_DISPLAY; }
    @Override public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }
    @Override public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
    @Override public EGLSurface eglGetCurrentSurface(int readdraw) { return EGL_NO_SURFACE; }
    @Override public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return false; }
    @Override public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] numConfig) { return false; }
    /**
     * Gives EGL_NO_CONTEXT, which real EGL returns only on failure, so no context is ever made.
     */
    @Override public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) { return EGL_NO_CONTEXT; }
    @Override public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) { return EGL_NO_SURFACE; }
    @Override public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { return EGL_NO_SURFACE; }
    @Override public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) { return EGL_NO_SURFACE; }
    @Override public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
    @Override public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
    @Override public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return false; }
    @Override public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
    @Override public String eglQueryString(EGLDisplay display, int name) { return null; }
    @Override public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
    @Override public boolean eglReleaseThread() { return true; }
    @Override public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return false; }
    @Override public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) { return false; }
    @Override public boolean eglWaitGL() { return true; }
    @Override public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
