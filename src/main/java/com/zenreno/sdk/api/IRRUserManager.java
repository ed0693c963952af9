package com.zenreno.sdk.api;

import com.zenreno.sdk.bean.IotUser;

/**
 * 用户登录相关接口
 */
public interface IRRUserManager {

    void onDestroy();

    /**
     * 判断用户是否已经登录
     *
     * @return 用户已经登录返回true,否则返回false
     */
    boolean isUserLogin();

    /**
     * 获取登录缓存用户信息.
     */
    IotUser getRRUser();


    /**
     * 保存用户登陆信息
     *
     * @return true 保存成功， false， 保存失败
     */
    boolean saveUser(IotUser user);

    /**
     * Unlike logout, this has no callback and returns its result directly.
     */
    boolean removeUser();

    void logout(IResultDataCallback<Void> cb);
}
