package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.CommonFunctions;

import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;

/**
 * <p>
 * Initialize the module.</p>
 *
 */
public class Installer extends ModuleInstall {

    private static final Logger log = Logger.getLogger("nativelib.Installer");

    @Override
    public void restored() {
        // the charset JNA uses for native strings
        System.setProperty("jna.encoding", "Cp1252");

        // configure the library to run in Java client mode
        BpngClientLibInterface.BpngClientLibrary.INSTANCE.setTMJavaClientMode();

        // Enable this during development
        if (CommonFunctions.isDebuggingApp()) {
            // Runs only when the application is being debugged.
            DynamicLayerContent.enable();
        }

        // set the logging forwarder
        ClientLogForwarder.init();
    }
}
