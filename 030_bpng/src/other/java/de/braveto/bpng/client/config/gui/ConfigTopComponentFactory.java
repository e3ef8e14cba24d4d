package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.configmanager.ConfigInfoFactory;
import de.braveto.bpng.client.configmanager.ConfigReaderFactory;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.windows.TopComponent;

class ConfigTopComponentFactory {

    private static final Logger LOG = Logger.getLogger(ConfigTopComponentFactory.class.getName());

    /**
     * Checks for open online logger config windows, for the logger that should be displayed in the new config.
     * <p>
     * If found, the "candidate" mbnrs match, and the TC gets returned.
     * <p>
     * If not found, a new TC is created and opened.
     *
     * @param unit a LoggerUnit or LoggerInfo.
     * @return a ConfigTopComponent
     */
    ConfigTopComponent getConfigTopComponent(LoggerUnit unit) {
        LOG.log(Level.INFO, "Looking for config window with IP \"{0}\"", unit.getIP());

        // Online windows are matched by mainboard number only, so a logger reached through a
        // different IP still reuses its already open window.
        ConfigTopComponent matchingInstance = findTopComponent(unit.getMbnr());

        if (matchingInstance == null) {
            // display info about call of ConfigTopComponent.open()
            LOG.info("");
            LOG.info("*****************************************************************************");
            LOG.info("********************** Loading New Online Config ****************************");
            LOG.info("*****************************************************************************");
            LOG.info("");

            // TSL loggers need their own remote config info; everything else about the window is
            // built the same way.
            if (unit.isTSL()) {
                matchingInstance = new ConfigTopComponent(
                        ConfigReaderFactory.createConfigReader(),
                        ConfigInfoFactory.createRemoteTSLConfigInfo(unit),
                        unit);
            } else {
                matchingInstance = new ConfigTopComponent(
                        ConfigReaderFactory.createConfigReader(),
                        ConfigInfoFactory.createRemoteConfigInfo(unit),
                        unit);
            }
            // Only a newly created window is opened here; an existing match is returned as it is,
            // without being opened again.
            matchingInstance.open();
        }
        ((ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class)).setDefaultCursor();
        return matchingInstance;
    }

    ConfigTopComponent getConfigTopComponent(File offlineData, boolean isTSL) {
        LOG.log(Level.INFO, "Looking for config window for file \"{0}\"", offlineData.getAbsolutePath());
        // Offline windows are matched by the canonical path of the file, so files with the same
        // name in different folders get their own windows.
        ConfigTopComponent matchingInstance = findTopComponent(offlineData);

        if (matchingInstance == null) {
            // display info about call of ConfigTopComponent.open()
            LOG.info("");
            LOG.info("******************************************************************************");
            LOG.info("********************** Loading New Offline Config ****************************");
            LOG.info("******************************************************************************");
            LOG.info("");

            CommonFunctions.logCurrentTime();
            // An unsupported config version returns null before any window is built; callers must
            // handle null, and the cursor is not reset on this path.
            if (!ConfigVersionsValidator.validateConfigVersion(offlineData, isTSL)) {
                return null;
            }

            // The offline unit is named after the file; findTopComponent(File) compares the
            // window's ID, the config's canonical path.
            LoggerUnit unit = new LoggerUnit(offlineData.getName());
            unit.setOfflineFile(offlineData);
            matchingInstance = new ConfigTopComponent(
                    ConfigReaderFactory.createConfigReader(),
                    ConfigInfoFactory.createLocalConfigInfo(offlineData, isTSL),
                    unit);
            matchingInstance.open();
        }
        ((ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class)).setDefaultCursor();
        return matchingInstance;
    }

    /**
     * Finds the first config TopComponent whose ID equals the given mainboard numbers.
     *
     * @param mbnrs mainboard numbers string
     * @return null if no matching instance was found
     */
    private ConfigTopComponent findTopComponent(final String mbnrs) {
        ConfigTopComponent matchingInstance = null;
        // Returns the first opened ConfigTopComponent with an exact ID match; windows of other
        // types are skipped.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof ConfigTopComponent)) {
                continue;
            }
            ConfigTopComponent ctc = (ConfigTopComponent) tc;
            if (ctc.getID().equals(mbnrs)) {
                LOG.fine("ConfigTopComponent.get(), tc already open");
                matchingInstance = ctc;
                break;
            }
        }
        return matchingInstance;
    }

    /**
     * Finds the first config TopComponent that matches the given file.
     *
     * @param offlineData the offline config file whose canonical path is compared with the TC IDs
     * @return null if no matching instance was found
     */
    private ConfigTopComponent findTopComponent(File offlineData) {
        ConfigTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof ConfigTopComponent)) {
                continue;
            }
            ConfigTopComponent ctc = (ConfigTopComponent) tc;
            String loggerKeyParent; // canonical path of ctc ID
            String offlineDataPath;
            try {
                // Both sides are resolved to canonical paths, so an ID written with "." or ".."
                // still compares by the real file.
                loggerKeyParent = new File(ctc.getID()).getCanonicalPath();
                offlineDataPath = offlineData.getCanonicalPath();
            } catch (IOException ex) {
                LOG.log(Level.WARNING, String.format("Invalid path: \"%s\"", ctc.getID()), ex);
                // One ID that cannot be resolved ends the whole search with null, even if a later
                // window would have matched, so a new window is then opened.
                return null;
            }
            if (loggerKeyParent != null && loggerKeyParent.equals(offlineDataPath)) {
                LOG.fine("ConfigTopComponent.get(), tc already open");
                matchingInstance = ctc;
                break;
            }
        }
        return matchingInstance;
    }
}
