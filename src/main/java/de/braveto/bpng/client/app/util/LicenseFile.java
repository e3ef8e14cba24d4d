package de.braveto.bpng.client.app.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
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

/**
 * The license file contains which licenses are enabled. 
 */
public class LicenseFile implements LicenseProvider {

    //file name
    public static final String  LICENSE_FILE_NAME = "license.txt";
    
    private static final Logger LOG = Logger.getLogger("common.LicenseFile");

    //map with all availabled licenses.
    private final Map<BPNGLicenseType, String>   licenseTypeMap;
    //map with the active licenses.
    private final Map<String, Boolean>           licensesMap;
    
    //packageId of BPNG
    private int                                  packageId;

    /**
     * Constructor
     */
    public LicenseFile() {
        licensesMap = new HashMap<>();
        licenseTypeMap = new EnumMap<>(BPNGLicenseType.class);
        
        for (BPNGLicenseType type : BPNGLicenseType.values()) {
            licenseTypeMap.put(type, type.toString());
        }
        
        packageId = 0;
    }
    
    /**
     * Reset the license array.
     */
    public void reset() {
        licensesMap.clear();
    }

    /**
     * Sets package id  
     * @param packageId 
     */
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }
    
    /**
     * Returns package id  
     * @return packageId
     */
    public int getPackageId() {
        return this.packageId;
    }

    /**
     * Load the .txt file (type of the INI file) and 
     * all the enabled licenses are puting in a array.
     * @param inStream .txt file
     * @param configVersion
     * @return true if a license file is loaded.
     */
    public boolean loadFile(InputStream inStream,TMVersionNumber configVersion) {
        
        LOG.log(Level.INFO, "Loading license file");

        try {

            String licenses = getContents(inStream);

            // The contents are logged in full before parsing, so a malformed file can still be
            // inspected afterwards.
            LOG.log(Level.INFO, "License file contents:\n{0}", licenses);
            //Create the string tokenizer
            StringTokenizer featureToken = new StringTokenizer(licenses, ";\n");

            //read feature striing and tokenize the string
            while (featureToken.hasMoreTokens()) {
                String feature = featureToken.nextToken();

                if (feature.contains("=")) {
                    String licenseKey = feature.substring(0, feature.indexOf("=")).trim();

                    // Files from configs older than 4.0.0 use the old key names, which are mapped
                    // before the known-key check so they are not dropped as unknown.
                    if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) {
                            licenseKey = readFW17LicenseKey(licenseKey); 
                    }
                
                    // Keys that match no BPNGLicenseType are ignored, so unknown entries never
                    // reach licensesMap.
                    if(isLicenseKeyExist(licenseKey) == true) {
                        String licenseString = feature.substring((feature.indexOf("=") + 1)).trim();
                        // A value is "true"/"false" optionally followed by an expiry date; for
                        // "false 2030-01-01" a future date still makes the license active, because
                        // the date overrides the flag.
                        String[] parts = licenseString.split(" ");
                        boolean isActive = Boolean.parseBoolean(parts[0]);
                        if (parts.length >= 2) {
                            // A ParseException from an unreadable date aborts the whole load with
                            // false, leaving any entries already put into licensesMap in place.
                            isActive = LicenseParser.getExpireDate(parts[1]).after(new Date());
                        }
                        // A repeated key overwrites the earlier entry, so the last occurrence in
                        // the file wins.
                        licensesMap.put(licenseKey, isActive);
                    }
                }
            }
            return true;

        } catch (ParseException e) {
            LOG.log(Level.SEVERE, "loadFile(): An unknown error has been occured {0}", e.getMessage());
        }
        return false;
    }

    /**
     * Check the license type in the licenses array.
     *
     * @param licenseType license type.
     * @return if the license type is present.
     */
    @Override
    public boolean isLicenseActive(BPNGLicenseType licenseType, TMVersionNumber configVersion) {
        // Licenses that are obsolete for the given config version count as active whether or not
        // the file lists them.
        if (licenseType.isLicenseObsolete(configVersion)) {
            return true;
        }
        return isLicenseAvailable(licenseType);
    }
    
    /**
     * Check the license type in the licenses array.
     *
     * @param licenseType license type.
     * @return if the license type is present.
     */
    @Override
    public boolean isLicenseAvailable(BPNGLicenseType licenseType) {
        // A type with no entry in the file is reported as unavailable.
        boolean retVal = false;
        
        for (String key : licensesMap.keySet()) {
            if (key.equals(licenseType.toString())) {
                retVal = licensesMap.get(key);
                break;
            }
        }
        return retVal;
    }

    /**
     * Write the features in the .txt file (contents and format type of the INI file)
     *
     * @param out stream.
     * @throws IOException 
     */
    public void writeLicenseFile(OutputStream out) throws IOException {

        //reads the line separator from the system property
        byte[] lineSeparator = System.getProperty("line.separator").getBytes();

        // Only key=true/false lines are written, so any expiry dates read by loadFile are lost and
        // the written state is the one evaluated at load time.
        out.write("[Features]".getBytes());
        out.write(lineSeparator);

        // HashMap iteration order is unspecified, so line order in the written file can differ
        // between runs.
        for (String key : licensesMap.keySet()) {
            String license = key + "=" + String.valueOf(licensesMap.get(key));
            // write the license line into the stream
            out.write(license.getBytes());
            out.write(lineSeparator);
        }
    }

    /**
     * Method for check the equal license
     * @param licenseFileOnWriting
     * @return the known license keys whose state differs between both files
     */
    public Set<String> isEqualLicenses(LicenseFile licenseFileOnWriting) {

        // Both maps are scanned so that a key present on only one side is also reported; a missing
        // key counts as inactive, and the set removes duplicates.
        Set<String> licenseType = new HashSet<>();

        // check on equal and Add the if false.

        for (String key : licenseFileOnWriting.licensesMap.keySet()) {
            boolean isActiveOnLicenseReading = false;
            // check the key is present
            if (licensesMap.containsKey(key)) {
                isActiveOnLicenseReading = licensesMap.get(key);
            }
            boolean isActiveOnLicenseWriting = false;
            // check the key is present
            if (licenseFileOnWriting.licensesMap.containsKey(key)) {
                isActiveOnLicenseWriting = licenseFileOnWriting.licensesMap.get(key);
            }

            // check the license value is same or not
            if (isActiveOnLicenseReading != isActiveOnLicenseWriting) {
                // Only keys of known license types are reported.
                if(isLicenseKeyExist(key)== true) {
                licenseType.add(key);
                }
            }
        }
        
        for (String key : licensesMap.keySet()) {
            boolean isActiveOnLicenseReading = false;
            // check the key is present
            if (licensesMap.containsKey(key)) {
                isActiveOnLicenseReading = licensesMap.get(key);
            }
            boolean isActiveOnLicenseWriting = false;
            // check the key is present
            if (licenseFileOnWriting.licensesMap.containsKey(key)) {
                isActiveOnLicenseWriting = licenseFileOnWriting.licensesMap.get(key);
            }

            // check the license value is same or not
            if (isActiveOnLicenseReading != isActiveOnLicenseWriting) {
                if(isLicenseKeyExist(key)== true) {
                licenseType.add(key);
                }
            }
        }

        return licenseType;
    }

    /**
     * Method for returning the string with all available licenses
     *
     * @return string all available licenses.
     */
    @Override
    public String toString() {

        StringBuilder licenses = new StringBuilder();
        try {
            for (String key : licensesMap.keySet()) {
                licenses.append(key).append("=").append(String.valueOf(licensesMap.get(key))).append("; ");
            }
        } catch (Exception ex) {
            LOG.log(Level.WARNING, "toString(): An unknown error has been occured");
            LOG.log(Level.WARNING, "Exception: {0}", ex.getMessage());
            return "An unknow error has occured";
        }

        //no license found
        if(licenses.toString().isEmpty()) {
            return "No license found";
        }
        
        return licenses.toString();
    }

    /**
     * Checks whether the key belongs to a license feature known by the system
     *
     * @param licenseKey the key of the license feature
     * @return true - correct licence feature find, otherwise false
     */
    boolean isLicenseKeyExist(String licenseKey) {
        // check the license type in the license map
        for (BPNGLicenseType key : licenseTypeMap.keySet()) {
            if (key.toString().equals(licenseKey)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Method for store the file in the config archive.
     * @param filePath file path
     * @param entryName name of entry is the file in archive
     * @param zipOutputStream archive output 
     * @return true if success, otherwise false
     */
    boolean addToConfigArchive(String filePath, String entryName, ZipOutputStream zipOutputStream) {

        //if configArchive is null, return false
        if (zipOutputStream == null) {
            LOG.log(Level.WARNING, "addToConfigArchive(): Unable to add into config archive , ArchiveOutputStream is null");
            return false;
        }

        try {
            try (FileInputStream inputStream = new FileInputStream(filePath)) {
                // The entry is closed in finally even when reading fails, so the archive stream
                // can take the next entry.
                zipOutputStream.putNextEntry(new ZipEntry(entryName));
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file; 0 cannot occur with a non-empty buffer, so the
                // loop copies the whole file.
                while ((len = inputStream.read(buf)) > 0) {
                    zipOutputStream.write(buf, 0, len);
                }
            }
        } catch (IOException e) {
            LOG.log(Level.WARNING, "addToConfigArchive(): Unable to add this file '{0}'into config archive , {1}", new Object[]{entryName, e.getMessage()});
            return false;
        } finally {
            try {
                zipOutputStream.closeEntry();
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return true;
    }

    /**
     * Method for get the contents of the file.
     *
     * @param inStream stream of the file.
     * @return string contents of the file .
     */
    private String getContents(InputStream inStream) {
        StringBuilder contents = new StringBuilder();

        // The reader uses the platform default charset and closing it also closes inStream.
        try (BufferedReader input = new BufferedReader(new InputStreamReader(inStream))) {
            //use buffering, reading one line at a time
            String line;
            while ((line = input.readLine()) != null) {
                contents.append(line);
                contents.append(System.getProperty("line.separator"));
            }

        } catch (IOException ex) {
            // On an IO error the lines read so far are returned, so loadFile works on partial
            // contents instead of failing.
            LOG.log(Level.WARNING, "getContents(): License file IO Exception, Exception: {0}", ex.getMessage());

        }

        return contents.toString();
    }

    /**
     * Method for return licens states.
     *
     * @param licenseID id of license object.
     * @return if the license is enabled or not.
     */
    private boolean isLicenseActive(String licenseID) {
        // A key that is absent counts as inactive.
        return licensesMap.containsKey(licenseID) && (Boolean.TRUE.equals(licensesMap.get(licenseID)));
    }

    /**
     * Compares the current license file with the otherLicense license file and returns missing active licenses (compared with current license). 
     * @param otherLicense 
     * @return missing licenses
     */
    public List<String> getMissingLicensesInCurrent(LicenseFile otherLicense) {
        List<String> result = new ArrayList<>();

        for (Map.Entry<String, Boolean> entry : otherLicense.licensesMap.entrySet()) {
            // Only licenses active in otherLicense are considered; one inactive there is never
            // reported as missing.
            if (Boolean.TRUE.equals(entry.getValue()) && (!isLicenseActive(entry.getKey()))) {
                result.add(entry.getKey());
            }
        }

        return result;
    }
    
    /**
     * Maps license keys of older config versions to the current key names.
     */
    private String readFW17LicenseKey(String licenseKey){
        // A null key is passed back unchanged; other keys not listed below also pass through
        // unchanged.
        if(null == licenseKey){
            return licenseKey;
        }
            switch (licenseKey) {
                case "camera": 
                    return "bP2Camera";
                case "rcMonitor": 
                    return "bP2RCMonitor";
                case "trigger": 
                    return "bP2Trigger";
                case "dltBMWLog": 
                    return "bP2DltBMWLog";
                default:
                    return licenseKey;
            }
      }
}
