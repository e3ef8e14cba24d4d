/*
 * Contract for choosing which config files of a package pair are written and which file types need
 * supplementing, guided by a WritingStrategy. It also answers per-package password protection
 * queries.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.PasswordConfigWriter;

import java.util.List;

interface ConfigFilesHandler {

    public List<ConfigFileHandler> getActiveFiles(final WritingStrategy writingStrategy, final ConfigPackageMatchingPair pair);

    public List<ConfigFileType> getSupplementFileTypes(final WritingStrategy writingStrategy);

    public AbstractFile.ArchiveType getConfigType();

    /**
     * True when the package with this id has password protection.
     */
    public boolean isPasswordProtectionEnabled(int packageId);

    public PasswordConfigWriter getPasswordConfigWriter(int packageId);
}
