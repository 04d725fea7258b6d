/*
 * Mutable static holder for one configuration payload reference, last message and code strings
 * starting empty, and one shared untyped list.
 */
package torrinor.flow;

import java.util.ArrayList;
import app.configuration2.ConfigurationResponsePayload;

public final class SharedState {

  public static ConfigurationResponsePayload client;

  public static String lastMessage = "";
  public static String lastCode = "";

  public static final ArrayList entries = new ArrayList();
}
