/*
 * Holds one map's layout: integer size and data bounds, a float left/top origin, an offset, lists
 * of centre and room colour data, and the source map data string. All fields are public and five
 * also have setters. equals, hashCode and toString each handle every field in the same order.
 */
package app.map.render;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;


import java.util.ArrayList;

public final class MapDataModel {
    /**
     * Fields start at zero or null; the three reference fields must be set before equals or
     * hashCode runs.
     */
    public int width;
    public int height;
    public float left;
    public float top;
    public int dataWidth;
    public int dataHeight;
    public int dataLeft;
    public int dataTop;
    public int offset;
    public ArrayList centerInfo;
    public ArrayList roomHeightLightColorInfo;
    public String originBase64MapData;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCenterInfo(ArrayList centerInfo) {
        this.centerInfo = centerInfo;
    }

    public void setRoomHeightLightColorInfo(ArrayList roomHeightLightColorInfo) {
        this.roomHeightLightColorInfo = roomHeightLightColorInfo;
    }

    public void setOriginBase64MapData(String originBase64MapData) {
        this.originBase64MapData = originBase64MapData;
    }

    public void setDataTop(int dataTop) {
        this.dataTop = dataTop;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MapDataModel)) return false;
        MapDataModel that = (MapDataModel) other;
        if (this.width != that.width) return false;
        if (this.height != that.height) return false;
        // Float.compare equates two NaN values and separates 0.0 from -0.0, unlike ==.
        if (Float.compare(this.left, that.left) != 0) return false;
        if (Float.compare(this.top, that.top) != 0) return false;
        if (this.dataWidth != that.dataWidth) return false;
        if (this.dataHeight != that.dataHeight) return false;
        if (this.dataLeft != that.dataLeft) return false;
        if (this.dataTop != that.dataTop) return false;
        if (this.offset != that.offset) return false;
        // These call equals on this instance's values directly, so a null here throws
        // NullPointerException, while a null only in the other instance just compares unequal.
        if (!this.centerInfo.equals(that.centerInfo)) return false;
        if (!this.roomHeightLightColorInfo.equals(that.roomHeightLightColorInfo)) return false;
        if (!this.originBase64MapData.equals(that.originBase64MapData)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field into a 31-multiplier chain through the OooO0o_2 helpers in the order
        // equals checks them; a field added to equals must also be added here so equal objects
        // hash alike.
        int result = Integer.hashCode(this.width) * 31;
        result = OooO0o_2.hashInt(this.height, result, 31);
        result = OooO0o_2.hashFloat(this.left, result, 31);
        result = OooO0o_2.hashFloat(this.top, result, 31);
        result = OooO0o_2.hashInt(this.dataWidth, result, 31);
        result = OooO0o_2.hashInt(this.dataHeight, result, 31);
        result = OooO0o_2.hashInt(this.dataLeft, result, 31);
        result = OooO0o_2.hashInt(this.dataTop, result, 31);
        result = OooO0o_2.hashInt(this.offset, result, 31);
        result = (this.centerInfo.hashCode() + result) * 31;
        result = (this.roomHeightLightColorInfo.hashCode() + result) * 31;
        return this.originBase64MapData.hashCode() + result;
    }

    @Override
    public String toString() {
        int w = this.width;
        int h = this.height;
        float l = this.left;
        float t = this.top;
        int dw = this.dataWidth;
        int dh = this.dataHeight;
        int dl = this.dataLeft;
        int dt = this.dataTop;
        int o = this.offset;
        ArrayList ci = this.centerInfo;
        ArrayList rh = this.roomHeightLightColorInfo;
        String mapData = this.originBase64MapData;
        // The label printed is "RR3DMapModel(", not the class name; OooOO0O_2.OooOo00 receives
        // width, height and the first three labels. The full map data string is printed, so output
        // grows with it.
        StringBuilder sb = OooOO0O_2.OooOo00(w, h, "RR3DMapModel(width=", ", height=", ", left=");
        sb.append(l);
        sb.append(", top=");
        sb.append(t);
        sb.append(", dataWidth=");
        sb.append(dw).append(", dataHeight=").append(dh).append(", dataLeft=");
        sb.append(dl).append(", dataTop=").append(dt).append(", offset=");
        sb.append(o);
        sb.append(", centerInfo=");
        sb.append(ci);
        sb.append(", roomHeightLightColorInfo=");
        sb.append(rh);
        sb.append(", originBase64MapData=");
        sb.append(mapData);
        sb.append(")");
        return sb.toString();
    }
}
