/*
 * Reads and writes the "abstract.txt" metadata of a config archive: an archive type, a list of
 * config classes, a backup archive name, a client version and an XSD version.
 * readAbstractFile(String) turns a directory into the path of the file inside it and resets the
 * scalar fields. It then passes the stream to readAbstractFile(InputStream), which parses
 * "key=value" pairs separated by ';' or newlines into the fields. writeAbstractFile emits the same
 * keys, one per line, as a new entry of a caller-owned ZipOutputStream, and the accessors let
 * callers fill or inspect the fields between a read and a write.
 */
package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.openide.util.Exceptions;

public class AbstractFile {

    private static final String ABSTRACT_FILE_NAME = "abstract.txt";
    private static final String TYPE = "type";
    private static final String CONFIG_CLASSES = "configClasses";
    private static final String CLIENT_VERSION = "clientVersion";
    private static final String BACKUP_ARCHIVE = "backupArchive";
    private static final String XSD_VERSION = "XSDVersion";
    private static final Logger log =
            Logger.getLogger("config.common.AbstractFile");
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Starts as UNKNOWN from the constructor but becomes CONFIG after reset(), so a directory
     * without abstract.txt reads as a config archive.
     */
    private ArchiveType archiveType;
    /**
     * Stays null until set or read; writeAbstractFile then writes the text "null" after
     * "backupArchive=", because StringBuilder appends a null String that way.
     */
    private String backupArchive;
    private String clientVersion;
    private String xsdVersion;
    private List<ConfigFileType> configClasses;

    public AbstractFile() {
        this.archiveType = ArchiveType.UNKNOWN;
        this.clientVersion = "";
        this.xsdVersion = "1.0.0";
        this.configClasses = new ArrayList<>();
        // Replaces the empty string set above; System.getProperty yields null when the property is
        // not defined, so the version can be null.
        this.clientVersion =
                System.getProperty("netbeans.buildnumber");
    }

    /**
     * Joins the classes in list order with commas and no trailing comma; a list of two yields
     * "A,B", one yields "A", an empty list yields "".
     */
    private String getConfigClassesStr() {
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < this.configClasses.size(); i++) {
            result.append(this.configClasses.get(i).toString());
            if (i < this.configClasses.size() - 1) {
                result.append(',');
            }
        }
        return result.toString();
    }

    /**
     * Returns true for an empty path, with no state change, and for a missing file, with the
     * defaults from reset(). It returns false only when opening an existing file fails.
     */
    public boolean readAbstractFile(String srcPath) {
        log.log(Level.FINE, "START loading " + ABSTRACT_FILE_NAME + " file, path:{0}", srcPath);
        if (!srcPath.isEmpty()) {
            // A separator is appended only when the path does not already end in one. The
            // separator used is the platform file separator.
            srcPath = addBackSlash(srcPath) + ABSTRACT_FILE_NAME;
            // Reset comes before the existence check, so a missing file still leaves the type at
            // CONFIG and both versions at their defaults. configClasses and backupArchive are not
            // touched, so values from an earlier read or setter survive.
            reset();
            if (!new File(srcPath).exists()) {
                log.log(Level.WARNING, ABSTRACT_FILE_NAME + " file not found, Path: {0}", srcPath);
                return true;
            }

            try {
                return readAbstractFile(new FileInputStream(new File(srcPath)));
            } catch (FileNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }

        return true;
    }

    /**
     * Parsing never fails: tokens without '=' and unknown keys are skipped, and the result is
     * always true. The tokenizer splits only on ';' and '\n', so a Windows line end leaves a
     * trailing '\r', which trim() removes. Key and value are cut at the first '=', so
     * "backupArchive=a=b" stores "a=b".
     */
    public boolean readAbstractFile(InputStream inputStream) {
        String abstractFileContents = getContents(inputStream);
        log.log(Level.FINER, ABSTRACT_FILE_NAME + " file contents: {0}", abstractFileContents);
        StringTokenizer featureToken = new StringTokenizer(abstractFileContents, ";\n");
        while (featureToken.hasMoreTokens()) {
            String feature = featureToken.nextToken();

            if (feature.contains("=")) {
                String key = feature.substring(0, feature.indexOf("=")).trim();
                String value = feature.substring(feature.indexOf("=") + 1).trim();

                // Every key except configClasses is matched ignoring case, so "configclasses" is
                // skipped.
                if (key.equalsIgnoreCase(TYPE)) {
                    this.archiveType = ArchiveType.fromStringValue(value);
                } else if (key.equals(CONFIG_CLASSES)) {
                    // Classes are appended to the existing list, so two reads without a new list
                    // double the entries; names unknown to ConfigFileType are logged and dropped.
                    for (String configClassStr : value.split(",")) {
                        ConfigFileType configClass =
                                ConfigFileType.findByXmlName(configClassStr.trim());
                        if (configClass == null) {
                            log.log(Level.WARNING, "Unknown config class: {0}", configClassStr);
                        } else {
                            this.configClasses.add(configClass);
                        }
                    }
                } else if (key.equalsIgnoreCase(CLIENT_VERSION)) {
                    this.clientVersion = value;
                } else if (key.equalsIgnoreCase(XSD_VERSION)) {
                    this.xsdVersion = value;
                } else if (key.equalsIgnoreCase(BACKUP_ARCHIVE)) {
                    this.backupArchive = feature.substring(feature.indexOf("=") + 1).trim();
                }
            }
        }
        return true;

    }

    /**
     * Returns false when the stream is null or adding the entry throws an IOException. The entry
     * is closed in the finally block, but the ZipOutputStream stays open for the caller to add
     * further entries and close it.
     */
    public boolean writeAbstractFile(ZipOutputStream zipOutputStream) {

        if (zipOutputStream == null) {
            log.log(Level.WARNING, "writeAbstractFile(): Unable to add into config archive , ZipOutputStream is null");
            return false;
        }
        try {
            zipOutputStream.putNextEntry(new ZipEntry(ABSTRACT_FILE_NAME));
            StringBuilder outputStr = new StringBuilder();
            // No separator follows the last line, and readAbstractFile accepts that as well as the
            // keys in any order.
            outputStr.append(TYPE).append('=').append(this.archiveType.toString());
            outputStr.append(LINE_SEPARATOR);
            outputStr.append(CONFIG_CLASSES).append('=').append(getConfigClassesStr());
            outputStr.append(LINE_SEPARATOR);
            outputStr.append(BACKUP_ARCHIVE).append('=').append(this.backupArchive);
            outputStr.append(LINE_SEPARATOR);
            outputStr.append(CLIENT_VERSION + "=").append(this.clientVersion);
            outputStr.append(LINE_SEPARATOR);
            outputStr.append(XSD_VERSION + "=").append(this.xsdVersion);
            // getBytes() uses the platform default charset, as does the InputStreamReader in
            // getContents.
            zipOutputStream.write(outputStr.toString().getBytes());
        } catch (IOException e) {
            log.log(Level.WARNING, "writeAbstractFile(): Unable to add this file '{0}'into config archive , {1}",
                    new Object[] {ABSTRACT_FILE_NAME, e.getMessage() });
            return false;
        } finally {
            try {
                if (zipOutputStream != null) {
                    zipOutputStream.closeEntry();
                }
            } catch (IOException ex) {
                log.log(Level.WARNING, "writeAbstractFile(): Unable to close zip output stream, Exception:{0}", ex.getMessage());
            }

        }

        return true;
    }

    /**
     * Restores CONFIG rather than the constructor's UNKNOWN, and leaves configClasses and
     * backupArchive as they are.
     */
    public void reset() {
        this.archiveType = ArchiveType.CONFIG;
        this.clientVersion = "";
        this.xsdVersion = "1.0.0";
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;

    }

    public ArchiveType getArchiveType() {
        return this.archiveType;
    }

    public void setArchiveType(ArchiveType configType) {
        this.archiveType = configType;

    }

    public void setConfigClassList(List<ConfigFileType> configClassList) {
        this.configClasses = configClassList;

    }

    public String getXsdVersion() {
        return this.xsdVersion;
    }

    public void setXsdVersion(String xsdVersion) {
        this.xsdVersion = xsdVersion;

    }

    public String getBackupArchive() {
        return this.backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;

    }

    /**
     * Rejoins the lines with the platform separator: for "a\r\nb", readLine yields "a" and "b",
     * each followed by the separator. Closing the reader also closes the stream, and on an
     * IOException the text read so far is returned.
     */
    private String getContents(InputStream inputStream) {
        StringBuilder contents = new StringBuilder();

        try {
            BufferedReader input =
                    new BufferedReader(new InputStreamReader(inputStream));

            try {
                String line = null;
                while ((line = input.readLine()) != null) {
                    contents.append(line);
                    contents.append(System.getProperty("line.separator"));
                }
            } finally {
                input.close();
            }
        } catch (IOException ex) {
            log.log(Level.WARNING, "getContents(): Abstract.txt IO Exception, Exception: {0}", ex.getMessage());
        }

        return contents.toString();
    }

    /**
     * A path already ending in '\' or '/' is returned unchanged, as is an empty one; "/tmp/cfg"
     * becomes "/tmp/cfg/" on Unix.
     */
    private String addBackSlash(String filePath) {
        try {
            if ((!filePath.isEmpty())
                    && ((filePath.charAt(filePath.length() - 1) != '\\') && (filePath.charAt(filePath.length() - 1) != '/'))) {
                filePath = filePath + File.separator;
            }
        } catch (IndexOutOfBoundsException e) {
            log.log(Level.WARNING, "Failed to addBackSlash(), "+" {0}", e.getMessage());

        }

        return filePath;
    }

    public static enum ArchiveType {

        CONFIG("config"),
        CONFIG_FRAGMENT("config.fragment"),
        DATA("data"),
        UNKNOWN("unknown");
        private final String stringValue;

        private ArchiveType(String stringValue) {
            this.stringValue = stringValue;
        }

        public String toString() {
            return stringValue;
        }

        /**
         * Matches case-sensitively, so "Config" or an empty value yields UNKNOWN.
         */
        private static ArchiveType fromStringValue(String value) {
            for (ArchiveType configType : values()) {
                if (configType.stringValue.equals(value)) {
                    return configType;
                }
            }
            return UNKNOWN;
        }
    }
}
