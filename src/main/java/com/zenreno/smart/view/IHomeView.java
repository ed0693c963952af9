package com.zenreno.smart.view;

/** The home screen as the older device page (fragment/DevicesFragment*) asks it: its device tab and its homes. */
public interface IHomeView {
    /** Whether the device tab is the one shown. */
    boolean isDeviceTabSelected();

    /** Whether the user has more than one home to switch between. */
    boolean hasHomeSwitch();

    /** Opens the choice of the user's homes. */
    void switchHome();
}
