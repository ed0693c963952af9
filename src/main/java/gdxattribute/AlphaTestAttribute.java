package gdxattribute;

import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;

/** libGDX's alpha-test FloatAttribute, built as (threshold, type). */
public class AlphaTestAttribute extends FloatAttribute {
    public static final long TYPE = FloatAttribute.AlphaTest;

    public AlphaTestAttribute(float value, long type) {
        super(type, value);
    }
}
