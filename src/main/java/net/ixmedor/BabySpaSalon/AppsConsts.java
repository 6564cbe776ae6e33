/*
 * Shared constants and mutable flags read across the app. These are the JSON key and ad-type
 * values that NDKReciever uses for native messages, the unlock item identifiers, the AdMob unit
 * ids and a share message.
 */
package net.ixmedor.BabySpaSalon;

public class AppsConsts
{
	
	public static BabySpaSalon context;
	public static final String PROJECT_NAME = "BabySpaSalon";

	/** Logs Enable/Disable Boolean variable **/
	public static boolean ENABLE_LOG = true;

	/** Purchase Test Mode Enable/Disable Boolean variable **/
	public static boolean TEST_PURCHASE = false;

	public static final String kUnlockBeards = "beardsalon_unlock_beards";
	public static final String kUnlockGlasses = "beardsalon_unlock_glasses";
	public static final String kUnlockKochi = "beardsalon_unlock_kochi";
	public static final String kUnlockMoches = "beardsalon_unlock_moches";
	public static final String kUnlockShirts = "beardsalon_unlock_shirts";

	/**
	 * BUNDLE_ID is the single JSON key used both for reading incoming params in loadMoreApp and
	 * showAD and for wrapping outgoing values in sendInAppMsgToCpp.
	 */
	public static final String BUNDLE_ID = "bundleid";
	/**
	 * showAD compares this and LOAD_ADMOB_INTER against the incoming value case-insensitively.
	 */
	public static final String LOAD_ADMOB = "loadADMob";
	public static final String LOAD_ADMOB_INTER = "loadAdmobInter";
	public static final String FB_ID = "YOUR_FACEBOOK_APP_ID";

	
	/**
	 * This is not a compile-time constant, so it is evaluated when the class initializes, and
	 * BabySpaSalon.app_context must already be non-null by then.
	 */
	public static final String FB_TEXT = "Hey Folks, try out our new game Plane Wash. Wash the dirt from the plane and make it shine by using the tools available. Isn't it exciting? So what are you waiting for, download it now for free and enjoy!!Hurry Download Now https://play.google.com/store/apps/details?id="+BabySpaSalon.app_context.getPackageName();



	// //////////////////////////////////////Admob
	public static final String AD_MOB_BANNER_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
	public static final String AD_MOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
}
