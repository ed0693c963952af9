/*
 * One static call turns a colour into a diffuse colour attribute, returned as the general
 * Attribute; the private constructor leaves only this static use.
 */
package gdxattribute;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

/** A diffuse colour attribute (libGDX's ColorAttribute.createDiffuse). */
public final class TextureAttributeFactory {
    private TextureAttributeFactory() {
    }

    public static Attribute createDiffuse(Color color) {
        return ColorAttribute.createDiffuse(color);
    }
}
