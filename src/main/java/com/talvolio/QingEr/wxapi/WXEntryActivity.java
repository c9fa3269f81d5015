/*
 * Connects the game to the WeChat open SDK. Static methods build login and share requests and send
 * them through the shared WXUtils.api. The activity instance gets WeChat's replies in onResp,
 * through handleIntent. A successful login code is exchanged on a background thread, using fetch,
 * for the player's profile, which is stored in NIKENAME and SEX and passed to WXUtils. Share and
 * pay successes go straight to WXUtils. WXUtils.api must already be set, by AppActivity.onCreate,
 * before any method here runs.
 */
package com.talvolio.QingEr.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.*;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.WXUtils;
import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
	/**
	 * fetch appends its path directly to this base, so it must end with a slash; the test swaps it
	 * for a file URL.
	 */
	public static String SERVER = "https://qinger.example/";
	/**
	 * Stays 0 until a successful login response sets it.
	 */
	public static int SEX;
	public static String NIKENAME = "";

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Passes the launching intent to the SDK, which calls onReq or onResp on this activity.
		WXUtils.api.handleIntent(getIntent(), this);
	}

	public static void LOGINWX()
	{
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		WXUtils.api.sendReq(req);
	}

	public static boolean isWXAppInstalled()
	{
		return WXUtils.api.isWXAppInstalled();
	}

	public static void sendTextMsgToWX(String text, int scene)
	{
		// A text message has no title or transaction; the text also serves as its description.
		send(new WXTextObject(text), null, text, null, scene);
	}

	public static void sendURLMsgToWX(String title, String desc, String url, String sharetoken, int scene)
	{
		send(new WXWebpageObject(url), title, desc, sharetoken, scene);
	}

	public static void sendImageMsgToWX(String pic, int scene)
	{
		WXImageObject image = new WXImageObject();
		image.setImagePath(pic);
		send(image, null, null, null, scene);
	}

	private static void send(WXMediaMessage.IMediaObject object, String title, String desc, String transaction, int scene)
	{
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = new WXMediaMessage(object);
		req.message.title = title;
		req.message.description = desc;
		// WeChat echoes the transaction in its response, which then goes to WXShareSuccess; it
		// holds the share token for URL shares and null otherwise.
		req.transaction = transaction;
		req.scene = scene;
		WXUtils.api.sendReq(req);
	}

	static JSONObject fetch(String path) throws Exception
	{
		// The "\\A" delimiter makes next() return the whole body as one token; an empty body makes
		// next() throw.
		return new JSONObject(new Scanner(new URL(SERVER + path).openStream()).useDelimiter("\\A").next());
	}

	public void onReq(BaseReq req)
	{
	}

	public void onResp(BaseResp resp)
	{
		if (resp.errCode == BaseResp.ErrCode.ERR_OK)
		{
			if (resp instanceof SendAuth.Resp)
			{
				String code = ((SendAuth.Resp) resp).code;
				// The network read stays off the UI thread, and the activity finishes at once, so
				// the thread touches only statics and the captured code.
				new Thread(() ->
				{
					try
					{
						JSONObject json = fetch("login/" + code);
						// A missing key throws before the WXUtils calls run; the error is only
						// logged.
						NIKENAME = json.getString("nickname");
						SEX = json.getInt("sex");
						WXUtils.setNikeName(NIKENAME);
						WXUtils.DownloadUrlHead(json.getString("headimgurl"));
						WXUtils.onWXLoginID(json.toString());
					}
					catch (Exception e)
					{
						WXUtils.myLog(e.toString());
					}
				}).start();
			}
			else if (resp instanceof SendMessageToWX.Resp)
			{
				WXUtils.WXShareSuccess(resp.transaction);
			}
			else if (resp instanceof PayResp)
			{
				WXUtils.OnBuyCoin(((PayResp) resp).prepayId);
			}
		}
		// Runs for every response, so failed or cancelled replies still close the activity.
		finish();
	}
}
