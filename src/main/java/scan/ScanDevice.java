package scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device found waiting to be paired (its AP, or the product picked for it), handed from screen to
 * screen of the add-device flow as the "device" and "config_ap" extras.
 */
public final class ScanDevice implements Parcelable {
    /** Pairing goes the default way (both tokens where the user is signed in) unless set. */
    public static boolean skipDefaultFlow;

    /** The device's AP and its address. */
    public String ssid;
    public String bssid;
    public String model;
    /** The product's name and the AP's own suffix ("S8" and "1a2b" show as "S8-1a2b"). */
    public String name;
    public String suffix;
    public String imageUrl;
    /** 0 Wi-Fi, 1 Bluetooth, 2 Wi-Fi and Bluetooth. */
    public int deviceType;
    /** A device of this maker's own cloud (not a Tuya one). */
    public boolean isRR = true;
    /** The device is bound already. */
    public boolean bound;
    /** Which tokens pairing asks for: 0 both, 1 Tuya only, 2 this maker's only. */
    public int configType;
    /** The device takes its configuration from a QR code the phone shows. */
    public boolean qrCodeFlow;
    /** A scanned device code's MAC part is the AP's suffix. */
    public String getDeviceMac() {
        return suffix;
    }

    public void setDeviceMac(String mac) {
        suffix = mac;
    }

    /** A scanned device code's key is the device's AP name. */
    public String getDeviceKey() {
        return ssid;
    }

    public void setDeviceKey(String key) {
        ssid = key;
    }

    public ScanDevice() {
    }

    /** A device of product (its model, name and picture) whose AP is yet to be found. */
    public ScanDevice(com.zenreno.smart.sdk.bean.Product product) {
        this.model = product.getModel();
        this.name = product.getName();
        this.imageUrl = product.getPicUrl();
    }

    private ScanDevice(Parcel in) {
        ssid = in.readString();
        bssid = in.readString();
        model = in.readString();
        name = in.readString();
        suffix = in.readString();
        imageUrl = in.readString();
        deviceType = in.readInt();
        isRR = in.readInt() != 0;
        bound = in.readInt() != 0;
        configType = in.readInt();
        qrCodeFlow = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(ssid);
        out.writeString(bssid);
        out.writeString(model);
        out.writeString(name);
        out.writeString(suffix);
        out.writeString(imageUrl);
        out.writeInt(deviceType);
        out.writeInt(isRR ? 1 : 0);
        out.writeInt(bound ? 1 : 0);
        out.writeInt(configType);
        out.writeInt(qrCodeFlow ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ScanDevice(" + ssid + ", " + model + ", type " + deviceType + ")";
    }

    public static final Creator<ScanDevice> CREATOR = new Creator<ScanDevice>() {
        @Override
        public ScanDevice createFromParcel(Parcel in) {
            return new ScanDevice(in);
        }

        @Override
        public ScanDevice[] newArray(int size) {
            return new ScanDevice[size];
        }
    };
}
