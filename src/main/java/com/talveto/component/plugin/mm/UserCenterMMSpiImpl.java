/*
 * Stores the listener given to init and reports a successful init to it through onInited.
 * showLogin and logout do nothing, and isLogin always answers false.
 */
package com.talveto.component.plugin.mm;

import com.talveto.component.usercenter.IUserCenterListener;
import com.talveto.component.usercenter.IUserCenterSpi;

public class UserCenterMMSpiImpl implements IUserCenterSpi {
	
	IUserCenterListener listener=null;

	@Override
	public void init(IUserCenterListener listener) {
		this.listener=listener;
	}

	@Override
	public void showLogin(){
		
	}

	@Override
	public boolean isLogin() {
		return false;
	}

	@Override
	public void logout() {
		
	}
	
	/**
	 * Relies on init having stored the listener first.
	 */
	public void onInited(){
		listener.onInited(true);
	}

}
