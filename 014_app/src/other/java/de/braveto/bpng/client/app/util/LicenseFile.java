/*
 * Holds license features as a map from feature key to active flag, filled by parsing text such as
 * a "[Features]" header followed by "key=true" lines. loadFile reads a stream through getContents
 * and keeps only keys that match a BPNGLicenseType string. For older configuration versions it
 * first renames legacy keys. The query, comparison, toString and writeLicenseFile methods then
 * read that same map. reset empties it so a later load starts fresh, since loadFile itself only
 * adds or overwrites entries.
 */
package de.braveto.bpng.client.app.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.openide.util.Exceptions;

public class LicenseFile implements LicenseProvider {

    public static final String LICENSE_FILE_NAME = "license.txt";
    private static final Logger log = Logger.getLogger("common.LicenseFile");
    /**
     * Filled once in the constructor with every license type and its key string; isLicenseKeyExist
     * scans its keys to accept or reject a parsed key.
     */
    private final Map<BPNGLicenseType, String> licenseTypeMap = new EnumMap<>(BPNGLicenseType.class);
    /**
     * Maps a key string to its parsed flag; values come from Boolean.parseBoolean, so they are
     * never null.
     */
    private final Map<String, Boolean> licensesMap = new HashMap<>();
    /**
     * Only stored and returned; reset leaves it unchanged.
     */
    private int packageId;

    public void reset() {
        licensesMap.clear();
    }

    public LicenseFile() {
        for (BPNGLicenseType type : BPNGLicenseType.values()) {
            licenseTypeMap.put(type, type.toString());
        }
        packageId = 0;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getPackageId() {
        return packageId;
    }

    public boolean loadFile(InputStream inStream, TMVersionNumber configVersion) {
        log.log(Level.INFO, "Loading license file");
        try {
            String licenses = getContents(inStream);
            log.log(Level.INFO, "License file contents:");
            log.log(Level.INFO, licenses);
            String licenseKey;
            String status;
            // Splits on each ';' and each newline character, so "bP2Camera=true;gps=false" on one
            // line yields two entries; the trims below also remove a trailing carriage return left
            // by CRLF text.
            StringTokenizer featureToken = new StringTokenizer(licenses, ";\n");
            while (featureToken.hasMoreTokens()) {
                String feature = featureToken.nextToken();

                // Tokens without '=', such as the "[Features]" header, are skipped.
                if (feature.contains("=")) {
                    // Splits at the first '=', so "a=b=c" gives key "a" and status "b=c".
                    licenseKey = feature.substring(0, feature.indexOf("=")).trim();
                    // Configurations older than 4.0.0 use legacy key names, which are mapped here
                    // before the existence check; e.g. "camera" becomes "bP2Camera".
                    if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) {
                        licenseKey = readFW17LicenseKey(licenseKey);
                    }
                    // parseBoolean ignores case and yields false for anything else, so "TRUE" is
                    // active while "yes" or an empty value is inactive.
                    status = feature.substring(feature.indexOf("=") + 1).trim();
                    // Unknown keys are dropped; a key repeated in the file keeps its last value.
                    if (isLicenseKeyExist(licenseKey)) {
                        licensesMap.put(licenseKey, Boolean.parseBoolean(status));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            log.log(Level.SEVERE, "loadFile(): An unknown error has been occured {0}", e.getMessage());
            return false;
        }
    }

    @Override
    public boolean isLicenseActive(BPNGLicenseType licenseType) {
        // Linear scan by the type's key string; a type never loaded counts as inactive.
        boolean retVal = false;
        for (String key : licensesMap.keySet()) {
            if (key.equals(licenseType.toString())) {
                retVal = licensesMap.get(key);
                break;
            }
        }
        return retVal;
    }

    public void writeLicenseFile(OutputStream out) throws IOException {
        // The header has no '=', so loadFile skips it when the written text is read back. Entries
        // come out in HashMap order, text is encoded with the platform default charset, and the
        // stream is left open for the caller.
        byte[] lineSeparator = System.getProperty("line.separator").getBytes();
        out.write("[Features]".getBytes());
        out.write(lineSeparator);
        for (String key : licensesMap.keySet()) {
            String license = key + "=" + String.valueOf(licensesMap.get(key));
            out.write(license.getBytes());
            out.write(lineSeparator);
        }

    }

    /**
     * Returns keys whose flag differs between this and the other instance, checking the union of
     * both key sets; a key missing on one side counts as false. E.g. this {gps=true} and other
     * {wlan=false} gives {gps}, because wlan is false on both sides. Keys not matching a license
     * type are left out.
     */
    public HashSet<String> isEqualLicenses(LicenseFile licenseFileOnWriting) {
        HashSet<String> licenseType = new HashSet();
        for (String key : licenseFileOnWriting.licensesMap.keySet()) {

            boolean isActiveOnLicenseReading = false;
            if (this.licensesMap.containsKey(key)) {
                isActiveOnLicenseReading = this.licensesMap.get(key);
            }
            boolean isActiveOnLicenseWriting = false;
            if (licenseFileOnWriting.licensesMap.containsKey(key)) {
                isActiveOnLicenseWriting = licenseFileOnWriting.licensesMap.get(key);
            }
            if (isActiveOnLicenseReading != isActiveOnLicenseWriting && this.isLicenseKeyExist(key)) {
                licenseType.add(key);
            }
        }

        for (String key : this.licensesMap.keySet()) {
            boolean isActiveOnLicenseReading = false;
            if (this.licensesMap.containsKey(key)) {
                isActiveOnLicenseReading = this.licensesMap.get(key);
            }
            boolean isActiveOnLicenseWriting = false;
            if (licenseFileOnWriting.licensesMap.containsKey(key)) {
                isActiveOnLicenseWriting = licenseFileOnWriting.licensesMap.get(key);
            }
            if (isActiveOnLicenseReading != isActiveOnLicenseWriting && this.isLicenseKeyExist(key)) {
                licenseType.add(key);
            }
        }

        return licenseType;
    }

    @Override
    public String toString() {
        StringBuilder licenses = new StringBuilder();
        try {
            for (String key : licensesMap.keySet()) {
                licenses.append(key).append("=").append(String.valueOf(licensesMap.get(key))).append("; ");
            }
        } catch (Exception ex) {
            log.log(Level.WARNING, "toString(): An unknown error has been occured");
            log.log(Level.WARNING, "Exception: {0}", ex.getMessage());
            return "An unknow error has occured";
        }
        // An empty map leaves the builder empty, so a fixed message replaces the blank string.
        if (licenses.toString().isEmpty()) {
            return "No license found";
        }

        return licenses.toString();
    }

    /**
     * Match is exact and case-sensitive against each type's key string, e.g. "bP2Camera" passes
     * and "bp2camera" does not.
     */
    boolean isLicenseKeyExist(String licenseKey) {
        for (BPNGLicenseType key : licenseTypeMap.keySet()) {
            if (key.toString().equals(licenseKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the file at filePath into a new entry named entryName in 1024-byte chunks. Returns
     * false when the zip stream is null or any read or write fails, and true otherwise.
     */
    boolean addToConfigArchive(String filePath, String entryName, ZipOutputStream zipOutputStream) {
        if (zipOutputStream == null) {
            log.log(Level.WARNING, "addToConfigArchive(): Unable to add into config archive , ArchiveOutputStream is null");
            return false;
        }
        byte[] buf = new byte[1024];
        int len;
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(filePath);
            zipOutputStream.putNextEntry(new ZipEntry(entryName));
            while ((len = inputStream.read(buf)) > 0) {
                zipOutputStream.write(buf, 0, len);
            }
        } catch (IOException e) {
            log.log(Level.WARNING, "addToConfigArchive(): Unable to add this file '{0}'into config archive , {1}", new Object[]{entryName, e.getMessage()});
            return false;
        } finally {
            try {
                zipOutputStream.closeEntry();
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return true;
    }

    /**
     * Rejoins lines with the platform line separator, which loadFile's tokenizer treats as entry
     * boundaries. On an IO error it returns whatever was read so far, possibly empty. Closing the
     * reader also closes the caller's stream.
     */
    private String getContents(InputStream inStream) {
//read it using BufferedReader

        StringBuilder contents = new StringBuilder();
        BufferedReader input;
        try {
            input = new BufferedReader(new InputStreamReader(inStream));
            try {
                String line = null;
                /*  readLine is a bit quirky :
                 it returns the content of a line MINUS the newline.
                 it returns null only for the END of the stream.
                 it returns an empty String if two newlines appear in a row.
                 */
                while ((line = input.readLine()) != null) {
                    contents.append(line);
                    contents.append(System.getProperty("line.separator"));
                }
            } finally {
                input.close();
            }
        } catch (IOException ex) {
            log.log(Level.WARNING, "getContents(): License file IO Exception, Exception: {0}", ex.getMessage());
        }

        return contents.toString();
    }

    /**
     * A key absent from the map and a key stored as false both count as inactive here.
     */
    private boolean isLicenseActive(String licenseID) {
        return licensesMap.containsKey(licenseID) && Boolean.TRUE.equals(licensesMap.get(licenseID));
    }

    /**
     * Lists keys active in otherLicense but absent or inactive in this one; keys inactive in
     * otherLicense are ignored. E.g. other {gps=true, wlan=false} and this {gps=false} gives
     * [gps].
     */
    public List<String> getMissingLicensesInCurrent(LicenseFile otherLicense) {
        List<String> result = new ArrayList<>();
        Set<Map.Entry<String, Boolean>> entrySet = otherLicense.licensesMap.entrySet();
        for (Map.Entry<String, Boolean> entry : entrySet) {
            if (Boolean.TRUE.equals(entry.getValue()) && !isLicenseActive(entry.getKey())) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /**
     * Maps the four legacy key names to their current strings; any other key, already current or
     * unknown, passes through unchanged for the existence check to judge.
     */
    private String readFW17LicenseKey(String licenseKey) {
        if ("camera".equals(licenseKey)) {
            return BPNGLicenseType.LT_CAMERA.toString();
        }
        if ("rcMonitor".equals(licenseKey)) {
            return BPNGLicenseType.LT_RCMONITOR.toString();
        }
        if ("trigger".equals(licenseKey)) {
            return BPNGLicenseType.LT_TRIGGER.toString();
        }
        if ("dltBMWLog".equals(licenseKey)) {
            return BPNGLicenseType.LT_DLT_BMW_LOG.toString();
        }
        return licenseKey;
    }
}
