/*
 * Declares the JavaScript-facing contract for profile and settings calls: role lookup, album and
 * avatar, language, app config, navigation targets, OTA device setup and the profile tab red dot.
 * Every method except notifyAppRefreshUserInfo reports through its Promise, and getName gives the
 * key JavaScript uses to find the module.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeRRProfileTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "RRProfileTurboModule";

  public NativeRRProfileTurboModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * This getUserRole takes category and deviceId, while the user module's method of the same name
   * takes category and group. The two live in separate modules and do not share a signature.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getUserRole(String category, String deviceId, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getPictureBase64FromAlbum(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getNetDataPackageProtect(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setNetDataPackageProtect(boolean value, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getShowDeveloperView(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getNotifiEnable(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getAppConfig(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void gotoDeveloperView(Promise promise);

  /**
   * notifyAppRefreshUserInfo has no Promise, so JavaScript gets neither completion nor error from
   * it.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void notifyAppRefreshUserInfo();

  @ReactMethod
  @DoNotStrip
  public abstract void modifyAvatar(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getLanguage(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setLanguage(String language, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void gotoWeChatCustomerService(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void gotoInternalTestingReportBugs(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void gotoMemberAndServiceCenter(String url, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void createOtaDevice(String deviceId, String deviceName, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void deallocOtaDeviceListener(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void syncDeviceListData(Promise promise);

  /**
   * keepWindowPrivacyMode and updateRedDotForProfileTabbar each take a single boolean straight
   * from JavaScript and still reply through a Promise.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void keepWindowPrivacyMode(boolean keep, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void updateRedDotForProfileTabbar(boolean show, Promise promise);
}
