package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.CommonFunctions;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;

public class Installer extends ModuleInstall {

  private static ClientLibLogListener theLogListener;
  private static final Logger log = Logger.getLogger("nativelib.Installer");

  @Override
  public void restored() {

    // In debugging mode, add the native lib test action to the Window menu
    if(CommonFunctions.isDebuggingApp()) {
        DynamicLayerContent.enable();
    }
    // Sets the string encoding JNA uses for native calls before the first callback is registered.
    System.setProperty("jna.encoding", "Cp1252");

    // Held in a static field so the callback is not garbage collected while the native library
    // still refers to it.
    theLogListener = new ClientLibLogListener();
    log.info("Will call addLogListener(). If app crashes or fails, check whether content of JnaCallbackType.java and JnaLibraryType.java match your operating system.");
    BpngClientLibInterface.BpngClientLibrary.INSTANCE.addLogListener(theLogListener);
    ClientLogForwarder.init();
  }

  @Override
  public boolean closing() {

    // Unregisters the same listener instance that was added in restored.
    BpngClientLibInterface.BpngClientLibrary.INSTANCE.removeLogListener(theLogListener);
    return super.closing();
  }
  /**
   * A class implementing the callback function required by the native library, used to log messages from the conversion library
   */
  private class ClientLibLogListener implements BpngClientLibInterface.BpngClientLibrary.LogListenerFunc {

    @Override
    public void callback(String tmLogRecord) {

      Logger logger = Logger.getLogger("");
      // Flushes every root handler after each message so native log lines are written right away.
      logger.log(Level.INFO, tmLogRecord, this);
      Handler[] handlers = logger.getHandlers();
      for(Handler handler : handlers) {
        handler.flush();
      }
    }
  }
}
