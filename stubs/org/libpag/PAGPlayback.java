// Stand-in part of libpag: plays a composition on the main thread by time alone (start, end after its duration,
// repeats as set; 0 repeats for ever), for PAGView and PAGImageView.
package org.libpag;

import android.os.Handler;
import android.os.Looper;

final class PAGPlayback {
    interface Events {
        void start();
        void end();
        void cancel();
        void repeat();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Events events;
    PAGComposition composition;
    int repeatCount = 1;
    private int played;
    private boolean playing;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            played++;
            if (repeatCount > 0 && played >= repeatCount) {
                playing = false;
                events.end();
            } else {
                events.repeat();
                handler.postDelayed(this, PAGComposition.DURATION_MS);
            }
        }
    };

    PAGPlayback(Events events) {
        this.events = events;
    }

    void play() {
        if (composition == null || playing) return;
        playing = true;
        played = 0;
        events.start();
        handler.postDelayed(tick, PAGComposition.DURATION_MS);
    }

    void stop() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        events.cancel();
    }
}
