/*
 * Events a user-center SPI raises; UserCenterAgent forwards each one to C++.
 */
package com.talveto.component.usercenter;

/**
 * 用户中心事件
 */
public interface IUserCenterListener {

    void onInited(Boolean isSuccess);

    void onLoginCancel();
}
