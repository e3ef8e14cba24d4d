/*
 * Adds the CCP/XCP connection tasks to LoggerConnection. These include uploading and listing DLLs
 * per package, computing a key from a seed, writing sequence and DBC files, reconnecting, and
 * reporting seed-key and sequence generation errors.
 */
package de.braveto.bpng.client.configmanager.api;

import java.io.File;

public interface LoggerConnectionCCPXCP extends LoggerConnection {

	public boolean isOnLogger(String name, int packageId);

	public int uploadDLL(File dllFile, int packageId);

	public String computeKeyFromSeed(String seed, int accessLevel, int deviceId, String dllName, int mode);

	public String[] getWineDLLList(int packageId);

	public boolean canUploadDLL(File dllFile);

	public boolean writeSequenceFiles(String canDevice, String location);

	public boolean writeDBCFiles(String sequenceFilesDirectory, String dbcFile, String lntFile);

	public int getSeedKeyErrorType();

	public boolean reconnect();

	public String getSequenceGenerationError();

}
