package app.maps.model;

import receiver.GoogleApiProvider;
import receiver.ParcelableResultReceiver;
import receiver.ResultReceiverProxy;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.os.IResultReceiver;

import androidx.activity.result.OooO00o_2;
import androidx.recyclerview.widget.o00OO0O0_2;
import androidx.recyclerview.widget.oo0O_2;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.zenreno.smart.activity.CountryPage;
import com.zenreno.smart.refactor.data.models.MarketingJump;
import com.zenreno.smart.refactor.ui.plugins.modules.CnMallRegion;
import com.zenreno.smart.refactor.ui.plugins.modules.HomeBigCardType;
import com.zenreno.smart.refactor.ui.plugins.modules.HomeCardType;
import com.zenreno.smart.refactor.ui.plugins.modules.HomeSmallCardType;
import com.zenreno.smart.refactor.ui.plugins.modules.UndefinedType;
import com.zenreno.smart.refactor.usecase.EnterDevicePlugin;
import com.zenreno.smart.refactor.usecase.PluginJumpData;
import com.zenreno.smart.refactor.usecase.PushForUrl;
import com.zenreno.smart.refactor.usecase.SplashScreen2;

import java.util.ArrayList;

import com.google.android.gms.common.ConnectionResult;
import app.marketing.UIJumpParam;
import app.util3.DataUtils;

public final class ParcelCreator implements android.os.Parcelable.Creator {
            case 1:
                ParcelableResultReceiver resultReceiver = new ParcelableResultReceiver();
                IBinder readStrongBinder = parcel.readStrongBinder();
                IResultReceiver receiver = null;
                int i = GoogleApiProvider.initMarker;
                if (readStrongBinder != null) {
                    IInterface localInterface = readStrongBinder.queryLocalInterface(IResultReceiver.OooO0O0);
                    if (localInterface != null && localInterface instanceof IResultReceiver) {
                        receiver = (IResultReceiver) localInterface;
                    } else {
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        receiver = proxy;
                        proxy.remote = readStrongBinder;
                    }
                }
                resultReceiver.receiver = receiver;
                return resultReceiver;
            case 2:
                return new MediaBrowserCompat.MediaItem(parcel);
            case 3:
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                Uri uri3;
                Uri uri = null;
                String mediaId = null;
                CharSequence title = null;
                CharSequence subtitle = null;
                CharSequence description = null;
                Bitmap bitmap = null;
                Bundle extras = null;
                Uri uri2 = null;
                if (createFromParcel != null) {
                    MediaDescription castData = (MediaDescription) createFromParcel;
                    mediaId = castData.getMediaId();
                    title = castData.getTitle();
                    subtitle = castData.getSubtitle();
                    description = castData.getDescription();
                    bitmap = castData.getIconBitmap();
                    uri2 = castData.getIconUri();
                    extras = castData.getExtras();
                    if (extras != null) {
                        android.support.v4.media.session.OooO_2.OooO00o(extras);
                        uri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    }
                    if (uri != null) {
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    if (uri == null) {
                        uri3 = castData.getMediaUri();
                    } else {
                        uri3 = uri;
                    }
                    MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, bitmap, uri2, extras, uri3);
                    mediaDescriptionCompat.oo000o = castData;
                    return mediaDescriptionCompat;
                }
                return null;
            case 4:
                return new MediaMetadataCompat(parcel);
            case 5:
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 6:
                return new MediaSessionCompat.QueueItem(parcel);
            case 7:
                MediaSessionCompat.ResultReceiverWrapper resultReceiverWrapper = new MediaSessionCompat.ResultReceiverWrapper();
                resultReceiverWrapper.Ooooooo = ResultReceiver.CREATOR.createFromParcel(parcel);
                return resultReceiverWrapper;
            case 8:
                Parcelable readParcelable = parcel.readParcelable(null);
                return new MediaSessionCompat.Token(readParcelable, null);
            case 9:
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                parcelableVolumeInfo.Ooooooo = parcel.readInt();
                parcelableVolumeInfo.ooOO = parcel.readInt();
                parcelableVolumeInfo.o00O0O = parcel.readInt();
                parcelableVolumeInfo.o00Oo0 = parcel.readInt();
                parcelableVolumeInfo.o0OoOo0 = parcel.readInt();
                return parcelableVolumeInfo;
            case 10:
                return new PlaybackStateCompat(parcel);
            case 11:
                return new OooO00o_2(parcel);
            case 12:
                Object readParcelable2 = parcel.readParcelable(IntentSender.class.getClassLoader());
                readParcelable2.getClass();
                return new androidx.activity.result.OooOOOO_2((IntentSender) readParcelable2, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 13:
                androidx.appcompat.widget.o0000O00_2 viewState = new androidx.appcompat.widget.o0000O00_2(parcel);
                viewState.Ooooooo = parcel.readByte() != 0;
                return viewState;
            case 14:
                androidx.recyclerview.widget.o000OO_2 positionState = new androidx.recyclerview.widget.o000OO_2();
                positionState.Ooooooo = parcel.readInt();
                positionState.o0OoOo0 = parcel.readInt();
                positionState.ooOO = parcel.readInt() == 1;
                return positionState;
            case 15:
                o00OO0O0_2 savedState = new o00OO0O0_2();
                savedState.Ooooooo = parcel.readInt();
                savedState.o0OoOo0 = parcel.readInt();
                savedState.o00O0O = parcel.readInt() == 1;
                int readInt2 = parcel.readInt();
                if (readInt2 > 0) {
                    int[] iArr = new int[readInt2];
                    savedState.ooOO = iArr;
                    parcel.readIntArray(iArr);
                }
                return savedState;
            case 16:
                oo0O_2 gridState = new oo0O_2();
                gridState.Ooooooo = parcel.readInt();
                gridState.o0OoOo0 = parcel.readInt();
                gridState.ooOO = parcel.readInt();
                int i2 = gridState.ooOO;
                if (i2 > 0) {
                    int[] iArr2 = new int[i2];
                    gridState.o00O0O = iArr2;
                    parcel.readIntArray(iArr2);
                }
                gridState.o00Oo0 = parcel.readInt();
                int i3 = gridState.o00Oo0;
                if (i3 > 0) {
                    int[] iArr3 = new int[i3];
                    gridState.o00Ooo = iArr3;
                    parcel.readIntArray(iArr3);
                }
                gridState.o00ooo = parcel.readInt() == 1;
                gridState.oo000o = parcel.readInt() == 1;
                gridState.o00oO0o = parcel.readInt() == 1;
                gridState.o00o0O = parcel.readArrayList(o00OO0O0_2.class.getClassLoader());
                return gridState;
            case 17:
                return new androidx.swiperefreshlayout.widget.OooOOOO_2(parcel);
            case 18:
                int scopeEnd = DataUtils.readObjectHeader(parcel);
                int i4 = 0;
                String str = null;
                while (parcel.dataPosition() < scopeEnd) {
                    int i5 = parcel.readInt();
                    switch ((char) i5) {
                        case '\u0001':
                            i4 = DataUtils.readInt(parcel, i5);
                            break;
                        case '\u0002':
                            str = DataUtils.readString(parcel, i5);
                            break;
                        default:
                            DataUtils.skipField(parcel, i5);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcel, scopeEnd);
                return new Scope(i4, str);
            case 19:
                int statusEnd = DataUtils.readObjectHeader(parcel);
                int i6 = 0;
                String str2 = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < statusEnd) {
                    int i7 = parcel.readInt();
                    switch ((char) i7) {
                        case '\u0001':
                            i6 = DataUtils.readInt(parcel, i7);
                            break;
                        case '\u0002':
                            str2 = DataUtils.readString(parcel, i7);
                            break;
                        case '\u0003':
                            pendingIntent = (PendingIntent) DataUtils.readParcelable(parcel, i7, PendingIntent.CREATOR);
                            break;
                        case '\u0004':
                            connectionResult = (ConnectionResult) DataUtils.readParcelable(parcel, i7, ConnectionResult.CREATOR);
                            break;
                        default:
                            DataUtils.skipField(parcel, i7);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcel, statusEnd);
                return new Status(i6, str2, pendingIntent, connectionResult);
            case 20:
                int messageEnd = DataUtils.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < messageEnd) {
                    int readInt3 = parcel.readInt();
                    switch ((char) readInt3) {
                        case '\u0002':
                            bundle = DataUtils.readBundle(parcel, readInt3);
                            break;
                        default:
                            DataUtils.skipField(parcel, readInt3);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcel, messageEnd);
                return new com.google.firebase.messaging.o00Oo0_2(bundle);
            case 1:
                return new ParcelableResultReceiver[i];
            case 2:
                return new MediaBrowserCompat.MediaItem[i];
            case 3:
                return new MediaDescriptionCompat[i];
            case 4:
                return new MediaMetadataCompat[i];
            case 5:
                return new RatingCompat[i];
            case 6:
                return new MediaSessionCompat.QueueItem[i];
            case 7:
                return new MediaSessionCompat.ResultReceiverWrapper[i];
            case 8:
                return new MediaSessionCompat.Token[i];
            case 9:
                return new ParcelableVolumeInfo[i];
            case 10:
                return new PlaybackStateCompat[i];
            case 11:
                return new OooO00o_2[i];
            case 12:
                return new androidx.activity.result.OooOOOO_2[i];
            case 13:
                return new androidx.appcompat.widget.o0000O00_2[i];
            case 14:
                return new androidx.recyclerview.widget.o000OO_2[i];
            case 15:
                return new o00OO0O0_2[i];
            case 16:
                return new oo0O_2[i];
            case 17:
                return new androidx.swiperefreshlayout.widget.OooOOOO_2[i];
            case 18:
                return new Scope[i];
            case 19:
                return new Status[i];
            case 20:
                return new com.google.firebase.messaging.o00Oo0_2[i];
}
