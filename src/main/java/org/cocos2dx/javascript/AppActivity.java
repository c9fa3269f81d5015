/*
 * Game activity that, on creation, sets up WXUtils and registers the app id on a new WeChat API
 * object that all other WeChat calls share.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity
{
	public static final String APP_ID = "wx0000000000000000";

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WXUtils.getInstance().init(this);
		WXUtils.api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		WXUtils.api.registerApp(APP_ID);
	}
}
