package net.ixmedor.BabySpaSalon;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge to the game's C++ side. A message either way is one JSON string holding the method's
 * name and, when there are any, its params.
 */
public class AndroidNDKHelper
{
	private static final String METHOD_NAME = "calling_method_name";
	private static final String METHOD_PARAMS = "calling_method_params";

	private static Object callHandler;

	private static native void CPPNativeCallHandler(String json);

	public static void SetNDKReciever(Object reciever)
	{
		callHandler = reciever;
	}

	public static void SendMessageWithParameters(String methodToCall, JSONObject paramList)
	{
		JSONObject obj = new JSONObject();
		try
		{
			obj.put(METHOD_NAME, methodToCall);
			obj.putOpt(METHOD_PARAMS, paramList);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		CPPNativeCallHandler(obj.toString());
	}

	// Called by native code: the receiver's method of that name runs on the UI thread
	public static void RecieveCppMessage(String json)
	{
		try
		{
			JSONObject obj = new JSONObject(json);
			final NDKMessage message = new NDKMessage();
			message.methodToCall = callHandler.getClass().getMethod(
					obj.getString(METHOD_NAME), JSONObject.class);
			message.methodParams = obj.optJSONObject(METHOD_PARAMS);
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				public void run()
				{
					try
					{
						message.methodToCall.invoke(callHandler, message.methodParams);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
