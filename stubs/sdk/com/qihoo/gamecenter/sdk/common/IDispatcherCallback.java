/* Stand-in for the 360 SDK: the callback of Matrix.execute. */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {

    void onFinished(String data);
}
