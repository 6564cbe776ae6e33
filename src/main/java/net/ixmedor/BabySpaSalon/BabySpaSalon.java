/*
 * Hosts the game: it loads the native library when the class loads, stores itself in app_context
 * and hands AndroidNDKHelper a new NDKReciever, so native messages reach this activity.
 * AdMobInterstitial requests an interstitial ad and shows it only once its listener reports it has
 * loaded.
 */
package net.ixmedor.BabySpaSalon;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BabySpaSalon extends Activity
{
	public static BabySpaSalon app_context;

	static
	{
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		app_context = this;
		super.onCreate(savedInstanceState);
		AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
	}

	public void AdMobInterstitial()
	{
		final InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AppsConsts.AD_MOB_INTERSTITIAL_ID);
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
