/*
 * Holds boolean feature flags in a singleton that is created on the first getDefault call. The
 * constructor picks the hidden.ini path from os.name and loads the file if it exists. If the file
 * did not turn on expertMode, the flag is set from whether either marker ini file exists. Every
 * query reads the ConfigContainer under the empty section name "". The package-private setters
 * also write the whole container back to the same path.
 */
package de.braveto.bpng.client.app.util;

import java.io.File;

/**
 * <code>HiddenFeatures</code> implements a manager for features which are
 * hidden from users of a regular client. Activate the features by adding entries to a file called hidden.ini.
 * <p>
 * Add features with: <blockquote><pre>{@code
 * expertMode=true
 * otx=false
 * }</pre></blockquote>
 * <p>
 * On {@code Windows} platforms hidden.ini is located at
 * <blockquote>
 * {@code %ProgramData%\blue_PiraT_2_Client\hidden.ini}
 * </blockquote>
 * <p>
 * on all other platforms at
 * <blockquote>
 * {@code $USER_HOME/.bpngclient/init/hidden.ini}
 * </blockquote>
 *
 */
public class HiddenFeatures {

    private static HiddenFeatures INSTANCE = null;
    private final ConfigContainer features;
    private final File hiddenFile;

    /**
     * Each string is the exact key that must appear in hidden.ini, for example otx=true.
     */
    public static final String FDA = "fda";
    public static final String IICC = "ignoreInternalConfigClient";
    public static final String EXPERT = "expertMode";
    public static final String NIGHTLY_RESTART = "nightlyRestart";
    public static final String SC_PLUGINS = "systemClientPlugins";
    public static final String CONVERSION_PLUGINS = "ConversionPlugins";
    public static final String OTX = "otx";
    public static final String ASK_FOR_DEBUG_LIBS = "askForDebugLibs";
    public static final String LOAD_DEBUG_LIBS = "loadDebugLibs";
    public static final String DISABLE_SPY_PACKET_LENGTH_VALIDATION = "disableSpyPacketLengthValidation";
    /**
     * The key is matched as spelled here, so the file must use this spelling.
     */
    public static final String OPEN_CONVERSION_TAB_ON_BUGREPORT = "openCovnersionTabOnBugreport";

    public static HiddenFeatures getDefault() {
        if (INSTANCE == null) {
            INSTANCE = new HiddenFeatures();
        }
        return INSTANCE;
    }

    private HiddenFeatures() {
        features = new ConfigContainer();
        // Lowercasing first lets names such as "Windows 10" match.
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            hiddenFile = new File(System.getenv("ProgramData") + "/blue_PiraT_2_Client/hidden.ini");
        } else {
            hiddenFile = new File(System.getProperty("user.home") + "/.bpngclient/init/hidden.ini");
        }

        if (hiddenFile.exists()) {
            features.readConfigFile(hiddenFile.getAbsolutePath(), true);
        }

        // Expert mode is also enabled if an expert ini file exists in the install directory
        File expertFile = new File("c:/Programme/BLUEPIRAT/TMBPNGExpert.ini");
        File expertFile2 = new File("C:\\Program Files (x86)\\BLUEPIRAT\\TMBPNGExpert.ini");
        // The flag is set in memory only, and only when the file did not enable it; with neither
        // marker file present it stores false.
        if (!isExpertMode()) {
            features.setBooleanProperty("", EXPERT, (expertFile.exists() || expertFile2.exists()));
        }
    }

    /**
     * defaultVal is handed to the container as the fallback for a key that is not set.
     */
    public boolean isFeatureActive(String hiddenKey, boolean defaultVal) {
        return features.getBooleanProperty("", hiddenKey, defaultVal);
    }

    public boolean isFeatureActive(String hiddenKey) {
        return isFeatureActive(hiddenKey, false);
    }

    private void setFeatureActive(String hiddenKey, boolean flag) {
        // Each change is written to hiddenFile right after the in-memory update.
        features.setBooleanProperty("", hiddenKey, flag);
        features.writeConfigFile(hiddenFile.getAbsolutePath());
    }

    public final boolean isExpertMode() {
        return isFeatureActive(EXPERT);
    }

    public final boolean isFDAActive() {
        return isFeatureActive(FDA);
    }

    // Whether the internal config client should be ignored
    public final boolean ignoreInternConfigClient() {
        return isFeatureActive(IICC);
    }
    
    public final boolean isNightlyRestartActive() {
        return isFeatureActive(NIGHTLY_RESTART);
    }

    public final boolean isSystemClientPluginsActive() {
        return isFeatureActive(SC_PLUGINS);
    }

    public final boolean isConversionPluginsActive() {
        return isFeatureActive(CONVERSION_PLUGINS);
    }
    
    public boolean isOTXActive(){
        return isFeatureActive(OTX);
    }

    boolean askForDebugLibs() {
        // Unlike the other flags, this one defaults to true.
        return isFeatureActive(ASK_FOR_DEBUG_LIBS, true);
    }

    void setAskForDebugLibs(boolean flag) {
        setFeatureActive(ASK_FOR_DEBUG_LIBS, flag);
    }

    boolean isLoadDebugLibs() {
        return isFeatureActive(LOAD_DEBUG_LIBS, false);
    }

    void setLoadDebugDLLs(boolean flag) {
        setFeatureActive(LOAD_DEBUG_LIBS, flag);
    }

    public boolean isDisableSpyPacketLengthValidation() {
        return isFeatureActive(DISABLE_SPY_PACKET_LENGTH_VALIDATION, false);
    }
    
    public boolean isOpenConversionTabOnBugreport() {
        return isFeatureActive(OPEN_CONVERSION_TAB_ON_BUGREPORT, false);
    }
}
