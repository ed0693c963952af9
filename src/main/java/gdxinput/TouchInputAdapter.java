package gdxinput;

import com.badlogic.gdx.InputAdapter;

/** libGDX's InputAdapter (touch callbacks that do nothing unless overridden) under the map's name. */
public class TouchInputAdapter extends InputAdapter {
}
