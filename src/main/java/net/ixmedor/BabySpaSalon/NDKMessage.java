package net.ixmedor.BabySpaSalon;

import java.lang.reflect.Method;

import org.json.JSONObject;

// Class defines NDKMessage struct, a way of sending messages from Java to C++
public class NDKMessage
{
  /**
   * Both fields start null; whoever builds a message must set them.
   */
  public Method  methodToCall;  // C++ Methods parameter to call 
  public JSONObject         methodParams;  // Params, passed to c++ method  
}
