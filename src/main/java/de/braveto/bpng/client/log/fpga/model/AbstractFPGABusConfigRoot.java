/*
 * Base for the root object of an FPGA bus configuration, holding the backup archive name, the
 * config variant and the package id. Setting the package id also pushes it into subclass-owned
 * objects through setPackageIdToInternalClasses. The package id and backup archive accessors are
 * final, so subclasses cannot bypass this propagation.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

public abstract class AbstractFPGABusConfigRoot implements ConfigRoot {

    private String backupArchive;
    private ConfigVariant configVariant;
    private int packageId;

    public final String getBackupArchive() {
        return backupArchive;
    }

    public final void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    public final int getPackageId() {
        return packageId;
    }

    public final void setPackageId(int packageId) {
        this.packageId = packageId;
        // Runs after the field is stored, so subclass code that calls getPackageId during
        // propagation already sees the new value.
        setPackageIdToInternalClasses(packageId);
    }

    protected abstract void setPackageIdToInternalClasses(int packageId);

    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    /**
     * Returns the config variant this configuration is designed for.
     *
     * @return the config variant this configuration is designed for.
     */
    public final ConfigVariant getConfigVariant() {
        return configVariant;
    }
}
