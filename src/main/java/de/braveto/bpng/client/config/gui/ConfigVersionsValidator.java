/*
 * Works out which config version a local offline file or archive carries and checks that this
 * client can open it. OfflineDataNode classifies the file. TSL types read an XSDVersion key from
 * an ini-style TSLConfig file; the other listed types read the XSDVersion element of a
 * FirmwareConfiguration.xml. Archives are read one entry at a time, and the needed entry is copied
 * to a temporary file first. The readers return an empty string on I/O failure.
 * validateConfigVersion reports that as an undetermined version, then checks the format, the lower
 * bound, the upper bound and the supported list; each failure logs, queues an error dialog and
 * returns false.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigContainer;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.imageexplorer.OfflineDataNode;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Validates the config version for a given file locally
 *
 */
public class ConfigVersionsValidator {

    private static final Logger LOG = Logger.getLogger(ConfigVersionsValidator.class.getName());

    /**
     * Resolves a message key from this class's NbBundle, filling its placeholders with the given
     * arguments.
     */
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(ConfigVersionsValidator.class, bundleKey, args);
    }

    /**
     * Validates the config version for a given file, show a dialog and log an
     * error if the config version is not supported.
     *
     * @param offlineData The input file.
     * @return True if the config version is supported, false otherwise.
     */
    public static boolean validateConfigVersion(File offlineData) {
        // The file type picks the reader. Any type not named in the cases leaves the version
        // empty, so it is rejected by the empty check below.
        TMFileTypes.FILETYPE fileType = OfflineDataNode.getFileTypeForFile(offlineData);
        String xsdVersionStr = "";
        switch (fileType) {
            case BUGREPORT_TSL:
            case CONFIG_TSL:
                xsdVersionStr = getXSDVersionFromIniFile(offlineData);
                break;
            case DATA:
            case BUGREPORT:
            case BUGREPORT_WITH_DATA:
            case CONFIG:
            case CONFIG_FRAGMENT:
                xsdVersionStr = getXSDVersion(offlineData);
                break;
            default:
                break;
        }
        // An empty string means no reader applied, an archive or file could not be read, or no
        // matching entry was found. A file that merely lacks the XSDVersion tag yields "1.0.0",
        // not "".
        if (xsdVersionStr.isEmpty()) {
            LOG.log(Level.SEVERE, "Could not determine config version for {0}", offlineData.getAbsolutePath());
            showErrorMessage("ConfigVersionValidator.couldNotDetermineConfigVersion");
            return false;
        }
        // The format is checked before the TMVersionNumber is built, so the constructor only gets
        // strings that passed isValidVersion.
        if (!TMVersionNumber.isValidVersion(xsdVersionStr)) {
            LOG.log(Level.SEVERE, "Invalid config version number format: {0}", xsdVersionStr);
            showErrorMessage("ConfigVersionValidator.invalidConfigVersionFormat", xsdVersionStr);
            return false;
        }
        TMVersionNumber xsdVersion = new TMVersionNumber(xsdVersionStr);

        // Checks run in order: too old, then too new, then the explicit supported list. A version
        // inside the range can still fail the last check.
        if (xsdVersion.isLess(CommonFunctions.MIN_SUPPORTED_CONFIG_VERSION)) {
            LOG.log(Level.INFO, "Client does not support config version {0} anymore. Minimum supported config version: {1}",
                    new Object[]{xsdVersionStr, CommonFunctions.MIN_SUPPORTED_CONFIG_VERSION});
            showErrorMessage("ConfigVersionsValidator.configTooOld");
            return false;
        }

        if (xsdVersion.isHigher(CommonFunctions.CURRENT_CONFIG_VERSION)) {
            // In a debugging build a newer config still shows the dialog but is accepted, so the
            // window opens anyway.
            if (CommonFunctions.isDebuggingApp()) {
                showErrorMessage("ConfigVersionsValidator.clientTooOldDebug");
                return true;
            }
            LOG.log(Level.INFO, "Client is too old and does not support config version {0}. Last supported config version: {1}",
                    new Object[]{xsdVersionStr, CommonFunctions.CURRENT_CONFIG_VERSION.toString()});
            showErrorMessage("ConfigVersionsValidator.clientTooOld");
            return false;
        }

        if (!CommonFunctions.isConfigVersionSupported(xsdVersionStr)) {
            LOG.log(Level.SEVERE, "Unknown config version: {0} for {1}", new Object[]{xsdVersionStr, offlineData.getAbsolutePath()});
            showErrorMessage("ConfigVersionsValidator.unknownConfigVersion", xsdVersionStr);
            return false;
        }

        LOG.log(Level.INFO, "Client supports config version {0}", xsdVersionStr);
        return true;
    }

    /**
     * Returns "" when the file is neither a directory nor has a .zip or .7z name, and "1.0.0" when
     * a TSLConfig file lacks the XSDVersion key.
     */
    public static String getXSDVersionFromIniFile(File offlineData) {
        String version = "";
        if (offlineData.isDirectory()) {
            // The whole directory listing is scanned, so a later TSLConfig file overwrites an
            // earlier one's version. Any bugReportTSL entry returns at once, delegating to the bug
            // report reader.
            for (File f : offlineData.listFiles()) {
                if (f.getName().contains("TSLConfig")) {
                    ConfigContainer cfg = new ConfigContainer();

                    cfg.readConfigFile(f.getAbsolutePath(), true);
                    // The section name is empty and the default is "1.0.0", so a config without
                    // the key reads as version 1.0.0.
                    version = cfg.getStringProperty("", "XSDVersion", "1.0.0");
                }
                if (f.getName().contains("bugReportTSL")) {
                    return getXSDVersionFromTSLBugreport(offlineData);
                }
            }
        } else {
            //Zip file

            if (isZIP(offlineData.getAbsolutePath())) {
                try {
                    FileInputStream fis = new FileInputStream(offlineData.getAbsolutePath());
                    try (ZipInputStream zis = new ZipInputStream(fis)) {
                        ZipEntry entry;
                        int BUFFER = 2048;
                        // Entries are read in archive order. Whichever of a TSLConfig entry or a
                        // bugReportTSL entry appears first decides the result.
                        while ((entry = zis.getNextEntry()) != null) {

                            if (entry.getName().contains("TSLConfig")) {

                                // The entry is copied to disk because ConfigContainer reads from a
                                // file path, not from a stream.
                                File temp = File.createTempFile("TSLConfig", ".txt");

                                // write the files to the disk
                                int count;
                                byte data[] = new byte[BUFFER];

                                FileOutputStream fos = new FileOutputStream(temp);
                                BufferedOutputStream dest = new BufferedOutputStream(fos,
                                        BUFFER);
                                // read the current entry
                                while ((count = zis.read(data, 0, BUFFER)) != -1) {
                                    dest.write(data, 0, count);
                                }

                                // Flushing and closing before reading makes sure every copied byte
                                // is in the temp file when ConfigContainer opens it.
                                dest.flush();
                                dest.close();
                                ConfigContainer cfg = new ConfigContainer();

                                cfg.readConfigFile(temp.getAbsolutePath(), true);

                                version = cfg.getStringProperty("", "XSDVersion", "1.0.0");
                                zis.closeEntry();
                                // Only the first TSLConfig entry is used.
                                break;

                            } else if (entry.getName().contains("bugReportTSL")) {
                                zis.closeEntry();
                                // The delegate opens the archive again from the start, independent
                                // of this stream's position.
                                return getXSDVersionFromTSLBugreportZip(offlineData);
                            }
                            zis.closeEntry();
                        }
                    }

                } catch (FileNotFoundException e) {
                    // Any read failure is reported to the caller as an undetermined version ("").
                    LOG.log(Level.WARNING, "getXSDVersion(), FileNotFoundException: {0}", e.getMessage());
                    return "";
                } catch (IOException e) {
                    LOG.log(Level.WARNING, "getXSDVersion(), IOException: {0}", e.getMessage());
                    return "";
                }
            }
        }
        return version;
    }

    /**
     * Finds the first entry whose name ends in ".zip" and reads the version from that nested
     * archive after it is extracted by ZipFileHandler. Returns "" if there is no such entry or
     * reading fails.
     */
    public static String getXSDVersionFromTSLBugreportZip(File offlineZip) {
        try {
            FileInputStream fis = new FileInputStream(offlineZip.getAbsolutePath());
            try (ZipInputStream zis = new ZipInputStream(fis)) {
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {

                    if (entry.getName().endsWith(".zip")) {

                        File temp = File.createTempFile("bugreport", ".zip");
                        // write the files to the disk
                        temp = ZipFileHandler.extractFileFromZip(entry.getName(),
                                offlineZip);
                        zis.closeEntry();
                        // The extracted nested file goes through getXSDVersion, the same lookup
                        // used for plain config archives.
                        return getXSDVersion(temp);
                    }
                    zis.closeEntry();
                }
            }

        } catch (FileNotFoundException e) {
            LOG.log(Level.WARNING, "getXSDVersion(), FileNotFoundException: {0}", e.getMessage());
            return "";
        } catch (IOException e) {
            LOG.log(Level.WARNING, "getXSDVersion(), IOException: {0}", e.getMessage());
            return "";
        }
        return "";
    }

    /**
     * Uses the first ".zip" file in the directory listing, whose order is set by the file system.
     * Returns "" if there is none.
     */
    public static String getXSDVersionFromTSLBugreport(File offlineFile) {
        for (File f : offlineFile.listFiles()) {
            if (f.getName().endsWith(".zip")) {
                return getXSDVersion(f);
            }
        }
        return "";
    }

    /**
     * Searches a directory tree or a .zip/.7z archive for the first FirmwareConfiguration.xml that
     * is not inside a "default" folder, and returns its XSDVersion. Returns "" if no such file
     * exists or reading fails.
     */
    public static String getXSDVersion(File offlineData) {
        String version = "";
        if (offlineData.isDirectory()) {
            try (Stream<Path> walk = Files.walk(Paths.get(offlineData.getAbsolutePath()))) {
                // Files.walk descends recursively, so a matching file at any depth counts. Entries
                // ending in separator+default+separator+FirmwareConfiguration.xml are dropped.
                List<String> fileNamesList = walk.map(x -> x.toString())
                        .filter(f -> f.endsWith("FirmwareConfiguration.xml"))
                        .filter(f -> !f.endsWith(File.separator + "default" + File.separator + "FirmwareConfiguration.xml"))
                        .collect(Collectors.toList());
                if (fileNamesList != null && fileNamesList.size() > 0) {
                    version = findXSDVersion(new File(fileNamesList.get(0)));

                }

            } catch (IOException e) {
                // On a walk failure the version stays "", which the caller treats as undetermined.
                e.printStackTrace();
            }

        } else if (isZIP(offlineData.getAbsolutePath())) {
            try (ZipFile zipFile = new ZipFile(new File(offlineData.getAbsolutePath()))) {
                // Zip entry names use forward slashes on every platform, so the default-folder
                // filter uses "/" instead of File.separator.
                List<String> fileList = zipFile.stream().map(x -> x.getName()).filter(f -> f.endsWith("FirmwareConfiguration.xml")).filter(f -> !f.endsWith("/default/FirmwareConfiguration.xml")).collect(Collectors.toList());
                if (fileList != null && fileList.size() > 0) {
                    // A fresh temp directory per call holds the extracted file under a fixed name,
                    // so concurrent calls do not write to the same path.
                    String destinationDir = CommonFunctions.createTempDir("bp2_Validate_Config_Version_Temp_Dir").getPath();
                    String destinationFile = destinationDir + File.separatorChar + "FirmwareConfiguration.xml";
                    if (extractFromZip(offlineData, fileList.get(0), destinationFile)) {
                        version = findXSDVersion(new File(destinationFile));
                        try {
                            // The temp directory is removed only after a successful extraction. A
                            // failed delete is logged but leaves the version unchanged.
                            FileUtils.deleteDirectory(new File(destinationDir));
                        } catch (IOException ex) {
                            LOG.log(Level.WARNING, String.format("Could not delete directory %s", destinationDir), ex);
                        }
                    }
                }

            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return version;
    }

    /**
     * Scans line by line and stops at the first line containing "<XSDVersion>". The value is taken
     * only if the closing tag is on the same line. For example, "  <XSDVersion> 2.3.1
     * </XSDVersion>" captures " 2.3.1 " and trims it to "2.3.1". Otherwise the default "1.0.0" is
     * returned. "" is returned only when the file cannot be opened.
     */
    public static String findXSDVersion(File f) {
        String XSDVersion = "1.0.0";
        Scanner in = null;
        FileReader reader = null;
        try {
            reader = new FileReader(f);
            in = new Scanner(reader);
            String currentLine;
            boolean isXSDVersionEntryFound = false;

            while (in.hasNextLine()) {
                currentLine = in.nextLine();
                // The flag is recomputed on every line, so after the loop it is true only when the
                // loop ended at the break.
                isXSDVersionEntryFound = (currentLine.indexOf("<XSDVersion>") >= 0);

                if (isXSDVersionEntryFound) {
                    LOG.log(Level.INFO, "Found xsdVersion: {0}", currentLine);
                    Pattern xsdVersionPattern = Pattern.compile("<XSDVersion>(.*)<\\/XSDVersion>");
                    Matcher matcher = xsdVersionPattern.matcher(currentLine);
                    if (matcher.find()) {
                        XSDVersion = matcher.group(1);
                        XSDVersion = XSDVersion.trim();
                    }
                    // The loop stops even if the regex did not match, so the result stays "1.0.0"
                    // for a malformed tag line.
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
            // Failures while closing are logged at FINE and do not change the returned version.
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

    /**
     * Decides by file name only, ignoring case. "Report.ZIP" and "x.7z" both count as archives,
     * and null gives false.
     */
    public static boolean isZIP(String fileName) {
        if (fileName != null) {
            return fileName.toLowerCase().endsWith(".zip") || fileName.toLowerCase().endsWith(".7z");
        }
        return false;
    }

    /**
     * notifyLater queues the dialog instead of blocking, so validation returns its result right
     * away.
     */
    private static void showErrorMessage(String bundleKey, Object... args) {
        NotifyDescriptor.Message message = new NotifyDescriptor.Message(bundle(bundleKey, args), NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notifyLater(message);
    }

    /**
     * Looks up the entry by its exact internal name and copies it to destinationPath, replacing
     * any existing file. Returns false if the entry is missing or an I/O error occurs.
     */
    private static boolean extractFromZip(File zip, String internalName, String destinationPath) {
        try (ZipFile zipFile = new ZipFile(new File(zip.getAbsolutePath()))) {
            ZipEntry entry = zipFile.getEntry(internalName);
            if (entry == null) {
                return false;
            }
            int BUFFER = 2048;
            int count;
            byte data[] = new byte[BUFFER];

            // Try-with-resources closes the buffered writer, the file stream and the entry stream
            // even if copying fails.
            try (BufferedInputStream inStream = new BufferedInputStream(zipFile.getInputStream(entry));
                    FileOutputStream fos = new FileOutputStream(new File(destinationPath));
                    BufferedOutputStream dest = new BufferedOutputStream(fos,
                            BUFFER)) {
                // read the current entry
                while ((count = inStream.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }
                dest.flush();
            }
            return true;
        } catch (FileNotFoundException e) {
            LOG.log(Level.WARNING, "getXSDVersion(), FileNotFoundException: {0}", e.getMessage());
            return false;
        } catch (IOException e) {
            LOG.log(Level.WARNING, "getXSDVersion(), IOException: {0}", e.getMessage());
            return false;
        }
    }
}
