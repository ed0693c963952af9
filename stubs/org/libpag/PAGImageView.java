// Stand-in for libpag's PAGImageView (native rendering can't load here): plays its file by time through
// PAGPlayback and tells its listeners; it draws nothing.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.util.concurrent.CopyOnWriteArrayList;

public class PAGImageView extends View {
    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);
        void onAnimationEnd(PAGImageView view);
        void onAnimationCancel(PAGImageView view);
        void onAnimationRepeat(PAGImageView view);
        void onAnimationUpdate(PAGImageView view);
    }

    private final CopyOnWriteArrayList<PAGImageViewListener> listeners = new CopyOnWriteArrayList<>();
    private final PAGPlayback playback = new PAGPlayback(new PAGPlayback.Events() {
        public void start() { for (PAGImageViewListener l : listeners) l.onAnimationStart(PAGImageView.this); }
        public void end() { for (PAGImageViewListener l : listeners) l.onAnimationEnd(PAGImageView.this); }
        public void cancel() { for (PAGImageViewListener l : listeners) l.onAnimationCancel(PAGImageView.this); }
        public void repeat() { for (PAGImageViewListener l : listeners) l.onAnimationRepeat(PAGImageView.this); }
    });

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setPath(String path) {
        playback.composition = PAGFile.Load(path);
        return playback.composition != null;
    }

    public void setRepeatCount(int count) { playback.repeatCount = count; }
    public int getRepeatCount() { return playback.repeatCount; }
    public void addListener(PAGImageViewListener listener) { listeners.add(listener); }
    public void removeListener(PAGImageViewListener listener) { listeners.remove(listener); }
    public void play() { playback.play(); }
    public void pause() { playback.stop(); }
    /** Nothing is drawn; the frame is only remembered, for currentFrame(). */
    public void setCurrentFrame(int frame) { currentFrame = frame; }
    /** The frame last set with setCurrentFrame (0 until then); playback by time does not move it. */
    public int currentFrame() { return currentFrame; }
    private int currentFrame;
}
