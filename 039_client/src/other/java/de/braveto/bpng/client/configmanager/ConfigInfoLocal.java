/*
 * Describes one configuration stored as a local archive file, checked to exist when constructed.
 * For a TSL archive the constructor opens it as a zip, counts the nested zip entries as members
 * and builds the display name from a localized message; any other archive is named by its file
 * name. Identity rests on the archive file: equality and hashing compare the File, the ID is its
 * canonical path, and the IP also returns that path.
 */
package de.braveto.bpng.client.configmanager;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.openide.util.NbBundle;

class ConfigInfoLocal implements ConfigInfo {
    private final File configArchive;
    private final boolean isTSL;
    private final String configName;
    /**
     * Starts at 1 and changes only for a readable TSL archive, where an archive with no nested zip
     * entries gives 0.
     */
    private int numMembers;

    public ConfigInfoLocal(File configArchive, boolean isTSL) {
        this.configArchive = configArchive;
        this.isTSL = isTSL;
        this.numMembers = 1;
        if (!configArchive.exists()) {
            throw new IllegalArgumentException(String.format("Config archive \"%s\" does not exist", configArchive.getAbsolutePath()));
        }
        if (isTSL) {
            String cfgName = configArchive.getName();
            try {
                try (final ZipFile zipFile = new ZipFile(configArchive)) {
                    // each nested zip archive is one TSL member
                    int memberCount = 0;
                    // Only names ending exactly in ".zip" count, so an archive with a.zip, b.zip
                    // and readme.txt yields 2.
                    for (ZipEntry entry: Collections.list(zipFile.entries())) {
                        if (entry.getName().endsWith(".zip")) {
                            ++memberCount;
                        }
                    }
                    numMembers = memberCount;
                    cfgName = NbBundle.getMessage(ConfigInfoLocal.class, "ConfigInfoLocal.tsl.offline.archiveName",
                            configArchive.getName(), memberCount);
                }
            } catch (IOException ex) {}
            configName = cfgName;
        } else {
            configName = configArchive.getName();
        }
    }
    
    @Override
    public String getID() {
        // Canonical resolution can fail with IOException, which is turned into
        // IllegalArgumentException keeping the cause.
        try {
            return configArchive.getCanonicalPath();
        } catch (IOException ex) {
            throw new IllegalArgumentException(String.format("Illegal config ID: \"%s\"", configArchive.getAbsolutePath()), ex);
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
        // Uses only the archive, the same field equals compares.
        hash = 17 * hash + (this.configArchive != null ? this.configArchive.hashCode() : 0);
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
        return this.configArchive == other.configArchive || (this.configArchive != null && this.configArchive.equals(other.configArchive));
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {}

    @Override
    public String getIP() {
        // A local configuration has no network address, so the canonical path ID fills this role.
        return getID();
    }

    @Override
    public int getNumTSLMembers() {
        return numMembers;
    }
}
