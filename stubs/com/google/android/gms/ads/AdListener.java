// Stand-in for the ad SDK's AdListener (ads are not rebuilt here): the callback the stand-in ads make.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}
}
