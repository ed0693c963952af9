package app.review;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.location.OooOo00_2;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import app.util3.DataUtils;

import app.model.StringPair;
import app.model.StringValue;
import app.model.EmptyParcel;
import app.model.MarkerParcel;

import app.location.ActivityRecognitionEvent;
import app.location.NetworkLocationStatus;

import app.maps.internal.BoolByteConverter;

import app.maps.model.ArgsDialogFragment;
import app.maps.model.BinderHolder;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CircleOptions;
import app.maps.model.GroundOverlayOptions;
import app.maps.model.MapStyleOptions;
import app.maps.model.MarkerOptions;
import app.maps.model.PanoramaLocation;
import com.google.android.gms.maps.model.PatternItem;
import app.maps.model.StreetViewData;
import app.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import app.maps.model.TileOverlayOptions;
import app.maps.model.TileProviderStub;
import app.maps.model.VisibleRegion;

import app.signin.SignInResult;
import app.signin.ListStatusResult;

/**
 * Creator shared by many parcelable types. The index passed to the constructor picks which layout
 * createFromParcel reads and which element type newArray allocates. Index N must mean the same
 * type in both methods.
 */
public final class MapParcelCreator
  implements Parcelable.Creator
{
  /**
   * Fixed at construction. Every call on this instance decodes the same type.
    case 6:
      int i14 = DataUtils.readObjectHeader(parcel);

      int i15 = 0;
      boolean bool1 = false;
      String str2 = null;
      OooOo00_2 localInternalParcel = null;
      // If field 1 is absent, the timestamp-like long stays at Long.MAX_VALUE, not 0.
      long l3 = Long.MAX_VALUE;

      while (parcel.dataPosition() < i14) {
        int i16 = parcel.readInt();
        switch ((char)i16) {
        case 1:
          l3 = DataUtils.readLong(parcel, i16);
          break;
        case 2:
          i15 = DataUtils.readInt(parcel, i16);
          break;
        case 3:
          bool1 = DataUtils.readBoolean(parcel, i16);
          break;
        case 4:
          str2 = DataUtils.readString(parcel, i16);
          break;
        case 5:
          localInternalParcel = (OooOo00_2)DataUtils.readParcelable(parcel, i16, OooOo00_2.CREATOR);
          break;
        default:
          DataUtils.skipField(parcel, i16);
        }
      }

      DataUtils.checkParcelEnd(parcel, i14);

      // The constructor gets fields 1, 2, 3, 4 and 5 in id order.
      return new ActivityRecognitionEvent(l3, i15, bool1, str2, localInternalParcel);
    case 7:
      int i17 = DataUtils.readObjectHeader(parcel);

      NetworkLocationStatus[] arrNetworkLocationStatus = null;
      int i18 = 1;
      long l4 = 0L;
      // The defaults when fields are absent are: 1 for fields 1 and 2, 0 for field 3, 1000 for
      // field 4, and a null array for field 5.
      int i19 = 1000;
      int i20 = 1;

      while (parcel.dataPosition() < i17) {
        int i21 = parcel.readInt();
        switch ((char)i21) {
        case 1:
          i18 = DataUtils.readInt(parcel, i21);
          break;
        case 2:
          i20 = DataUtils.readInt(parcel, i21);
          break;
        case 3:
          l4 = DataUtils.readLong(parcel, i21);
          break;
        case 4:
          i19 = DataUtils.readInt(parcel, i21);
          break;
        case 5:
          arrNetworkLocationStatus = (NetworkLocationStatus[])DataUtils.readTypedArray(parcel, i21, NetworkLocationStatus.CREATOR);
          break;
        case 6:
          // Field 6 is read only to move the position past it. Its value is not kept and does not
          // reach LocationAvailability.
          DataUtils.readBoolean(parcel, i21);
          break;
        default:
          DataUtils.skipField(parcel, i21);
        }
      }

      DataUtils.checkParcelEnd(parcel, i17);

      // Field 4 (i19, default 1000) is passed first and field 1 (i18) second. The order is not by
      // field id.
      return new LocationAvailability(i19, i18, i20, l4, arrNetworkLocationStatus);
    case 8:
      int i22 = DataUtils.readObjectHeader(parcel);

      WorkSource localWorkSource = new WorkSource();
      OooOo00_2 localInternalParcel1 = null;
      long l6 = Long.MAX_VALUE;
      long l10 = Long.MAX_VALUE;
      boolean bool2 = false;
      long l7 = -1L;
      int i23 = 0;
      int i24 = 0;
      String str3 = null;
      boolean bool3 = false;
      // These starting values are what a request gets when its writer left the field out. Changing
      // them changes how such parcels decode. There is no case for field 4, so that id is skipped.
      int i25 = 102;
      long l5 = 3600000L;
      long l8 = 600000L;
      int i26 = Integer.MAX_VALUE;
      float f = 0.0F;
      long l9 = 0L;

      while (parcel.dataPosition() < i22) {
        int i27 = parcel.readInt();
        switch ((char)i27) {
        case 1:
          i25 = DataUtils.readInt(parcel, i27);
          break;
        case 2:
          l5 = DataUtils.readLong(parcel, i27);
          break;
        case 3:
          l8 = DataUtils.readLong(parcel, i27);
          break;
        case 5:
          l6 = DataUtils.readLong(parcel, i27);
          break;
        case 6:
          i26 = DataUtils.readInt(parcel, i27);
          break;
        case 7:
          f = DataUtils.readFloat(parcel, i27);
          break;
        case 8:
          l9 = DataUtils.readLong(parcel, i27);
          break;
        case 9:
          bool2 = DataUtils.readBoolean(parcel, i27);
          break;
        case 10:
          l10 = DataUtils.readLong(parcel, i27);
          break;
        case 11:
          l7 = DataUtils.readLong(parcel, i27);
          break;
        case 12:
          i23 = DataUtils.readInt(parcel, i27);
          break;
        case 13:
          i24 = DataUtils.readInt(parcel, i27);
          break;
        case 14:
          str3 = DataUtils.readString(parcel, i27);
          break;
        case 15:
          bool3 = DataUtils.readBoolean(parcel, i27);
          break;
        case 16:
          localWorkSource = (WorkSource)DataUtils.readParcelable(parcel, i27, WorkSource.CREATOR);
          break;
        case 17:
          localInternalParcel1 = (OooOo00_2)DataUtils.readParcelable(parcel, i27, OooOo00_2.CREATOR);
          break;
        default:
          DataUtils.skipField(parcel, i27);
        }
      }

      DataUtils.checkParcelEnd(parcel, i22);

      // The argument order does not follow the field ids. Field 8 (l9) is passed fourth, before
      // field 5 (l6). Field 10 (l10) comes before fields 6 and 7. Check the constructor signature
      // before reordering anything here.
      return new LocationRequest(i25, l5, l8, l9, l6, l10, i26, f, bool2, l7, i23, i24, str3, bool3, localWorkSource, localInternalParcel1);
    case 9:
      int i28 = DataUtils.readObjectHeader(parcel);

      // If field 1 is absent, the result holds the same static list object from LocationResult,
      // not a fresh copy.
      List localList = LocationResult.o0OoOo0;

      while (parcel.dataPosition() < i28) {
        int i29 = parcel.readInt();
        switch ((char)i29) {
        case 1:
          localList = DataUtils.readTypedList(parcel, i29, Location.CREATOR);
          break;
        default:
          DataUtils.skipField(parcel, i29);
        }
      }

      DataUtils.checkParcelEnd(parcel, i28);

      return new LocationResult(localList);
    case 10:
      int i30 = DataUtils.readObjectHeader(parcel);

      CameraPosition localCameraPosition = null;
      Float localFloat1 = null;
      Float localFloat2 = null;
      LatLngBounds localLatLngBounds = null;
      String str4 = null;
      Integer localInteger = null;
      int i2 = 0;

      // Each byte starts at -1, so an absent field reaches toBoolean as -1. That is distinct from
      // any 0 or 1 a writer sends.
      byte b1 = -1;
      byte b2 = -1;
      byte b3 = -1;
      byte b4 = -1;
      byte b5 = -1;
      byte b6 = -1;
      byte b7 = -1;
      byte b8 = -1;
      byte b9 = -1;
      byte b10 = -1;
      byte b11 = -1;
      byte b12 = -1;

      while (parcel.dataPosition() < i30) {
        int i31 = parcel.readInt();
        switch ((char)i31) {
        case 2:
          b1 = DataUtils.readByte(parcel, i31);
          break;
        case 3:
          b2 = DataUtils.readByte(parcel, i31);
          break;
        case 4:
          i2 = DataUtils.readInt(parcel, i31);
          break;
        case 5:
          localCameraPosition = (CameraPosition)DataUtils.readParcelable(parcel, i31, CameraPosition.CREATOR);
          break;
        case 6:
          b3 = DataUtils.readByte(parcel, i31);
          break;
        case 7:
          b4 = DataUtils.readByte(parcel, i31);
          break;
        case 8:
          b5 = DataUtils.readByte(parcel, i31);
          break;
        case 9:
          b6 = DataUtils.readByte(parcel, i31);
          break;
        case 10:
          b7 = DataUtils.readByte(parcel, i31);
          break;
        case 11:
          b8 = DataUtils.readByte(parcel, i31);
          break;
        case 12:
          b9 = DataUtils.readByte(parcel, i31);
          break;
        case 14:
          b10 = DataUtils.readByte(parcel, i31);
          break;
        case 15:
          b11 = DataUtils.readByte(parcel, i31);
          break;
        case 16:
          localFloat1 = DataUtils.readFloatObject(parcel, i31);
          break;
        case 17:
          localFloat2 = DataUtils.readFloatObject(parcel, i31);
          break;
        case 18:
          localLatLngBounds = (LatLngBounds)DataUtils.readParcelable(parcel, i31, LatLngBounds.CREATOR);
          break;
        case 19:
          b12 = DataUtils.readByte(parcel, i31);
          break;
        case 20:
          // Field 20 is a nullable int. A size of 0 means null. Any other size must be exactly 4
          // bytes, and then one int follows.
          int i33 = DataUtils.readFieldSize(parcel, i31);
          if (i33 == 0) {
            localInteger = null;
          } else {
            DataUtils.checkExpectedSize(parcel, i33, 4);
            localInteger = Integer.valueOf(parcel.readInt());
          }
          break;
        case 21:
          str4 = DataUtils.readString(parcel, i31);
          break;
        case 13:
        default:
          DataUtils.skipField(parcel, i31);
        }
      }

      DataUtils.checkParcelEnd(parcel, i30);

      // All the -1 and null presets below are overwritten by the parsed values. If field 4 is
      // absent, ooOO ends up 0 from i2, not -1. Field ids 1 and 13 have no reader and are skipped.
      GoogleMapOptions localGoogleMapOptions = new GoogleMapOptions();
      localGoogleMapOptions.ooOO = -1;
      localGoogleMapOptions.o0ooOoO = null;
      localGoogleMapOptions.o0OOO0o = null;
      localGoogleMapOptions.o0Oo0oo = null;
      localGoogleMapOptions.oo0o0Oo = null;
      localGoogleMapOptions.o0O0O00 = null;
      localGoogleMapOptions.Ooooooo = BoolByteConverter.toBoolean(b1);
      localGoogleMapOptions.o0OoOo0 = BoolByteConverter.toBoolean(b2);
      localGoogleMapOptions.ooOO = i2;
      localGoogleMapOptions.o00O0O = localCameraPosition;
      localGoogleMapOptions.o00Oo0 = BoolByteConverter.toBoolean(b3);
      localGoogleMapOptions.o00Ooo = BoolByteConverter.toBoolean(b4);
      localGoogleMapOptions.o00o0O = BoolByteConverter.toBoolean(b5);
      localGoogleMapOptions.o00ooo = BoolByteConverter.toBoolean(b6);
      localGoogleMapOptions.oo000o = BoolByteConverter.toBoolean(b7);
      localGoogleMapOptions.o00oO0o = BoolByteConverter.toBoolean(b8);
      localGoogleMapOptions.o00oO0O = BoolByteConverter.toBoolean(b9);
      localGoogleMapOptions.o0ooOO0 = BoolByteConverter.toBoolean(b10);
      localGoogleMapOptions.o0ooOOo = BoolByteConverter.toBoolean(b11);
      localGoogleMapOptions.o0ooOoO = localFloat1;
      localGoogleMapOptions.o0OOO0o = localFloat2;
      localGoogleMapOptions.o0Oo0oo = localLatLngBounds;
      localGoogleMapOptions.o0OO00O = BoolByteConverter.toBoolean(b12);
      localGoogleMapOptions.oo0o0Oo = localInteger;
      localGoogleMapOptions.o0O0O00 = str4;

      return localGoogleMapOptions;
    case 11:
      LatLng localLatLng = null;
      float f1 = 0.0F;
      float f2 = 0.0F;
      float f3 = 0.0F;

      int i35 = DataUtils.readObjectHeader(parcel);

      while (parcel.dataPosition() < i35) {
        int i36 = parcel.readInt();
        switch ((char)i36) {
        case 2:
          localLatLng = (LatLng)DataUtils.readParcelable(parcel, i36, LatLng.CREATOR);
          break;
        case 3:
          f1 = DataUtils.readFloat(parcel, i36);
          break;
        case 4:
          f3 = DataUtils.readFloat(parcel, i36);
          break;
        case 5:
          f2 = DataUtils.readFloat(parcel, i36);
          break;
        default:
          DataUtils.skipField(parcel, i36);
        }

      }

      DataUtils.checkParcelEnd(parcel, i35);

      // The constructor gets fields 3, 4 and 5 in id order: f1, f3, f2. The local names do not
      // follow the ids.
      return new CameraPosition(localLatLng, f1, f3, f2);
    case 12:
      int i37 = DataUtils.readObjectHeader(parcel);

      float f4 = 0.0F;
      BinderHolder localBinderHolder = null;

      int i38 = 0;
      int i39 = 0;
      boolean bool4 = false;

      while (parcel.dataPosition() < i37) {
        int i40 = parcel.readInt();
        switch ((char)i40) {
        case 2:
          f4 = DataUtils.readFloat(parcel, i40);
          break;
        case 3:
          i38 = DataUtils.readInt(parcel, i40);
          break;
        case 4:
          i39 = DataUtils.readInt(parcel, i40);
          break;
        case 5:
          bool4 = DataUtils.readBoolean(parcel, i40);
          break;
        case 6:
          localBinderHolder = (BinderHolder)DataUtils.readParcelable(parcel, i40, BinderHolder.CREATOR);
          break;
        default:
          DataUtils.skipField(parcel, i40);
        }
      }

      DataUtils.checkParcelEnd(parcel, i37);

      return new StreetViewData(f4, i38, i39, bool4, localBinderHolder);
    case 14:
      int i43 = DataUtils.readObjectHeader(parcel);

      int i44 = 0;
      int i45 = 0;
      byte[] arrByte = null;

      while (parcel.dataPosition() < i43) {
        int i46 = parcel.readInt();
        switch ((char)i46) {
        case 2:
          i44 = DataUtils.readInt(parcel, i46);
          break;
        case 3:
          i45 = DataUtils.readInt(parcel, i46);
          break;
        case 4:
          arrByte = DataUtils.readByteArray(parcel, i46);
          break;
        default:
          DataUtils.skipField(parcel, i46);
        }
      }

      DataUtils.checkParcelEnd(parcel, i43);
      return new Tile(i44, i45, arrByte);
    case 17:
      int i51 = DataUtils.readObjectHeader(parcel);

      int i52 = 0;
      IBinder localIBinder2 = null;
      Float localFloat = null;
      while (parcel.dataPosition() < i51) {
        int i53 = parcel.readInt();
        switch ((char)i53) {
        case 2:
          i52 = DataUtils.readInt(parcel, i53);
          break;
        case 3:
          localIBinder2 = DataUtils.readBinder(parcel, i53);
          break;
        case 4:
          localFloat = DataUtils.readFloatObject(parcel, i53);
          break;
        default:
          DataUtils.skipField(parcel, i53);
        }
      }

      DataUtils.checkParcelEnd(parcel, i51);

      // The icon is wrapped only when field 3 carried a binder. Otherwise the cap has a null
      // BitmapDescriptor.
      BitmapDescriptor localBitmapDescriptor2 = localIBinder2 == null ? null : new BitmapDescriptor(com.google.android.gms.dynamic.OooO0O0_2.oOO00O(localIBinder2));

      return new Cap(i52, localBitmapDescriptor2, localFloat);
    case 18:
      int i54 = DataUtils.readObjectHeader(parcel);

      LatLng localLatLng5 = null;
      boolean bool7 = false;
      boolean bool8 = false;
      int i55 = 0;
      int i56 = 0;
      float f7 = 0.0F;
      float f8 = 0.0F;
      double d2 = 0.0;

      ArrayList localArrayList = null;
      while (parcel.dataPosition() < i54) {
        int i57 = parcel.readInt();
        switch ((char)i57) {
        case 2:
          localLatLng5 = (LatLng)DataUtils.readParcelable(parcel, i57, LatLng.CREATOR);
          break;
        case 3:
          DataUtils.readAndCheckSize(parcel, i57, 8);
          d2 = parcel.readDouble();
          break;
        case 4:
          f8 = DataUtils.readFloat(parcel, i57);
          break;
        case 5:
          i56 = DataUtils.readInt(parcel, i57);
          break;
        case 6:
          i55 = DataUtils.readInt(parcel, i57);
          break;
        case 7:
          f7 = DataUtils.readFloat(parcel, i57);
          break;
        case 8:
          bool8 = DataUtils.readBoolean(parcel, i57);
          break;
        case 9:
          bool7 = DataUtils.readBoolean(parcel, i57);
          break;
        case 10:
          localArrayList = DataUtils.readTypedList(parcel, i57, PatternItem.CREATOR);
          break;
        default:
          DataUtils.skipField(parcel, i57);
        }
      }

      DataUtils.checkParcelEnd(parcel, i54);

      // The fields are copied one for one. Field 3 (radius) uses the shared d2 and stays 0.0 if
      // absent.
      CircleOptions localCircleOptions = new CircleOptions();
      localCircleOptions.center = localLatLng5;
      localCircleOptions.radius = d2;
      localCircleOptions.strokeWidth = f8;
      localCircleOptions.strokeColor = i56;
      localCircleOptions.fillColor = i55;
      localCircleOptions.zIndex = f7;
      localCircleOptions.visible = bool8;
      localCircleOptions.clickable = bool7;
      localCircleOptions.strokePattern = localArrayList;

      return localCircleOptions;
    case 20:
      int i60 = DataUtils.readObjectHeader(parcel);

      LatLng localLatLng7 = null;
      LatLng localLatLng8 = null;
      while (parcel.dataPosition() < i60) {
        int i61 = parcel.readInt();
        switch ((char)i61) {
        case 2:
          localLatLng7 = (LatLng)DataUtils.readParcelable(parcel, i61, LatLng.CREATOR);
          break;
        case 3:
          localLatLng8 = (LatLng)DataUtils.readParcelable(parcel, i61, LatLng.CREATOR);
          break;
        default:
          DataUtils.skipField(parcel, i61);
        }
      }
      DataUtils.checkParcelEnd(parcel, i60);
      return new LatLngBounds(localLatLng7, localLatLng8);
    case 21:
      int i62 = DataUtils.readObjectHeader(parcel);
      d2 = 0.0;
      double d1 = 0.0;

      while (parcel.dataPosition() < i62) {
        int i63 = parcel.readInt();
        switch ((char)i63) {
        case 2:
          DataUtils.readAndCheckSize(parcel, i63, 8);
          d2 = parcel.readDouble();
          break;
        case 3:
          DataUtils.readAndCheckSize(parcel, i63, 8);
          d1 = parcel.readDouble();
          break;
        default:
          DataUtils.skipField(parcel, i63);
        }
      }
      DataUtils.checkParcelEnd(parcel, i62);
      // Field 2 goes first and field 3 second. Both must be exactly 8 bytes. If either is absent
      // it stays 0.0.
      return new LatLng(d2, d1);
    case 24:
      int i71 = DataUtils.readObjectHeader(parcel);

      int i70 = 0;
      Float localFloat3 = null;

      while (parcel.dataPosition() < i71) {
        int i72 = parcel.readInt();
        switch ((char)i72) {
        case 2:
          i70 = DataUtils.readInt(parcel, i72);
          break;
        case 3:
          localFloat3 = DataUtils.readFloatObject(parcel, i72);
          break;
        default:
          DataUtils.skipField(parcel, i72);
        }
      }
      DataUtils.checkParcelEnd(parcel, i71);
      return new PatternItem(i70, localFloat3);
    case 26:
      int i75 = DataUtils.readObjectHeader(parcel);

      ArrayList localArrayList1 = null;
      float f25 = 0.0F;
      float f26 = 0.0F;
      int i90 = 0;
      boolean bool16 = false;
      boolean bool15 = false;
      boolean bool14 = false;

      Cap localCap1 = null;
      Cap localCap2 = null;
      int i76 = 0;
      ArrayList localArrayList2 = null;
      ArrayList localArrayList3 = null;
      while (parcel.dataPosition() < i75) {
        int i77 = parcel.readInt();
        switch ((char)i77) {
        case 2:
          localArrayList1 = DataUtils.readTypedList(parcel, i77, LatLng.CREATOR);
          break;
        case 3:
          f25 = DataUtils.readFloat(parcel, i77);
          break;
        case 4:
          i90 = DataUtils.readInt(parcel, i77);
          break;
        case 5:
          f26 = DataUtils.readFloat(parcel, i77);
          break;
        case 6:
          bool16 = DataUtils.readBoolean(parcel, i77);
          break;
        case 7:
          bool15 = DataUtils.readBoolean(parcel, i77);
          break;
        case 8:
          bool14 = DataUtils.readBoolean(parcel, i77);
          break;
        case 9:
          localCap1 = (Cap)DataUtils.readParcelable(parcel, i77, Cap.CREATOR);
          break;
        case 10:
          localCap2 = (Cap)DataUtils.readParcelable(parcel, i77, Cap.CREATOR);
          break;
        case 11:
          i76 = DataUtils.readInt(parcel, i77);
          break;
        case 12:
          localArrayList2 = DataUtils.readTypedList(parcel, i77, PatternItem.CREATOR);
          break;
        case 13:
          localArrayList3 = DataUtils.readTypedList(parcel, i77, StyleSpan.CREATOR);
          break;
        default:
          DataUtils.skipField(parcel, i77);
        }
      }
      DataUtils.checkParcelEnd(parcel, i75);
      // The arguments follow field ids 2 through 13 in order. Absent lists and caps are passed as
      // null.
      return new ArgsDialogFragment(localArrayList1, f25, i90, f26, bool16, bool15, bool14, localCap1, localCap2, i76, localArrayList2, localArrayList3);
    case 27:
      int i78 = DataUtils.readObjectHeader(parcel);

      Object localObject1 = null;
      while (parcel.dataPosition() < i78) {
        int i79 = parcel.readInt();
        switch ((char)i79) {
        case 2:
          localObject1 = DataUtils.readBinder(parcel, i79);
          break;
        default:
          DataUtils.skipField(parcel, i79);
        }
      }
      DataUtils.checkParcelEnd(parcel, i78);
      return new BinderHolder((IBinder)localObject1);
    case 6:
      return new ActivityRecognitionEvent[i];
    case 7:
      return new LocationAvailability[i];
    case 8:
      return new LocationRequest[i];
    case 9:
      return new LocationResult[i];
    case 10:
      return new GoogleMapOptions[i];
    case 11:
      return new CameraPosition[i];
    case 12:
      return new StreetViewData[i];
    case 14:
      return new Tile[i];
    case 17:
      return new Cap[i];
    case 18:
      return new CircleOptions[i];
    case 20:
      return new LatLngBounds[i];
    case 21:
      return new LatLng[i];
    case 24:
      return new PatternItem[i];
    case 26:
      return new ArgsDialogFragment[i];
    case 27:
      return new BinderHolder[i];
}
