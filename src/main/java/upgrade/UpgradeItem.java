package upgrade;

/**
 * One device's row of the firmware upgrade list. status: 0 up to date, 1 an update is offered, 2 waiting for
 * the device, 3 downloading (progress), 4 installing, 5 installed, 6 busy with another upgrade, 7 just
 * upgraded, 8 failed (error).
 */
public class UpgradeItem {
    public String did;
    public String name;
    public String model;
    public String iconUrl;
    public boolean online;
    public String currentVersion;
    public String newVersion;
    public String description;
    public int status;
    public int progress;
    public String error;
    /** The error is an OTA state name or code (mapped to a hint), not a plain number. */
    public boolean useErrorMapping;
    /** The row offers a switch that picks it for "upgrade all". */
    public boolean checkable;
    public boolean checked;
}
