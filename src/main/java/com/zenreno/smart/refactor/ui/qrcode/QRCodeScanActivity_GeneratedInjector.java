/*
 * Hilt entry point installed in the activity component. Its single method,
 * injectQRCodeScanActivity, is how Hilt fills the injected members of a QRCodeScanActivity.
 */
package com.zenreno.smart.refactor.ui.qrcode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = QRCodeScanActivity.class
)
public interface QRCodeScanActivity_GeneratedInjector {
  void injectQRCodeScanActivity(QRCodeScanActivity activity);
}
