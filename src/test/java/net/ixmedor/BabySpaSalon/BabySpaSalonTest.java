/*
 * Drives the activity under Robolectric as the native game would: each test builds a fresh
 * BabySpaSalon, sends JSON messages through AndroidNDKHelper.RecieveCppMessage and runs the main
 * looper so the posted handler calls execute. It then checks the started intents, toasts, files,
 * views and dialogs, plus the JSON sent back, which ShadowAndroidNDKHelper.received collects.
 * Interstitial showings are counted from the InterstitialAd log tag.
 */
package net.ixmedor.BabySpaSalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import nativegame.ShadowAndroidNDKHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BabySpaSalonTest
{
	/** Plays the native game: sends one message to Java and lets the UI thread run it. */
	static void fromGame(String method, JSONObject params) throws Exception
	{
		// Uses the same two keys AndroidNDKHelper reads; putOpt with null params leaves the params
		// key out, so the handler is invoked with null.
		AndroidNDKHelper.RecieveCppMessage(new JSONObject().put("calling_method_name", method)
				.putOpt("calling_method_params", params).toString());
		// RecieveCppMessage only posts the call to the main looper, so without this idle nothing
		// the message asks for would have happened yet.
		idle();
	}

	static JSONObject bundle(String value) throws Exception
	{
		return new JSONObject().put(AppsConsts.BUNDLE_ID, value);
	}

	static void idle()
	{
		// Runs only tasks that are due now; delayed posts stay queued until idleFor moves the
		// clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The picture the game leaves for savePhoto and setWallpaper. */
	void gamePicture() throws Exception
	{
		// A 30 by 20 picture, so the savePhoto and setWallpaper tests can recognise it later by
		// those sizes.
		File png = new File("/data/data/" + activity.getPackageName() + "/files/GalleryImageName.png");
		// FileOutputStream throws FileNotFoundException if the directory does not exist yet.
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	static int interstitialsShown()
	{
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	BabySpaSalon activity;

	@Before
	public void start()
	{
		// Sends log output to the console, which helps when reading a failed run.
		ShadowLog.stream = System.out;
		// The list is static and would otherwise carry one test's replies into the next.
		ShadowAndroidNDKHelper.received.clear();
		// setup() runs onCreate, so the receiver is registered before any fromGame call.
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
	public void loadMoreAppOpensTheGivenUriEvenAfterUnknownOrFailingMessages() throws Exception
	{
		// The unknown name makes the method lookup throw, and AndroidNDKHelper catches and prints
		// it; neither message may stop the later loadMoreApp.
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
		// The "loadADMob" value leaves the count at 1, while "LOADADMOBINTER" raises it to 2.
		fromGame("showAD", bundle("loadADMob"));
		assertEquals(1, interstitialsShown());
		fromGame("showAD", bundle("LOADADMOBINTER"));
		assertEquals(2, interstitialsShown());
	}

	@Test
	public void savePhotoSavesAJpegWhenStorageIsMountedAndToastsWhenNot() throws Exception
	{
		// Removes a file from earlier runs, so exists() reflects only this test.
		File jpeg = new File("/mnt/sdcard/BabySpaSalon/GalleryImageName.jpg");
		jpeg.delete();
		gamePicture();
		// External storage is not yet set to mounted here, so the expected result is a toast and
		// no file.
		fromGame("savePhoto", null);
		assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
		assertFalse(jpeg.exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// SetNDKReciever replaces the static receiver, so later messages go to this new activity.
		activity = Robolectric.buildActivity(BabySpaSalon.class).setup().get();
		fromGame("savePhoto", null);
		byte[] saved = Files.readAllBytes(jpeg.toPath());
		// 0xFF 0xD8 is the JPEG start marker, which shows the PNG was converted rather than
		// copied; decoding then checks it is still 30 by 20.
		assertEquals((byte) 0xFF, saved[0]);
		assertEquals((byte) 0xD8, saved[1]);
		Bitmap picture = BitmapFactory.decodeByteArray(saved, 0, saved.length);
		assertEquals(30, picture.getWidth());
		assertEquals(20, picture.getHeight());
	}

	@Test
	public void setWallpaperUsesTheGamePicture() throws Exception
	{
		gamePicture();
		fromGame("setWallpaper", null);
		assertEquals(30, shadowOf(WallpaperManager.getInstance(activity))
				.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
	}

	@Test
	public void bannerShowsAtTopReportsItsHeightOnceAndTheCrossHidesItForThirtySeconds() throws Exception
	{
		fromGame("loadAdMobBanner", null);
		// Sent twice so that the single reply checked below shows the height is reported only
		// once.
		fromGame("loadAdMobBanner", null);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner's layout is expected to be the last child added to the content view.
		ViewGroup adLayout = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		View banner = adLayout.getChildAt(0);
		assertTrue(banner.isShown());
		assertEquals(0, adLayout.getTop());
		assertTrue(banner.getHeight() > 0);
		// The height goes back as a string under bundleid; for example, at density 2 the 50dp bar
		// would report "100".
		assertEquals(Arrays.asList("{\"calling_method_name\":\"returnFromBanner\",\"calling_method_params\":{\"bundleid\":\""
				+ banner.getHeight() + "\"}}"), ShadowAndroidNDKHelper.received);

		// The second child is the cross that hides the banner.
		adLayout.getChildAt(1).performClick();
		assertFalse(banner.isShown());
		// After 29 seconds it is still hidden; the 30th second brings it back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertFalse(banner.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(banner.isShown());
	}

	@Test
	public void restartAlertAsksToReplayAndOnlyYesTellsTheGame() throws Exception
	{
		fromGame("restartAlert", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Replay", shadowOf(dialog).getTitle());
		// The negative button must close the dialog without sending anything to the game.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(ShadowAndroidNDKHelper.received.isEmpty());

		fromGame("restartAlert", null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The reply carries no params, so the key is absent from the JSON.
		assertEquals(Arrays.asList("{\"calling_method_name\":\"restartAlertCallBack\"}"),
				ShadowAndroidNDKHelper.received);
	}

	@Test
	public void isConnectingToInternetNeedsAConnectedNetwork()
	{
		assertTrue(NDKReciever.isConnectingToInternet(activity));
		// Marks every network disconnected, so the check can only fail if it requires a connected
		// one.
		for (NetworkInfo info : ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getAllNetworkInfo())
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		assertFalse(NDKReciever.isConnectingToInternet(activity));
	}
}
