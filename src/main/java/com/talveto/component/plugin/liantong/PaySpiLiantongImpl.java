/*
 * Connects the app's pay interface to the dcLoader Utils payment call: pay passes the main
 * activity and PayInfo's product id, and the SDK listener turns its result flag into an
 * IPayCallback call.
 */
package com.talveto.component.plugin.liantong;

import com.talveto.component.ComponentManager;
import com.talveto.component.pay.IPayCallback;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.pay.PayInfo;
import com.unicom.dcLoader.Utils;

public class PaySpiLiantongImpl implements IPaySpi{

	@Override
	public void pay(PayInfo payInfo, final IPayCallback cb) {
		
		Utils.getInstances().pay(ComponentManager.getMainActivity(), payInfo.getProductId(), new Utils.UnipayPayResultListener() {
		     @Override
		     public void PayResult(String code, int resultFlag, int callbackType, String error) {
		         //resultFlag 为 1 表示支付成功
		         //error 系统返回描述
		         switch (resultFlag) {
		         case 1:
		        	 // Only flag 1 counts as success, and the message is the flag glued to text,
		        	 // so flag 1 yields "1success".
		        	 cb.callback(true, String.format("%d", resultFlag) + "success", "");
		        	 break;
		         default:
		        	 // Any other flag fails with the flag prefixed to the SDK error, so flag 2
		        	 // with error "busy" yields "2busy".
		        	 cb.callback(false, String.format("%d", resultFlag) + error, "");
		         }
		     }
		 });
	}
	
	@Override
	public  String getName(){
		return "liantong";
	};

	 

}
