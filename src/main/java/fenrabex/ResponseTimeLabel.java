package fenrabex;

/**
 * The response-time line of the wait-time banner: the string resource it is shown with, and one
 * subclass for each way the expected wait is worded.
 */
public abstract sealed class ResponseTimeLabel
        permits AboutDays, AboutHours, AboutMinute, AboutMinutes, DailyRange, HourlyRange, MinuteRange,
        WithinDays, WithinHours, WithinMinute, WithinMinutes {

    public final int stringRes;

    protected ResponseTimeLabel(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return stringRes;
    }
}
