package app.gms.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenreno.smart.sdk.bean.RRUser;

import java.util.List;

import app.container.AppContainer;

/**
 * Writes the safe-parcel layout (a tagged header per field, a size-prefixed object) and a few small
 * app helpers.
 */
public final class MathImageUtils {

    private MathImageUtils() {}

    /** Starts an object or field whose size is filled in by finishSizeHeader; returns its start. */
    public static int writeParcelHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishSizeHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Header of a field of known size; sizes from 0xFFFF up take a second int. */
    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(id | (size << 16));
        }
    }

    public static void writeTaggedInt(Parcel parcel, int id, int size) {
        writeFieldHeader(parcel, id, size);
    }

    public static void writeStringField(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = writeParcelHeader(parcel, id);
        parcel.writeString(value);
        finishSizeHeader(parcel, start);
    }

    public static void writeStringListField(Parcel parcel, int id, List<String> values) {
        if (values == null) {
            return;
        }
        int start = writeParcelHeader(parcel, id);
        parcel.writeStringList(values);
        finishSizeHeader(parcel, start);
    }

    public static void writeBinderField(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = writeParcelHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        finishSizeHeader(parcel, start);
    }

    public static void writeParcelableField(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = writeParcelHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishSizeHeader(parcel, start);
    }

    /** Each element is written as a presence flag and a size-prefixed body. */
    public static <T extends Parcelable> void writeParcelableListField(Parcel parcel, int id, List<T> values) {
        if (values == null) {
            return;
        }
        int start = writeParcelHeader(parcel, id);
        parcel.writeInt(values.size());
        for (T value : values) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int bodyStart = parcel.dataPosition();
                value.writeToParcel(parcel, 0);
                int end = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(end - bodyStart);
                parcel.setDataPosition(end);
            }
        }
        finishSizeHeader(parcel, start);
    }

    /** Tab animations are asset files under lottie/. */
    public static String[] prefixLottieTabs(String[] names) {
        String[] result = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = "lottie/" + names[i];
        }
        return result;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Token of the signed-in user, or null when nobody is signed in. */
    public static String getCurrentAccessToken() {
        RRUser user = AppContainer.getInstance().userSession.getUser();
        return user == null ? null : user.getToken();
    }
}
