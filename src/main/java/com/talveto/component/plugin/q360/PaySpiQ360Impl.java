/*
 * Pay implementation named q360 that answers every request at once with a failure callback
 * carrying the message fail.
 */
package com.talveto.component.plugin.q360;

import com.talveto.component.pay.IPayCallback;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.pay.PayInfo;

public class PaySpiQ360Impl implements IPaySpi {

	@Override
	public void pay(PayInfo payInfo, IPayCallback cb) {
		cb.callback(false, "fail", "~~~~~~~");
	}

	@Override
	public String getName() {
		return "q360";
	}

}
