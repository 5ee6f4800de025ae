/*
 * showLogin checks connectivity and launches the Matrix container activity. In its callback it
 * either reports a cancel, or it parses the access token, fetches the profile and reports the
 * outcome through onInited. isLogin keeps the latest result. init must run first, because it
 * supplies the listener and the activity used for toasts and for the launch.
 */
package com.talveto.component.plugin.q360;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.talveto.component.ComponentManager;
import com.talveto.component.usercenter.IUserCenterListener;
import com.talveto.component.usercenter.IUserCenterSpi;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login goes through the Matrix SDK. Success is reported as listener.onInited(true) only after the
 * profile request with the token answers the user's id.
 */
public class UserCenterQ360SpiImpl implements IUserCenterSpi{
	
	IUserCenterListener listener=null;
	private Boolean isLogin=false;
	private Activity mainActivity;
	private Q360Plugin plugin;
	private Boolean isShowLogin=true;
	private Boolean isLandscape;

	@Override
	public void init(IUserCenterListener listener) {
		this.listener=listener;
		mainActivity=ComponentManager.getMainActivity();
		// isLandscape is always false here and is sent as screen_orientation.
		isLandscape=false;
	}

	@Override
	public void showLogin(){
		if(!networkAvailable()) {
			Toast.makeText(mainActivity.getApplicationContext(), "网络不可用,请使用游客登录", Toast.LENGTH_SHORT).show();
		}
		// networkAvailable is queried twice. With no network, the toast appears and then the else
		// branch reports onInited(false).
		if(isShowLogin&&networkAvailable()) {
			Intent in = new Intent(mainActivity, ContainerActivity.class);
			in.putExtra("function_code", 257);
			in.putExtra("screen_orientation", isLandscape);
			in.putExtra("login_show_close_icon", false);//是否显示登录界面的关闭按钮
			in.putExtra("support_offline", true);//单机/网游分离开关
			in.putExtra("show_autologin_switch", true);//是否显示自动登录
			in.putExtra("hide_wellcom", false);//是否隐藏welcome界面
			in.putExtra("show_dlg_on_failed_autologin", true);//自动登录失败的提示开关
			Matrix.execute(mainActivity, in, new IDispatcherCallback() {

				@Override
				public void onFinished(String data) {
					// If errno is missing or is -1, the result counts as a cancel and no profile
					// request is made.
					if(isCancelLogin(data)) {
						listener.onLoginCancel();
					}else {
						final String access_token = parseAccessTokenFromLoginResult(data);
						
						String baseUrl = "https://openapi.360.cn/user/me.json?access_token=";
						String fieldsStr = "&fields=id,name,avatar,sex,area";
						String profileUrl = baseUrl + access_token + fieldsStr;
						HttpGet getMethod = new HttpGet(profileUrl);
						HttpClient client = new DefaultHttpClient();
						try {
							// Blocking HTTP call inside the SDK callback. On a network exception
							// the error is printed and onInited(false) is reported.
							HttpResponse response = client.execute(getMethod);
							String result = EntityUtils.toString(response.getEntity(),"utf-8");
							
							// optString gives an empty string for a missing id and null for a body
							// that is not JSON, and both leave isLogin false.
							String id = parseValueFromData(result, "id");
							// Logged in only when the profile answers an id. isLogin is set before
							// listeners are told, so isLogin already holds the result inside onInited.
							isLogin=id!=null&&id.length()>0;
							onInited(isLogin);
						} catch (ClientProtocolException e) {
							e.printStackTrace();
							onInited(false);
						} catch (IOException e) {
							e.printStackTrace();
							onInited(false);
						} finally {
							// Releases the client's connections on every path, including after a
							// network failure.
							client.getConnectionManager().shutdown();
						}
					}
				}
				
			});
		}else {
			onInited(false);
		}
	}
	
	/**
	 * Answers true only when an active network exists and reports itself available; a null
	 * NetworkInfo means no connection.
	 */
	private Boolean networkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mainActivity.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			// 如果当前网络连接有效并且可用
			return networkInfo.isAvailable();
		} else {
			return false;
		}
	}
	
	/**
	 * Reads data.access_token from the login JSON; any failure, such as a missing data object, is
	 * printed and yields null.
	 */
	private String parseAccessTokenFromLoginResult(String data) {
		String access_token = null;
		try {
			JSONObject jo = new JSONObject(data);

			access_token = jo.getJSONObject("data").getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return access_token;
	}

	/**
	 * 根据access_token获取用户信息的协议接口返回的json数据包格式
	 * 
	 * @param data
	 *            json包内容
	 * @param key
	 *            key的值
	 * @return 根据key返回相应的value
	 */
	private String parseValueFromData(String data, String key) {
		String value = null;
		try {
			JSONObject joRes = new JSONObject(data);
			value = joRes.optString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Clears isLogin first, so every callback starts from logged out. Both {"errno":-1} and {}
	 * count as a cancel and show the raw result in a long toast, while {"errno":0} does not. Text
	 * that is not JSON returns false and goes on to token parsing.
	 */
	private boolean isCancelLogin(String data) {
		try {
			isLogin=false;
			JSONObject jo = new JSONObject(data);
			int errorCode = jo.optInt("errno", -1);
			if (-1 == errorCode) {
				Toast.makeText(mainActivity, data, Toast.LENGTH_LONG).show();
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	@Override
	public boolean isLogin() {
		return isLogin;
	}

	@Override
	public void logout() {
		
	}
	
	/**
	 * Passes the outcome unchanged to the listener that init stored.
	 */
	public void onInited(Boolean isSuccess){
		listener.onInited(isSuccess);
	}
	
	public void setPlugin(Q360Plugin plugin) {
		this.plugin = plugin;
	}
}
