/*
 * Runs at application start. It reads the SIM operator code and initialises the dcLoader Utils SDK
 * only when that code begins with 46001. The listener passed to initSDK ignores every result. The
 * 46003 branch and all other operators do no setup here.
 */
package com.talveto.component.plugin.mm_dianxin_liantong;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.unicom.dcLoader.Utils;

public class TripleApplication extends Application{
	
	@Override
	public void onCreate() {
		super.onCreate();
		TelephonyManager telephonyManager =(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		String simOperator = telephonyManager.getSimOperator();

		//根据运营商进行初始化接口
		if (simOperator.startsWith("46001")) {//联通
			Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener(){
	            @Override
	            public void PayResult(String code, int resultFlag, int callbackType,
	                    String error) {
	            }
	        });
		}else if (simOperator.startsWith("46003")) {//电信
		}
	}

}
