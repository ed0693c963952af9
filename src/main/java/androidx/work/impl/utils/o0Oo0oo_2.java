/*
 * Packs two unrelated background tasks into one Runnable, chosen by the mode each constructor
 * stores in Ooooooo. The connect task clears errors on outstanding tokens, starts the selected
 * network module, starts receiver, sender and callback threads, then sends the connect frame,
 * shutting the connection down on any exception. The capture task draws a scroll view's content
 * into a bitmap and overlays the current frame of each visible TextureView at its position. It
 * then saves the result to the given path and settles the promise. Capture bitmaps come from and
 * go back to a per-instance weak pool, guarded by the lock in o00Oo0, through OooO00o.
 */
package androidx.work.impl.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;
import com.facebook.react.bridge.Promise;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.SocketSecurityException;
import com.zenreno.internal.common.socket.internal.NetworkModule;
import com.zenreno.internal.common.socket.internal.ClientStateMachine;
import com.zenreno.internal.common.socket.internal.SocketWorker;
import com.zenreno.internal.common.socket.internal.ConnectionHandle;
import com.zenreno.smart.utils.BitmapFileSaver;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.WeakHashMap;
import app.socket.ConnectFrame;
import sockettoken.IConnect;
import app.socket2.SocketDeliveryToken;

public final class o0Oo0oo_2 implements Runnable {
    public final int Ooooooo;
    public final Object o00Oo0;
    public final Object o00Ooo;
    public final Object o0OoOo0;
    public final Object ooOO;
    public final Object o00O0O;
    /**
     * Mode 3: o00Ooo is the state machine whose fields run drives, o0OoOo0 is handed to both
     * workers as their owner, and o00Oo0 is the thread name, built from the client id.
     */
    public o0Oo0oo_2(ClientStateMachine clientStateMachine, ClientStateMachine owner, IConnect token, ConnectFrame frame) {
        Ooooooo = 3;
        this.o00Ooo = clientStateMachine;
        this.o0OoOo0 = owner;
        this.ooOO = token;
        this.o00O0O = frame;
        o00Oo0 = "MQTT Con: " + clientStateMachine.client.clientId;
    }

    /**
     * Mode 4, though run sends every mode other than 3 to the capture branch; o00Oo0 becomes the
     * private lock for the pool in o00Ooo.
     */
    public o0Oo0oo_2(ScrollView scrollView, Promise promise, String path) {
        Ooooooo = 4;
        this.o0OoOo0 = scrollView;
        this.ooOO = promise;
        this.o00O0O = path;
        o00Oo0 = new Object();
        // Pool of reusable bitmaps, held weakly.
        o00Ooo = Collections.newSetFromMap(new WeakHashMap<>());
    }

    /**
     * Flattens a view tree depth-first into its non-group views; a ViewGroup is never added
     * itself, so an empty one adds nothing. A layout holding a TextView and a TextureView yields
     * [TextView, TextureView].
     */
    public static ArrayList OooO0O0(View view) {
        ArrayList arrayList = new ArrayList();
        if (!(view instanceof ViewGroup)) {
            arrayList.add(view);
            return arrayList;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        int i = 0;
        while (i < childCount) {
            View child = viewGroup.getChildAt(i);
            arrayList.addAll(o0Oo0oo_2.OooO0O0(child));
            ++i;
        }
        return arrayList;
    }

    /**
     * Takes a pooled bitmap of exactly width by height out of the set, skipping recycled ones, so
     * two callers never share it; otherwise allocates ARGB_8888. Because the loop returns right
     * after remove, it never iterates the changed set. createBitmap rejects zero or negative
     * sizes.
     */
    public Bitmap OooO00o(int width, int height) {
        Object lock = o00Oo0;
        Set<Bitmap> set = (Set<Bitmap>) o00Ooo;
        synchronized (lock) {
            for (Bitmap bitmap : set) {
                if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width || bitmap.getHeight() != height) continue;
                ((Set) o00Ooo).remove(bitmap);
                // Clears a reused bitmap's old pixels to transparent.
                bitmap.eraseColor(0);
                return bitmap;
            }
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    public final void run() {
        // Ooooooo selects which of the bundled tasks this runnable performs.
        switch (Ooooooo) {
            case 3: {
                // Opens the socket connection in the background and starts its worker threads.
                ConnectFrame frame = (ConnectFrame) o00O0O;
                IConnect token = (IConnect) ooOO;
                // Renames the worker thread so it is identified by client id while connecting.
                Thread.currentThread().setName((String) o00Oo0);
                ClientStateMachine clientStateMachine = (ClientStateMachine) o00Ooo;
                androidx.camera.core.impl.utils.AndroidLog.debug(clientStateMachine.tag, "connectBG:run");
                RRSocketException rRSocketException = null;
                try {
                    SocketDeliveryToken[] tokens = clientStateMachine.tokenStore.getOutstandingTokens();
                    int count = tokens.length;
                    int index = 0;
                    // Each outstanding token's stored exception is reset to null under that
                    // token's own response lock.
                    while (index < count) {
                        SocketDeliveryToken socketDeliveryToken = tokens[index];
                        ConnectionHandle connectionHandle = socketDeliveryToken.state;
                        synchronized (connectionHandle.responseLock) {
                            connectionHandle.exception = null;
                            ++index;
                        }
                    }
                    // Order matters: the token is saved first, and the network module starts
                    // before its streams go to the workers. Receiver, sender and callback all run
                    // before send queues the connect frame.
                    clientStateMachine.tokenStore.saveToken(frame, token);
                    // Uses whichever module networkModuleIndex currently selects.
                    NetworkModule networkModule = clientStateMachine.networkModules[clientStateMachine.networkModuleIndex];
                    networkModule.start();
                    clientStateMachine.receiver = new SocketWorker((ClientStateMachine) o0OoOo0, clientStateMachine.clientState, clientStateMachine.tokenStore, networkModule.getInputStream(), clientStateMachine.receiveListener);
                    clientStateMachine.receiver.start("Socket Rec: " + clientStateMachine.client.clientId);
                    clientStateMachine.sender = new SocketWorker((ClientStateMachine) o0OoOo0, clientStateMachine.clientState, clientStateMachine.tokenStore, networkModule.getOutputStream());
                    clientStateMachine.sender.start("Socket Snd: " + clientStateMachine.client.clientId);
                    clientStateMachine.callback.start2("Socket Call: " + clientStateMachine.client.clientId);
                    clientStateMachine.send(frame, token);
                }
                catch (RRSocketException socketException) {
                    androidx.camera.core.impl.utils.AndroidLog.debugFormat(clientStateMachine.tag, "connect failed: unexpected exception", null, socketException);
                    rRSocketException = socketException;
                }
                catch (Exception exception) {
                    androidx.camera.core.impl.utils.AndroidLog.debugFormat(clientStateMachine.tag, "connect failed: unexpected exception", null, exception);
                    String className = exception.getClass().getName();
                    // Matches the exact class name, so only GeneralSecurityException itself
                    // becomes SocketSecurityException; a subclass of it, or an IOException, is
                    // wrapped as RRSocketException.
                    rRSocketException = className.equals("java.security.GeneralSecurityException") ? new SocketSecurityException(exception) : new RRSocketException(exception);
                }
                if (rRSocketException != null) {
                    // Runs for a failure at any step, even after some worker threads have already
                    // started.
                    clientStateMachine.shutdownConnection(token, rRSocketException);
                }
                return;
            }
            default: {
                // Renders the scroll view content, including texture views, into a JPEG file.
                String path = (String) o00O0O;
                ScrollView scrollView = (ScrollView) o0OoOo0;
                int width = scrollView.getWidth();
                // A scroll view not laid out yet has width 0, so the promise is rejected at once.
                if (width <= 0) {
                    ((Promise) ooOO).reject("-1", "bitmap save fail");
                    return;
                }
                // Sums the children's heights, giving the full content height rather than the
                // viewport: a 2400-pixel child in an 800-pixel scroll view yields a 2400-pixel
                // bitmap.
                int height = 0;
                for (int i = 0; i < scrollView.getChildCount(); ++i) {
                    height += scrollView.getChildAt(i).getHeight();
                }
                Bitmap bitmap = this.OooO00o(width, height);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                paint.setDither(true);
                Canvas canvas = new Canvas(bitmap);
                // -1 is opaque white as an Android color int, so areas not covered by content come
                // out white.
                canvas.drawColor(-1);
                // Draws the child at the canvas origin, ignoring the scroll offset; TextureView
                // content does not render into a bitmap-backed Canvas, so the loop below overlays
                // it.
                scrollView.getChildAt(0).draw(canvas);
                Iterator iterator = o0Oo0oo_2.OooO0O0(scrollView).iterator();
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    if (!(view instanceof TextureView)) continue;
                    // 0 is View.VISIBLE, so INVISIBLE and GONE texture views are skipped.
                    if (view.getVisibility() != 0) {
                        continue;
                    }
                    TextureView textureView = (TextureView) view;
                    textureView.setOpaque(false);
                    view.invalidate();
                    int viewWidth = view.getWidth();
                    int viewHeight = view.getHeight();
                    // Copies the view's current frame into a pooled bitmap sized to the view.
                    Bitmap textureBitmap = textureView.getBitmap(this.OooO00o(viewWidth, viewHeight));
                    // This count is taken before the per-ancestor saves, so restoreToCount below
                    // unwinds all of them at once.
                    int saveCount = canvas.save();
                    Matrix matrix = new Matrix();
                    LinkedList<View> chain = new LinkedList<View>();
                    View current = view;
                    // Climbs from the texture view up to, but not including, the scroll view;
                    // reversing then gives top-down order.
                    do {
                        chain.add(current);
                        ViewParent viewParent = current.getParent();
                        current = (View) viewParent;
                    } while (current != scrollView);
                    Collections.reverse(chain);
                    // Apply each ancestor's transform from the scroll view down to the texture view.
                    for (View ancestor : chain) {
                        canvas.save();
                        int left = ancestor.getLeft();
                        // Padding is added for ancestors but not for the texture view. A parent at
                        // left 10 with padding 4 and a texture view at left 20 give offsets 14 and
                        // 20, 34 in total.
                        int paddingLeft = ancestor != view ? ancestor.getPaddingLeft() : 0;
                        float dx = ancestor.getTranslationX() + (float) (left + paddingLeft);
                        int top = ancestor.getTop();
                        int paddingTop = ancestor != view ? ancestor.getPaddingTop() : 0;
                        float dy = ancestor.getTranslationY() + (float) (top + paddingTop);
                        canvas.translate(dx, dy);
                        canvas.rotate(ancestor.getRotation(), ancestor.getPivotX(), ancestor.getPivotY());
                        canvas.scale(ancestor.getScaleX(), ancestor.getScaleY());
                        matrix.postTranslate(dx, dy);
                        matrix.postRotate(ancestor.getRotation(), ancestor.getPivotX(), ancestor.getPivotY());
                        matrix.postScale(ancestor.getScaleX(), ancestor.getScaleY());
                    }
                    // Draws at the origin of the space built up by the ancestor transforms.
                    canvas.drawBitmap(textureBitmap, 0.0f, 0.0f, paint);
                    canvas.restoreToCount(saveCount);
                    Object lock = o00Oo0;
                    // Returns the frame bitmap to the pool for the next texture view of the same
                    // size.
                    synchronized (lock) {
                        ((Set) o00Ooo).add(textureBitmap);
                    }
                }
                File file = new File(path);
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                boolean saved = BitmapFileSaver.saveBitmap(bitmap, file, 90);
                Promise promise = (Promise) ooOO;
                if (saved) {
                    // Resolves with the same path the caller supplied.
                    promise.resolve(path);
                } else {
                    promise.reject("-1", "bitmap save fail");
                }
                Object lock = o00Oo0;
                // The pool belongs to this instance, so the returned bitmap is only reused by
                // later calls on this same object.
                synchronized (lock) {
                    ((Set) o00Ooo).add(bitmap);
                }
                return;
            }
        }
    }
}
