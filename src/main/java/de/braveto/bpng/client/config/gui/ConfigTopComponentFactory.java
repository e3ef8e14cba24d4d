package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.configmanager.ConfigInfo;
import de.braveto.bpng.client.configmanager.ConfigInfoFactory;
import de.braveto.bpng.client.configmanager.ConfigReaderFactory;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.windows.TopComponent;

/**
 * The purpose of this class is to get an existing ConfigTopComponent or
 * to create a new one.
 *
 */
class ConfigTopComponentFactory {

    private static final Logger LOG = Logger.getLogger(ConfigTopComponentFactory.class.getName());

    /**
     * Returns an existing ConfigTopComponent for the given LoggerUnit
     * if any exists. Otherwise a new ConfigTopComponent will be created.
     *
     * @param unit the LoggerUnit for the remote device
     *
     * @return ConfigTopComponent instance
     */
    ConfigTopComponent getConfigTopComponent(LoggerUnit unit) {

        LOG.log(Level.INFO, "Looking for config window with IP \"{0}\"", unit.getIP());
        // Remote windows are matched by the unit's MBNR, not by the IP that is logged above.
        ConfigTopComponent matchingInstance = findTopComponent(unit.getMbnr());

        if (matchingInstance == null) {
            // the tc is not opened yet. So create a new instance and return it
            LOG.info("");
            LOG.info("*****************************************************************************");
            LOG.info("********************** Loading New Online Config ****************************");
            LOG.info("*****************************************************************************");
            LOG.info("");
            // A new window is created and opened only when no open ConfigTopComponent has a
            // matching ID.
            matchingInstance = new ConfigTopComponent(ConfigReaderFactory.createConfigReader(),
                    ConfigInfoFactory.createRemoteConfigInfo(unit));
            matchingInstance.open();
        }
        // Reset mouse cursor
        ((ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class)).setDefaultCursor();
        // The cursor is reset on both paths, whether an existing window was found or a new one was
        // opened.
        return matchingInstance;
    }

    /**
     * Returns an existing ConfigTopComponent for the given offline data file
     * if any exists. Otherwise a new ConfigTopComponent will be created.
     *
     * @param offlineData the local offline data file
     *
     * @return ConfigTopComponent instance or <code>null</code> if the firmware config has an unsupported xsd version
     */
    ConfigTopComponent getConfigTopComponent(File offlineData, boolean isTSL) {

        LOG.log(Level.INFO, "Looking for config window for file \"{0}\"", offlineData.getAbsolutePath());
        // Offline windows are matched by the canonical path of the file.
        ConfigTopComponent matchingInstance = findTopComponent(offlineData);

        if (matchingInstance == null) {
            // the tc is not opened yet. So create a new instance and return it
            LOG.info("");
            LOG.info("******************************************************************************");
            LOG.info("********************** Loading New Offline Config ****************************");
            LOG.info("******************************************************************************");
            LOG.info("");

            CommonFunctions.logCurrentTime();
            // xsd version support validation
            if (!ConfigVersionsValidator.validateConfigVersion(offlineData)) {
                // Validation has already shown its own error dialog, so the caller only gets null
                // and no window is opened.
                return null;
            }
            // create ConfigInfo after xsd version validation
            ConfigInfo info = ConfigInfoFactory.createLocalConfigInfo(offlineData, isTSL);
            // The ConfigInfo is built only after the version check passes, so no ConfigInfo is
            // created for an unsupported file.
            matchingInstance = new ConfigTopComponent(ConfigReaderFactory.createConfigReader(),
                    info);
            matchingInstance.open();
        }
        // Reset mouse cursor
        ((ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class)).setDefaultCursor();
        // Returns the existing window unchanged, without checking its version again.
        return matchingInstance;
    }

    /**
     * Looks for the opened topcomponent whose ID matches the given
     * mbnrs.
     *
     * @return the opened topcomponent or null if none is found
     */
    private ConfigTopComponent findTopComponent(String mbnrs) {
        ConfigTopComponent matchingInstance = null;
        // Only the first matching open ConfigTopComponent is returned; any other windows with the
        // same ID are ignored.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof ConfigTopComponent)) {
                continue;
            }
            ConfigTopComponent ctc = (ConfigTopComponent) tc;
            // Matching is exact and case sensitive against the window ID.
            if (ctc.getID().equals(mbnrs)) {
                LOG.fine("ConfigTopComponent.get(), tc already open");
                matchingInstance = ctc;
                break;
            }
        }
        return matchingInstance;
    }

    /**
     * Looks for the topcomponent for the given file the list of opened
     * topcomponents if it is already opened.
     *
     * @return the opened topcomponent or null if none is found
     */
    private ConfigTopComponent findTopComponent(File offlineData) {
        ConfigTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof ConfigTopComponent)) {
                continue;
            }
            ConfigTopComponent ctc = (ConfigTopComponent) tc;

            String loggerKeyParent;
            String offlineDataPath;
            try {
                // The ID is canonicalised before it is compared with the canonical path of the
                // file.
                loggerKeyParent = new File(ctc.getID()).getCanonicalPath();
                offlineDataPath = offlineData.getCanonicalPath();
            } catch (IOException ex) {
                LOG.log(Level.WARNING, String.format("Invalid path: \"%s\"", ctc.getID()), ex);
                // A single ID that cannot be canonicalised ends the whole search with null, so the
                // caller opens a new window.
                return null;
            }
            if (loggerKeyParent != null) {
                if (loggerKeyParent.equals(offlineDataPath)) {
                    LOG.fine("ConfigTopComponent.get(), tc already open");
                    matchingInstance = ctc;
                    break;
                }
            }
        }
        return matchingInstance;
    }
}
