/*
 * A TextureView that leaves OpenGL rendering to a separate GLThread and coordinates with it
 * through one static ThreadManager lock shared by every instance. The EGL factories, client
 * version and config chooser must be set before setRenderer, which fills in defaults for any left
 * null and starts the thread; later calls to those setters throw. Each surface callback sets flags
 * on the thread under the lock, calls notifyAll, blocks until the thread has acted, and only then
 * forwards the event to the listeners. Size changes from layout or from the texture go through
 * updateSizeAndWait.
 */
package com.zenreno.smart.react.mapv2.gdx.textureview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

import gl.ThreadManager;
import gl.DefaultConfigChooser;

public abstract class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener, View.OnLayoutChangeListener {
    public int debugFlags;
    public int eglContextClientVersion;
    public EGLConfigChooser eglConfigChooser;
    public EGLContextFactory eglContextFactory;
    public EGLWindowSurfaceFactory eglWindowSurfaceFactory;
    /**
     * Stays null until setRenderer; the methods that use it call getClass() on it first, so
     * calling them earlier throws NullPointerException.
     */
    public GLThread glThread;
    /**
     * Raw list; each entry is cast to SurfaceTextureListener and hears of a surface event only
     * after the GL thread has handled that event.
     */
    public final ArrayList listeners;
    public GLWrapper glWrapper;
    public boolean preserveEGLContextOnPause;
    public Renderer renderer;
    /**
     * Only this weak reference is passed to the GL thread, so the thread holds no strong reference
     * to the view through it.
     */
    public final WeakReference weakThis;
    /**
     * Static, so one monitor guards the state of every GL thread in the process; every wait and
     * notifyAll in this class uses it.
     */
    public static final ThreadManager threadManager = new ThreadManager();

    public GLTextureView(Context context) {
        super(context);
        this.weakThis = new WeakReference<>(this);
        this.listeners = new ArrayList();
        setSurfaceTextureListener(this);
    }

    /**
     * Throws once setRenderer has created the thread, so the guarded setters and a second
     * setRenderer work only before rendering starts.
     */
    public final void checkRendererNotSet() {
        if (this.glThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
    }

    /**
     * Passes the new size to the GL thread and waits until a frame has been drawn at that size.
     */
    public final void updateSizeAndWait(int i, int i2) {
        GLThread gLThread = this.glThread;
        gLThread.getClass();
        ThreadManager lock = threadManager;
        synchronized (lock) {
            gLThread.width = i;
            gLThread.height = i2;
            gLThread.sizeChanged = true;
            gLThread.requestRender = true;
            // Cleared here so the loop below waits for a frame drawn after this request, not for
            // one finished earlier.
            gLThread.renderComplete = false;
            lock.notifyAll();
            // The wait also ends if the thread has exited, has paused, lacks an EGL context or
            // surface, or is not ready to draw, so the caller is not held for a frame that drawing
            // cannot yet produce.
            while (!gLThread.exited && !gLThread.paused && !gLThread.renderComplete && gLThread.haveEglContext && gLThread.haveEglSurface && gLThread.readyToDraw()) {
                try {
                    threadManager.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            GLThread gLThread = this.glThread;
            if (gLThread != null) {
                gLThread.requestExitAndWait();
            }
        } finally {
            super.finalize();
        }
    }

    public int getRenderMode() {
        GLThread gLThread = this.glThread;
        gLThread.getClass();
        // Read under the shared lock because the GL thread's state is guarded by that same
        // monitor.
        synchronized (threadManager) {
            return gLThread.renderMode;
        }
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        getSurfaceTexture();
        // Size comes from the new bounds: left 0, right 1080, top 100 and bottom 820 give 1080 by
        // 720.
        updateSizeAndWait(i3 - i, i4 - i2);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        GLThread gLThread = this.glThread;
        gLThread.getClass();
        ThreadManager lock = threadManager;
        synchronized (lock) {
            gLThread.hasSurface = true;
            lock.notifyAll();
            // Blocks until the thread is no longer waiting for a surface, or has exited; the size
            // is pushed only after that.
            while (gLThread.waitingForSurface && !gLThread.exited) {
                try {
                    threadManager.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        updateSizeAndWait(i, i2);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((TextureView.SurfaceTextureListener) it.next()).onSurfaceTextureAvailable(surfaceTexture, i, i2);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        GLThread gLThread = this.glThread;
        gLThread.getClass();
        ThreadManager lock = threadManager;
        synchronized (lock) {
            gLThread.hasSurface = false;
            lock.notifyAll();
            // Waits until the thread is back to waiting for a surface, or has exited, before the
            // listeners are told and true is returned.
            while (!gLThread.waitingForSurface) {
                if (gLThread.exited) {
                    break;
                }
                try {
                    threadManager.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((TextureView.SurfaceTextureListener) it.next()).onSurfaceTextureDestroyed(surfaceTexture);
        }
        // Returning true tells TextureView it may release the SurfaceTexture itself.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        updateSizeAndWait(i, i2);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((TextureView.SurfaceTextureListener) it.next()).onSurfaceTextureSizeChanged(surfaceTexture, i, i2);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        GLThread gLThread = this.glThread;
        gLThread.getClass();
        ThreadManager lock = threadManager;
        synchronized (lock) {
            // Only requests a redraw and wakes the thread; unlike the other callbacks, this one
            // does not wait.
            gLThread.requestRender = true;
            lock.notifyAll();
        }
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((TextureView.SurfaceTextureListener) it.next()).onSurfaceTextureUpdated(surfaceTexture);
        }
    }

    public void setEGLConfigChooser(EGLConfigChooser eGLConfigChooser) {
        checkRendererNotSet();
        this.eglConfigChooser = eGLConfigChooser;
    }

    public void setEGLContextClientVersion(int i) {
        checkRendererNotSet();
        this.eglContextClientVersion = i;
    }

    public void setEGLContextFactory(EGLContextFactory eGLContextFactory) {
        checkRendererNotSet();
        this.eglContextFactory = eGLContextFactory;
    }

    public void setEGLWindowSurfaceFactory(EGLWindowSurfaceFactory eGLWindowSurfaceFactory) {
        checkRendererNotSet();
        this.eglWindowSurfaceFactory = eGLWindowSurfaceFactory;
    }

    public void setRenderMode(int i) {
        // Delegates straight to the thread, so it throws NullPointerException before setRenderer.
        this.glThread.setRenderMode(i);
    }

    public void setRenderer(Renderer renderer) {
        checkRendererNotSet();
        // Any factory not set beforehand gets a default here; the default chooser is built with
        // true, the same as setEGLConfigChooser(true).
        if (this.eglConfigChooser == null) {
            this.eglConfigChooser = new DefaultConfigChooser(this, true);
        }
        if (this.eglContextFactory == null) {
            this.eglContextFactory = new DefaultContextFactory(this);
        }
        if (this.eglWindowSurfaceFactory == null) {
            this.eglWindowSurfaceFactory = new DefaultWindowSurfaceFactory();
        }
        this.renderer = renderer;
        // The thread is created and started last, after the renderer and all three factories are
        // in place.
        GLThread gLThread = new GLThread(this.weakThis);
        this.glThread = gLThread;
        gLThread.start();
    }

    /**
     * Goes through the guarded setter, so it also throws after setRenderer.
     */
    public void setEGLConfigChooser(boolean z) {
        setEGLConfigChooser(new DefaultConfigChooser(this, z));
    }

    public int getDebugFlags() {
        return this.debugFlags;
    }

    public boolean getPreserveEGLContextOnPause() {
        return this.preserveEGLContextOnPause;
    }

    /**
     * Unlike the EGL setters, this one and the two setters below skip checkRendererNotSet and can
     * be called after setRenderer.
     */
    public void setDebugFlags(int i) {
        this.debugFlags = i;
    }

    public void setGLWrapper(GLWrapper gLWrapper) {
        this.glWrapper = gLWrapper;
    }

    public void setPreserveEGLContextOnPause(boolean z) {
        this.preserveEGLContextOnPause = z;
    }

    public interface EGLConfigChooser {
        EGLConfig chooseConfig(EGL10 eGl10, EGLDisplay eGLDisplay);
    }

    public interface EGLContextFactory {
        void destroyContext(EGL10 eGl10, EGLDisplay eGLDisplay, EGLContext eGLContext);

        EGLContext createContext(EGL10 eGl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig);
    }

    public interface EGLWindowSurfaceFactory {
        void destroySurface(EGL10 eGl10, EGLDisplay eGLDisplay, EGLSurface eGLSurface);

        EGLSurface createWindowSurface(EGL10 eGl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig, SurfaceTexture surfaceTexture);
    }

    public interface GLWrapper {
        GL wrapGL();
    }

    public interface Renderer {
        void onDrawFrame(GL10 gl10);

        void onSurfaceChanged(GL10 gl10, int i, int i2);

        void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig);
    }
}
