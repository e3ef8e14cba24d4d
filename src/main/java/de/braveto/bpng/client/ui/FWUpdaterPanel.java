package de.braveto.bpng.client.ui;

/**
 * Keys for update paths, plus temp-folder cleanup and running-update query.
 */
public interface FWUpdaterPanel
{
    String KEY_FIRMWAREUPDATE_PATH = "firmwareupdatePath";
    String KEY_LICENSEUPDATE_PATH = "licenseupdatePath";

    void removeTempDir();

    boolean isFWUpdateRunning();
}
