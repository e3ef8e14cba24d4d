/*
 * Opens config windows for the client action framework, either for a logger address or for a
 * config file. Both paths ask ConfigTopComponentFactory for a window, which either reuses an open
 * window or creates a new one, and then activate it. Exceptions are passed to ErrorHandler and
 * turned into a false result.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;
import java.util.logging.Logger;

/**
 * API for opening config tabs.
 *
 */
public class ConfigOpenAction extends TMClientAction {

    private static final Logger LOG = Logger.getLogger(ConfigOpenAction.class.getName());

    private final ConfigTopComponentFactory factory = new ConfigTopComponentFactory();
    /**
     * Each open call that reaches the factory overwrites this field, possibly with null.
     */
    private ConfigTopComponent tc;

    @Override
    public boolean open(String ip) {
        try {
           
            tc = factory.getConfigTopComponent(ip);
            if(tc == null){
                return false;
            }
            tc.requestActive();
            return true;
        } catch (Exception e) {
            ErrorHandler.getDefault().handle("ConfigLoggerOpenAction(ip)", e);
            return false;
        }
    }

    @Override
    public boolean open(File file, TMFileTypes.FILETYPES fileType) {
        // Only CONFIG files are handled; any other type returns false before any window lookup.
        if (TMFileTypes.FILETYPES.CONFIG != fileType) {
            return false;
        }
        try {
            // The local archive is always opened with the TSL flag set to false.
            tc = factory.getConfigTopComponent(file, false);
            if(tc == null){
                return false;
            }
            tc.requestActive();
            return true;
        } catch (Exception e) {
            ErrorHandler.getDefault().handle("ConfigLoggerOpenAction(file)", e);
            return false;
        }

    }

    @Override
    public TMClientAction.TMClientActionType getType() {
        return TMClientAction.TMClientActionType.CONFIG;
    }

}
