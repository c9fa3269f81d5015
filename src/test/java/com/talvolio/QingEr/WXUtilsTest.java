/*
 * Runs one Robolectric test through the WeChat flow: install check, login, URL share and coin
 * purchase. Each request is rebuilt from the intent the SDK starts. Server replies come from
 * files, because SERVER points at a file URL.
 */
package com.talvolio.QingEr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.talvolio.QingEr.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.cocos2dx.javascript.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WXUtilsTest
{
	/**
	 * Extras of the next activity recorded as started, from which each sent request is rebuilt.
	 */
	private Bundle sent()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras();
	}

	@Test
	public void jobs() throws Exception
	{
		Robolectric.setupActivity(AppActivity.class);
		// Login then reads login/code1 under stubs/server, relative to the working directory.
		WXEntryActivity.SERVER = "file:stubs/server/";
		assertFalse(WXUtils.isWXAppInstalled());
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		weChat.applicationInfo.metaData = new Bundle();
		weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "Pay");
		assertTrue(WXUtils.isWXAppInstalled());

		WXUtils.WXLogin();
		assertEquals("snsapi_userinfo", new SendAuth.Req(sent()).scope);
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "code1";
		Robolectric.setupActivity(WXEntryActivity.class).onResp(resp);
		// Login finishes on a background thread, so this polls up to 100 times at 50 ms, about 5
		// s, while getSex returns 0.
		for (int i = 0; i < 100 && WXUtils.getSex() == 0; i++)
		{
			Thread.sleep(50);
		}
		assertEquals(2, WXUtils.getSex());
		assertEquals("Qing", WXUtils.getNikeName());

		WXUtils.sendUrlMsgToWX("Qing", "Play", "https://q.example/", "t", 0);
		assertEquals("https://q.example/", ((WXWebpageObject) new SendMessageToWX.Req(sent()).message.mediaObject).webpageUrl);

		WXUtils.buyCoin("coin6", "6 coins");
		PayReq pay = new PayReq();
		pay.fromBundle(sent());
		assertEquals("wx1", pay.prepayId);
	}
}
