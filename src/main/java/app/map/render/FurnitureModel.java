/*
 * Value object naming a furniture model file by type, subType, display name and file name. equals
 * compares all four fields, and hashCode and toString draw on the same four.
 */
package app.map.render;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;
import com.zenreno.smart.activity.GeneralUtils;

public final class FurnitureModel {
    public final int type;
    public final int subType;
    public final String name;
    public final String fileName;

    public FurnitureModel(int type, int subType, String name, String fileName) {
        this.type = type;
        this.subType = subType;
        this.name = name;
        this.fileName = fileName;
    }

    public final String getFileName() {
        return fileName;
    }

    /** The variant of the furniture type; callers that list furniture by index read it here. */
    public final int getIndex() {
        return subType;
    }

    /**
     * An identical reference is equal at once; otherwise the other object must be a FurnitureModel
     * matching in every field.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FurnitureModel)) {
                return false;
            }
            FurnitureModel other = (FurnitureModel) obj;
            if (this.type != other.type || this.subType != other.subType || !name.equals(other.name) || !fileName.equals(other.fileName)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.fileName.hashCode() + OooO0o_2.hashString(OooO0o_2.hashInt(this.subType, Integer.hashCode(this.type) * 31, 31), 31, this.name);
    }

    @Override
    public final String toString() {
        return GeneralUtils.appendFour(OooOO0O_2.OooOo00(this.type, this.subType, "RRFurnitureModel(type=", ", subType=", ", name="), name, ", fileName=", fileName, ")");
    }
}
