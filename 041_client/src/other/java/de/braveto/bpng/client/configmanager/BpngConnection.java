/*
 * Wraps a native BpngClient as one configuration-manager connection to a data logger. The static
 * initConnection picks a TslConnection or a plain BpngConnection from the ConfigInfo type, and the
 * instance methods pass restarts, clock setting, DLL upload, password files, sequence and DBC file
 * generation and reconfiguration on to the client. Whether the connection is remote is worked out
 * again on each call, by resolving the client key as a host name. That answer switches several
 * methods between talking to the device and reading from the ConfigPackage. For TSL clients, the
 * password methods look up the logger IP for a package through the logger list registered in
 * Lookup, and join it with "|" into the command string.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.TimeFunctions;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.deviceexplorer.BpngConnectionAdapter;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Bpng connection implementation.
 */
public class BpngConnection extends BpngConnectionAdapter implements LoggerConnectionCCPXCP, LoggerConnectionConfig {

    /**
     * Initialize the connection (to loggers) in the given argument configInfo.
     *
     * @param configInfo
     *            config info object
     * @return the connection or null if connection do not make possible
     * @throws BpngClient.BpngClientLibOutOfMemoryError
     * @throws IllegalArgumentException
     *             if configInfo type is unknown
     */
    public static BpngConnection initConnection(final ConfigInfo configInfo) throws BpngClient.BpngClientLibOutOfMemoryError {
        // Each non-throwing branch below assigns this variable, and the last branch throws, so it
        // is always set when the method reaches its return.
        BpngConnection connection;

        // Create the client for the given configuration
        final BpngClient bpngClient = BpngClient.getNewInitialisedBpngClientForConfig(
                configInfo.getIP(), configInfo.isRemote(), configInfo.getNumTSLMembers());

        // A failed client setup is reported to the caller as null, not as an exception.
        if (bpngClient == null) {
            LOG.warning("Failed to initialize the bpng client object");
            return null;
        }

        // The TSL test runs before the local and remote instanceof tests. Any config flagged isTSL
        // therefore becomes a TslConnection, whatever its class.
        if (configInfo instanceof ConfigInfoRemoteTSL || configInfo.isTSL()) {
            try {
                connection = TslConnection.createInstance(bpngClient);
            }
            catch (FileNotFoundException ex) {
                // A TSL setup failure is shown to the user and logged, then handled like a client
                // setup failure by returning null.
                Dialoger.error(ex.getMessage());
                LOG.warning(ex.getMessage());
                return null;
            }
        }
        else if (configInfo instanceof ConfigInfoLocal || configInfo instanceof ConfigInfoRemote) {
            // A remote logger's mainboard number is read from the device, while local configs use
            // 0. The value is stored and later compared in isMainboardNumberSame.
            final int mainboardNo = configInfo.isRemote() ? bpngClient.readMainboardNr() : 0;
            connection = BpngConnection.createInstance(bpngClient, NetworkAdmin.getInstance(), mainboardNo);
        }
        else {
            // Any other ConfigInfo subtype is rejected here, so a new subtype needs its own
            // branch.
            throw new IllegalArgumentException("Unknown configInfo type: " + configInfo.getClass().getSimpleName());
        }

        return connection;
    }

    /** Logger for this class. */
    private static final Logger LOG = Logger.getLogger(BpngConnection.class.getName());
    /**
     * Protected so subclasses can reach the native client. disconnectAndRelease disconnects and
     * releases it.
     */
    protected final BpngClient client;
    /**
     * Only the four-argument constructor sets this; the two-argument constructor leaves it null,
     * and getBackupArchiveName relies on it.
     */
    private final BpngClientBackupNameService backupNameService;
    /**
     * Set to 0 by the factory defaults, to the read value for remote loggers, and to -1 by the
     * two-argument constructor.
     */
    private final int mainboardNumber;
    /**
     * Snapshot of the client's version string taken at construction; hasSameVersions compares the
     * current string against it.
     */
    private final String versions;
    /**
     * Whether a disconnect occurred since the last device write.
     */
    private boolean disconnectedSinceLastWrite = false;

    /**
     * Instantiates the new {@link BpngConnection}.
     *
     * @param client
     *            {@code BPNG client} object
     * @param networkAdmin
     *            the {@link NetworkAdmin}
     * @param mainboardNumber
     *            the mainboard number of the logger to connect to, or 0 if no special mainboard is requested
     * @param backupNameService
     *            backup name service as specified
     * @throws BpngClient.BpngClientLibOutOfMemoryError
     */
    BpngConnection(final BpngClient client, final NetworkAdmin networkAdmin, final int mainboardNumber,
            final BpngClientBackupNameService backupNameService) throws BpngClient.BpngClientLibOutOfMemoryError {
        // The base adapter is initialised with the same client before this class keeps its own
        // reference.
        super(client, networkAdmin);

        this.client = client;
        // Only device clients are asked for versions; otherwise the empty string is stored, so
        // hasSameVersions then compares "" with whatever the client reports later.
        if (client.isDevice()) {
            this.versions = client.getVersions();
        } else {
            this.versions = "";
        }
        this.backupNameService = backupNameService;

        this.mainboardNumber = mainboardNumber;
        LOG.log(Level.INFO, "New BPNGConnection with MB-Nr. {0}", mainboardNumber);
    }

    /**
     * Variant without a backup name service and with mainboard number -1; unlike the other
     * constructor it does not log.
     */
    BpngConnection(final BpngClient client, final NetworkAdmin networkAdmin) throws BpngClient.BpngClientLibOutOfMemoryError {
        super(client, networkAdmin);

        this.client = client;
        if (client.isDevice()) {
            this.versions = client.getVersions();
        } else {
            this.versions = "";
        }
        this.backupNameService = null;
        this.mainboardNumber = -1;
    }
    
    /**
     * Create a new connection with mainboard number 0.
     */
    public static BpngConnection createInstance(final BpngClient bpngClient, final NetworkAdmin networkAdmin)
            throws BpngClient.BpngClientLibOutOfMemoryError {
        // Mainboard 0 means no particular mainboard is requested.
        return createInstance(bpngClient, networkAdmin, 0);
    }
    
    /**
     * Create a new connection.
     */
    public static BpngConnection createInstance(final BpngClient client, final NetworkAdmin networkAdmin,
            final int mainboardNumber) throws BpngClient.BpngClientLibOutOfMemoryError {
        // Every connection made by the factory gets its own new backup name service.
        return new BpngConnection(client, networkAdmin, mainboardNumber, BpngClientBackupNameService.createInstance());
    }
    
    public BpngClient getBpngClient() {
        return client;
    }

    /**
     * Only valid for remote connections; getWebAppURI checks isRemoteConnection before calling it.
     */
    private TMVersionNumber getRemoteFWVersion() {
        if (!isRemoteConnection()) {
            throw new IllegalStateException("Not a remote connection");
        }
        
        final String fwVersion = client.getFWVersion();
        // When the firmware string holds several ";"-separated parts, only the first is parsed, so
        // "a;b" yields version "a".
        if (fwVersion.contains(";")) {
            return new TMVersionNumber(fwVersion.split(";")[0]);
        } else {
            return new TMVersionNumber(fwVersion);
        }
    }
    
    @Override
    public int restartLogger(final boolean waitForRestart) {
        // The result of this connection attempt is ignored; restartDevice is called either way and
        // its int result is returned unchanged.
        if (!client.isConnected()) {
            // try to connect by default
            client.connectLogger(client.getKey());
        }
        return client.restartDevice(waitForRestart);
    }
    
    @Override
    public int setCurrentTime() {
        if (!client.isConnected()) {
            client.connectLogger(client.getKey());
        }
        // The PC's wall-clock time in the JVM default time zone.
        final Calendar pcCal = Calendar.getInstance(TimeZone.getDefault());
        // The logger's POSIX time zone string is converted; if that gives null, the PC zone is
        // used and the result is simply the PC's current instant.
        TimeZone loggerTz = TimeFunctions.convertFromPosixTZ(client.readCurrentTimeZone());
        if (loggerTz == null) {
            loggerTz = TimeZone.getDefault();
        }
        final Calendar loggerCal = Calendar.getInstance(loggerTz);

        // The PC's year-to-second fields are copied into a calendar in the logger's zone, so the
        // logger shows the same local clock time as the PC. With the PC at 12:00:00 in UTC+1 and
        // the logger in UTC, the logger is set to 12:00 UTC.
        loggerCal.set(pcCal.get(Calendar.YEAR), pcCal.get(Calendar.MONTH), pcCal.get(Calendar.DAY_OF_MONTH), pcCal
                .get(Calendar.HOUR_OF_DAY), pcCal.get(Calendar.MINUTE), pcCal.get(Calendar.SECOND));

        // Milliseconds since the epoch divided by 1000 gives whole epoch seconds; the remaining
        // milliseconds are dropped.
        final int sec = (int) (loggerCal.getTimeInMillis() / 1000);

        return client.setTime(sec);
    }

    @Override
    protected void setConnected(final boolean connected) {
        // The base class updates the connected state first. Only a false value touches the flag,
        // and nothing in this class clears it.
        super.setConnected(connected);

        if (!connected) {
            this.disconnectedSinceLastWrite = true;
        }
    }

    @Override
    public boolean isRemoteConnection() {
        // Resolving the client key as a host name decides remoteness: success means remote,
        // UnknownHostException means local. Each caller repeats this lookup.
        try {
            IPAddressUtility.getByName(client.getKey());
        }
        catch (UnknownHostException ex) {
            return false;
        }
        return true;
    }

    @Override
    public String getIPAddress(final int mbnr) {
        // The mainboard number is not used; local connections get an empty string.
        return isRemoteConnection() ? client.getKey() : "";
    }

    @Override
    public final URI getWebAppURI(final int mbnr) throws URISyntaxException {
        if (isRemoteConnection()) {
            final String name = getRemoteFWVersion().isHigher(new TMVersionNumber("2.1.0.100")) ? "liveview" : "webapp";
            return new URI(MessageFormat.format("http://{0}/{1}", getIPAddress(mbnr), name));
        }
        else {
            // Local connections have no web app; this is reported as a URISyntaxException with
            // empty input and an explanatory reason.
            throw new URISyntaxException("", "No Live View in offline mode");
        }
    }

    @Override
    public boolean isOnLogger(final String dllName) {
        // Names are compared case-insensitively against the DLL list reported by the client.
        final String[] dllList = getWineDLLList();
        for (final String currentName : dllList) {
            if (currentName.equalsIgnoreCase(dllName)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int uploadDLL(final File dllFile) {
        try {
            // The file is first uploaded under its own name to /tmp on the device, then copied
            // into Wine as a single DLL. Because of &&, the copy is only tried after a successful
            // upload.
            final String targetPath = String.format("/tmp/%s", dllFile.getName());
            final boolean success = client.uploadFile(dllFile.getCanonicalPath(), targetPath)
                    && client.copyDLLsToWine(BpngClientLibInterface.DLL_UPLOAD_TYPE.SINGLE_DLL_FILE, targetPath);

            // Return codes: 1 for success, -1 when no error is available, on a cancelled login or
            // on an IOException, and 0 for any other device error.
            if (success) {
                return 1;
            }
            else {
                final BpngClientLibInterface.BPNGError err = client.getLastError();
                if (err == null) {
                    return -1;
                }
                // The numeric error code is used as an index into the client library's error-code
                // table.
                final BpngClientLibInterface.BPNGErrCode ec = BpngClientLibInterface.errCodes[err.code];
                if (ec.equals(BpngClientLibInterface.BPNGErrCode.BPNG_LOGIN_CANCELED)) {
                    return -1;
                }
                return 0;
            }
        }
        catch (IOException ex) {
            LOG.log(Level.SEVERE, "DLL upload failed", ex);
            return -1;
        }
    }

    @Override
    public boolean isPasswordProtectionSupported(final ConfigPackage configPackage) {
        if (isRemoteConnection()) {
            // For TSL clients the target logger is chosen by looking up the IP for the package id
            // in the registered logger list.
            if (this.client.isTSLClient()) {
                // look up the logger IP by the package's mainboard number
                final String ip = ((CurrentTslLoggerListInterface) Lookup.getDefault().lookup(
                        CurrentTslLoggerListInterface.class)).getIpForMbnr(configPackage.getPackageId());
                // An empty IP means no logger matched the package id, which is reported as no
                // support.
                if (ip.isEmpty()) {
                    return false;
                }
                else {
                    return this.client.isPasswordProtectionSupported(ip);
                }
            }
            
            // Non-TSL remote clients ask about the device they are connected to, named by the
            // client key.
            return this.client.isPasswordProtectionSupported(this.client.getKey());
        }

        // Offline, support is decided by whether the package itself contains a password
        // configuration.
        return configPackage.containsPasswordConfigXml();
    }

    @Override
    public InputStream getPasswordFile(final ConfigPackage configPackage) throws IOException {
        final InputStream ret;

        if (isRemoteConnection()) {
            // The download goes into a temporary file that is removed when the JVM exits; the
            // returned stream reads from that file.
            final File tmpFile = File.createTempFile("PasswordProtection", ".xml");
            tmpFile.deleteOnExit();

            final boolean downloadFile;
            if (this.client.isTSLClient()) {
                // look up the logger IP by the package's mainboard number
                final String ip = ((CurrentTslLoggerListInterface) Lookup.getDefault().lookup(
                        CurrentTslLoggerListInterface.class)).getIpForMbnr(configPackage.getPackageId());
                if (ip.isEmpty()) {
                    // Without an IP there is no logger to ask, so the method fails before any
                    // download.
                    throw new IOException("Password configuration could not be downloaded: ip lost");
                }
                // The TSL command string is the device's password file path, then "|" and the
                // logger IP.
                final StringBuilder rpcCommand = new StringBuilder(getPasswordFile(ip));
                rpcCommand.append("|").append(ip);

                downloadFile = this.client.downloadFile(rpcCommand.toString(), tmpFile.getAbsolutePath());
            } else {
                final String ip = this.client.getKey();
                // Non-TSL clients download the plain password file path from their own device.
                downloadFile = this.client.downloadFile(getPasswordFile(ip), tmpFile.getAbsolutePath());
            }

            // A false result from downloadFile becomes an IOException, so callers never receive an
            // empty stream for a failed download.
            if (!downloadFile) {
                throw new IOException("Password configuration could not be downloaded");
            }

            // The caller must close this stream.
            ret = new BufferedInputStream(new FileInputStream(tmpFile.getAbsolutePath()));
        }
        else {
            // Offline, the password configuration comes straight from the package.
            ret = configPackage.getPasswordConfigXml();
        }

        return ret;
    }

    @Override
    public boolean isTSLConnection() {
        return client.isTSLClient();
    }

    @Override
    public void close() throws Exception {
        // Lets the connection be used with try-with-resources; closing has the same effect as
        // disconnectAndRelease.
        disconnectAndRelease();
    }

    /**
     * The client returns an empty name on failure; that case becomes an exception carrying the
     * client's last error.
     */
    private String getPasswordFile(final String ip) throws BPNGErrorException {
        final String pwdFile = client.getPwdFile(ip);
        if ("".equals(pwdFile)) {
            throw new BPNGErrorException(client.getLastError());
        }
        return pwdFile;
    }

    @Override
    public void setPasswordFile(final File localTmpFile, final ConfigPackage targetPackage) throws IOException {
        // TSL clients send "ip|local path". An unknown package id gives an empty IP, and the
        // method then returns without sending anything.
        if (client.isTSLClient()) {
            final String ip = ((CurrentTslLoggerListInterface) Lookup.getDefault().lookup(
                    CurrentTslLoggerListInterface.class)).getIpForMbnr(targetPackage.getPackageId());
            if (ip.isEmpty()) {
                return;
            }
            final StringBuilder rpcCommandString = new StringBuilder(ip);
            rpcCommandString.append("|").append(localTmpFile.getCanonicalPath());
            client.setPwdFile(rpcCommandString.toString());
        } else {
            client.setPwdFile(localTmpFile.getCanonicalPath());
        }
    }
    
    @Override
    public String computeKeyFromSeed(final String deviceName, final int deviceID, final int privilege,
            final String seed, final int packageId) {
        return client.getKeyForSeed(deviceName, deviceID, privilege, seed);
    }
    
    @Override
    public String[] getWineDLLList() {
        return client.getWineDLLList();
    }
    
    @Override
    public boolean canUploadDLL(final File dllFile) {
        // Checks run in order: non-null file, file exists, name ends in ".dll" in any case, client
        // connected. The first failing check is logged at info level and returns false.
        if (dllFile == null) {
            LOG.info("dllFile is null");
            return false;
        }
        if (!dllFile.exists()) {
            LOG.info(String.format("DLL file does not exist: \"%s\"", dllFile.getAbsolutePath()));
            return false;
        }
        if (!dllFile.getName().toLowerCase().endsWith(".dll")) {
            LOG.info(String.format("Not a DLL file: %s", dllFile.getName()));
            return false;
        }
        if (!isConnected()) {
            LOG.info(String.format("Client is not connected to logger"));
            return false;
        }
        
        return true;
    }
    
    public TMVersionNumber getFirmwareVersion() {
        // The versions string is read as ";"-separated key=value entries, and the value of "System
        // SW" is returned. For "System SW=2.3.1;X=1" the result is 2.3.1. Entries without "=" are
        // skipped, and a missing key gives a default TMVersionNumber.
        final StringTokenizer tokenizer = new StringTokenizer(client.getVersions(), ";");
        while (tokenizer.hasMoreTokens()) {
            final String keyValueStr = tokenizer.nextToken();
            final int splitIndex = keyValueStr.indexOf("=");
            if (splitIndex >= 0) {
                final String key = keyValueStr.substring(0, splitIndex);
                final String value = keyValueStr.substring(splitIndex + 1);

                if("System SW".equals(key)) {
                    return new TMVersionNumber(value);                    
                }
            }
        }
        
        return new TMVersionNumber();
    }
    
    @Override
    public boolean writeSequenceFiles(final String xsdDir, final String xmlDir) {
        // The flag is read with default false and written back, so the key is present in the
        // module preferences after the first call.
        final boolean forceWrite = preferences().getBoolean("forceWriteSequenceFile", false);
        preferences().putBoolean("forceWriteSequenceFile", forceWrite);
        return client.createCCPXCPSeqFile(xsdDir, xmlDir, forceWrite);
    }

    /**
     * Module-scoped NetBeans preferences keyed by this class's module.
     */
    private static Preferences preferences() {
        return NbPreferences.forModule(BpngConnection.class);
    }
    
    @Override
    public boolean writeDBCFiles(final String dbcDir, final String xsdDir, final String xmlDir) {
        return client.createCCPXCPDbcFiles(dbcDir, xsdDir, xmlDir);
    }
    
    @Override
    public int getSeedKeyErrorType() {
        return client.getSeedKeyErrorType();
    }

    @Override
    public boolean reconnect() {
        // Reconnecting is only tried for remote connections with a client, reusing the client key
        // as the target.
        if (client == null || !isRemoteConnection()) {
            return false;
        }
        return client.connectLogger(client.getKey());
    }

    @Override
    public void disconnectAndRelease() {
        // The base adapter is released first, then the native client is disconnected and released.
        super.release();

        if (client != null) {
            client.disconnectLogger();
            client.release();
        }
    }
    
    @Override
    public ConfigWriter.Result reconfigLogger(final String configArchivePath) {
        // Same connect-if-needed step as restartLogger; its result is not checked.
        if (!client.isConnected()) {
            // try to connect by default
            client.connectLogger(client.getKey());
        }

        final boolean reconfig = client.reconfigLogger(configArchivePath);
        
        if(reconfig) {
            LOG.info("Logger is successfully reconfigured - OK");
            return ConfigWriter.Result.success();
        }
        else {
            // On failure the last client error decides the outcome: a cancelled login gives abort,
            // and any other code gives a write failure wrapping the error.
            final BpngClientLibInterface.BPNGError err = client.getLastError();
            final BpngClientLibInterface.BPNGErrCode ec = BpngClientLibInterface.errCodes[err.code];
            
            if (ec.equals(BpngClientLibInterface.BPNGErrCode.BPNG_LOGIN_CANCELED)) {
                return ConfigWriter.Result.abort();
            }

            return ConfigWriter.Result.failureOnWriteConfig(new BPNGErrorException(err));
        }
    }
    
    @Override
    public boolean isDisconnectOccured() {
        return this.disconnectedSinceLastWrite;
    }

    /**
     * The config directory is the parent of the client's config file path, and it must exist.
     */
    private File getConfigDir() throws FileNotFoundException {
        final File result = new File(this.client.getConfigPath()).getParentFile();
        assertConfigDirExists(result);
        return result;
    }

    /**
     * A null directory and a missing directory give different localized messages; the second one
     * includes the absolute path.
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
        // The message has a localized header line, then the error number with its enum name, then
        // the library's error text.
        final StringBuilder errorMessage = new StringBuilder(NbBundle.getMessage(BpngConnection.class, "CONFIG_UPLOAD_ERROR"));
        final BpngClientLibInterface.BPNGError err = client.getLastError();
        // Here the error code is used as the ordinal of the BPNGErrCode enum.
        final BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.values()[err.code];

        errorMessage.append("\n");
        errorMessage.append(NbBundle.getMessage(BpngConnection.class, "STR_FEHLERCODE")).append(" #").append(err.code).append(" (").append(code.name()).append(")");
        errorMessage.append(" - ");
        errorMessage.append(BpngClientLibInterface.getBPNGErrorMessage(err));

        return errorMessage.toString();
    }
    
    @Override
    public String getBackupArchiveName(final int mbnr) {
        // The mainboard number is not used; the name comes from the backup name service for this
        // client.
        return backupNameService.getBackupArchiveName(this.client);
    }

    @Override
    public boolean isSameLogger(final String ipAddress) {
        // Same logger means an equal client key and a mainboard number, read from the device now,
        // that equals the stored one.
        return this.client.getKey().equals(ipAddress) && isMainboardNumberSame();
    }

    @Override
    public boolean hasSameVersions() {
        // Reports whether the client's version string is still the one captured at construction.
        return this.versions.equals(this.client.getVersions());
    }

    /**
     * Checks if {@link #mainboardNumber} equals the mainboard number read from the connected logger.
     *
     * @return {@code true} if the  mainboard number of the connected client equals the one of the connection,
     * {@code false} otherwise.
     */
    protected boolean isMainboardNumberSame() {
        // Reads the mainboard number from the device on every call.
        return this.mainboardNumber == this.client.readMainboardNr();
    }

    @Override
    public HashMap<Integer, File> getConfigDirs() throws FileNotFoundException {
        final HashMap<Integer, File> retVal = new HashMap<>();
        // A single directory is returned, stored under key -1.
        retVal.put(-1, getConfigDir());
        return retVal;
    }

    @Override
    public String getKey(final String path, final int mbnr) {
        // The path is returned unchanged, whatever the mainboard number.
        return path;
    }

    @Override
    public String getLibVersion() {
        return client.getLibVersion();
    }

}
