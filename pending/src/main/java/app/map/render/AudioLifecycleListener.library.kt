// Cut from src/main/java/app/map/render/AudioLifecycleListener.kt (first-commit text, lines unchanged): the type-0 branches of
// this R8-merged listener, which cast to react/map/RR3DMapViewManager (another version's view manager, built on MapRenderView;
// both wait in pending/). Nothing in the build makes a type-0 listener: AndroidGdxApplication makes type 1. The listener's
// type-0 branches read the same audio through AndroidApplicationBase.getAudio().
package app.map.render

import com.zenreno.smart.react.map.RR3DMapViewManager

// pause():
            0 -> (app as RR3DMapViewManager).audio.pause()
// resume():
            0 -> (app as RR3DMapViewManager).audio.resume()
// dispose():
            0 -> (app as RR3DMapViewManager).audio.dispose()
