/*
 * Empty subclass of libGDX's AndroidFragmentApplication, adding no members.
 */
package app.map.render;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

public class GameFragment extends AndroidFragmentApplication {
}
