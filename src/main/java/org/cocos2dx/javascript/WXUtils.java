/*
 * Gives game code one static entry point to WeChat features: login, install check, reading the
 * user's sex and nickname, sharing text, links or images, and buying coins. Each call forwards to
 * a static method on WXEntryActivity or WXPayEntryActivity, so no instance is needed. The declared
 * native methods are the route from Java into native code.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.talvolio.QingEr.wxapi.WXEntryActivity;
import com.talvolio.QingEr.wxapi.WXPayEntryActivity;

public class WXUtils 
{
	private static WXUtils instance = null;
	private static AppActivity activity = null; 
	public static IWXAPI api;
	
	/**
	 * Creates the single instance on first call and returns that same object afterwards.
	 */
	public static WXUtils getInstance()
	{
		if (instance == null)
		{
			instance = new WXUtils();
		}
		return instance;
	}
	
	public void init(AppActivity app) 
	{
		activity = app;
	}
	
	public static void myLog(String info)
	{
		Log.e("WX", info);
	}
	
	public static void WXLogin()
	{
		WXEntryActivity.LOGINWX();
	}
	
	public static boolean isWXAppInstalled()
	{
		return WXEntryActivity.isWXAppInstalled();
	}
	
	public static int getSex()
	{
		return WXEntryActivity.SEX;
	}
	
	public static String getNikeName()
	{
		return WXEntryActivity.NIKENAME;
	}
	
	public static void sendTextMsgToWX(String str)
	{
		// The scene is always 1 here, whereas the link and image shares pass on the caller's
		// scene.
		WXEntryActivity.sendTextMsgToWX(str, 1);
	}
	
	public static void sendUrlMsgToWX(String title,String desc,String url,String sharetoken,int scene)
	{
		Log.e("WX", "sendUrlMsgToWX");
		WXEntryActivity.sendURLMsgToWX(title,desc,url,sharetoken,scene);
	}
	
	public static void sendImageMsgToWX(String pic,int scene)
	{
		WXEntryActivity.sendImageMsgToWX(pic, scene);
	}
	
	public static void buyCoin(String id,String desc)
	{
		WXPayEntryActivity.buyCoin(id, desc);
	}

	/**
	 * Implemented in a loaded native library; Java only declares these signatures.
	 */
	public static native void onWXLoginID(String wxinfo);
	
	public static native void DownloadUrlHead(String url);
	
	public static native void setNikeName(String nickname);
	
	public static native void OnBuyCoin(String trans_id);
	
	public static native void WXShareSuccess(String info);
}
