package com.zenreno.sdk.api;

import com.zenreno.sdk.bean.RRUser;

/**
 * 用户管理的相关接口
 *
 */
public interface IUserManager {
    /**
     * 获取用户基本信息(userdata)
     */
    RRUser getRRUser();

    /**
     * 判断是否登录
     */
    boolean isUserLogin();

    /**
     * login by user name
     */
    void loginByUserName(String userName, String password, String countryCode, IResultDataCallback<RRUser> callback);

    /**
     * register by user name
     */
    void registerByUserName(String userName, String password, String countryCode, IResultDataCallback<RRUser> callback);

    /**
     * 退出登录
     */
    void logout(IResultDataCallback<Void> callback);

    /**
     * 移除UserData本地数据
     */
    boolean removeUser();

    /**
     * 保存用户信息
     */
    boolean saveUser(RRUser user);

    /**
     * onDestroy
     */
    void onDestroy();

}
