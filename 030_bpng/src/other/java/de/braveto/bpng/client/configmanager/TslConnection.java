/*
 * Connects to a group of loggers driven through the native BpngClient, each logger known by an
 * MbNr and an IP address. createInstance reads the loggers from TSL.txt in the client's TSL temp
 * directory into this connection's CurrentTslLoggerList and into the list registered in the global
 * Lookup. Keys for the native layer have the form "path|ip;": getKey builds them, getConfigDirs
 * parses them back, and the MbNr-to-IP mapping of the list joins the two. On local connections
 * every logger gets a random MbNr from a static set shared by all instances.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.ui.topcomponent.OnlineLoggerInfoInterface;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.app.util.TslLoggerInfoInterface;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class TslConnection extends BpngConnection {

    /**
     * Labels searched for in each ";"-separated token of a TSL.txt line; the value is the text
     * after the token's first colon.
     */
    private static final String MBNR = "MbNr.:";
    private static final String IP = "IP:";
    private static final String NAME = "Name:";
    private static final String TSL_DELIMITER = "|";
    private final CurrentTslLoggerList logger;
    /**
     * To prevent collisions of random MBNRs, a set is being used. Since 0xFFFFFFFF is not allowed in any way, it is the
     * default value and initialized
     */
    private static final Set<Integer> generatedMbnr = new HashSet<>();
    static {
        // -1 is also the MbNr a fresh TslLoggerInfo starts with, so keeping it in the set means
        // getRandomMbnr can never hand it out.
        generatedMbnr.add(-1);
    }
    
    TslConnection(BpngClient client) throws BpngClientLibOutOfMemoryException {
        super(client, NetworkAdmin.getInstance());
        this.logger = new CurrentTslLoggerList();
    }

    public static TslConnection createInstance(BpngClient client) throws FileNotFoundException, BpngClientLibOutOfMemoryException {
        TslConnection connection = new TslConnection(client);
        initLoggerList(client, connection);
        return connection;
    }

    @Override
    public HashMap<Integer, File> getConfigDirs() throws FileNotFoundException {
        // The client path is read as ";"-separated entries of the form "file|ip"; an entry without
        // "|" makes the second substring call throw StringIndexOutOfBoundsException.
        String paths = client.getConfigPath();
        StringTokenizer tokenizer = new StringTokenizer(paths, ";");
        HashMap<Integer, File> retVal = new HashMap<>();

        while (tokenizer.hasMoreTokens()) {
            String path = tokenizer.nextToken();
            String ip = path.substring(path.indexOf(TSL_DELIMITER) + 1);
            path = path.substring(0, path.indexOf(TSL_DELIMITER));
            File result = new File(path).getParentFile();

            assertConfigDirExists(result);

            boolean added = false;

            // The MbNr for the IP is sought in three places in turn: this connection's list, then
            // for remote connections the list registered in Lookup, then the devices NetworkAdmin
            // currently reports. An IP found in none of them is left out of the result.
            for (TslLoggerInfoInterface info : logger.values()) {
                if (info.getIpAddress().equals(ip)) {
                    retVal.put(info.getMbNr(), result);
                    added = true;
                    break;
                }
            }

            if (!added) {
                if (isRemoteConnection()) {
                    for (TslLoggerInfoInterface info : ((CurrentTslLoggerList) Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).values()) {
                        if (info.getIpAddress().equals(ip)) {
                            retVal.put(info.getMbNr(), result);
                            added = true;
                            break;
                        }
                    }
                }
            }

            if (!added) {
                if (isRemoteConnection()) {
                    for (OnlineLoggerInfoInterface oli : NetworkAdmin.getInstance().getCurrentDevices()) {
                        if (oli.getIp().equals(ip)) {
                            retVal.put(Integer.parseInt(oli.getMbnr()), result);
                            break;
                        }
                    }
                }
            }
        }

        return retVal;
    }

    @Override
    public boolean isRemoteConnection() {
        try {
            // Remote means every ";"-separated token of the client key resolves as a host; the
            // first UnknownHostException makes the connection local. A key with no tokens counts
            // as remote.
            StringTokenizer tokenizer = new StringTokenizer(client.getKey(), ";");

            while (tokenizer.hasMoreTokens()) {
                IPAddressUtility.getByName(tokenizer.nextToken());
            }
            return true;
        } catch (UnknownHostException ex) {
            return false;
        }
    }

    private static void initLoggerList(BpngClient client, TslConnection connection) throws FileNotFoundException {

        String lookupPath = client.getTSLTmpDir();

        if (!lookupPath.endsWith("/") && !lookupPath.endsWith("\\")) {
            lookupPath = lookupPath + "/";
        }

        lookupPath = lookupPath + "TSL.txt";

        File tsl = new File(lookupPath);

        if (!tsl.exists()) {
            throw new FileNotFoundException(NbBundle.getMessage(TslConnection.class, "ConversionTopComponent.initTSL.fileNotFound.text"));
        }

        try {
            try (BufferedReader br = new BufferedReader(new FileReader(tsl))) {
                String line = br.readLine();

                while (line != null) {
                    TslLoggerInfo tslLoggerInfo = new TslLoggerInfo();
                    // A line such as "Name: A;MbNr.: 12;IP: host" gives name "A", MbNr 12 and IP
                    // "host". Tokens without a label are ignored, and a later token with the same
                    // label overwrites an earlier one.
                    StringTokenizer tokenizer = new StringTokenizer(line, ";");

                    while (tokenizer.hasMoreElements()) {
                        String info = tokenizer.nextToken();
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

                    // A line is kept only if it set both an IP and an MbNr, since the no-arg
                    // TslLoggerInfo starts with "" and -1.
                    if (!tslLoggerInfo.getIpAddress().equals("") && !(tslLoggerInfo.getMbNr() == -1)) {
                        if (!connection.isRemoteConnection()) {
                            // For local connections the MbNr from the file is replaced by a random
                            // one that is unique within this JVM.
                            tslLoggerInfo.setMbNr(getRandomMbnr());
                        }
                        // The same TslLoggerInfo object goes into both lists, so a later rename
                        // through either list is seen in the other.
                        connection.logger.add(tslLoggerInfo);
                        ((CurrentTslLoggerList) Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).add(tslLoggerInfo);
                    }
                    line = br.readLine();
                }
            }
        } catch (IOException | NumberFormatException ex) {
            // The try encloses the whole loop, so a read error or a non-numeric MbNr ends reading;
            // loggers added before that line remain in both lists.
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public String getBackupArchiveName(int mbnr) {
        // The first logger with this MbNr decides the name; "default.zip" is returned when none
        // matches.
        for (TslLoggerInfoInterface info : logger.values()) {
            if (info.getMbNr() == mbnr) {
                return info.getBackupNameService().getBackupArchiveName(info);
            }
        }

        return "default.zip";
    }

    @Override
    public boolean isSameLogger(String ipAddress) {

        // True only if each ";"-separated IP belongs to some logger in this connection's list.
        String ips[] = ipAddress.split(";");

        for (String ip : ips) {
            boolean found = false;
            for (TslLoggerInfoInterface info : logger.values()) {
                if (info.getIpAddress().equals(ip)) {
                    found = true;
                    break;
                }
            }
            if (found == false) {
                return false;
            }
        }

        return true;

    }

    @Override
    public String getIPAddress(int mbnr) {
        for (TslLoggerInfoInterface info : logger.values()) {
            if (info.getMbNr() == mbnr) {
                return info.getIpAddress();
            }
        }

        return "";
    }

    public void updateNameForMbnr(String newName, int mbnr) {
        // Renames every logger with this MbNr, not just the first, and fires no change event on
        // either list.
        for (TslLoggerInfoInterface tsl : logger.values()) {
            if (tsl.getMbNr() == mbnr) {
                tsl.setCurrentName(newName);
            }
        }
    }

    /**
     * Returns a key that can be sent to a TestStand Logger to perform actions via the jni-layer.
     *
     * @param path the path to the configuration file
     * @return a key that can be sent to a TestStand Logger to perform actions via the jni-layer.
     */
    @Override
    public String getKey(String path, int mbnr) {
        // For path "cfg.zip" and a logger whose IP is ip1 the key is "cfg.zip|ip1;"; an unknown
        // MbNr gives "cfg.zip|;".
        StringBuilder builder = new StringBuilder(path);
        builder.append(TSL_DELIMITER);
        builder.append(getIPAddress(mbnr));
        builder.append(";");

        return builder.toString();
    }
    
    @Override
    public String computeKeyFromSeed(String deviceName, int deviceID, int privilege, String seed, int packageId) {
        // The device name takes the place of the path, and packageId is looked up as the MbNr when
        // the key for the native call is built.
        String cmd = getKey(deviceName, packageId);
        return client.getKeyForSeed(cmd, deviceID, privilege, seed);
    }
    
    /**
     * Get a MBNR that is not used by any other TestStand (on the same Machine). A random MBNR is generated until it
     * differs from all MBNRs generated before.
     * 
     * @return a random, but distinct mbnr
     */
    private static int getRandomMbnr() {
        // Starting at -1, which the set always holds, forces at least one draw; the chosen value
        // is recorded so no later call returns it again.
        int mbnr = (int)0xFFFFFFFF;
        
        while (generatedMbnr.contains(mbnr)) {
            mbnr = generateRandomMbnr();
        }
        
        generatedMbnr.add(mbnr);
        return mbnr;
    }
    
    /**
     * Generate a random MBNR within the range of 10000000 to {@link Integer#MAX_VALUE}.
     * 
     * @return a random MBNR
     */
    private static int generateRandomMbnr() {
        Random aRandom = new Random();
        // The product is truncated to a long before the offset is added; for example, nextDouble
        // 0.5 gives 1068741824, plus 10000000 = 1078741824.
        long range = 2137483648L;
        long fraction = (long) (range * aRandom.nextDouble());
        return (int)(fraction + 10000000L); // min.value = 10000000; max.value = Integer.MAX_VALUE
    }
}
