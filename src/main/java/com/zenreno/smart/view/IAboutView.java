/*
 * View contract adding an auto-upgrade switch, version display and a locale query to
 * IPersonalInfoView.
 */
package com.zenreno.smart.view;

import com.zenreno.smart.sdk.bean.AppVersion;

import java.util.Locale;

public interface IAboutView extends IPersonalInfoView {
  void setAutoUpgrade(boolean enabled);

  void showAppVersion(AppVersion appVersion);

  Locale getLocale();
}
