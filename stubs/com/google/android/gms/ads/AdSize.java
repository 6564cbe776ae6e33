// Stand-in for the ad SDK's AdSize (ads are not rebuilt here): the stand-in banner has one size.
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize()
	{
	}
}
