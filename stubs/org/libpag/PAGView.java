// Stand-in for libpag's PAGView (a native renderer that can't load here): holds a composition and plays it by
// time through PAGPlayback, telling its listeners; it draws nothing.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.util.concurrent.CopyOnWriteArrayList;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);
        void onAnimationEnd(PAGView view);
        void onAnimationCancel(PAGView view);
        void onAnimationRepeat(PAGView view);
        /**
         * Nothing ever calls onAnimationUpdate in this stub, because PAGPlayback reports only
         * start, end, cancel and repeat; libpag's PAGView calls it as each frame is drawn.
         */
        void onAnimationUpdate(PAGView view);
    }

    private final CopyOnWriteArrayList<PAGViewListener> listeners = new CopyOnWriteArrayList<>();
    private final PAGPlayback playback = new PAGPlayback(new PAGPlayback.Events() {
        public void start() { for (PAGViewListener l : listeners) l.onAnimationStart(PAGView.this); }
        public void end() { for (PAGViewListener l : listeners) l.onAnimationEnd(PAGView.this); }
        public void cancel() { for (PAGViewListener l : listeners) l.onAnimationCancel(PAGView.this); }
        public void repeat() { for (PAGViewListener l : listeners) l.onAnimationRepeat(PAGView.this); }
    });

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setPathAsync: loads the file off the caller's way and hands it to the listener on the main thread. */
    public static void OooO00o(PAGView view, String path, PAGFile.LoadListener listener) {
        new Thread(() -> {
            PAGFile file = PAGFile.Load(path);
            view.post(() -> {
                view.setComposition(file);
                if (listener != null) listener.onLoad(file);
            });
        }).start();
    }

    public boolean setPath(String path) {
        PAGFile file = PAGFile.Load(path);
        setComposition(file);
        return file != null;
    }

    public void setComposition(PAGComposition composition) { playback.composition = composition; }
    public void setRepeatCount(int count) { playback.repeatCount = count; }
    public void addListener(PAGViewListener listener) { listeners.add(listener); }
    public void removeListener(PAGViewListener listener) { listeners.remove(listener); }
    public void play() { playback.play(); }
    public void stop() { playback.stop(); }
    public void pause() { playback.stop(); }
}
