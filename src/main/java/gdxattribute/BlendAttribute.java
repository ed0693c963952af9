package gdxattribute;

import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

/** libGDX's BlendingAttribute under the name the map renderer uses. */
public class BlendAttribute extends BlendingAttribute {
    public BlendAttribute(boolean blended, int sourceFunc, int destFunc, float opacity) {
        super(blended, sourceFunc, destFunc, opacity);
    }
}
