/*
 * Ties the Matrix SDK to the plugin lifecycle. init starts Matrix on the main activity and hands
 * this plugin to the user center, and onExit destroys Matrix before returning true. The
 * user-center object is created together with the plugin, so getUserCenter returns the same
 * instance before and after init.
 */
package com.talveto.component.plugin.q360;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.talveto.component.ComponentManager;
import com.talveto.component.DefaultPlugin;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.usercenter.IUserCenterSpi;

public class Q360Plugin extends DefaultPlugin {
	
	private PaySpiQ360Impl paySpi=null;
	private UserCenterQ360SpiImpl userCenterSpi=new UserCenterQ360SpiImpl();
	
	@Override
	public  String getName(){
		return "q360-plugin";
	};

	@Override
	public IUserCenterSpi getUserCenter() {
		return userCenterSpi;
	}
	
	@Override
	public IPaySpi getPay() {
		return paySpi;
	}

	@Override
	public void init() {
		super.init();
		Matrix.init(ComponentManager.getMainActivity());
		userCenterSpi.setPlugin(this);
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
		// Matrix is torn down only here, while pause, resume and destroy defer to the base class
		// alone.
		Matrix.destroy(ComponentManager.getMainActivity());		
		return true;
	}
	
}
