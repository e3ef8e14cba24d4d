/*
 * Wraps a local archive or directory of offline configuration or trace data as a ConfigInfo. The
 * constructor classifies the file through OfflineDataNode, derives a display name and a member
 * count from its contents, and passes the count to LoggerUnit.getForOfflineFile. For TSL kinds the
 * count comes from member zip names, and for DATA from FirmwareConfiguration.xml files under etc.
 * getID returns the canonical path, while equals and hashCode use the logger unit's offline file.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.imageexplorer.OfflineDataNode;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

class ConfigInfoLocal implements ConfigInfo {
    private final LoggerUnit loggerUnit;
    private final String id;

    private final String configName;

    public ConfigInfoLocal(File configArchive) {
        if (!configArchive.exists()) {
            throw new IllegalArgumentException(String.format("Config archive \"%s\" does not exist", configArchive.getAbsolutePath()));
        }

        // Resolving the canonical path can fail with an IOException, which getCanonicalPath turns
        // into an IllegalArgumentException, so construction aborts.
        this.id = getCanonicalPath(configArchive);

        // CONFIG, CONFIG_FRAGMENT, BUGREPORT, BUGREPORT_WITH_DATA and unmatched types keep this
        // value of 1 for the logger unit.
        int numMembers = 1; // default

        TMFileTypes.FILETYPE fileType = OfflineDataNode.getFileTypeForFile(configArchive);
        switch (fileType) {
            case CONFIG_TSL:
            case BUGREPORT_TSL:
                String cfgName = configArchive.getName();
                // The ".zip" suffix test is case-sensitive, so any other name is treated as a
                // directory of member files.
                numMembers = cfgName.endsWith(".zip") ? checkZipForTSLMembers(configArchive) : checkDirForTSLMembers(configArchive);
                this.configName = NbBundle.getMessage(ConfigInfoLocal.class, "ConfigInfoLocal.tsl.offline.archiveName", cfgName, numMembers);
                break;
            case DATA:
                cfgName = configArchive.getName();
                numMembers = getNumMembersOfTraceDataSet(configArchive);
                this.configName = NbBundle.getMessage(ConfigInfoLocal.class, "ConfigInfoLocal.tsl.offline.archiveName", cfgName, numMembers);
                break;
            case CONFIG:
            case CONFIG_FRAGMENT:
            case BUGREPORT:
            case BUGREPORT_WITH_DATA:
                this.configName = configArchive.getName();
                break;
            default:
                // Unmatched file types get an empty display name but still receive a logger unit
                // with one member.
                this.configName = "";
                break;
        }

        this.loggerUnit = LoggerUnit.getForOfflineFile(configArchive, numMembers);
    }

    /**
     * An unreadable archive makes the constructor throw IllegalArgumentException instead of
     * reporting zero members.
     */
    private static int checkZipForTSLMembers(File zip) {
        int i = 0;
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                if (checkEntryForValidMemberZip(entry.getName())) {
                    i++;
                }
            }
            return i;
        } catch (IOException ex) {
            throw new IllegalArgumentException(String.format("Config archive \"%s\" is invalid", zip.getAbsolutePath()));
        }
    }

    private static int checkDirForTSLMembers(File dir) {
        int i = 0;

        // Only direct children are counted; subdirectories are not searched.
        for (File zip : dir.listFiles()) {
            if (checkEntryForValidMemberZip(zip.getName())) {
                i++;
            }
        }

        return i;
    }

    /**
     * A name counts only if it ends in ".zip" and either has no "_#" marker or its marker number
     * decodes to 1. For example, "a.zip" and "a_#1.zip" count, "a_#2.zip" does not, and "a_#x.zip"
     * fails decoding and does not count.
     */
    private static boolean checkEntryForValidMemberZip(String entryName) {
        if (entryName.endsWith(".zip")) {
            if (entryName.contains("_#")) {
                try {
                    // The substring starts one character after the underscore, so it keeps the
                    // '#'. Integer.decode reads "#1" as hexadecimal 1.
                    return (Integer.decode(entryName.substring(entryName.indexOf("_#") +1, entryName.indexOf(".zip"))) == 1);
                } catch (NumberFormatException ex) {
                    return false;
                }
            } else {
                // no number -> must be only one member:
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when reading fails or when a non-directory has neither a .zip nor a .7z extension.
     */
    private static int getNumMembersOfTraceDataSet(File configArchive) {

        if (configArchive.isDirectory()) {
            String etcPath = configArchive.getAbsolutePath() + File.separator + "etc" + File.separator;

            // Files.walk descends recursively, and try-with-resources closes the directory stream.
            try (Stream<Path> walk = Files.walk(Paths.get(etcPath))) {

                // Files named FirmwareConfiguration.xml are counted at any depth under etc, except
                // those directly inside a "default" folder. For example, etc/a, etc/b and
                // etc/default give 2.
                List<String> fileList = walk.map(x -> x.toString())
                        .filter(f -> f.endsWith("FirmwareConfiguration.xml"))
                        .filter(f -> !f.endsWith(File.separator + "default" + File.separator + "FirmwareConfiguration.xml"))
                        .collect(Collectors.toList());

                return fileList.size();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The extension check ignores case. A .7z file is still opened as a zip, so a non-zip
            // format raises an IOException, which is logged, and 0 is returned.
            if (configArchive.getPath().toLowerCase().endsWith(".zip") || configArchive.getPath().toLowerCase().endsWith(".7z")) {
                try (ZipFile zipFile = new ZipFile(configArchive)) {

                    // Zip entry names always use '/' separators, so these filters use literal
                    // slashes rather than File.separator.
                    List<String> fileList = zipFile.stream()
                            .map(x -> x.getName())
                            .filter(f -> f.startsWith("etc/"))
                            .filter(f -> f.endsWith("FirmwareConfiguration.xml"))
                            .filter(f -> !f.endsWith("/default/FirmwareConfiguration.xml"))
                            .collect(Collectors.toList());

                    return fileList.size();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }

        return 0;
    }

    @Override
    public String getID() {
        return id;
    }

    private String getCanonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException ex) {
            throw new IllegalArgumentException(String.format("Illegal config ID: \"%s\"", file.getAbsolutePath()), ex);
        }
    }

    @Override
    public String getName() {
        return configName;
    }

    @Override
    public String getLongName() {
        // The long name comes from the logger unit's offline file rather than from the stored id,
        // so it is absolute but not canonical.
        return loggerUnit.getOfflineFile().getAbsolutePath();
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // nothing to do
    }

    @Override
    public LoggerUnit getLoggerUnit() {
        return loggerUnit;
    }

    @Override
    public int hashCode() {
        int hash = 7;

        // Hashing only the offline file keeps hashCode consistent with equals.
        hash = 17 * hash + (this.loggerUnit.getOfflineFile() != null ? this.loggerUnit.getOfflineFile().hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ConfigInfoLocal other = (ConfigInfoLocal) obj;
        // The reference comparison also covers the case where both offline files are null.
        return this.loggerUnit.getOfflineFile() == other.loggerUnit.getOfflineFile()
                || (this.loggerUnit.getOfflineFile() != null && this.loggerUnit.getOfflineFile().equals(other.loggerUnit.getOfflineFile()));
    }
}
