/*
 * Describes a configuration stored in a local archive file. getID and getIP both return the
 * archive's canonical path, while equality and hashing use the File object as given. For a TSL
 * archive the constructor opens the zip once to count nested .zip entries, which sets both the
 * member count and a localized display name. Otherwise the name is the file name and the count is
 * 1. Property change events are ignored.
 */
package de.braveto.bpng.client.configmanager;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.openide.util.NbBundle;

class ConfigInfoLocal implements ConfigInfo {

    private final File configArchive;
    private final String id;
    private final boolean isTSL;
    private final String configName;
    private int numMembers;

    public ConfigInfoLocal(final File configArchive, final boolean isTSL) {
        this.configArchive = configArchive;
        this.isTSL = isTSL;
        // Default count, kept when the archive is not TSL or its zip cannot be read.
        numMembers = 1;
        // Existence is checked before the canonical path is taken, and a missing file throws
        // IllegalArgumentException.
        if (!configArchive.exists()) {
            throw new IllegalArgumentException(String.format("Config archive \"%s\" does not exist", configArchive.getAbsolutePath()));
        }
        id = getCanonicalPath(configArchive);
        if (isTSL) {
            String cfgName = configArchive.getName();
            // If opening the zip or listing its entries throws IOException, the exception is
            // swallowed: the name stays the plain file name and the count stays 1.
            try (ZipFile zipFile = new ZipFile(configArchive)) {
                int i = 0;
                final List<? extends ZipEntry> members = Collections.list(zipFile.entries());
                for (final ZipEntry memberZipEntry : members) {
                    // Counts entries at any depth whose name ends in .zip. For example, entries
                    // a.zip, b.zip and notes.txt give 2, and the bundle message is built from the
                    // file name and 2.
                    if (memberZipEntry.getName().endsWith(".zip")) {
                        i++;
                    }
                }
                numMembers = i;
                cfgName = NbBundle.getMessage(ConfigInfoLocal.class, "ConfigInfoLocal.tsl.offline.archiveName", configArchive.getName(), i);
            } catch (IOException ex) {
            }
            configName = cfgName;
        } else {
            configName = configArchive.getName();
        }
    }

    @Override
    public String getID() {
        return id;
    }

    private String getCanonicalPath(final File file) {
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
        return configArchive.getAbsolutePath();
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public boolean isTSL() {
        return isTSL;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 17 * hash + (configArchive != null ? configArchive.hashCode() : 0);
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
        // Two Files with different paths to the same archive compare unequal, even though their
        // canonical ids match.
        return configArchive == other.configArchive
               || ((configArchive != null) && configArchive.equals(other.configArchive));
    }

    @Override
    public String getIP() {
        // Returns the canonical path in place of an address.
        return getID();
    }

    @Override
    public int getNumTSLMembers() {
        return numMembers;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }
}
