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
import app.maps.model.BitmapDescriptor;
import app.maps.model.Cap;
import app.maps.model.CircleOptions;
import app.maps.model.GroundOverlayOptions;
import app.maps.model.MapStyleOptions;
import app.maps.model.MarkerOptions;
import app.maps.model.PanoramaLocation;
import app.maps.model.PatternItem;
import app.maps.model.StreetViewData;
import app.maps.model.StyleSpan;
import app.maps.model.Tile;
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
   */
  public final int type;

  public MapParcelCreator(int i) { this.type = i; }

  /**
   * Every branch but case 0 reads the same framing. A header gives the end position of the object.
   * Then tagged fields are read until that position is reached. Fields may come in any order. If
   * an id repeats, the last copy wins because each read is a plain assignment. Unknown ids go to
   * skipField, so extra fields from a writer do not stop the read.
   */
  public final Object createFromParcel(Parcel parcel)
  {
    int i = this.type;
    // d1, d2 and i2 are declared outside the switch and shared by several branches. d2 serves
    // cases 18 and 21, d1 serves case 21, and i2 serves cases 10 and 28. Each call takes only one
    // branch, so each use starts from 0.
    double d1 = 0.0D;
    double d2 = 0.0D;
    int i2 = 0;
    Object localObject1;
    switch (i)
    {
    case 0:
      // Plain parcel layout: a PendingIntent followed by an int flag
      localObject1 = (PendingIntent)parcel.readParcelable(ReviewInfoBase.class.getClassLoader());
      // Any nonzero int reads as true. This branch uses no header, so the bytes must be exactly a
      // parcelable followed by one int.
      boolean bool17 = parcel.readInt() != 0;
      return new ReviewInfo((PendingIntent)localObject1, bool17);
    case 1:
      int i9 = DataUtils.readObjectHeader(parcel);

      localObject1 = null;

      String str1 = null;

      while (parcel.dataPosition() < i9) {
        int i10 = parcel.readInt();
        // The (char) cast keeps only the low 16 bits of the tag as the field id. The full tag is
        // still passed to each reader, so the reader can use the rest of it.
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

      // This is called only after the loop, so it sees the position after every field has been
      // consumed.
      DataUtils.checkParcelEnd(parcel, i9);
      StringPair localStringPair = new StringPair();
      localStringPair.primary = ((String)localObject1);
      localStringPair.secondary = str1;
      return localStringPair;
    case 2:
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
      int i87 = DataUtils.readObjectHeader(parcel);

      // Layouts 3 and 4 define no fields, yet the loop still skips every field present. This
      // consumes the whole body, so the next value in the parcel starts at the right position.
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
      // The order is field 1, field 2, field 3 (l2), field 4 (l1). The local names l1 and l2 are
      // swapped relative to their ids. If fields 3 or 4 are absent they stay at -1, and if fields
      // 1 or 2 are absent they stay at 1.
      return new NetworkLocationStatus(i12, i89, l2, l1);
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
    case 13:
      int i41 = DataUtils.readObjectHeader(parcel);

      StreetViewData localStreetViewData = null;
      double d3 = 0.0D;

      while (parcel.dataPosition() < i41) {
        int i42 = parcel.readInt();
        switch ((char)i42) {
        case 2:
          localStreetViewData = (StreetViewData)DataUtils.readParcelable(parcel, i42, StreetViewData.CREATOR);
          break;
        case 3:
          // The size check requires this field to be exactly 8 bytes before the raw double is
          // read. The same rule applies to the doubles in cases 18 and 21.
          DataUtils.readAndCheckSize(parcel, i42, 8);
          d3 = parcel.readDouble();
          break;
        default:
          DataUtils.skipField(parcel, i42);
        }
      }

      DataUtils.checkParcelEnd(parcel, i41);
      return new StyleSpan(localStreetViewData, d3);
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
    case 15:
      int i47 = DataUtils.readObjectHeader(parcel);

      IBinder localIBinder = null;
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
      // Each preset here is overwritten after the binder is resolved. If field 3 is absent,
      // visible ends up false, not true. If field 5 is absent, fadeIn keeps its true default.
      TileOverlayOptions localTileOverlayOptions = new TileOverlayOptions(0);
      localTileOverlayOptions.visible = true;
      localTileOverlayOptions.fadeIn = true;
      localTileOverlayOptions.transparency = 0.0F;
      int i34 = TileProviderStub.INITIAL_FLAGS;

      // Use the local delegate if the binder lives in this process, otherwise wrap it in a proxy
      zzap localzzap;
      // A null binder leaves the tile provider delegate null.
      if (localIBinder == null) {
        localzzap = null;
      } else {
        IInterface localIInterface = localIBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        localzzap = localIInterface instanceof zzap ? (zzap)localIInterface
            : new com.google.android.gms.internal.maps.OooOOO_2(localIBinder,
                "com.google.android.gms.maps.model.internal.ITileProviderDelegate", 2);
      }

      localTileOverlayOptions.tileProviderDelegate = localzzap;

      localTileOverlayOptions.visible = bool6;
      localTileOverlayOptions.zIndex = f6;
      localTileOverlayOptions.fadeIn = bool5;
      localTileOverlayOptions.transparency = f5;
      return localTileOverlayOptions;
    case 16:
      int i49 = DataUtils.readObjectHeader(parcel);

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

      // Each of these presets is replaced below by the parsed value. If fields 9, 10, 11 or 12 are
      // absent, the result is false or 0, not the values set here.
      GroundOverlayOptions localGroundOverlayOptions = new GroundOverlayOptions(0);
      localGroundOverlayOptions.visible = true;
      localGroundOverlayOptions.transparency = 0.0F;
      localGroundOverlayOptions.anchorU = 0.5F;
      localGroundOverlayOptions.anchorV = 0.5F;
      localGroundOverlayOptions.clickable = false;

      BitmapDescriptor localBitmapDescriptor = new BitmapDescriptor(com.google.android.gms.dynamic.OooO0O0_2.oOO00O(localIBinder1));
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
    case 22:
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
        case 16:
        default:
          DataUtils.skipField(parcel, i69);
        }
      }
      DataUtils.checkParcelEnd(parcel, i66);

      // The presets are replaced by the parsed fields below. An absent field 6 or 7 gives anchor
      // 0, not 0.5 or 1.0. An absent field 9 gives visible false. Fields 12 and 14 default to 0.5
      // and 1.0 during parsing, so those two keep the preset values. Field 16 has no reader and is
      // skipped.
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
      if (localIBinder4 == null)
        localBitmapDescriptor1 = null;
      else
        localBitmapDescriptor1 = new BitmapDescriptor(com.google.android.gms.dynamic.OooO0O0_2.oOO00O(localIBinder4));

      localMarkerOptions.icon = localBitmapDescriptor1;
      localMarkerOptions.anchorU = f16;
      localMarkerOptions.anchorV = f17;
      localMarkerOptions.draggable = bool11;
      localMarkerOptions.visible = bool12;
      localMarkerOptions.flat = bool13;
      localMarkerOptions.rotation = f23;
      localMarkerOptions.infoWindowAnchorU = f18;
      localMarkerOptions.infoWindowAnchorV = f19;
      localMarkerOptions.alpha = f20;
      localMarkerOptions.zIndex = f21;
      localMarkerOptions.priority = i68;
      localMarkerOptions.displayLayer = i67;

      // The view is unwrapped only when the wrapper is non-null. Otherwise iconView stays null.
      IObjectWrapper localIObjectWrapper = com.google.android.gms.dynamic.OooO0O0_2.oOO00O(localIBinder3);
      View localView = localIObjectWrapper == null ? null : (View)com.google.android.gms.dynamic.OooO0O0_2.o00O00OO(localIObjectWrapper);

      localMarkerOptions.iconView = localView;
      localMarkerOptions.tag = str7;
      localMarkerOptions.elevation = f22;

      return localMarkerOptions;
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
    case 25:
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

      localObject1 = null;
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
    case 28:
      int i80 = DataUtils.readObjectHeader(parcel);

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

      // i86 is field 1 and i2 is field 2. Both default to 0. The intent stays null if field 3 is
      // absent.
      return new SignInResult(i86, i2, localIntent);
    }
    // Any type index outside 0 to 28, including a negative one, falls through to this
    // ListStatusResult layout. The default branch of newArray does the same.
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
    return new ListStatusResult((String)localObject1, localArrayList);
  }

  /**
   * The length is i. The element type matches what createFromParcel builds for the same index, and
   * the default branch gives ListStatusResult.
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
    case 13:
      return new StyleSpan[i];
    case 14:
      return new Tile[i];
    case 15:
      return new TileOverlayOptions[i];
    case 16:
      return new VisibleRegion[i];
    case 17:
      return new Cap[i];
    case 18:
      return new CircleOptions[i];
    case 19:
      return new GroundOverlayOptions[i];
    case 20:
      return new LatLngBounds[i];
    case 21:
      return new LatLng[i];
    case 22:
      return new MapStyleOptions[i];
    case 23:
      return new MarkerOptions[i];
    case 24:
      return new PatternItem[i];
    case 25:
      return new PanoramaLocation[i];
    case 26:
      return new ArgsDialogFragment[i];
    case 27:
      return new BinderHolder[i];
    case 28:
      return new SignInResult[i];
    }
    // Any index not matched above gets this element type, mirroring the fall-through in
    // createFromParcel.
    return new ListStatusResult[i];
  }
}
