// Stand-in for the game's C++ side (the native game and its engine are not rebuilt): a Robolectric
// shadow of AndroidNDKHelper's native method that keeps and logs each JSON message Java sends to it.
package nativegame;

import java.util.ArrayList;
import java.util.List;

import net.ixmedor.BabySpaSalon.AndroidNDKHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper
{
	public static final List<String> received = new ArrayList<String>();

	@Implementation
	protected static void CPPNativeCallHandler(String json)
	{
		System.out.println("native game received: " + json);
		received.add(json);
	}
}
