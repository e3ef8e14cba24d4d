package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigReaderFactory;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.windows.TopComponent;

/**
 * Factory for providing (and creating on demand) ConfigTopComponent windows.
 * Opened Windows are identified through the loggers IP. If it already exists,
 * use this window, otherwise instantiate a new window.
 */
class ConfigTopComponentFactory {

    private static final Logger LOG = Logger.getLogger(ConfigTopComponentFactory.class.getName());

    /**
     * Searches ConfigTopComponents for the given loggerIP. Opens/shows the one
     * found if any, or instantiates a new ConfigTopComponent if no window
     * exists for this loggerIP.
     *
     * @param ip the loggers IP for which we want a config window
     */
    ConfigTopComponent getConfigTopComponent(String ip) {

        LOG.log(Level.INFO, "Looking for config window with IP \"{0}\"", ip);
        ConfigTopComponent matchingInstance = findTopComponent(ip);

        if (matchingInstance == null) {
            // A ";" in the ID means a TSL logger with several addresses, and this has to match the
            // ID format of ConfigInfoRemoteTSL.
            if (ip.contains(";")) {
                matchingInstance = new ConfigTopComponent(ConfigReaderFactory.createConfigReader(), ConfigInfoFactory.createRemoteTSLConfigInfo(ip));
            } else {
                matchingInstance = new ConfigTopComponent(ConfigReaderFactory.createConfigReader(), ConfigInfoFactory.createRemoteConfigInfo(ip));
            }
            // Only a newly created window is opened. An existing one is returned as it is, and the
            // caller activates it.
            matchingInstance.open();
        }

        // Runs for both found and new windows.
        matchingInstance.firePropertyResetCursor();
        return matchingInstance;
    }

    /**
     * Searches ConfigTopComponents for a ConfigTopComponent matching with the
     * given {@code offlineData}. Opens/shows the one found if any, or
     * instantiates a new ConfigTopComponent if no window exists for this
     * offlineData.
     *
     * @param offlineData the offline config archive for which we want a config window
     */
    ConfigTopComponent getConfigTopComponent(File offlineData, boolean isTSL) {

        LOG.log(Level.INFO, "Looking for config window for file \"{0}\"", offlineData.getAbsolutePath());
        ConfigTopComponent matchingInstance = findTopComponent(offlineData);

        if (matchingInstance == null) {
            LOG.info("********************** START_LOADING_OFFLINE_LOGGER_CONFIG ****************************");
            CommonFunctions.logCurrentTime();

            // A failed version check returns null, and no window is created.
            if (!ConfigVersionsValidator.validateConfigVersion(offlineData, isTSL)) {
                return null;
            }
            matchingInstance = new ConfigTopComponent(ConfigReaderFactory.createConfigReader(), ConfigInfoFactory.createLocalConfigInfo(offlineData, isTSL));
            matchingInstance.open();
        }

        matchingInstance.firePropertyResetCursor();
        return matchingInstance;
    }

    private ConfigTopComponent findTopComponent(String ip) {
        ConfigTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof ConfigTopComponent) {
                ConfigTopComponent ctc = (ConfigTopComponent) tc;
                // Exact string match against the window ID. For a TSL window this needs the same
                // addresses in the same order as the normalized text.
                if (ctc.getID().equals(ip)) {
                    LOG.fine("ConfigTopComponent.get(), tc already open");
                    matchingInstance = ctc;
                    break;
                }
            }
        }
        return matchingInstance;
    }

    private ConfigTopComponent findTopComponent(File offlineData) {
        ConfigTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof ConfigTopComponent) {
                ConfigTopComponent ctc = (ConfigTopComponent) tc;
                String loggerKeyParent;
                String offlinePath;
                try {
                    // Every open config window's ID is treated as a path here, including remote
                    // windows whose IDs are IP addresses.
                    loggerKeyParent = new File(ctc.getID()).getCanonicalPath();
                    offlinePath = offlineData.getCanonicalPath();
                } catch (IOException ex) {
                    LOG.log(Level.WARNING, String.format("Invalid path: \"%s\"", ctc.getID()), ex);
                    // One unresolvable ID stops the whole search and reports no match, which
                    // causes a new window to be created.
                    return null;
                }
                // Matches on the full canonical path, so archives with the same name in different
                // directories get separate windows.
                if ((loggerKeyParent != null) && (loggerKeyParent.equals(offlinePath))) {
                    LOG.fine("ConfigTopComponent.get(), tc already open");
                    matchingInstance = ctc;
                    break;
                }
            }
        }
        return matchingInstance;
    }

}
