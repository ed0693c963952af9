package com.king.mlkit.vision.camera;

import androidx.annotation.NonNull;

import result.ScanResult;

/**
 * <pre>
 *     desc   : 相机扫描接口
 * </pre>
 */
public abstract class CameraScan<T> implements ICamera, ICameraControl {

    /**
     * 扫描结果回调
     *
     */
    public interface OnScanResultCallback<T> {

        /**
         * 分析到的结果
         */
        void onScanResult(@NonNull ScanResult<T> result);


        /**
         * 分析失败
         */
        void onScanFailed();
    }
    //设置闪光灯是否打开
    public abstract CameraScan setTorchEnabled(boolean enabled);

}
