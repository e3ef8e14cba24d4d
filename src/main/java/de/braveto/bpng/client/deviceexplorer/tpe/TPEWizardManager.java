package de.braveto.bpng.client.deviceexplorer.tpe;

import de.braveto.bpng.client.app.util.LicenseParser;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.nativelib.BpngClient;

/**
 * Gets connected to the BpngClient and handles all requests to the BpngClient
 */
public class TPEWizardManager {

    /**
     * The jni interface to the Log Unit
     */
    private final BpngClient client;

    /**
     * Holds the licenses parsed by readLicenses; isTPEReady is false until that has run.
     */
    private final LicenseParser licenseParser;

    private boolean initialized;
    /**
     * Cached value from the last initialize; false until then.
     */
    private boolean isTPEActive;
    private boolean changeTPEMode;

    /**
     * Creates the manager for the given client
     *
     * @param client The jni interface to the Log Unit
     */
    public TPEWizardManager(BpngClient client) {
        this.client = client;
        licenseParser = new LicenseParser();

        initialized = false;
        isTPEActive = false;
        changeTPEMode = false;
    }

    /**
     * Reads the licenses from the client and parses them
     */
    public void readLicenses() {
        licenseParser.parse(client.getLicensesString(Integer.parseInt(client.getMbnr())));
    }

    /**
     * Establishes a connection to the logger
     *
     * @return true if everything went fine.
     */
    public boolean connect() {
        return client.connectLogger();
    }

    /**
     * Checks internally if TPE License is available
     *
     * @return true if the TPE License is available
     */
    public boolean isTPEReady() {
        return licenseParser.isLicenseAvailable(LicenseProvider.BPNGLicenseType.LT_TPE);
    }

    /**
     * Checks whether the client is connected to a Log Unit or not
     *
     * @return true if the client is connected to any Log Unit
     */
    public boolean isConnected() {
        return client.isConnected();
    }

    /**
     * Returns if TPE Mode was activated or deactivated with last readout.
     *
     * @return true if TPE Mode is active
     */
    public boolean isTPEActive() {
        // Returns the cached value and does not query the logger; call initialize first for the
        // current state.
        return isTPEActive;
    }

    /**
     * Checks if the manager was initialized by reading out the current TPE
     * status
     *
     * @return true if a read out already occurred
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Reads out the current TPE status
     */
    public void initialize() {
        isTPEActive = client.getTPEMode();
        initialized = true;
    }

    /**
     * Will disconnect and release the client
     */
    public void release() {
        // Disconnects before releasing the client.
        client.disconnectLogger();
        client.release();
    }

    /**
     * Flag that indicates if the TPE mode will be changed
     *
     * @param changeTPEMode value of decision
     */
    public void setChangeTPEMode(boolean changeTPEMode) {
        this.changeTPEMode = changeTPEMode;
    }

    /**
     * @return the changeTPEMode
     */
    public boolean isChangeTPEMode() {
        return changeTPEMode;
    }

    /**
     * Inverts the TPE Mode setting
     *
     * @return true if everything went fine.
     */
    public boolean changeTPESetting() {
        // Toggles based on the cached state, so initialize must have run or the mode is always
        // switched on.
        return client.setTPEMode(!isTPEActive);
    }

}
