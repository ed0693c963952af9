/*
 * One static call turns a texture into a diffuse material attribute, typed as the general
 * Attribute so callers need not name TextureAttribute.
 */
package gdxattribute;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

/** A diffuse texture attribute (libGDX's TextureAttribute.createDiffuse). */
public final class DiffuseTextureAttributeFactory {
    private DiffuseTextureAttributeFactory() {
    }

    public static Attribute createDiffuse(Texture texture) {
        return TextureAttribute.createDiffuse(texture);
    }
}
