/*
 * ARouter provider contract for the user session: login state, user info, id and token, logout,
 * clearing local data, token and session refresh, and opening the login or registration screens.
 */
package com.beldavio.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.UserInfoBean;

public interface ILoginService extends IProvider {
    String LOGIN_SERVICE_PATH = "login_service";
    //用户状态相关
    // 判断用户是否登录
    boolean isLoggedIn();
    // 获取用户信息
    UserInfoBean getUserInfo();
    // 用户登出
    void logout();
    boolean updateToken(boolean online);
    // 清除用户数据（本地缓存）
    void clearUserData();
    //获取用户 token
    String getToken();

    //跳转到登陆注册相关界面
   void login();//登陆
   void register();//注册

    void setLoginState(boolean b);
    String getUserId();
    void refreshSession();
}
