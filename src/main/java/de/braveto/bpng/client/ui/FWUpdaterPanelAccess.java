package de.braveto.bpng.client.ui;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.text.JTextComponent;

/**
 * Sub-interface of FWUpdaterPanel to expose methods for the access inside the
 * package
 */
public interface FWUpdaterPanelAccess extends FWUpdaterPanel {

    /**
     * Set the update progress state of a device.
     *
     * @param connectedDevice - the device the action is performed on
     * @param progress True if progress is in progrss
     * @param canceled True if progress is cancelled
     * @param percent progress in percent
     */
    public void setFWUpdateRunning(OnlineLoggerInfo connectedDevice, boolean progress, boolean canceled, int percent);

    /**
     * Check the radiobutton that starts a force update.
     *
     * @return
     */
    public boolean isForced();

    /**
     * Select/Deselect the forced update
     *
     * @param forced
     */
    public void setForced(boolean forced);

    /**
     * Create a temporary working directory.
     */
    public void createTempDir();

    /**
     * Get the Temp-directory for extracting all extracted files to during the
     * update.
     *
     * @return
     */
    public String getTempDir();

    /**
     * Global button status handling.
     *
     * @param active
     */
    public void activateButtons(boolean active);

    /**
     * Clear all version-Fields of the GUI.
     */
    public void clearVersionFields();

    /**
     * Update all version-Fields with values obtained from Logger.
     */
    public void updateVersionFields();

    /**
     * Clear the GUIs installed-licenses pane.
     */
    public void clearGUILicenses();

    /**
     * Update the GUIs installed-licenses pane.
     */
    public void updateGUILicenses();

    /**
     * Actualize the synchronizationbutton
     */
    public void enableSynchButton(boolean newValue);

    /**
     * Read the data again.
     */
    public void readDataAgain();

    /**
     * Compare the ClientVersion to the connected logger. If the client-version
     * dont matches an infomessage is displayed.
     */
    public void compareClientVersionAndShowInfoMessage();

    /**
     * Central logging message instance.
     *
     * @param logLevel
     * @param text
     */
    public void log(Level logLevel, String text);

    /**
     * Get the mapping between firmware packet files and their corresponding
     * devices.
     *
     * @return
     */
    public Map<File, Set<OnlineLoggerInfo>> getFWPacketToDevicesMap();

    /**
     * Set the Cursor for all actions. Usually used with Cursor.WAIT_CURSOR or
     * any default-cursor.
     *
     * @param c
     */
    public void setCursor(Cursor c);

    /**
     * Text component that shows the installed licenses.
     */
    public JTextComponent getLicenseTextArea();

    /**
     * Set the progressBarFrame.
     *
     * @param mainFrame
     */
    public void setProgressFrame(Frame mainFrame);

    /**
     * Returns localized text for a license update error case.
     */
    public String getI18NForLicenseupdateErrors(int errorCase);

    /**
     * Resets the scroll position of the panel.
     */
    public void resetScrollBar();
}
