/*
 * Base for navigation targets: each subclass implements navigate, and the two static helpers build
 * and launch the intents. openReactPage opens a React-hosted page by name, and openHomeTab opens
 * the home screen on a given tab. Both start the activity through AppUiUtils with its transition.
 */
package com.zenreno.smart.refactor.usecase;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.refactor.ui.home.HomeViewModel;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity;
import com.zenreno.smart.utils.AppUiUtils;

public abstract class AppPage {
    public abstract void navigate(FragmentActivity activity);

    public static void openReactPage(FragmentActivity activity, String pageName, Bundle data) {
        activity.getClass();
        Intent intent = new Intent(activity, PersonalCenterReactActivity.class);
        Bundle optionBundle = new Bundle();
        optionBundle.putString("name", pageName);
        // A null data bundle is left out, so the page then receives only its name inside
        // option_bundle.
        if (data != null) {
            optionBundle.putBundle("data", data);
        }
        intent.putExtra("option_bundle", optionBundle);
        AppUiUtils.startActivityWithTransition(activity, intent);
    }

    public static void openHomeTab(FragmentActivity activity, HomeViewModel.TabID tab) {
        JumpTabData jumpTabData;

        activity.getClass();
        tab.getClass();
        Intent intent = new Intent(activity, HomeActivity.class);
        switch (tab) {
            case TAB_PERSONAL_CENTER:
            case TAB_MESSAGE_OR_MALL:
                jumpTabData = new JumpTabData(tab);
                break;
            // Only the personal center and mall tabs pass through unchanged; any other tab, the
            // device tab included, is sent as TAB_MY_DEVICE.
            default:
                jumpTabData = new JumpTabData(HomeViewModel.TabID.TAB_MY_DEVICE);
                break;
        }
        intent.putExtra("jump", jumpTabData);
        AppUiUtils.startActivityWithTransition(activity, intent);
    }
}
