/*
 * Determines the XSD version of offline config data and checks whether this client can use it. The
 * version comes either from a TSLConfig ini file or from etc/FirmwareConfiguration.xml. Each can
 * sit in a directory or in an archive whose name ends in .zip or .7z; an archive entry is first
 * copied to a temporary file so it can be read by path. validateConfigVersion picks the source,
 * then runs its checks in order and stops at the first failure, logging it and queuing an error
 * dialog. An empty version string means the version could not be read at all.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigContainer;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * This Helper-Class determines and checks the XSDVersion of offline config data
 *
 */
public class ConfigVersionsValidator {
    
    private static final Logger LOG = Logger.getLogger(ConfigVersionsValidator.class.getName());

    /**
     * Looks up a message by key in this package's Bundle resources and fills its placeholders with
     * args.
     */
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(ConfigVersionsValidator.class, bundleKey, args);
    }
    
    /**
     * Returns true only if the version passes five checks in order: present, well formed, not
     * below the minimum, not above the current version, and listed as supported. Each failing
     * check logs, queues an error dialog with its own bundle key and returns false, so the user
     * sees only the first problem. isTSL selects the ini-file source instead of the firmware XML.
     */
    static boolean validateConfigVersion(File offlineData, boolean isTSL) {
        String xsdVersionStr;
        
        if(isTSL) {
        	xsdVersionStr = getXSDVersionFromIniFile(offlineData);
        } else {
        	xsdVersionStr = getXSDVersion(offlineData);        	
        }
        
        // The readers return an empty string when nothing could be read, such as no matching file
        // or an I/O failure, so this is the could-not-determine case.
        if (xsdVersionStr.isEmpty()) {
            LOG.log(Level.SEVERE, "Could not determine config version for {0}", offlineData.getAbsolutePath());
            showErrorMessage("ConfigVersionValidator.couldNotDetermineConfigVersion");
            return false;
        }

        // Checked before the string is turned into a TMVersionNumber below, so only strings that
        // pass isValidVersion are parsed.
        if (!TMVersionNumber.isValidVersion(xsdVersionStr)) {
            LOG.log(Level.SEVERE, "Invalid config version number format: {0}", xsdVersionStr);
            showErrorMessage("ConfigVersionValidator.invalidConfigVersionFormat", xsdVersionStr);
            return false;
        }

        TMVersionNumber xsdVersion = new TMVersionNumber(xsdVersionStr);
        if (xsdVersion.isLess(CommonFunctions.MIN_SUPPORTED_CONFIG_VERSION)) {
            LOG.log(Level.INFO, "Client does not support config version {0} anymore. Minimum supported config version: {1}",
                    new Object[]{xsdVersionStr, CommonFunctions.MIN_SUPPORTED_CONFIG_VERSION});
            showErrorMessage("ConfigVersionsValidator.configTooOld");
            return false;
        }

        if (xsdVersion.isHigher(new TMVersionNumber(CommonFunctions.CURRENT_CONFIG_VERSION))) {
            LOG.log(Level.INFO, "Client is too old and does not support config version {0}. Last supported config version: {1}",
                    new Object[]{xsdVersionStr, CommonFunctions.CURRENT_CONFIG_VERSION});
            showErrorMessage("ConfigVersionsValidator.clientTooOld");
            return false;
        }

        // A version that lies between the minimum and the current version can still be rejected
        // here if CommonFunctions does not list it as supported.
        if (!CommonFunctions.isConfigVersionSupported(xsdVersionStr)) {
            LOG.log(Level.SEVERE, "Unknown config version: {0} for {1}", new Object[]{xsdVersionStr, offlineData.getAbsolutePath()});
            showErrorMessage("ConfigVersionsValidator.unknownConfigVersion", xsdVersionStr);
            return false;
        }

        LOG.log(Level.INFO, "Client supports config version {0}", xsdVersionStr);
        return true;
    }

    /**
     * returns the XSDVersion from the TSLConfig file of a directory or zip archive
     *
     * @param offlineData
     * @return version, empty if the archive could not be read
     */
    public static String getXSDVersionFromIniFile(File offlineData) {
        String version = "";
        if (offlineData.isDirectory()) {
            // Every file whose name contains TSLConfig is read, and each one overwrites version,
            // so the last one listed wins; with no such file the result stays empty.
            for (File f : offlineData.listFiles()) {
                if (f.getName().contains("TSLConfig")) {
                    ConfigContainer cfg = new ConfigContainer();
                    cfg.readConfigFile(f.getAbsolutePath(), true);
                    // The XSDVersion key is looked up in the section named by the empty string,
                    // with "1.0.0" given as the fallback argument.
                    version = cfg.getStringProperty("", "XSDVersion", "1.0.0");
                    
                }
            }
        } else if (isZIP(offlineData.getAbsolutePath())) {
            // Entries are streamed in archive order; non-matching ones are skipped, and the first
            // entry whose name contains TSLConfig is copied to a temp file, because
            // ConfigContainer reads from a path. The loop then stops.
            try {
                FileInputStream fis = new FileInputStream(offlineData.getAbsolutePath());
                ZipInputStream zis = new ZipInputStream(fis);
                ZipEntry entry;
                int BUFFER = 2048;
                while ((entry = zis.getNextEntry()) != null) {
                    if (!entry.getName().contains("TSLConfig")) {
                        zis.closeEntry();
                        continue;
                    } else {
                        int count;
                        File temp = File.createTempFile("TSLConfig", ".txt");

                        byte data[] = new byte[BUFFER];
                        // write the files to the disk
                        FileOutputStream fos = new FileOutputStream(temp);
                        BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
                        // Copies the current entry in chunks of at most 2048 bytes until read
                        // returns -1 at the end of that entry.
                        while ((count = zis.read(data, 0, BUFFER)) != -1) {
                            dest.write(data, 0, count);
                        }
                        dest.flush();
                        dest.close();
                        ConfigContainer cfg = new ConfigContainer();
                        cfg.readConfigFile(temp.getAbsolutePath(), true);
                        version = cfg.getStringProperty("", "XSDVersion", "1.0.0");
                        zis.closeEntry();
                        break;
                    }
                }
                zis.close();
            } catch (FileNotFoundException e) {
                LOG.log(Level.WARNING, "getXSDVersion(), FileNotFoundException: {0}", e.getMessage());
                return "";
            } catch (IOException e) {
                LOG.log(Level.WARNING, "getXSDVersion(), IOException: {0}", e.getMessage());
                return "";
            }
        }
        // A path that is neither a directory nor named like an archive keeps the empty string.
        return version;
    }

    /**
     * returns the XSDVersion from etc/FirmwareConfiguration.xml of a directory or zip archive
     *
     * @param offlineData
     * @return version
     */
    public static String getXSDVersion(File offlineData) {
        String version = "";
        if (offlineData.isDirectory()) {
            // Only the etc subfolder is searched. The filter tests, ignoring case, for a name
            // starting with firmwareconfiguration.xml, and the file then parsed is the one named
            // exactly FirmwareConfiguration.xml.
            File dir = new File(offlineData.getAbsolutePath() + File.separator + "etc");
            if (dir.isDirectory()) {
                File[] files = dir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.toLowerCase().startsWith("firmwareconfiguration.xml");
                    }
                });
                if (files != null && files.length > 0) {
                    version = findXSDVersion(new File(
                            dir.getAbsolutePath() + File.separator + "FirmwareConfiguration.xml"));
                }
            }
        } else if (isZIP(offlineData.getAbsolutePath())) {
            try (ZipFile zipFile = new ZipFile(new File(
                    offlineData.getAbsolutePath()))) {

                // The entry path is fixed and case-sensitive, so an archive without
                // etc/FirmwareConfiguration.xml leaves the result empty; try-with-resources closes
                // the ZipFile on every path.
                ZipEntry entry = zipFile.getEntry("etc/FirmwareConfiguration.xml");

                int BUFFER = 2048;
                if (entry != null) {
                    BufferedInputStream inStream = new BufferedInputStream(
                            zipFile.getInputStream(entry));
                    int count;
                    // The entry is copied into a fresh temp directory because findXSDVersion reads
                    // from a File. The directory is deleted after parsing, and a failed delete is
                    // only logged, so the version found is kept.
                    File tempDir = CommonFunctions.createTempDir("bp2_Validate_Config_Version_Temp_Dir");
                    String desDir = tempDir.getPath();

                    byte data[] = new byte[BUFFER];
                    // write the files to the disk
                    FileOutputStream fos = new FileOutputStream(new File(desDir + File.separatorChar + "FirmwareConfiguration.xml"));
                    BufferedOutputStream dest = new BufferedOutputStream(fos,
                            BUFFER);
                    while ((count = inStream.read(data, 0, BUFFER))
                            != -1) {
                        dest.write(data, 0, count);

                    }
                    dest.flush();
                    dest.close();
                    inStream.close();

                    version = findXSDVersion(new File(desDir + File.separatorChar + "FirmwareConfiguration.xml"));

                    try {
                        FileUtils.deleteDirectory(tempDir);
                    } catch (IOException ex) {
                        LOG.log(Level.WARNING, String.format("Could not delete directory %s", tempDir), ex);
                    }
                }

            } catch (FileNotFoundException e) {
                // Exceptions are logged and fall through to the return, which gives whatever
                // version holds, the empty string unless parsing had already finished.
                LOG.log(Level.WARNING, "getXSDVersion(), FileNotFoundException: {0}", e.getMessage());
            } catch (IOException e) {
                LOG.log(Level.WARNING, "getXSDVersion(), IOException: {0}", e.getMessage());
            }
        }

        return version;
    }

    /**
     * Scans the file line by line and stops at the first line containing <XSDVersion>. The regex
     * needs both tags on that same line; for example, "  <XSDVersion> 2.3.1 </XSDVersion>" gives
     * "2.3.1" after trim. If no line has the tag, or the closing tag sits on another line, "1.0.0"
     * is returned; a missing file returns the empty string instead.
     */
    public static String findXSDVersion(File f) {
        String XSDVersion = "1.0.0";
        Scanner in = null;
        FileReader reader = null;
        try {
            reader = new FileReader(f);
            in = new Scanner(reader);
            boolean isXSDVersionEntryFound = false;
            while (in.hasNextLine()) {
                String currentLine = in.nextLine();
                // Reassigned for every line; it is still true after the loop only because the loop
                // breaks on the first hit, and the warning below relies on that.
                isXSDVersionEntryFound = currentLine.indexOf("<XSDVersion>") >= 0;
                if (isXSDVersionEntryFound) {
                    LOG.log(Level.INFO, "Found xsdVersion: {0}", currentLine);
                    Pattern xsdVersionPattern = Pattern.compile("<XSDVersion>(.*)<\\/XSDVersion>");
                    Matcher matcher = xsdVersionPattern.matcher(currentLine);
                    if (matcher.find()) {
                        XSDVersion = matcher.group(1);
                        XSDVersion = XSDVersion.trim();
                    }
                    break;
                }
            }
            if (!isXSDVersionEntryFound) {
                LOG.log(Level.WARNING, "Firmware config does not contain xsdVersion entry");
            }
        } catch (FileNotFoundException e) {
            LOG.log(Level.WARNING, "Could not parse firmware config", e);
            return "";
        } finally {
            // This runs also after the early return for a missing file; close failures are logged
            // at FINE and do not change the result.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                LOG.log(Level.FINE, "Could not close scanner", ex);
            }
        }
        return XSDVersion;
    }

    public static boolean isZIP(String fileName) {
        // Decides by file name only, ignoring case: "Data.ZIP" and "x.7z" give true, while null
        // and "data.tar" give false.
        return fileName != null && (fileName.toLowerCase().endsWith(".zip") || fileName.toLowerCase().endsWith(".7z"));
    }

    private static void showErrorMessage(String bundleKey, Object... args) {
        // notifyLater queues the dialog and returns at once, so callers go on and return false
        // before the user sees the message.
        NotifyDescriptor.Message message = new NotifyDescriptor.Message(bundle(bundleKey, args), NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notifyLater(message);
    }
}
