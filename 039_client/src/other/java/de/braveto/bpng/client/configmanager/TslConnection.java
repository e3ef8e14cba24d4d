/*
 * Connection to TSL loggers, where the native client reports several loggers at once as
 * ';'-separated entries. On construction it reads a TSL.txt file into a CurrentTslLoggerList keyed
 * by MbNr, and also adds each entry to the list registered in the global lookup. The other methods
 * translate between MbNr and IP through that list. getConfigDirs maps the config paths reported by
 * the client to MbNrs, and getKey builds the "path|ip;" entries that ConfigWriterUtil concatenates
 * into one reconfiguration command.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;

/**
 * connection used for the tsl/bp2 testserver
 */
public class TslConnection extends BpngConnection {

    private static final String MBNR = "MbNr.:"; // identifier in TSL.txt
    private static final String IP = "IP:"; // identifier in TSL.txt
    private static final String NAME = "Name:"; // identifier in TSL.txt
    private static final String TSL_DELIMITER = "|"; // used in a concatenation
    // of ip adress and config
    // path.
    private final CurrentTslLoggerList logger = new CurrentTslLoggerList();

    /**
     * Loads the logger list right after the base class is set up, so every later lookup by MbNr or
     * IP depends on TSL.txt having been found and parsed.
     */
    TslConnection(BpngClient client) {
        super(client, NetworkAdmin.getInstance());
        initLoggerList(client);
    }

    /**
     * Factory method to create new instances of this type.
     *
     * @param client The native client for this connection
     * @return The newly created type
     */
    public static TslConnection createInstance(BpngClient client) {
        return new TslConnection(client);
    }

    @Override
    public HashMap<Integer, File> getConfigDirs() throws FileNotFoundException {
        String paths = client.getConfigPath();
        // entries have the form "<config path>|<ip>", separated by ';'
        StringTokenizer tokenizer = new StringTokenizer(paths, ";");
        HashMap<Integer, File> retVal = new HashMap<Integer, File>();
        while (tokenizer.hasMoreTokens()) {
            String path = tokenizer.nextToken();
            // Each token must contain '|': the part before it is the config file path and the part
            // after it the IP. For example, "cfgA/logger.zip|hostA" gives path "cfgA/logger.zip",
            // IP "hostA" and directory "cfgA". Without '|', substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            String ip = path.substring(path.indexOf(TSL_DELIMITER) + 1);
            path = path.substring(0, path.indexOf(TSL_DELIMITER));
            File f = new File(path);

            File result = f.getParentFile();
            // The directory is checked for every token, even when its IP matches no known logger
            // and no entry is added.
            assertConfigDirExists(result);
            // The first logger with that IP gets its config path updated and is keyed by its MbNr
            // in the result.
            for (TslLoggerInfo info : logger.values()) {
                if (info.getIpAddress().equals(ip)) {
                    info.setConfigPath(path);
                    retVal.put(info.getMbNr(), result);
                    break;
                }
            }
        }
        return retVal;
    }

    @Override
    public boolean isRemoteConnection() {
        // remote only if every key token resolves as a host
        try {
            // Every ';'-separated token of the client key must resolve; one UnknownHostException
            // makes the connection non-remote, while a key with no tokens counts as remote.
            StringTokenizer stToken = new StringTokenizer(this.client.getKey(),	";");
            while (stToken.hasMoreTokens()) {
                IPAddressUtility.getByName(stToken.nextToken()); // throws
                // UnknownHostEx. if false
            }

            return true;
        } catch (UnknownHostException ex) {
            return false;
        }
    }

    private void initLoggerList(BpngClient client) {
        String rdbPath = client.getReferenceDataBasePath();
        File tsl = null;
        // locate TSL.txt
        if (rdbPath.isEmpty()) {
            rdbPath = client.getConfigPath();
            StringTokenizer stToken = new StringTokenizer(rdbPath, ";");
            rdbPath = stToken.nextToken();
            tsl = new File(rdbPath + "//TSL.txt");
        } else {
            File path = new File(rdbPath).getParentFile().getParentFile();
            tsl = new File(path.getAbsolutePath() + "//TSL.txt");
        }
        // Fallback: two levels above the first config path token. If TSL.txt is missing there too,
        // the logger list stays empty.
        if (!tsl.exists()) {
            rdbPath = client.getConfigPath();
            StringTokenizer stToken = new StringTokenizer(rdbPath, ";");
            rdbPath = stToken.nextToken();
            File path = new File(rdbPath).getParentFile().getParentFile();
            tsl = new File(path.getAbsolutePath() + "//TSL.txt");
            if (!tsl.exists()) {
                return;
            }
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(tsl));
            String line = br.readLine();
            while (line != null) {
                TslLoggerInfo tslLoggerInfo = new TslLoggerInfo();
                // Fields are separated by ';', and each value is whatever follows the first ':' in
                // the field, trimmed. A field is tested for "Name:" first, then "MbNr.:", then
                // "IP:". For example, "MbNr.: 7; IP: hostA; Name: Rig" gives MbNr 7, IP hostA and
                // name Rig.
                StringTokenizer stToken = new StringTokenizer(line, ";");
                while (stToken.hasMoreElements()) {
                    String info = stToken.nextToken();
                    if (info.contains(NAME)) {
                        info = info.substring(info.indexOf(":") + 1).replace(";", "").trim();
                        tslLoggerInfo.setCurrentName(info);
                    } else if (info.contains(MBNR)) {
                        info = info.substring(info.indexOf(":") + 1).replace(";", "").trim();
                        tslLoggerInfo.setMbNr(Integer.valueOf(info));
                    } else if (info.contains(IP)) {
                        info = info.substring(info.indexOf(":") + 1).replace(";", "").trim();
                        tslLoggerInfo.setIpAddress(info);
                    }
                }
                // Lines without an IP or an MbNr keep the defaults "" and -1 and are skipped.
                // Accepted entries go into this connection's list and into the list in the global
                // lookup; the cast requires that registered implementation to be a
                // CurrentTslLoggerList.
                if (!(tslLoggerInfo.getIpAddress().equals("")||tslLoggerInfo.getMbNr()==-1)) {
                    logger.add(tslLoggerInfo);
                    ((CurrentTslLoggerList) Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).add(tslLoggerInfo);
                }
                line = br.readLine();
            }
            br.close();
        } catch (IOException | NumberFormatException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

    }

    /**
     * The logger's own BpngClientBackupNameService builds the name; an unknown MbNr yields
     * "default.zip".
     */
    @Override
    public String getBackupArchiveName(int mbnr) {
        for (TslLoggerInfo info : logger.values()) {
            if (info.getMbNr() == mbnr) {
                return info.getBackupNameService().getBackupArchiveName(info);
            }
        }
        return "default.zip";
    }

    /**
     * Returns true only when every ';'-separated IP in the argument belongs to a known logger.
     */
    @Override
    public boolean isSameLogger(String ipAddress) {
        String[] ips = ipAddress.split(";");
        for (String ip : ips) {
            boolean found = false;
            for (TslLoggerInfo info : logger.values()) {
                if (info.getIpAddress().equals(ip)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns an empty string for an unknown MbNr, which getKey then places after the delimiter.
     */
    @Override
    public String getIPAddress(int mbnr) {
        for (TslLoggerInfo info : logger.values()) {
            if (info.getMbNr() == mbnr) {
                return info.getIpAddress();
            }
        }
        return "";
    }

    /**
     * Changes every matching entry in this connection's list directly, so unlike
     * CurrentTslLoggerList.setNameForMbnr it fires no change event.
     */
    public void updateNameForMbnr(String newName, int mbnr) {
        for (TslLoggerInfo tsl : logger.values()) {
            if (tsl.getMbNr() == mbnr) {
                tsl.setCurrentName(newName);
            }
        }
    }

    /**
     * Produces "path|ip;"; for example, path "cfg.zip" and an MbNr whose IP is hostA give
     * "cfg.zip|hostA;". The trailing ';' lets ConfigWriterUtil append one key per package into a
     * single command string, in the same layout getConfigDirs parses.
     */
    @Override
    public String getKey(String path, int mbnr) {
        StringBuilder builder = new StringBuilder(path);
        builder.append(TSL_DELIMITER);
        builder.append(this.getIPAddress(mbnr));
        builder.append(";");
        return builder.toString();
    }

    /**
     * The device name stands in for the path and the package id for the MbNr, so the native client
     * receives "deviceName|ip;" together with the seed.
     */
    @Override
    public String computeKeyFromSeed(String deviceName, int deviceID, int privilege, String seed, int packageId) {
        String cmd = this.getKey(deviceName, packageId);
        return this.client.getKeyForSeed(cmd, deviceID, privilege, seed);
    }
}
