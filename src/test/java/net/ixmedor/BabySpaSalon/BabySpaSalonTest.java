package net.ixmedor.BabySpaSalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import nativegame.ShadowAndroidNDKHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BabySpaSalonTest
{
	/** Plays the native game: sends one message to Java and lets the UI thread run it. */
	static void fromGame(String method, JSONObject params) throws Exception
	{
		AndroidNDKHelper.RecieveCppMessage(new JSONObject().put("calling_method_name", method)
				.putOpt("calling_method_params", params).toString());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static JSONObject bundle(String value) throws Exception
	{
		return new JSONObject().put(AppsConsts.BUNDLE_ID, value);
	}

	static int interstitialsShown()
	{
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	BabySpaSalon activity;

	@Before
	public void start()
	{
		ShadowLog.stream = System.out;
		ShadowAndroidNDKHelper.received.clear();
		activity = Robolectric.buildActivity(BabySpaSalon.class).setup().get();
	}

	@Test
	public void startsAndHandsGameMessagesToNDKReciever() throws Exception
	{
		assertSame(activity, BabySpaSalon.app_context);
		fromGame("loadPolicy", null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.studio.example/privacy/", intent.getDataString());
	}

	@Test
	public void unknownOrFailingHandlerIsPrintedAndLaterMessagesStillArrive() throws Exception
	{
		fromGame("noSuchHandler", null);
		fromGame("showAD", null);
		fromGame("loadMoreApp", bundle("market://details?id=x"));
		assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void interstitialShowsForItsMessages() throws Exception
	{
		fromGame("loadAdMobInterstitial", null);
		assertEquals(1, interstitialsShown());
		fromGame("showAD", bundle("loadADMob"));
		assertEquals(1, interstitialsShown());
		fromGame("showAD", bundle("LOADADMOBINTER"));
		assertEquals(2, interstitialsShown());
	}
}
