/*
 * Holds one firmware packet's state in public mutable fields: key, file, check flags and progress
 * panel.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.ui.UpdateProgressInterface;

import java.io.File;

public class FWPacketStatus {
    public String key = "";
    public File packet = null;
    /**
     * Five flags default to true, while the license and bpMini flags default to false.
     */
    public boolean isHardwareOk = true;
    public boolean isUpdatePossible = true;
    public boolean hasUpdateLicense = false;
    public boolean isDowngradePossible = true;
    public boolean isConfigVersionConvertable = true;
    public boolean fileExtractionOk = true;
    public boolean isbpMini = false;
    public UpdateProgressInterface progressPanel = null;

    public String getKey() {
        return key;
    }
}
