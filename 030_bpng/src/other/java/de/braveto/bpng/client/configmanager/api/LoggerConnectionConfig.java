/*
 * Extends a logger connection with the work a configuration session needs. This covers per-index
 * config directories, backup archive names, IP addresses and web app URIs, reconfiguration from a
 * backup archive, restart, time setting and key derivation. Through AutoCloseable it can be used
 * in try-with-resources.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.LoggerConnectionPassword;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

public interface LoggerConnectionConfig extends LoggerConnection, LoggerConnectionPassword, AutoCloseable {

	/**
	 * Three int outcome codes for reconfiguring: 1 means success, 0 means abort and -1 means
	 * failure.
	 */
	public static final int RECONFIG_SUCCESSFUL = 1;
	public static final int RECONFIG_ABORT = 0;
	public static final int RECONFIG_FAILURE = -1;

	/**
	 * Maps an integer index to a directory. The same index is what the num parameters below take.
	 */
	public HashMap<Integer, File> getConfigDirs() throws FileNotFoundException;

	public String getBackupArchiveName(int num);

	public String getIPAddress(int num);

	public URI getWebAppURI(int num) throws URISyntaxException;

	public ConfigWriter.Result reconfigLogger(String backupArchive);

	public boolean isDisconnectOccured();

	public String createConfigErrorString();

	public void disconnectAndRelease();

	public boolean isSameLogger(String logger);

	public boolean hasSameVersions();

	public String getKey(String keyString, int securityLevel);

	public String getLibVersion();

	public boolean isTSLConnection();

	public int restartLogger(boolean restartTsl);

	public int setCurrentTime();
}
