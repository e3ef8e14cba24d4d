/*
 * Describes a config archive on the local file system. The archive must exist when the instance is
 * built. Its canonical path is the ID, its file name is the short name and its absolute path is
 * the long name.
 */
package de.braveto.bpng.client.config.gui;

import java.io.File;
import java.io.IOException;

/**
 * {@link ConfigInfo} for a config archive stored in a local file.
 * 
 */
class ConfigInfoLocal implements ConfigInfo {

    private final File configArchive;
    private final boolean isTSL;

    public ConfigInfoLocal(File configArchive, boolean isTSL) {
        this.configArchive = configArchive;
        this.isTSL = isTSL;
        // This check runs after both fields are set. A missing file aborts construction with
        // IllegalArgumentException.
        if (!configArchive.exists()) {
            throw new IllegalArgumentException(String.format("Config archive \"%s\" does not exist", configArchive.getAbsolutePath()));
        }
    }

    @Override
    public String getID() {
        try {
            // The canonical path resolves relative segments, so two File objects naming the same
            // archive give one ID. An IOException is rethrown as IllegalArgumentException.
            return configArchive.getCanonicalPath();
        } catch (IOException ex) {
            throw new IllegalArgumentException(String.format("Illegal config ID: \"%s\"", configArchive.getAbsolutePath()), ex);
        }
    }

    @Override
    public String getName() {
        return configArchive.getName();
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
        hash = 17 * hash + (this.configArchive != null ? this.configArchive.hashCode() : 0);
        return hash;
    }

    /**
     * Equality and the hash depend only on the archive File; the TSL flag plays no part.
     */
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

}
