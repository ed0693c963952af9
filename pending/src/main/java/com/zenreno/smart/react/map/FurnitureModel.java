/*
 * Holds one furniture entry as four final fields: type, subType, name and fileName. Equality
 * compares all four fields, and hashCode mixes the same four, so equal models give equal hashes.
 * toString writes the fields after the label "RRFurnitureModel".
 */
package com.zenreno.smart.react.map;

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

    @Override
    public final int hashCode() {
        // Builds the hash as a multiply-by-31 chain that starts from type, folds in subType and
        // then name through the helper calls, and adds fileName's hash last, so a null fileName
        // makes hashCode throw NullPointerException.
        int result = Integer.hashCode(type) * 31;
        int withSubType = androidx.datastore.preferences.protobuf.OooOO0O_2.OooO0OO(subType, result, 31);
        int withName = androidx.datastore.preferences.protobuf.OooOO0O_2.OooO0o(name, withSubType, 31);
        return fileName.hashCode() + withName;
    }

    @Override
    public final String toString() {
        return util.StringBuilderUtils.appendToString(new StringBuilder("RRFurnitureModel(type=").append(type)
                .append(", subType=").append(subType).append(", name=").append(name).append(", fileName="), fileName,
                ")");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof FurnitureModel)) {
            return false;
        }
        // The two ints are compared directly, and the two strings go through the helper, so all
        // four fields must match for the result to be true.
        FurnitureModel other = (FurnitureModel) o;
        if (type != other.type) {
            return false;
        }
        if (subType != other.subType) {
            return false;
        }
        if (!com.google.android.gms.internal.maps.OooOo00_2.OooO0o0(name, other.name)) {
            return false;
        }
        if (!com.google.android.gms.internal.maps.OooOo00_2.OooO0o0(fileName, other.fileName)) {
            return false;
        }
        return true;
    }
}
