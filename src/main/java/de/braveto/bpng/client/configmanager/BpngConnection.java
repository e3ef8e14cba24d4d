package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.config.gui.ConnectionControllerInterface;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.deviceexplorer.BpngConnectionAdapter;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class BpngConnection extends BpngConnectionAdapter implements LoggerConnectionCCPXCP, LoggerConnectionConfig {
    
    /** Creates a new inititialized {@link BpngConnection} object for the config
     *  object passed as paramter. If the initialization of the client object
     *  failed, <code>null</code> is returned.
     * 
     * @param configInfo the config object for the connection, either a {@link ConfigInfoLocal} or a {@link ConfigInfoRemote}
     * @return if the connection is establishable this method returns a valid {@link BpngConnection} object otherwise <code>null</code>
     * @throws de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException
     */
    public static BpngConnection initConnection(final ConfigInfo configInfo) throws BpngClientLibOutOfMemoryException {
        return initConnection(configInfo, null);
    }

    /** Creates a new inititialized {@link BpngConnection} object for the config
     *  object passed as paramter. If the initialization of the client object
     *  failed, <code>null</code> is returned.
     * 
     * @param configInfo    the config object for the connection, either a {@link ConfigInfoLocal} or a {@link ConfigInfoRemote}
     * @param initCallbacks a callback that is called during the client initialization
     * @return if the connection is establishable this method returns a valid {@link BpngConnection} object otherwise <code>null</code>
     * @throws de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException
     */
    public static BpngConnection initConnection(final ConfigInfo configInfo, final  BpngClient.BpngClientInitCallbacks initCallbacks) throws BpngClientLibOutOfMemoryException {

        final BpngClient bpngClient = BpngClient.getNewInitialisedBpngClientForConfig(configInfo.getLoggerUnit(), configInfo.isRemote(), initCallbacks);
        if (bpngClient == null) {
            LOG.warning("Failed to initialize the bpng client object");
            return null;
        }
        
        final BpngConnection connection;
        // TSL units are checked before the config type, so a TSL unit gets a TslConnection
        // whatever ConfigInfo subclass it comes with; only non-TSL units must be ConfigInfoLocal
        // or ConfigInfoRemote.
        if (configInfo.getLoggerUnit().isTSL()) {
            try {
                // A missing file here is shown to the user and logged, then null is returned, the
                // same result as a failed client initialization.
                connection = TslConnection.createInstance(bpngClient);                
            }
            catch (final FileNotFoundException ex) {
                Dialoger.error(ex.getMessage());
                LOG.warning(ex.getMessage());
                return null;
            }            
        }
        else if (configInfo instanceof ConfigInfoLocal || configInfo instanceof ConfigInfoRemote) {
            // Remote units read their mainboard number from the device, while local configs always
            // use 0, so isMainboardNumberSame compares against 0 for them.
            final int mainBoardNr = configInfo.isRemote() ? bpngClient.readMainboardNr() : 0;
            connection = createInstance(bpngClient, NetworkAdmin.getInstance(), mainBoardNr);
        }
        else {
            throw new IllegalArgumentException("Unknown configInfo type: " + configInfo.getClass().getSimpleName());
        }
        return connection;
    }
    
    private final static Logger LOG = Logger.getLogger(BpngConnection.class.getName());
    protected final BpngClient              client;
    private   final BpngClientBackupNameService backupNameService;
    private   final int                     mainboardNumber;
    private   final String versions;
    /**
     * Set only by setConnected(false) and never reset in this class, so once any disconnect has
     * happened isDisconnectOccured stays true for the life of the connection.
     */
    private         boolean disconnectedSinceLastWrite = false;
    private ConnectionControllerInterface connectionController;

    BpngConnection(final  BpngClient client, NetworkAdmin networkAdmin, final int mainboardNumber, final BpngClientBackupNameService bpngClientBackupNameService) throws BpngClientLibOutOfMemoryException {
        super(client, networkAdmin);
        this.client = client;
        // The versions string is captured once at construction and compared by hasSameVersions
        // later; local connections keep an empty string.
        if (client.isRemoteConnection()) {
            versions = client.getVersionsString();
        } else {
            versions = "";
        }
        this.backupNameService = bpngClientBackupNameService;
        this.mainboardNumber = mainboardNumber;
        
        LOG.log(Level.INFO, "New BPNGConnection with MB-Nr. {0}", mainboardNumber);
    }
    
    BpngConnection(final  BpngClient client, NetworkAdmin networkAdmin) throws BpngClientLibOutOfMemoryException {
        super(client, networkAdmin);
        this.client = client;
        if (client.isRemoteConnection()) {
            versions = client.getVersionsString();
        } else {
            versions = "";
        }
        this.backupNameService = null;
        // This constructor leaves no backup name service and a mainboard number of -1, so
        // getBackupArchiveName would throw NullPointerException on such an instance.
        this.mainboardNumber = -1;
    }    
    
    /** Creates and returns a new {@link BpngConnection} instance for the given 
     * BpngCient instance. The given client instance should be the responsibility
     * of the returned {@link BpngConnection} instance. The {@link BpngConnection}
     * instance releases the given client instance as soon as it is no more used. 
     *
     * @param bpngClient the client that should be used by the {@link BpngConnection} instance
     * @return a new {@link BpngConnection} instance with the given BpngClient instance as client
     */
    public static BpngConnection createInstance(final BpngClient bpngClient, final NetworkAdmin networkAdmin) throws BpngClientLibOutOfMemoryException {
        return createInstance(bpngClient, networkAdmin, 0);
    }    
    
    public static BpngConnection createInstance(final BpngClient client, final NetworkAdmin networkAdmin, final int mainboardNumber) throws BpngClientLibOutOfMemoryException {
        return new BpngConnection(client, networkAdmin, mainboardNumber, BpngClientBackupNameService.createInstance());
    }    

    @Override
    public BpngClient getBpngClient() {
        return client;
    }
    
    /** Uploads the eap config file to logger
     * 
     * @param packageId
     * @param eapFile
     * @return 
     */
    @Override
    public boolean uploadEAPFile(final int packageId, final File eapFile) {
        return client.uploadEAPFile(packageId, eapFile.getAbsolutePath());
    }
    
    /** Deletes the eap config file from logger
     * 
     * @param packageId
     * @param eapFile
     * @return 
     */
    @Override
    public boolean deleteEAPFile(final int packageId, final String eapFile) {
        return client.deleteEAPFile(packageId, eapFile);
    }
    
    /** Gets the eap config file list from logger
     * 
     * @param packageId
     * @return 
     */
    @Override
    public String getEAPFileList(final int packageId) {
        return client.getEAPFileList(packageId);
    }
    
    private TMVersionNumber getRemoteFWVersion() {
        if (!isRemoteConnection()) {
            throw new IllegalStateException("Not a remote connection");
        }
        
        final String fwVersion = client.getFWVersion();
        if (fwVersion.contains(";")) {
            return new TMVersionNumber(fwVersion.split(";")[0]);
        }
        return new TMVersionNumber(fwVersion);
    }
    
    /** Restarts the logger, connecting first if necessary
     * 
     * @param waitForRestart if true waits until logger responded
     * @return 
     */
    @Override
    public int restartLogger(final boolean waitForRestart) {
        if (!client.isConnected()) {
            client.connectLogger();
        }
        return client.restartDevice(waitForRestart);
    }
    
    /** Syncs the current time (local pc time) into the Logger
     * 
     * @return 
     */
    @Override
    public int setCurrentTime() {
        if (!this.client.isConnected()) {
            client.connectLogger();
        }
        
        final Calendar pcCal = Calendar.getInstance(TimeZone.getDefault());
        TimeZone loggerTz = TimeZoneUtilities.convertFromPosixTZ(client.readCurrentTimeZone());
        if (loggerTz == null) {
            loggerTz = TimeZone.getDefault();
        }
        final Calendar loggerCal = Calendar.getInstance(loggerTz);
        // Copies the PC's wall-clock fields into a calendar in the logger's time zone, so the
        // logger shows the same local clock reading as the PC even when the two zones differ.
        loggerCal.set(pcCal.get(Calendar.YEAR), pcCal.get(Calendar.MONTH), pcCal.get(Calendar.DAY_OF_MONTH), pcCal.get(Calendar.HOUR_OF_DAY), pcCal.get(Calendar.MINUTE), pcCal.get(Calendar.SECOND));
        // Seconds since the epoch cast to int, which overflows after the year 2038.
        final int sec = (int)(loggerCal.getTimeInMillis() / 1000);
        return client.setTime(sec);
    }
    
    @Override
    protected void setConnected(final boolean connected) {
        super.setConnected(connected);
        if (!connected) {
            disconnectedSinceLastWrite = true;
        }
    }

    @Override
    public final boolean isRemoteConnection() {
        return client.isRemoteConnection();
    }

    @Override
    public String getIPAddress(final int mbnr) {
        return isRemoteConnection() ? client.getIp() : "";
    }

    @Override
    public final URI getWebAppURI(final int mbnr) throws URISyntaxException {
        if (isRemoteConnection()) {
            
            final String name;
            final TMVersionNumber fwVersion = getRemoteFWVersion();
            if (fwVersion.isHigher(new TMVersionNumber("2.1.0.100"))) {
                name = "liveview";
            }
            else {
                name = "webapp";
            }
            
            final String uri404 = MessageFormat.format("http://{0}/{1}", getIPAddress(mbnr), name);
            return new URI(uri404);
        }
        else {
            // Offline mode has no live view, so the URISyntaxException is used to report that
            // rather than a malformed URI.
            throw new URISyntaxException("", "No Live View in offline mode");
        }
    }
    
    @Override
    public boolean isOnLogger(final String dllName, final int packageId) {
        // The comparison ignores case, so "Foo.DLL" matches "foo.dll" on the logger.
        for (final String currentName : getWineDLLList(packageId)) {
            if (currentName.equalsIgnoreCase(dllName)) {
                return true;
            }
        }
        return false;
    }
    
    /** Uploads "dllFile" to packageId using client.uploadFile()
    */
    @Override
    public int uploadDLL(final File dllFile, final int packageId) {
        try {
            //Copy file to mainboard's /tmp directory
            final String targetPath = String.format("/tmp/%s", dllFile.getName());
            // The copy into Wine runs only when the upload to /tmp succeeded, because &&
            // short-circuits.
            final boolean success = 
                client.uploadFile(dllFile.getCanonicalPath(), targetPath, packageId) &&
                        client.copyDLLsToWine(BpngClientLibInterface.DLL_UPLOAD_TYPE.SINGLE_DLL_FILE, targetPath, packageId);

            // Returns 1 on success, 0 when the user canceled the login and -1 for any other
            // failure, including an IOException from getCanonicalPath.
            if (success) return 1;
            if (BpngClient.wasLoginCanceled(client.getLastError())) {
                return 0;
            }
            else {
                return -1;
            }
        }
        catch (final IOException ex) {
            LOG.log(Level.SEVERE, "DLL upload failed", ex);
            return -1;
        }
    }
    
    @Override
    public boolean isPasswordProtectionSupported(ConfigPackage configPackage) {
        if (isRemoteConnection()) {
            return client.isPasswordProtectionSupported(configPackage.getPackageId());
        } else {
            return configPackage.containsPasswordConfigXml();
        }
    }

    @Override
    public InputStream getPasswordFile(ConfigPackage configPackage) throws IOException {
        if (isRemoteConnection()) {
            // The download goes to a temp file that is deleted when the JVM exits; the returned
            // stream must be closed by the caller.
            final File tmpFile = File.createTempFile("PasswordProtection", ".xml");
            tmpFile.deleteOnExit();
            if (!client.downloadFile(getPasswordFile(configPackage.getPackageId()), tmpFile.getAbsolutePath(), configPackage.getPackageId())) {
                throw new IOException("Password configuration could not be downloaded");
            }
            return new BufferedInputStream(new FileInputStream(tmpFile.getAbsolutePath()));
        } else {
            return configPackage.getPasswordConfigXml();
        }
    }

    @Override
    public boolean isTSLConnection() {
        return client.isTSLClient();
    }
    
    @Override
    public void close() throws Exception {
        disconnectAndRelease();
    }

    /** Retrives the password protection <b>Config</b> file from the client. The method
     * bundles two native client calls: getPwdFile() and getLastError() and throws immediately
     * a {@link BPNGErrorException} if anything goes wrong.
     *
     * @param mainboardNr the mainboard number to get the password protection <b>Config</b> file from
     * @return the new created <b>Config</b> file path
     * @throws BPNGErrorException if any problem occurs while retrieving the file
     */
    private String getPasswordFile(int mainboardNr) throws BPNGErrorException {
        String pwdFile = client.getPwdFile(mainboardNr);
        // An empty path means the native call failed, and the reason is read from the client's
        // last error.
        if ("".equals(pwdFile)) {
            throw new BPNGErrorException(client.getLastError());
        } 
        return pwdFile;
    }

    /** Sets the password protection <b>Config</b> file for the given package.
     *
     * @param localTmpFile the password protection <b>Config</b> file to set
     * @param targetPackage the target package
     * @throws IOException if the canonical path of the file cannot be determined
     */    
    @Override
    public void setPasswordFile(File localTmpFile, ConfigPackage targetPackage) throws IOException {
        client.setPwdFile(localTmpFile.getCanonicalPath(), targetPackage.getPackageId());
    }
    
    @Override
    public String computeKeyFromSeed(final String deviceName, int deviceID, final int privilege, final String seed, final int packageId) {
        return client.getKeyForSeed(deviceName, deviceID, privilege, seed, packageId);
    }
    
    @Override
    public String[] getWineDLLList(final int packageId) {
        return client.getWineDLLList(packageId);
    }
        
    @Override
    public boolean canUploadDLL(final File dllFile) {
        if (dllFile == null) {
            LOG.info("dllFile is null");
            return false;
        }
        
        if (!dllFile.exists()) {
            LOG.info(String.format("DLL file does not exist: \"%s\"", dllFile.getAbsolutePath()));    
            return false;
        }

        if (!(dllFile.getName().toLowerCase().endsWith(".dll"))) {
            LOG.info(String.format("Not a DLL file: %s", dllFile.getName()));
            return false;
        }
            
        if (!this.isConnected()) {
            LOG.info(String.format("Client is not connected to logger"));
            return false;
        }
        
        return true;
    }

    /** Gets the BP-NG firmware version of the connected device by calling getVersions
     * of the wrapped BPNG library, returning the version for key packageId
     * @param packageId
     * @return
     */
   @Override
    public String getPBFirmwareVersion(int packageId) {
        final ShowVersionsContainer versionsContainer = client.getVersions();
        return versionsContainer.getPBVersion(Integer.toString(packageId));
    }

    public TMVersionNumber getFirmwareVersion() {
        final ShowVersionsContainer versionsContainer = client.getVersions();
        return new TMVersionNumber(versionsContainer.getFWVersion());
    }

    @Override
    public boolean writeSequenceFiles(String xsdDir, String xmlDir) {
        final boolean forceWrite = preferences().getBoolean("forceWriteSequenceFile", false);
        // Writes the current value back, so the key exists in the preferences store after the
        // first call even if it was never set.
        preferences().putBoolean("forceWriteSequenceFile", forceWrite);
        return client.createCCPXCPSeqFile(xsdDir, xmlDir, forceWrite);

    }

    private static Preferences preferences() {
        return NbPreferences.forModule(BpngConnection.class);
    }

    @Override
    public boolean writeDBCFiles(String dbcDir, String xsdDir, String xmlDir) {
        return client.createCCPXCPDbcFiles(dbcDir, xsdDir, xmlDir);
    }
    
    /** Returns the type of an error that has occurred during the last calculation from seed to key. 
     * 
     * @return the type of an error that has occurred during the last calculation from seed to key. 
     */
    @Override
    public int getSeedKeyErrorType() {
        return client.getSeedKeyErrorType();
    }
    
    /** Connects the logger again if this is a remote connection.
     * 
     * @return true if the reconnect links were established successful
     */
    @Override
    public boolean reconnect() {
        // Only remote connections are reconnected; local ones always return false.
        if ((client != null) && isRemoteConnection()) {
            return client.connectLogger();
        }
        return false;
    }
    
    @Override
    public void disconnectAndRelease() {
        // The base class is released before the native client is disconnected and released.
        super.release();
        if (client != null) {
            client.disconnectLogger();
            client.release();
        }
    }
    
    @Override
    public ConfigWriter.Result reconfigLogger(final OnlineLoggerInfoStringPair[] loggerConfigPathPairs, String xsdVersionOfConfig) {
        if (!client.isConnected()) {
            client.connectLogger();
        }

        final boolean reconfig = client.reconfigLogger(loggerConfigPathPairs, xsdVersionOfConfig);
        if (reconfig) {
            LOG.info("Logger is successfully reconfigured - OK");
            return ConfigWriter.Result.success();
        }

        final BpngClientLibInterface.BPNGError err = client.getLastError();
        if (BpngClient.wasLoginCanceled(err)) {
            return ConfigWriter.Result.abort();
        } else {
            return ConfigWriter.Result.failureOnWriteConfig(new BPNGErrorException(err));
        }
    }

    /**
     * Whether a disconnect has occurred on this connection.
     * @return true if a disconnect has occurred
     */
    @Override
    public boolean isDisconnectOccured() {
        return disconnectedSinceLastWrite;
    }

    private File getConfigDir() throws FileNotFoundException {
        final File result = new File(client.getConfigPath()).getParentFile();
        assertConfigDirExists(result);
        return result;
    }

    /** Checks that the given configDir is not null and exists on the disk, otherwise
     * an {@link FileNotFoundException} exception filled with the appropriate message is thrown.
     *
     * @param configDir the directory to assert
     * @throws FileNotFoundException if the given configDir is <code>null</code> or not found on disk 
     */
    protected void assertConfigDirExists(final File configDir) throws FileNotFoundException {
        if (configDir == null) {
            throw new FileNotFoundException(NbBundle.getMessage(BpngConnection.class, "BpngConnection.assertConfigDir.null"));
        }
        if (!configDir.exists()) {
            throw new FileNotFoundException(NbBundle.getMessage(BpngConnection.class, "BpngConnection.assertConfigDir.notFound", configDir.getAbsolutePath()));
        }
    }

    @Override
    public String createConfigErrorString() {
        return getErrorMessage(NbBundle.getMessage(BpngConnection.class, "BpngConnection.uploadConfig.failed"));
    }

    @Override
    public String getBackupArchiveName(int mbnr) {
        return backupNameService.getBackupArchiveName(client);
    }

    @Override
    public boolean isSameLogger(final String ipAddress) {
        // Both the IP address and the mainboard number must match for two connections to count as
        // the same logger.
        return client.getIp().equals(ipAddress) && isMainboardNumberSame();
    }

    @Override
    public boolean hasSameVersions() {
        return versions.equals(client.getVersionsString());
    }

    protected boolean isMainboardNumberSame() {
        return mainboardNumber == client.readMainboardNr();
    }

    @Override
    public Map<Integer, File> getConfigDirs() throws FileNotFoundException {
        final Map<Integer, File> retVal = new HashMap<>();
        // All config files share the one directory, stored under the key -1 instead of a mainboard
        // number.
        retVal.put(-1, getConfigDir());
        return retVal;
    }

    @Override
    public String getLibVersion() {
        return client.getLibVersion();
    }
    
    /** Checks if the last error was a login
     * protection error.
     *
     * @return true if the last error was a login protection error
     */
    public boolean wasLoginCanceled() {
        return BpngClient.wasLoginCanceled(client.getLastError());
    }

    @Override
    public String getSequenceGenerationError() {
        return getErrorMessage(NbBundle.getMessage(BpngConnection.class, "BpngConnection.generateCCPXCPSequence.failed"));
    }

    @Override
    public String encrypt(String unencrypted) {
        // Uses 0 as the fixed second argument, the same value decrypt passes.
        return client.encryptData(unencrypted, 0L);
    }

    @Override
    public String decrypt(String encrypted) {
        return client.decryptData(encrypted, 0L);
    }

    private String getErrorMessage(final String handle) {
        final StringBuilder errorMessage = new StringBuilder(handle);
        final BpngClientLibInterface.BPNGError err = client.getLastError();
        // Builds the message as the given text, a newline, then "#<code> (<name>) - <library
        // message>".
        final BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code);

        errorMessage.append("\n");
        errorMessage.append(NbBundle.getMessage(BpngConnection.class, "BpngConnection.errorCode.text")).append(" #").append(err.code).append(" (").append(code.name()).append(")");
        errorMessage.append(" - ").append(BpngClientLibInterface.getBPNGErrorMessage(err));

        return errorMessage.toString();
    }

    public void setConnectionController(final ConnectionControllerInterface connectionController) {
        this.connectionController = connectionController;
    }

    @Override
    public boolean prepareConnectionForMiscellaneousStuff(final String additionalErrorString) {
        // Without a controller the user is shown an error dialog and false is returned instead of
        // a connection attempt.
        if (connectionController == null) {
            LOG.info("ConnectionController is null, cannot establish connection");
            Dialoger.error(NbBundle.getMessage(BpngConnection.class, "BpngConnection.prepareConnection.error", additionalErrorString));
            return false;
        }

        return connectionController.prepareConnectionForMiscellaneousStuff(additionalErrorString);
    }

}
