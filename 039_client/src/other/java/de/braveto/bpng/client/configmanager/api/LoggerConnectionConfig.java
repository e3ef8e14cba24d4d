package de.braveto.bpng.client.configmanager.api;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public interface LoggerConnectionConfig extends LoggerConnection {
    /**
     * Retrieve the directories that contain the full logger configuration.
     *
     * @return A map of mainboard numbers and config directories.
     */
    HashMap<Integer, File> getConfigDirs() throws FileNotFoundException;

    String getBackupArchiveName(int mainboardNumber);

    String getIPAddress(int mainboardNumber);

    boolean isDisconnectOccured();

    /**
     * Upload a config file to the logger. The data is transferred from the current target directory
     * to the
     * destination.
     *
     * @param source The full path to the directory on the local storage containing the config
     * @return true if successful, false otherwise
     */
    boolean reconfigLogger(String source);


    String createConfigErrorString();

    void disconnect();

    boolean isSameLogger(String ipAddress);

    boolean hasSameVersions();

    /**
     * seedOffset is passed through with the seed to the key computation.
     */
    String getKey(String seed, int seedOffset);

    String getLibVersion();

}
