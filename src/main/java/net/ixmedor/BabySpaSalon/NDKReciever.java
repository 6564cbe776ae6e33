/*
 * Handler methods that take a JSONObject do Android-side work for the native layer. They copy a
 * rendered PNG from the app's files directory to external storage or the wallpaper, open links,
 * show a replay dialog, and place an AdMob banner. Replies go back through sendInAppMsgToCpp,
 * which wraps one string under BUNDLE_ID and passes it to AndroidNDKHelper. The constructor
 * decides once whether external storage is mounted and creates the gallery folder, and savePhoto
 * depends on that state.
 */
package net.ixmedor.BabySpaSalon;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever

{
	JSONObject myObj;
	BabySpaSalon context;
	LinearLayout adLayout;
	float y;
	AdView adMobAdView;
	ImageView adCrossButtonAdMob;
	Handler delayHandler;
	
	public NDKReciever(BabySpaSalon activity)
	
	{
		context = activity;
		// This is checked only once, here. savePhoto relies on this cached flag, and galleryFolderPath
		// is set only when the flag is true.
		isSdCardAvailable = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (isSdCardAvailable)
		{
			galleryFolderPath = "/mnt/sdcard/BabySpaSalon";
			Log.d("Paths", "Folder Path: " + galleryFolderPath);
			File galleryFolder = new File(galleryFolderPath);
			galleryFolder.mkdirs();

		}

	}

	/**
	 * Decodes GalleryImageName.png from the app's files directory, re-encodes it as JPEG at
	 * quality 90, and writes it as GalleryImageName.jpg in the gallery folder, so each call
	 * replaces the previous saved copy.
	 */
	public void savePhoto(JSONObject prms)
	{
		if (isSdCardAvailable)
		{
			String FILE_PATH = "/data/data/"+context.getPackageName()+"/files/"+"GalleryImageName.png";
			Log.d("Paths", "File Path1: " + FILE_PATH);

			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			String fname = "GalleryImageName.jpg";
			File file = new File(galleryFolderPath, fname);
			if (file.exists())
				file.delete();

			// Try-with-resources closes the stream even if compress throws; failures are only
			// printed, so the native side gets no error reply.
			try (FileOutputStream out = new FileOutputStream(file))
			{
				imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			// The text goes into a field because showToast reads toastString rather than taking an
			// argument.
			toastString = "SD Card not found.";
			showToast();
		}

	}

	/**
	 * Sets the same decoded PNG as the system wallpaper; an IOException from setBitmap is printed
	 * and not reported back.
	 */
	public void setWallpaper(JSONObject prms)
	{
		WallpaperManager wallpaperManager = WallpaperManager
				.getInstance(context);
		try
		{
			String FILE_PATH = "/data/data/"+context.getPackageName()+"/files/"+"GalleryImageName.png";
			Log.d("Paths", "File Path2: " + FILE_PATH);
			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			wallpaperManager.setBitmap(imageBitmap);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	private void showToast()
	{
		Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens whatever string sits under BUNDLE_ID with ACTION_VIEW, so the native side must send a
	 * full URI the system can route; if the key is absent the JSONException is printed and str
	 * stays null.
	 */
	@SuppressWarnings("null")
	public void loadMoreApp(JSONObject prms)
	{
		Log.e("Adsssssssss1", "Adsssssssss1");
		String str = null;
		Log.e("Adsssssssss2", "Adsssssssss2");

		try
		{
			str = prms.getString(AppsConsts.BUNDLE_ID);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Log.e("Adsssssssss3", "Adsssssssss3");
		Uri uri = Uri.parse(str);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
		Log.e("Adsssssssss4", "Adsssssssss4");

	}

	/**
	 * Banner height in pixels as measured on load; sendBannerStatus sends it to the native side.
	 */
	int height = 0;
	/**
	 * Makes sendBannerStatus fire only on the first onAdLoaded; later ad refreshes update height
	 * without notifying.
	 */
	boolean loaded = false;


	/**
	 * Opens the fixed privacy page in a browser; the params are ignored.
	 */
	public void loadPolicy(JSONObject objParams)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.studio.example/privacy/"));
		context.startActivity(browserIntent);


	}

	/**
	 * Builds a LinearLayout holding the banner and a close ImageView, sized to the display width
	 * and pinned to the top, then layers it over the activity content. Each call creates fresh
	 * views, handler and layout.
	 */
	public void loadAdMob()
	{
		try
		{
			Log.e("AdMob", "Inside Admob");
			adLayout = new LinearLayout(context);
			// A Handler created with no arguments binds to the calling thread's Looper, so this
			// must run on a Looper thread, normally the UI thread, which view creation needs
			// anyway.
			delayHandler = new Handler();

			FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
					context.getWindowManager().getDefaultDisplay().getWidth(),
					FrameLayout.LayoutParams.WRAP_CONTENT);

			adCrossButtonAdMob = new ImageView(context);
			adCrossButtonAdMob.setVisibility(View.INVISIBLE);

			// Hides the banner on tap and shows it again after 30 seconds
			adCrossButtonAdMob.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					
					adCrossButtonAdMob.setVisibility(View.INVISIBLE);
					adLayout.setVisibility(View.INVISIBLE);
					delayHandler.postDelayed(new Runnable()
					{
						
						public void run()
						{
							adCrossButtonAdMob.setVisibility(View.VISIBLE);
							adLayout.setVisibility(View.VISIBLE);
						}
					}, 30000);
				}
			});
			
			adLayoutParams.gravity = Gravity.TOP;
			// Create the adView.
			adMobAdView = new AdView(context);
			adMobAdView.setAdSize(AdSize.SMART_BANNER);
			adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);

			adCrossButtonAdMob.setVisibility(View.VISIBLE);
			// Requests from the emulator are flagged as test devices, so they receive test ads.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
			adMobAdView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					height = adMobAdView.getHeight();
					Log.e("ADebugTag", "Value: " + Integer.toString(height));

					if (!loaded)
					{
						loaded = true;
						sendBannerStatus();// when loaded
					}
				}
			});
			// Start loading the ad.
			adMobAdView.loadAd(adRequest);

			adLayout.addView(adMobAdView);
			adLayout.addView(adCrossButtonAdMob);
			// addContentView adds the layout on top of the existing content instead of replacing
			// it.
			context.addContentView(adLayout, adLayoutParams);
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * For a height of 100 this sends method returnFromBanner with params {"bundleid":"100"}.
	 */
	public void sendBannerStatus()
	{
		Log.e("this thing", "calls CPP");
		sendInAppMsgToCpp("returnFromBanner", Integer.toString(height));
	}

	// Scales a value given for a 960-pixel-high screen to the actual display height
	public float getY(float value)
	{
		// For example, value 480 gives y = 50, and on a 1920-pixel-high display the result is 960;
		// y is kept in a field between calls.
		y = (value / 960) * 100;
		return ((y / 100) * context.getWindowManager().getDefaultDisplay()
				.getHeight());
	}

	/**
	 * Only the Yes button notifies native code, sending restartAlertCallBack with null params; No,
	 * or dismissing the dialog with back since it is cancelable, sends nothing.
	 */
	public void restartAlert(JSONObject prms)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Replay");
		builder.setMessage("Are you sure? You want to replay");
		builder.setCancelable(true);

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface dialog, int id)
					{
						AndroidNDKHelper.SendMessageWithParameters(
								"restartAlertCallBack", null);
						dialog.cancel();
					}
				});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * accumulate on a fresh object leaves the key holding a single value; if it throws, the
	 * message is still sent without that key.
	 */
	public static void sendInAppMsgToCpp(String methodName, String paramsToCpp)
	{
		JSONObject params = new JSONObject();
		try
		{
			params.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		AndroidNDKHelper.SendMessageWithParameters(methodName, params);
	}

	public void loadAdMobBanner(JSONObject objParams)
	{

		loadAdMob();
	}

	public void loadAdMobInterstitial(JSONObject objParams)
	{
		// Ignores the params and delegates to the activity's interstitial loader.
		context.AdMobInterstitial();

	}

	/**
	 * Only the LOAD_ADMOB_INTER value triggers an action; LOAD_ADMOB just logs, and any other
	 * value does nothing.
	 */
	public void showAD(JSONObject objParams)
	{
		String bundleID = null;
		try
		{
			bundleID = objParams.getString(AppsConsts.BUNDLE_ID);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if (AppsConsts.ENABLE_LOG)
		{
			Log.d(AppsConsts.PROJECT_NAME, "showADCalled--:" + bundleID);
		}

		if (bundleID.equalsIgnoreCase(AppsConsts.LOAD_ADMOB))
		{

			Log.e("Adsssssssss", "Adsssssssss");

		} else if (bundleID.equalsIgnoreCase(AppsConsts.LOAD_ADMOB_INTER))
		{

			context.AdMobInterstitial();
		}

	}

	private boolean isSdCardAvailable;
	private String toastString;
	private String galleryFolderPath;

	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED, and false if
	 * the service or list is null or none is connected.
	 */
	public static boolean isConnectingToInternet(Context context)
	{
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
}
