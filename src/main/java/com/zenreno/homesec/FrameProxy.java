/*
 * Hands each decoded remote video frame to the surfaces in `surfaces` while the client's call is
 * active, and repaints the client's surfaces with their background colour otherwise. The first
 * frame of a call moves the client to STARTED and notifies the call module once. Each frame
 * rendered during an active call also zeroes the client's levelCheckCount.
 */
package com.zenreno.homesec;

import java.util.ArrayList;

import org.webrtc.Logging;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class FrameProxy implements VideoSink {

    public ArrayList surfaces;
    public RtcClient rtcClient;

    @Override
    public final void onFrame(VideoFrame videoFrame) {

        // Serializes frames so the first-frame flag is checked and cleared by one caller at a
        // time.
        synchronized (this) {

            if (surfaces == null) {

                Logging.d(RtcClient.TAG, "Dropping frame in proxy because there are no targets.");
                return;
            }

            if (rtcClient.isCallActive()) {

                if (rtcClient.firstFramePending) {

                    rtcClient.state = RtcClient.STATE.STARTED;

                    // frame size is read but not used
                    videoFrame.getRotatedWidth();
                    videoFrame.getRotatedHeight();

                    rtcClient.firstFramePending = false;

                    if (rtcClient.callModule != null) {

                        Logging.d(RtcClient.TAG, "FirstFrameRendered");
                        rtcClient.callModule.onFirstFrameRendered();
                    }
                }

                rtcClient.levelCheckCount = 0;

                for (VideoSurfaceView vsv : (ArrayList<VideoSurfaceView>) surfaces) {
                    if (vsv.renderingEnabled) {
                        vsv.onFrame(videoFrame);
                    }
                }
            }
            else if (rtcClient.videoSurfaces != null) {

                // Repaints the client's own surface list, so frames that still arrive after the
                // call stops show the background.
                for (VideoSurfaceView vsv : (ArrayList<VideoSurfaceView>) rtcClient.videoSurfaces) {
                    vsv.applyBgColor();
                }
            }
        }
    }
}
