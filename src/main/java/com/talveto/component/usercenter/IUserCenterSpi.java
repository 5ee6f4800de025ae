/*
 * Implemented per channel for login; UserCenterAgent routes the C++ showLogin, isLogin and logout
 * calls to it.
 */
package com.talveto.component.usercenter;

/**
 * 用户中心接口, one a market channel.
 */
public interface IUserCenterSpi {

    /**
     * Keeps the listener that hears the outcome of login.
     */
    void init(IUserCenterListener listener);

    void showLogin();

    boolean isLogin();

    void logout();
}
