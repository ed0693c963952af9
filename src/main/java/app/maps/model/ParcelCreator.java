package app.maps.model;

import android.os.Parcel;
import com.google.android.gms.maps.model.LatLng;
import com.zenreno.smart.activity.Argument;
import com.google.android.gms.maps.model.PatternItem;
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
import app.marketing.UIJumpParam;
import app.util3.DataUtils;

public final class ParcelCreator implements android.os.Parcelable.Creator {
    public final int creatorType;

    public ParcelCreator(int creatorType) {
        this.creatorType = creatorType;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.creatorType) {
            case 0:
                int m = DataUtils.readObjectHeader(parcel);
                float strokeWidth = 0f;
                float rotation = 0f;
                int fillColor = 0;
                int strokeColor = 0;
                boolean visible = false;
                boolean geodesic = false;
                boolean clickable = false;
                int strokeJointType = 0;

                ArrayList points = null;
                ArrayList list = new ArrayList();
                ArrayList strokePattern = null;
                while (parcel.dataPosition() < m) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case '\u0002':
                            points = DataUtils.readTypedList(parcel, readInt, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            ClassLoader classLoader = ParcelCreator.class.getClassLoader();
                            int readFieldSize = DataUtils.readFieldSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            if (readFieldSize == 0) {
                                break;
                            }
                            parcel.readList(list, classLoader);
                            parcel.setDataPosition(dataPosition + readFieldSize);
                            break;
                        case '\u0004':
                            rotation = DataUtils.readFloat(parcel, readInt);
                            break;
                        case '\u0005':
                            fillColor = DataUtils.readInt(parcel, readInt);
                            break;
                        case '\u0006':
                            strokeColor = DataUtils.readInt(parcel, readInt);
                            break;
                        case '\u0007':
                            strokeWidth = DataUtils.readFloat(parcel, readInt);
                            break;
                        case '\b':
                            visible = DataUtils.readBoolean(parcel, readInt);
                            break;
                        case '\t':
                            geodesic = DataUtils.readBoolean(parcel, readInt);
                            break;
                        case '\n':
                            clickable = DataUtils.readBoolean(parcel, readInt);
                            break;
                        case '\u000b':
                            strokeJointType = DataUtils.readInt(parcel, readInt);
                            break;
                        case '\f':
                            strokePattern = DataUtils.readTypedList(parcel, readInt, PatternItem.CREATOR);
                            break;
                        default:
                            DataUtils.skipField(parcel, readInt);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcel, m);
                return new PolygonOptions(points, list, rotation, fillColor, strokeColor, strokeWidth, visible, geodesic, clickable, strokeJointType, strokePattern);
            case 21:
                return new Argument(parcel);
            case 22:
                parcel.readInt();
                CnMallRegion cnMallRegion = CnMallRegion.INSTANCE;
                return cnMallRegion;
            case 23:
                parcel.readInt();
                HomeBigCardType homeBigCardType = HomeBigCardType.HOME_BIG_CARD;
                return homeBigCardType;
            case 24:
                parcel.readInt();
                HomeSmallCardType homeSmallCardType = HomeSmallCardType.HOME_SMALL_CARD;
                return homeSmallCardType;
            case 25:
                parcel.readInt();
                UndefinedType undefined = UndefinedType.UNDEFINED;
                return undefined;
            case 26:
                HomeCardType type = parcel.readParcelable(PluginJumpData.class.getClassLoader());

                UIJumpParam  jumpParam = null;
                if (parcel.readInt() != 0) {
                    jumpParam = (UIJumpParam) UIJumpParam.CREATOR.createFromParcel(parcel);
                }
                return new PluginJumpData(type, jumpParam);
            case 27:
                String readString = parcel.readString();
                UIJumpParam jumpParam2 = null;
                if (parcel.readInt() != 0) {
                    jumpParam2 = (UIJumpParam) UIJumpParam.CREATOR.createFromParcel(parcel);
                }
                return new EnterDevicePlugin(readString, jumpParam2);
            case 28:
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                return new PushForUrl(readString2, readString3, readString4, readString5);
            default:
                long refreshInterval = parcel.readLong();
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                MarketingJump marketingJump = null;
                if (parcel.readInt() != 0) {
                    marketingJump = (MarketingJump) MarketingJump.CREATOR.createFromParcel(parcel);
                }
                String readString8 = parcel.readString();
                return new SplashScreen2(refreshInterval, readString6, readString7, marketingJump, readString8);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.creatorType) {
            case 0:
                return new PolygonOptions[i];
            case 21:
                return new Argument[i];
            case 22:
                return new CnMallRegion[i];
            case 23:
                return new HomeBigCardType[i];
            case 24:
                return new HomeSmallCardType[i];
            case 25:
                return new UndefinedType[i];
            case 26:
                return new PluginJumpData[i];
            case 27:
                return new EnterDevicePlugin[i];
            case 28:
                return new PushForUrl[i];
            default:
                return new SplashScreen2[i];
        }
    }
}
