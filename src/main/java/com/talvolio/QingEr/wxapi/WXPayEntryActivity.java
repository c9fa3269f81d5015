/*
 * Starts a WeChat payment: buyCoin fetches a server order by id through the inherited fetch and
 * copies its signed fields into a PayReq; any failure is only logged.
 */
package com.talvolio.QingEr.wxapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.cocos2dx.javascript.WXUtils;
import org.json.JSONObject;

import java.net.URLEncoder;

public class WXPayEntryActivity extends WXEntryActivity
{
	public static void buyCoin(String id, String desc)
	{
		try
		{
			// Encoding turns "6 coins" into "6+coins" so it fits the query string.
			JSONObject json = fetch("order/" + id + "?desc=" + URLEncoder.encode(desc, "UTF-8"));
			PayReq req = new PayReq();
			req.appId = json.getString("appid");
			req.partnerId = json.getString("partnerid");
			req.prepayId = json.getString("prepayid");
			req.nonceStr = json.getString("noncestr");
			req.timeStamp = json.getString("timestamp");
			req.packageValue = json.getString("package");
			req.sign = json.getString("sign");
			WXUtils.api.sendReq(req);
		}
		catch (Exception e)
		{
			WXUtils.myLog(e.toString());
		}
	}
}
