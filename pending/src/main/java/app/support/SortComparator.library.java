/*
 * Comparator whose compare method branches by case number, each case ordering a different element
 * type. Most cases cast both arguments to that type and compare one derived key: an elevation, a
 * numeric field, a map entry key, a parsed number, an area or a span length. Several delegate the
 * final comparison to compareNullable. Passing objects of another type to a case throws
 * ClassCastException.
 */
package app.support;

import decrypt.SecretDecryptUtils;

import android.net.wifi.ScanResult;
import android.util.Size;
import android.view.View;

import androidx.compose.animation.LayerRenderer;
import androidx.compose.animation.o000OO_2;
import androidx.constraintlayout.core.OooOO0_2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o000000O_2;
import androidx.recyclerview.widget.o00Ooo_2;
import androidx.room.util.OooOOOO_2;
import androidx.room.util.OooOo_2;

import com.badlogic.gdx.graphics.g2d.o0OOO0o_2;
import com.google.android.gms.internal.auth.zzee;
import com.zenreno.sdk.bean.ReceivedDeviceBean;
import com.zenreno.sdk.bean.Scene;
import com.zenreno.smart.react.mapv2.model.data.ResultHolder;
import com.zenreno.smart.refactor.data.models.AppMallModuleConfigV2;
import com.zenreno.smart.refactor.data.models.MarketingBean;
import com.zenreno.smart.refactor.debug.PluginDebugRecord;
import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.refactor.usecase.MarketingCandidateEval;

import app.device2.PairedDeviceState;

import java.io.File;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import org.webrtc.OooO0OO_2;

public final class SortComparator implements Comparator {
            case 0:
                View view = (View) obj;
                View view2 = (View) obj2;
                float elevation = ViewCompat.getElevation(view);
                float elevation2 = ViewCompat.getElevation(view2);
                // Higher elevation sorts first
                if (!(elevation > elevation2)) {
                    if (elevation < elevation2) {
                        result = 1;
                    } else {
                        result = 0;
                    }
                }
                return result;
            case 1:
                LayerRenderer layerRenderer = (LayerRenderer) obj;
                /**
                 * A zero value from an o000OO_2 renderer is compared as -1.0 instead of 0. It
                 * therefore orders apart from other renderers whose value is also 0.
                 */
                Float valueOf = Float.valueOf(layerRenderer.OooO0o0() == 0.0f && (layerRenderer instanceof o000OO_2) ? -1.0f : layerRenderer.OooO0o0());
                LayerRenderer layerRenderer2 = (LayerRenderer) obj2;
                return SecretDecryptUtils.compareNullable(valueOf, Float.valueOf(layerRenderer2.OooO0o0() == 0.0f && (layerRenderer2 instanceof o000OO_2) ? -1.0f : layerRenderer2.OooO0o0()));
            case 2:
                /**
                 * The result is the raw difference of the two int fields, not just -1, 0 or 1. For
                 * example, 7 and 3 give 4.
                 */
                return ((OooOO0_2) obj).o0OoOo0 - ((OooOO0_2) obj2).o0OoOo0;
            case 3:
                return ((o00Ooo_2) obj).OooO00o - ((o00Ooo_2) obj2).OooO00o;
            case 4:
                o000000O_2 first = (o000000O_2) obj;
                o000000O_2 second = (o000000O_2) obj2;
                RecyclerView recyclerView = first.OooO0Oo;
                /**
                 * Items whose OooO0Oo is non-null come before items where it is null. When both or
                 * neither are null, items with OooO00o true come first.
                 */
                if ((recyclerView == null) != (second.OooO0Oo == null)) {
                    if (recyclerView != null) {
                        return -1;
                    }
                } else {
                    boolean flag = first.OooO00o;
                    if (flag == second.OooO00o) {
                        // The subtraction is second minus first, so a larger OooO0O0 sorts
                        // earlier. For example, 5 against 3 gives 3 - 5 = -2, so the item with 5
                        // comes first. Ties then fall to OooO0OO in ascending order.
                        int diff = second.OooO0O0 - first.OooO0O0;
                        if (diff != 0) {
                            return diff;
                        }
                        int diff2 = first.OooO0OO - second.OooO0OO;
                        if (diff2 != 0) {
                            return diff2;
                        }
                        return 0;
                    } else if (flag) {
                        return -1;
                    }
                }
                /**
                 * Reached when only the second item has a non-null OooO0Oo, or when the flags
                 * differ and the first item's flag is false.
                 */
                return 1;
            case 5:
                /**
                 * Map entries are ordered by their Integer keys. The values are never looked at.
                 */
                return SecretDecryptUtils.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 6:
                return SecretDecryptUtils.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 7:
                return SecretDecryptUtils.compareNullable(((OooOOOO_2) obj).OooO00o, ((OooOOOO_2) obj2).OooO00o);
            case 8:
                return SecretDecryptUtils.compareNullable(((OooOo_2) obj).OooO00o, ((OooOo_2) obj2).OooO00o);
            case 9:
                o0OOO0o_2 item = (o0OOO0o_2) obj;
                o0OOO0o_2 item2 = (o0OOO0o_2) obj2;
                // -1 means unset and sorts last
                int order = item.OooOOO0;
                if (order == -1) {
                    order = Integer.MAX_VALUE;
                }
                int order2 = item2.OooOOO0;
                if (order2 == -1) {
                    order2 = Integer.MAX_VALUE;
                }
                /**
                 * With -1 mapped to Integer.MAX_VALUE, 3 against -1 gives 3 - 2147483647, a
                 * negative number, so the item with order 3 sorts first.
                 */
                return order - order2;
            case 10:
                zzee bytes = (zzee) obj;
                zzee bytes2 = (zzee) obj2;
                int length = bytes.zzd();
                int length2 = bytes2.zzd();
                int pos = 0;
                int pos2 = 0;
                // Unsigned byte-wise comparison, then by length
                while (pos < length && pos2 < length2) {
                    if (pos >= length) {
                        OooO0OO_2.OooO00o();
                        return 0;
                    }
                    int nextPos = pos + 1;
                    // Masking with 255 reads each byte as unsigned. Byte 0x80 (-128) compares as
                    // 128, above 0x7F (127).
                    Integer value = bytes.zzb(pos) & 255;
                    if (pos2 >= length2) {
                        OooO0OO_2.OooO00o();
                        return 0;
                    }
                    int nextPos2 = pos2 + 1;
                    int cmp = value.compareTo(Integer.valueOf(bytes2.zzb(pos2) & 255));
                    if (cmp != 0) {
                        return cmp;
                    }
                    pos = nextPos;
                    pos2 = nextPos2;
                }
                /**
                 * Reached only when one sequence is a prefix of the other, or both are equal. The
                 * shorter sequence sorts first, so {1,2} comes before {1,2,3}.
                 */
                return Integer.valueOf(bytes.zzd()).compareTo(Integer.valueOf(bytes2.zzd()));
            case 11:
                /**
                 * Views are ordered by top edge, smallest first, as a raw difference of the two
                 * values.
                 */
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 12:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 13:
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                /**
                 * Calling getClass on each Size throws NullPointerException if either is null,
                 * before any arithmetic is done.
                 */
                size.getClass();
                size2.getClass();
                /**
                 * The products are formed in long because an int product can overflow. For
                 * example, 50000 x 50000 = 2.5 billion, above Integer.MAX_VALUE. Long.signum
                 * reduces the result to -1, 0 or 1, ordering by area.
                 */
                return Long.signum((long) size.getWidth() * size.getHeight() - (long) size2.getWidth() * size2.getHeight());
            case 14:
                String str = (String) obj;
                String str2 = (String) obj2;
                /**
                 * Strings that do not parse as a long become Long.MAX_VALUE. So "12" orders
                 * against "abc" as 12 against 9223372036854775807. All unparsable strings tie with
                 * each other.
                 */
                Long number = kotlin.text.StringsKt.toLongOrNull(str);
                if (number == null) {
                    number = Long.MAX_VALUE;
                }
                Long number2 = kotlin.text.StringsKt.toLongOrNull(str2);
                if (number2 == null) {
                    number2 = Long.MAX_VALUE;
                }
                return SecretDecryptUtils.compareNullable(number, number2);
            case 15:
                ResultHolder resultHolder = (ResultHolder) obj;
                /**
                 * The key is the span length, end minus start. For example, start 4 and end 10
                 * give 6.
                 */
                Integer valueOf2 = Integer.valueOf(resultHolder.end - resultHolder.start);
                ResultHolder resultHolder2 = (ResultHolder) obj2;
                return SecretDecryptUtils.compareNullable(valueOf2, Integer.valueOf(resultHolder2.end - resultHolder2.start));
}
