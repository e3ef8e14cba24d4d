/*
 * Wraps a native logger client as the connection object used by the configuration manager, passing
 * DLL upload, seed/key computation, sequence and DBC file generation, reconfiguration and error
 * reporting through to the client. Alongside the client it keeps the mainboard number and version
 * string captured at construction, plus a flag raised on each disconnect notification, so callers
 * can tell whether the logger behind the connection is still the one they configured. Whether the
 * connection is remote is decided anew on each call by trying to resolve the client key as a host,
 * and reconnect, the IP address and backup naming branch on that.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.deviceexplorer.BpngConnectionAdapter;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class BpngConnection extends BpngConnectionAdapter implements LoggerConnectionCCPXCP, LoggerConnectionConfig {

    private static final Logger LOG = Logger.getLogger(BpngConnection.class.getName());

    protected final BpngClient client;

    private final BpngClientBackupNameService backupNameService;

    /**
     * Mainboard number the logger is expected to have; isMainboardNumberSame compares it with the
     * value read live from the client, and it is -1 when the two-argument constructor is used.
     */
    private final int mainboardNumber;

    /**
     * Version string read once at construction; hasSameVersions compares the client's current
     * versions against this snapshot to notice a changed logger.
     */
    private final String versions;

    /**
     * Raised by setConnected(false) and read by isDisconnectOccured; nothing in this class clears
     * it, so once a disconnect is seen it stays true for the life of the instance.
     */
    private boolean disconnectedSinceLastWrite = false;

    BpngConnection(BpngClient client, NetworkAdmin networkAdmin, int mainboardNumber, BpngClientBackupNameService backupNameService) {
        super(client, networkAdmin);
        this.client = client;
        this.versions = client.getVersions();
        this.backupNameService = backupNameService;
        this.mainboardNumber = mainboardNumber;

        LOG.log(Level.INFO, "New BPNGConnection with MB-Nr. {0}", Integer.valueOf(mainboardNumber));
    }

    /**
     * Leaves the backup name service null and the expected mainboard number at -1, so isSameLogger
     * matches only a logger whose mainboard number reads as -1.
     */
    BpngConnection(BpngClient client, NetworkAdmin networkAdmin) {
        super(client, networkAdmin);
        this.client = client;
        this.versions = client.getVersions();
        this.backupNameService = null;
        this.mainboardNumber = -1;
    }

    public static BpngConnection createInstance(BpngClient bpngClient, NetworkAdmin networkAdmin) {
        // Uses 0 as the expected mainboard number.
        return createInstance(bpngClient, networkAdmin, 0);
    }

    public static BpngConnection createInstance(BpngClient client, NetworkAdmin networkAdmin, int mainboardNumber) {
        return new BpngConnection(client, networkAdmin, mainboardNumber, BpngClientBackupNameService.createInstance());
    }

    @Override
    protected void setConnected(boolean connected) {
        // The superclass is told first; only the change to disconnected is recorded, and
        // reconnecting does not lower the flag.
        super.setConnected(connected);
        if (!connected) {
            disconnectedSinceLastWrite = true;
        }
    }

    @Override
    public boolean isRemoteConnection() {
        // The key counts as remote when IPAddressUtility.getByName accepts it; an
        // UnknownHostException means it is not a resolvable host and the connection is treated as
        // local.
        try {
            IPAddressUtility.getByName(client.getKey());
            return true;
        } catch (UnknownHostException ex) {
            return false;
        }
    }

    @Override
    public String getIPAddress(int mbnr) {
        // The mainboard argument is ignored; a local connection yields an empty string instead of
        // its key.
        return isRemoteConnection() ? client.getKey() : "";
    }

    @Override
    public boolean isOnLogger(String dllName) {
        // Names are compared ignoring case, so "Foo.DLL" matches "foo.dll"; each call fetches a
        // fresh list from the logger.
        for (String currentName : getWineDLLList()) {
            if (currentName.equalsIgnoreCase(dllName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean uploadDLL(File dllFile) {
        try {
            // The file is first uploaded to /tmp on the logger under its own name, then copied
            // into Wine from there; the && skips the copy when the upload fails, and an
            // IOException from getCanonicalPath is reported as a failed upload.
            String targetPath = String.format("/tmp/%s", dllFile.getName());
            return client.uploadFile(dllFile.getCanonicalPath(), targetPath)
                    && client.copyDLLsToWine(BpngClientLibInterface.DLL_UPLOAD_TYPE.SINGLE_DLL_FILE, targetPath);
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, "DLL upload failed", ex);
            return false;
        }
    }

    @Override
    public String computeKeyFromSeed(String deviceName, int deviceID, int privilege, String seed, int packageId) {
        // packageId is not passed on to the client.
        return client.getKeyForSeed(deviceName, deviceID, privilege, seed);
    }

    @Override
    public String[] getWineDLLList() {
        return client.getWineDLLList();
    }

    @Override
    public boolean canUploadDLL(File dllFile) {
        // Checks run in the order null, existence, ".dll" suffix (case-insensitive, so "A.DLL"
        // passes), connection; the first one that fails is logged and ends the check.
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
        // Parses the live version string as ';'-separated key=value pairs split at the first '=';
        // for "Build=17;System SW=2.3.1" the second token gives key "System SW" and value "2.3.1".
        // Tokens without '=' are skipped, and without a "System SW" key an empty TMVersionNumber
        // comes back.
        StringTokenizer tokenizer = new StringTokenizer(client.getVersions(), ";");
        while (tokenizer.hasMoreTokens()) {
            String keyValueStr = tokenizer.nextToken();
            int splitIndex = keyValueStr.indexOf("=");
            if (splitIndex < 0) {
                // String does not contain a key-value pair
                continue;
            }
            String key = keyValueStr.substring(0, splitIndex);
            String value = keyValueStr.substring(splitIndex + 1);
            if ("System SW".equals(key)) {
                return new TMVersionNumber(value);
            }
        }
        return new TMVersionNumber();
    }

    @Override
    public boolean writeSequenceFiles(String xsdDir, String xmlDir) {
        // Reads the stored flag with default false and writes the same value back, so the key is
        // stored from the first call on; the flag tells the client whether to force writing.
        boolean forceWrite = preferences().getBoolean("forceWriteSequenceFile", false);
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

    @Override
    public int getSeedKeyErrorType() {
        return client.getSeedKeyErrorType();
    }

    @Override
    public boolean reconnect() {
        // Only a remote connection reconnects, using the client key as address; local connections
        // and a null client give false.
        if (client != null && isRemoteConnection()) {

            return client.connectLogger(client.getKey());
        }
        return false;
    }

    @Override
    public void disconnect() {
        if (client != null) {
            client.disconnectLogger();
        }
    }

    @Override
    public boolean reconfigLogger(String configArchivePath) {

        // Connects first when needed; the result of connectLogger is not checked, so the outcome
        // rests on reconfigLogger alone.
        if (!client.isConnected()) {
            client.connectLogger(client.getKey());
        }
        return client.reconfigLogger(configArchivePath);
    }

    @Override
    public boolean isDisconnectOccured() {
        return disconnectedSinceLastWrite;
    }

    private File getConfigDir() throws FileNotFoundException {
        // The config directory is the parent of the client's config path; getParentFile gives null
        // when that path has no parent, which assertConfigDirExists turns into an exception.
        File result = new File(client.getConfigPath()).getParentFile();
        assertConfigDirExists(result);
        return result;
    }

    protected void assertConfigDirExists(File configDir) throws FileNotFoundException {
        // Both cases throw FileNotFoundException with a localized message; the not-found message
        // includes the absolute path.
        if (configDir == null) {
            throw new FileNotFoundException(NbBundle.getMessage(BpngConnection.class, "BpngConnection.assertConfigDir.null"));
        }
        if (!configDir.exists()) {
            throw new FileNotFoundException(NbBundle.getMessage(BpngConnection.class, "BpngConnection.assertConfigDir.notFound", configDir.getAbsolutePath()));
        }
    }

    @Override
    public String createConfigErrorString() {
        StringBuilder errorMessage = new StringBuilder(NbBundle.getMessage(BpngConnection.class, "CONFIG_UPLOAD_ERROR"));
        BpngClientLibInterface.BPNGError err = client.getLastError();
        // err.code is used as an ordinal into BPNGErrCode, so it must lie in 0..values().length-1.
        // The result reads: localized header, newline, code number with enum name, a dash and the
        // code description, newline, the client's own message.
        BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.values()[err.code];
        errorMessage.append("\n");
        errorMessage.append(NbBundle.getMessage(BpngConnection.class, "STR_FEHLERCODE")).append(" #").append(err.code).append(" (").append(code.name()).append(")");
        errorMessage.append(" - ");
        errorMessage.append(BpngClientLibInterface.getBPNGErrCodeDesc(code));
        errorMessage.append("\n");
        errorMessage.append(err.msg);
        return errorMessage.toString();
    }

    @Override
    public String getBackupArchiveName(int mbnr) {
        // The mainboard argument is ignored; the name depends on the client and the current
        // timestamp.
        return backupNameService.getBackupArchiveName(client);
    }

    @Override
    public boolean isSameLogger(String ipAddress) {
        // Key and live mainboard number must both match, so another logger behind the same address
        // is not taken for the same one.
        return client.getKey().equals(ipAddress) && isMainboardNumberSame();
    }

    @Override
    public boolean hasSameVersions() {
        return versions.equals(client.getVersions());
    }

    protected boolean isMainboardNumberSame() {
        return mainboardNumber == client.readMainboardNr();
    }

    @Override
    public HashMap<Integer, File> getConfigDirs() throws FileNotFoundException {
        HashMap<Integer, File> retVal = new HashMap<>();

        // One entry under key -1 holds the directory; a missing directory throws rather than
        // giving an empty map.
        retVal.put(-1, getConfigDir());

        return retVal;
    }

    @Override
    public String getKey(String path, int mbnr) {
        // The path is returned unchanged and mbnr is not used.
        return path;
    }

    @Override
    public String getLibVersion() {
        return client.getLibVersion();
    }

}
