/*
 * Rebuilds objects from a Parcel for one of several layouts, chosen by an integer code fixed when
 * the creator is constructed. createFromParcel switches on that code: code 0 reads a PendingIntent
 * followed by an int flag, and every other layout reads a header that gives an end position, then
 * loops over id-tagged fields until the parcel reaches it. In that loop, ids with no case keep
 * their local defaults and unknown ids are skipped, and checkParcelEnd runs before the result is
 * built. newArray switches on the same code, and any code without its own case falls through to
 * the ListStatusResult layout in both methods.
 */
package app.review;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzax;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.ArrayList;
import app.util3.DataUtils;
import app.model.StringPair;
import app.model.StringValue;
import app.model.EmptyParcel;
import app.model.MarkerParcel;
import app.location.NetworkLocationStatus;
import com.google.android.gms.maps.model.BitmapDescriptor;
import app.maps.model.GroundOverlayOptions;
import app.maps.model.MapStyleOptions;
import app.maps.model.MarkerOptions;
import app.maps.model.PanoramaLocation;
import android.os.Parcelable;
import com.google.android.gms.maps.model.StrokeStyle;
import app.maps.model.StyleSpan;
import app.maps.model.TileOverlayOptions;
import app.maps.model.TileProviderStub;
import app.maps.model.VisibleRegion;
import app.signin.SignInResult;
import app.signin.ListStatusResult;

public final class MapParcelCreator implements Parcelable.Creator {
  /**
   * Layout selector shared by createFromParcel and newArray; being final, one creator instance
   * always builds the same kind of object.
   */
  public final int type;

  /**
   * The code passed here must match the layout the writer used, because nothing in the parcel
   * itself records which layout it holds.
   */
  public MapParcelCreator(int i) { this.type = i; }

  /**
   * For every code except 0, the header from readObjectHeader is used as the end position for a
   * loop of fields. Each field starts with an int whose low 16 bits, taken by the char cast, pick
   * the case. Fields may come in any order. If an id repeats, the later value overwrites the
   * earlier one, and an absent id leaves its local default in place.
   */
  public final Object createFromParcel(Parcel parcel)
  {
    int i = this.type;
    double d1 = 0.0D;
    double d2 = 0.0D;
    // Shared across cases; only the code 28 layout assigns it, so its second SignInResult argument
    // is 0 when field 2 is absent.
    int i2 = 0;
    Object localObject1;
    switch (i)
    {
    case 0:
      // Plain parcel layout: a PendingIntent followed by an int flag
      localObject1 = (PendingIntent)parcel.readParcelable(ReviewInfoBase.class.getClassLoader());
      // Any nonzero int counts as true, so a stored 2 yields true and only 0 yields false.
      boolean bool17 = parcel.readInt() != 0;
      return new ReviewInfo((PendingIntent)localObject1, bool17);
    case 1:
      // Fields 1 and 2 are both strings and go to primary and secondary in that order; either
      // stays null if its id never appears.
      int i9 = DataUtils.readObjectHeader(parcel);

      localObject1 = null;

      String str1 = null;

      while (parcel.dataPosition() < i9) {
        int i10 = parcel.readInt();
        // Casting to char keeps only the low 16 bits of the header, so a header of 0x00080003
        // selects id 3.
        switch ((char)i10) {
        case 1:
          localObject1 = DataUtils.readString(parcel, i10);
          break;
        case 2:
          str1 = DataUtils.readString(parcel, i10);
          break;
        default:
          DataUtils.skipField(parcel, i10);
        }
      }

      // Runs after the loop has consumed every field up to the end position the header reported.
      DataUtils.checkParcelEnd(parcel, i9);
      StringPair localStringPair = new StringPair();
      localStringPair.primary = ((String)localObject1);
      localStringPair.secondary = str1;
      return localStringPair;
    case 2:
      // Only field 1 is read; a parcel carrying just other ids still yields a StringValue whose
      // value is null.
      int i7 = DataUtils.readObjectHeader(parcel);

      localObject1 = null;

      while (parcel.dataPosition() < i7) {
        int i8 = parcel.readInt();
        switch ((char)i8) {
        case 1:
          localObject1 = DataUtils.readString(parcel, i8);
          break;
        default:
          DataUtils.skipField(parcel, i8);
        }
      }

      DataUtils.checkParcelEnd(parcel, i7);
      StringValue localStringValue = new StringValue();
      localStringValue.value = ((String)localObject1);

      return localStringValue;
    case 3:
      // No id is read in this layout, but every field is still skipped one by one so the position
      // reaches the header's end before checkParcelEnd.
      int i87 = DataUtils.readObjectHeader(parcel);

      while (parcel.dataPosition() < i87) {
        int i6 = parcel.readInt();
        switch ((char)i6) {
        default:
          DataUtils.skipField(parcel, i6);
        }
      }

      DataUtils.checkParcelEnd(parcel, i87);
      return new EmptyParcel();
    case 4:
      // Same empty walk as code 3; the MarkerParcel is built without any data from the parcel.
      int i88 = DataUtils.readObjectHeader(parcel);

      while (parcel.dataPosition() < i88) {
        int i5 = parcel.readInt();
        switch ((char)i5) {
        default:
          DataUtils.skipField(parcel, i5);
        }
      }

      DataUtils.checkParcelEnd(parcel, i88);
      return new MarkerParcel();
    case 5:
      int i11 = DataUtils.readObjectHeader(parcel);

      // The longs default to -1 and the ints to 1 when their fields are missing. For example, a
      // parcel with only field 1 holding 3 yields NetworkLocationStatus(3, 1, -1, -1), because
      // field 3 is passed before field 4.
      long l1 = -1L;

      long l2 = -1L;

      int i12 = 1;

      int i89 = 1;

      while (parcel.dataPosition() < i11) {
        int i13 = parcel.readInt();
        switch ((char)i13) {
        case 1:
          i12 = DataUtils.readInt(parcel, i13);
          break;
        case 2:
          i89 = DataUtils.readInt(parcel, i13);
          break;
        case 3:
          l2 = DataUtils.readLong(parcel, i13);
          break;
        case 4:
          l1 = DataUtils.readLong(parcel, i13);
          break;
        default:
          DataUtils.skipField(parcel, i13);
        }
      }

      DataUtils.checkParcelEnd(parcel, i11);
      return new NetworkLocationStatus(i12, i89, l2, l1);
    case 13:
      // Field 2 is a StrokeStyle and field 3 a double. Field 1 has no case and is skipped.
      int i41 = DataUtils.readObjectHeader(parcel);

      StrokeStyle localStreetViewData = null;
      double d3 = 0.0D;

      while (parcel.dataPosition() < i41) {
        int i42 = parcel.readInt();
        switch ((char)i42) {
        case 2:
          localStreetViewData = (StrokeStyle)DataUtils.readParcelable(parcel, i42, StrokeStyle.CREATOR);
          break;
        case 3:
          // The size 8 given here matches the eight bytes of the double that readDouble consumes
          // next.
          DataUtils.readAndCheckSize(parcel, i42, 8);
          d3 = parcel.readDouble();
          break;
        default:
          DataUtils.skipField(parcel, i42);
        }
      }

      DataUtils.checkParcelEnd(parcel, i41);
      return new StyleSpan(localStreetViewData, d3);
    case 15:
      int i47 = DataUtils.readObjectHeader(parcel);

      IBinder localIBinder = null;
      // These locals are the values used when a field is absent: fadeIn true, visible false,
      // zIndex and transparency 0.
      boolean bool5 = true;
      boolean bool6 = false;
      float f5 = 0.0F;
      float f6 = 0.0F;
      while (parcel.dataPosition() < i47) {
        int i48 = parcel.readInt();
        switch ((char)i48) {
        case 2:
          localIBinder = DataUtils.readBinder(parcel, i48);
          break;
        case 3:
          bool6 = DataUtils.readBoolean(parcel, i48);
          break;
        case 4:
          f6 = DataUtils.readFloat(parcel, i48);
          break;
        case 5:
          bool5 = DataUtils.readBoolean(parcel, i48);
          break;
        case 6:
          f5 = DataUtils.readFloat(parcel, i48);
          break;
        default:
          DataUtils.skipField(parcel, i48);
        }
      }

      DataUtils.checkParcelEnd(parcel, i47);
      // The default values written into the object here are all overwritten by the parsed locals
      // below, so those locals alone decide the result.
      TileOverlayOptions localTileOverlayOptions = new TileOverlayOptions(0);
      localTileOverlayOptions.visible = true;
      localTileOverlayOptions.fadeIn = true;
      localTileOverlayOptions.transparency = 0.0F;
      int i34 = TileProviderStub.INITIAL_FLAGS;

      // Use the local delegate if the binder lives in this process, otherwise wrap it in a proxy
      zzax localzzap;
      // A missing field 2 leaves the tile provider delegate null.
      if (localIBinder == null) {
        localzzap = null;
      } else {
        IInterface localIInterface = localIBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        localzzap = localIInterface instanceof zzax ? (zzax)localIInterface
            : com.google.android.gms.internal.maps.zzaw.zzc(localIBinder);
      }

      localTileOverlayOptions.tileProviderDelegate = localzzap;

      // Field 3 sets visible, 4 sets zIndex, 5 sets fadeIn and 6 sets transparency; the ids do not
      // follow the order of assignment.
      localTileOverlayOptions.visible = bool6;
      localTileOverlayOptions.zIndex = f6;
      localTileOverlayOptions.fadeIn = bool5;
      localTileOverlayOptions.transparency = f5;
      return localTileOverlayOptions;
    case 16:
      int i49 = DataUtils.readObjectHeader(parcel);

      // Fields 2 to 5 are four LatLng values passed to VisibleRegion in id order, and field 6 is
      // the bounds; any missing one is passed as null.
      LatLng localLatLng1 = null;
      LatLng localLatLng2 = null;
      LatLng localLatLng3 = null;
      LatLng localLatLng4 = null;

      LatLngBounds localLatLngBounds1 = null;

      while (parcel.dataPosition() < i49) {
        int i50 = parcel.readInt();
        switch ((char)i50) {
        case 2:
          localLatLng1 = (LatLng)DataUtils.readParcelable(parcel, i50, LatLng.CREATOR);
          break;
        case 3:
          localLatLng2 = (LatLng)DataUtils.readParcelable(parcel, i50, LatLng.CREATOR);
          break;
        case 4:
          localLatLng3 = (LatLng)DataUtils.readParcelable(parcel, i50, LatLng.CREATOR);
          break;
        case 5:
          localLatLng4 = (LatLng)DataUtils.readParcelable(parcel, i50, LatLng.CREATOR);
          break;
        case 6:
          localLatLngBounds1 = (LatLngBounds)DataUtils.readParcelable(parcel, i50, LatLngBounds.CREATOR);
          break;
        default:
          DataUtils.skipField(parcel, i50);
        }
      }

      DataUtils.checkParcelEnd(parcel, i49);

      return new VisibleRegion(localLatLng1, localLatLng2, localLatLng3, localLatLng4, localLatLngBounds1);
    case 19:
      int i58 = DataUtils.readObjectHeader(parcel);

      float f10 = 0.0F;
      float f11 = 0.0F;
      float f12 = 0.0F;
      float f13 = 0.0F;
      float f14 = 0.0F;
      float f24 = 0.0F;

      boolean bool9 = false;
      boolean bool10 = false;
      LatLng localLatLng6 = null;
      float f15 = 0.0F;
      LatLngBounds localLatLngBounds2 = null;
      IBinder localIBinder1 = null;
      // Field 2 is the image binder, 3 the location, 4 and 5 width and height, 6 bounds, 7
      // bearing, 8 zIndex, 9 visible, 10 transparency, 11 and 12 the anchor pair, and 13
      // clickable.
      while (parcel.dataPosition() < i58) {
        int i59 = parcel.readInt();
        switch ((char)i59) {
        case 2:
          localIBinder1 = DataUtils.readBinder(parcel, i59);
          break;
        case 3:
          localLatLng6 = (LatLng)DataUtils.readParcelable(parcel, i59, LatLng.CREATOR);
          break;
        case 4:
          f15 = DataUtils.readFloat(parcel, i59);
          break;
        case 5:
          f14 = DataUtils.readFloat(parcel, i59);
          break;
        case 6:
          localLatLngBounds2 = (LatLngBounds)DataUtils.readParcelable(parcel, i59, LatLngBounds.CREATOR);
          break;
        case 7:
          f13 = DataUtils.readFloat(parcel, i59);
          break;
        case 8:
          f12 = DataUtils.readFloat(parcel, i59);
          break;
        case 9:
          bool9 = DataUtils.readBoolean(parcel, i59);
          break;
        case 10:
          f11 = DataUtils.readFloat(parcel, i59);
          break;
        case 11:
          f10 = DataUtils.readFloat(parcel, i59);
          break;
        case 12:
          f24 = DataUtils.readFloat(parcel, i59);
          break;
        case 13:
          bool10 = DataUtils.readBoolean(parcel, i59);
          break;
        default:
          DataUtils.skipField(parcel, i59);
        }
      }

      DataUtils.checkParcelEnd(parcel, i58);

      // The 0.5 anchors and the visible default set here are replaced just below by the parsed
      // locals. A parcel without fields 11 and 12 therefore ends with anchors of 0, not 0.5.
      GroundOverlayOptions localGroundOverlayOptions = new GroundOverlayOptions(0);
      localGroundOverlayOptions.visible = true;
      localGroundOverlayOptions.transparency = 0.0F;
      localGroundOverlayOptions.anchorU = 0.5F;
      localGroundOverlayOptions.anchorV = 0.5F;
      localGroundOverlayOptions.clickable = false;

      // The image is always wrapped from the field 2 binder, even when that field was absent and
      // the binder is still null.
      BitmapDescriptor localBitmapDescriptor = new BitmapDescriptor(com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(localIBinder1));
      localGroundOverlayOptions.image = localBitmapDescriptor;
      localGroundOverlayOptions.location = localLatLng6;
      localGroundOverlayOptions.width = f15;
      localGroundOverlayOptions.height = f14;
      localGroundOverlayOptions.bounds = localLatLngBounds2;
      localGroundOverlayOptions.bearing = f13;
      localGroundOverlayOptions.zIndex = f12;
      localGroundOverlayOptions.visible = bool9;
      localGroundOverlayOptions.transparency = f11;
      localGroundOverlayOptions.anchorU = f10;
      localGroundOverlayOptions.anchorV = f24;
      localGroundOverlayOptions.clickable = bool10;

      return localGroundOverlayOptions;
    case 22:
      // Only field 2 carries the style string; field 1 or any other id is skipped, and a missing
      // field 2 passes null to MapStyleOptions.
      int i64 = DataUtils.readObjectHeader(parcel);

      localObject1 = null;
      while (parcel.dataPosition() < i64) {
        int i65 = parcel.readInt();
        switch ((char)i65) {
        case 2:
          localObject1 = DataUtils.readString(parcel, i65);
          break;
        default:
          DataUtils.skipField(parcel, i65);
        }
      }
      DataUtils.checkParcelEnd(parcel, i64);
      return new MapStyleOptions((String)localObject1);
    case 23:
      int i66 = DataUtils.readObjectHeader(parcel);

      LatLng localLatLng9 = null;
      String str5 = null;
      String str6 = null;
      IBinder localIBinder4 = null;
      float f16 = 0.0F;
      float f17 = 0.0F;
      boolean bool11 = false;
      boolean bool12 = false;
      boolean bool13 = false;
      // These locals hold the defaults for absent fields. The info window anchor is 0.5 and 0,
      // alpha is 1, and anchorU and anchorV start at 0.
      float f18 = 0.5F;
      float f19 = 0.0F;
      float f20 = 1.0F;
      float f21 = 0.0F;
      int i67 = 0;
      int i68 = 0;
      IBinder localIBinder3 = null;
      float f22 = 0.0F;
      String str7 = null;
      float f23 = 0.0F;
      while (parcel.dataPosition() < i66) {
        int i69 = parcel.readInt();
        switch ((char)i69) {
        case 2:
          localLatLng9 = (LatLng)DataUtils.readParcelable(parcel, i69, LatLng.CREATOR);
          break;
        case 3:
          str5 = DataUtils.readString(parcel, i69);
          break;
        case 4:
          str6 = DataUtils.readString(parcel, i69);
          break;
        case 5:
          localIBinder4 = DataUtils.readBinder(parcel, i69);
          break;
        case 6:
          f16 = DataUtils.readFloat(parcel, i69);
          break;
        case 7:
          f17 = DataUtils.readFloat(parcel, i69);
          break;
        case 8:
          bool11 = DataUtils.readBoolean(parcel, i69);
          break;
        case 9:
          bool12 = DataUtils.readBoolean(parcel, i69);
          break;
        case 10:
          bool13 = DataUtils.readBoolean(parcel, i69);
          break;
        case 11:
          f23 = DataUtils.readFloat(parcel, i69);
          break;
        case 12:
          f18 = DataUtils.readFloat(parcel, i69);
          break;
        case 13:
          f19 = DataUtils.readFloat(parcel, i69);
          break;
        case 14:
          f20 = DataUtils.readFloat(parcel, i69);
          break;
        case 15:
          f21 = DataUtils.readFloat(parcel, i69);
          break;
        case 17:
          i67 = DataUtils.readInt(parcel, i69);
          break;
        case 18:
          localIBinder3 = DataUtils.readBinder(parcel, i69);
          break;
        case 19:
          i68 = DataUtils.readInt(parcel, i69);
          break;
        case 20:
          str7 = DataUtils.readString(parcel, i69);
          break;
        case 21:
          f22 = DataUtils.readFloat(parcel, i69);
          break;
        // Id 16 is read by no case and is skipped together with unknown ids.
        case 16:
        default:
          DataUtils.skipField(parcel, i69);
        }
      }
      DataUtils.checkParcelEnd(parcel, i66);

      // Each default written here is overwritten by a parsed local below. A parcel without fields
      // 6 and 7 therefore gets an anchor of (0, 0), not (0.5, 1).
      MarkerOptions localMarkerOptions = new MarkerOptions(0);
      localMarkerOptions.anchorU = 0.5F;
      localMarkerOptions.anchorV = 1.0F;
      localMarkerOptions.visible = true;
      localMarkerOptions.flat = false;
      localMarkerOptions.rotation = 0.0F;
      localMarkerOptions.infoWindowAnchorU = 0.5F;
      localMarkerOptions.infoWindowAnchorV = 0.0F;
      localMarkerOptions.alpha = 1.0F;
      localMarkerOptions.displayLayer = 0;
      localMarkerOptions.position = localLatLng9;
      localMarkerOptions.title = str5;
      localMarkerOptions.snippet = str6;
      BitmapDescriptor localBitmapDescriptor1;
      // A missing field 5 gives a marker with no icon instead of a wrapper around null.
      if (localIBinder4 == null)
        localBitmapDescriptor1 = null;
      else
        localBitmapDescriptor1 = new BitmapDescriptor(com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(localIBinder4));

      localMarkerOptions.icon = localBitmapDescriptor1;
      localMarkerOptions.anchorU = f16;
      localMarkerOptions.anchorV = f17;
      localMarkerOptions.draggable = bool11;
      // Field 9 sets visible, 10 sets flat and 11 sets rotation, so the boolean fields and the
      // rotation float do not share one id range.
      localMarkerOptions.visible = bool12;
      localMarkerOptions.flat = bool13;
      localMarkerOptions.rotation = f23;
      localMarkerOptions.infoWindowAnchorU = f18;
      localMarkerOptions.infoWindowAnchorV = f19;
      localMarkerOptions.alpha = f20;
      localMarkerOptions.zIndex = f21;
      // Field 19 becomes the priority and field 17 the display layer; the locals are declared in
      // the opposite order.
      localMarkerOptions.priority = i68;
      localMarkerOptions.displayLayer = i67;

      // Field 18 carries a wrapped object that is unwrapped and cast to a View. With no wrapper
      // the icon view stays null, and a wrapped object that is not a View would fail at this cast.
      IObjectWrapper localIObjectWrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(localIBinder3);
      View localView = localIObjectWrapper == null ? null : (View)com.google.android.gms.dynamic.ObjectWrapper.unwrap(localIObjectWrapper);

      localMarkerOptions.iconView = localView;
      localMarkerOptions.tag = str7;
      localMarkerOptions.elevation = f22;

      return localMarkerOptions;
    case 25:
      // Field 2 is a LatLng and fields 3 and 4 are strings, passed to PanoramaLocation in id
      // order.
      int i73 = DataUtils.readObjectHeader(parcel);

      localObject1 = null;
      String str8 = null;
      String str9 = null;
      while (parcel.dataPosition() < i73) {
        int i74 = parcel.readInt();
        switch ((char)i74) {
        case 2:
          localObject1 = (LatLng)DataUtils.readParcelable(parcel, i74, LatLng.CREATOR);
          break;
        case 3:
          str8 = DataUtils.readString(parcel, i74);
          break;
        case 4:
          str9 = DataUtils.readString(parcel, i74);
          break;
        default:
          DataUtils.skipField(parcel, i74);
        }
      }
      DataUtils.checkParcelEnd(parcel, i73);
      return new PanoramaLocation((LatLng)localObject1, str8, str9);
    case 28:
      int i80 = DataUtils.readObjectHeader(parcel);

      // Field 1 defaults to 0, field 2 goes into the shared i2 local, and field 3 is an Intent
      // that stays null when absent.
      int i86 = 0;
      Intent localIntent = null;

      while (parcel.dataPosition() < i80) {
        int i81 = parcel.readInt();
        switch ((char)i81) {
        case 1:
          i86 = DataUtils.readInt(parcel, i81);
          break;
        case 2:
          i2 = DataUtils.readInt(parcel, i81);
          break;
        case 3:
          localIntent = (Intent)DataUtils.readParcelable(parcel, i81, Intent.CREATOR);
          break;
        default:
          DataUtils.skipField(parcel, i81);
        }
      }

      DataUtils.checkParcelEnd(parcel, i80);

      return new SignInResult(i86, i2, localIntent);
    }
    // Reached for every code without its own case above, including gaps such as 6 to 12, 14, 17
    // and 24. It reads a list of strings from field 1 and a string from field 2.
    int i82 = DataUtils.readObjectHeader(parcel);

    ArrayList localArrayList = null;
    localObject1 = null;
    while (parcel.dataPosition() < i82) {
      int i83 = parcel.readInt();
      switch ((char)i83) {
      case 1:
        localArrayList = DataUtils.readStringList(parcel, i83);
        break;
      case 2:
        localObject1 = DataUtils.readString(parcel, i83);
        break;
      default:
        DataUtils.skipField(parcel, i83);
      }
    }
    DataUtils.checkParcelEnd(parcel, i82);
    // The constructor takes the string first and the list second, which is the reverse of their
    // field ids.
    return new ListStatusResult((String)localObject1, localArrayList);
  }

  /**
   * Uses the same codes as createFromParcel, so each case gives an array of length i for the type
   * that code builds. Unlisted codes fall through to ListStatusResult arrays, matching the
   * fallback layout.
   */
  public final Object[] newArray(int i)
  {
    switch (this.type) {
    case 0:
      return new ReviewInfoBase[i];
    case 1:
      return new StringPair[i];
    case 2:
      return new StringValue[i];
    case 3:
      return new EmptyParcel[i];
    case 4:
      return new MarkerParcel[i];
    case 5:
      return new NetworkLocationStatus[i];
    case 13:
      return new StyleSpan[i];
    case 15:
      return new TileOverlayOptions[i];
    case 16:
      return new VisibleRegion[i];
    case 19:
      return new GroundOverlayOptions[i];
    case 22:
      return new MapStyleOptions[i];
    case 23:
      return new MarkerOptions[i];
    case 25:
      return new PanoramaLocation[i];
    case 28:
      return new SignInResult[i];
    }
    return new ListStatusResult[i];
  }
}
