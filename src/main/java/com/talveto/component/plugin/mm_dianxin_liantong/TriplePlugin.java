/*
 * Chooses one carrier plugin at construction from the SIM operator code. The user center, the pay
 * interface and init are forwarded to that plugin, while the name and the lifecycle hooks stay
 * with DefaultPlugin. The constructor reads the main activity, so ComponentManager must already
 * hold it before this class is built.
 */
package com.talveto.component.plugin.mm_dianxin_liantong;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.talveto.component.ComponentManager;
import com.talveto.component.DefaultPlugin;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.plugin.dianxin.DianxinPlugin;
import com.talveto.component.plugin.liantong.LiantongPlugin;
import com.talveto.component.plugin.mm.MMPlugin;
import com.talveto.component.usercenter.IUserCenterSpi;

public class TriplePlugin extends DefaultPlugin {
	
	private DefaultPlugin plugin = null;
	
	public TriplePlugin() {
		super();
		TelephonyManager telephonyManager =(TelephonyManager) ComponentManager.getMainActivity().getSystemService(Context.TELEPHONY_SERVICE); 
		String simOperator = telephonyManager.getSimOperator();

		//根据运营商进行初始化接口
		if (simOperator.startsWith("46001")) {//联通
			plugin = new LiantongPlugin();
		}else if (simOperator.startsWith("46003")) {//电信
			plugin = new DianxinPlugin();
		}else {
			plugin = new MMPlugin();
		}
	}

	@Override
	public IUserCenterSpi getUserCenter() {
		return plugin.getUserCenter();
	}
	
	@Override
	public  String getName(){
		return "mm_dianxin_liantong-plugin";
	};
	
	@Override
	public IPaySpi getPay() {
		return plugin.getPay();
	}

	@Override
	public void init() {
		// The base init runs first, and then the chosen plugin starts.
		super.init();
		plugin.init();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Boolean onExit() {
		super.onExit();
		return true;
	}
}
