package presenters;

/** A Wi-Fi network the add-device Wi-Fi page offers: its SSID, band and signal. */
public final class WifiCredentials {
    public String ssid;
    /** On the 5 GHz band, which the devices can't join. */
    public boolean is5G;
    /** Signal level from 0 (weak) to 3. */
    public int level;

    @Override
    public String toString() {
        return ssid;
    }
}
