/* Stand-in for the 360 SDK: the activity that its login runs in. */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
