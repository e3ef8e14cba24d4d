package de.braveto.bpng.client.configmanager.api;

import java.io.File;

public interface LoggerConnectionCCPXCP extends LoggerConnection {

    boolean isOnLogger(String ipAddress);

    boolean uploadDLL(File dll);

    /**
     * Flag and description parameters are passed through as given; getSeedKeyErrorType reports the
     * outcome of the last call.
     */
    String computeKeyFromSeed(String seed, int dc42flag, int dc43flag, String dc45desc, int dc46flag);

    String[] getWineDLLList();

    boolean canUploadDLL(File dll);

    /**
     * Write the sequence files from the folder to the target device
     * 
     * @param filePath 
     *          The absolute path to the sequence files on the local storage.
     * @param serverPath 
     *          The absolute path to the sequence files on the target device
     * @return return true if successful, false otherwise
     */
    boolean writeSequenceFiles(String filePath, String serverPath);

    boolean writeDBCFiles(String filePath, String serverPath, String mode);

    /**
     * Get the error type of the last key computation request
     *
     * @return the error type code
     */
    int getSeedKeyErrorType();

    /**
     * Reconnect to the logger.
     *
     * @return true if connect was successful, false otherwise
     */
    boolean reconnect();
}
