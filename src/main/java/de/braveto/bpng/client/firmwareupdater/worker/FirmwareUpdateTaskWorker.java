/*
 * Runs one firmware update for a single device on a SwingWorker background thread and turns the
 * update manager's property events into timestamped progress messages and progress values. The
 * constructor subscribes to the manager, and propertyChange keeps only events for this device's
 * mainboard number. Both paths publish through updateProgress and updateProgressMessage as
 * "progress" and "progressMsg" events holding a PropertyChangeInfoObject. doInBackground marks the
 * panel busy and calls the plain or PB update; done resets the panel, posts the outcome and fires
 * PROP_FIRMWARE_UPDATE_TASK_FINISHED with the worker itself as new value.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.fwupdatemanager.PropertyChangeInfoObject;
import de.braveto.bpng.client.ui.FWUpdaterPanelAccess;

import java.awt.HeadlessException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.SwingWorker;

import org.openide.util.NbBundle;

public class FirmwareUpdateTaskWorker extends SwingWorker<Integer, Void> implements PropertyChangeListener {

    public static final String PROP_FIRMWARE_UPDATE_TASK_FINISHED = "FirmwareUpdateTaskWorkerFinished";

    /**
     * Prefix for every progress message: a bracketed day.month.year hour:minute:second stamp, then
     * ": " and the text.
     */
    private static final DateFormat logDateFormat = new SimpleDateFormat("[dd.MM.yyyy HH:mm:ss]");
    private final String filePath;
    private String errorMessage;
    /**
     * Stays -1 unless the manager call returns; done treats -1 as abort and values above 0 as
     * success, and posts no outcome message for other values.
     */
    private int success;
    /**
     * The first message goes out without a leading newline and later ones with one, so a receiver
     * can append them as lines of a log.
     */
    private boolean isFirstLine;
    private final FWUpdaterPanelAccess parent;
    private final IFirmwareUpdateManager firmwareupdateManager;
    private int currentFUpdateStep;
    private String lastFUpdateMsg;
    /**
     * Latch so the restart-wait message is posted only for the first 100 percent event.
     */
    private boolean updateComplete;
    /**
     * Latch so the version-check message is posted only on the first reconnect event.
     */
    private boolean isLoggerConnected;
    private final OnlineLoggerInfo device;
    private final boolean updatePB;
    private final boolean useInternalPB;

    public FirmwareUpdateTaskWorker(final String filePath, final FWUpdaterPanelAccess parent,
            final IFirmwareUpdateManager firmwareupdateManager, final OnlineLoggerInfo device,
            final boolean updatePB, final boolean useInternalPB) {
        this.filePath = filePath;
        success = -1;
        isFirstLine = true;
        this.parent = parent;
        this.firmwareupdateManager = firmwareupdateManager;
        // Registering here means the worker receives manager events from construction on, before
        // execute is called.
        this.firmwareupdateManager.addPropertyChangeListener(this);
        currentFUpdateStep = -1;
        lastFUpdateMsg = "";
        errorMessage = "";
        updateComplete = false;
        isLoggerConnected = false;
        this.device = device;
        this.updatePB = updatePB;
        this.useInternalPB = useInternalPB;
    }

    @Override
    protected Integer doInBackground() throws Exception {
        updateProgress(0);

        String titleString = updatePB ? "UpdateFirmwareWorker.firmwarePBUpdate.text" // NOI18N
                : "FirmwareUpdateTaskWorker.fwUpdateInProgress.text";

        updateProgressMessage("", NbBundle.getMessage(FirmwareUpdateTaskWorker.class, // NOI18N
                titleString));

        try {
            // Marks the device's update as running before the blocking call; the catch block
            // clears it again.
            parent.setFWUpdateRunning(device, true, false, -1);

            if (!updatePB) {
                success = firmwareupdateManager.updateFirmware(filePath, parent.isForced(), device);
            } else {
                success = firmwareupdateManager.updatePBFirmware(filePath, device, useInternalPB);
            }

        } catch (Exception ex) {
            // An exception leaves success at -1, so done later reports an abort; errorMessage
            // holds the localized error text for getErrorMessage.
            parent.setFWUpdateRunning(device, false, false, -1);
            parent.log(Level.SEVERE, MessageFormat.format("Failed to update firmware: {0}", ex.getMessage()));
            errorMessage = NbBundle.getMessage(FirmwareUpdateTaskWorker.class, // NOI18N
                    "FirmwareUpdateTaskWorker.fwUpdateError.text"); // NOI18N
        }

        return success;
    }

    @Override
    public void done() {
        try {
            // Cleanup runs whatever the outcome: temp files removed, forced flag cleared and
            // buttons re-enabled for the next run.
            parent.removeTempDir();
            parent.setForced(false);
            parent.activateButtons(true);

            if (success > 0) {
                updateProgressMessage("", NbBundle.getMessage(FirmwareUpdateTaskWorker.class, // NOI18N
                        "FirmwareUpdateTaskWorker.fwUpdateSuccess.text"));
            } else if (success == -1) {
                updateProgressMessage("", NbBundle.getMessage(FirmwareUpdateTaskWorker.class, // NOI18N
                        "FirmwareUpdateTaskWorker.fwUpdateAbort.text"));// NOI18N
            }

            // Sends getNumProgressSteps, 120, as the final progress value.
            updateProgress(getNumProgressSteps());
            // set the UI in mode for the next update process
            parent.setFWUpdateRunning(device, false, true, success);

        } catch (HeadlessException ex) {
            // A HeadlessException from the UI calls above still resets the panel and re-enables
            // the buttons.
            parent.setFWUpdateRunning(device, false, true, success);
            parent.activateButtons(true);
            parent.log(Level.SEVERE, MessageFormat.format("An exception occured: {0}", ex.getMessage()));
            errorMessage = NbBundle.getMessage(FirmwareUpdateTaskWorker.class, // NOI18N
                    "FirmwareUpdateTaskWorker.errorOccured.text"); // NOI18N
        }
        // notify worker finished
        getPropertyChangeSupport().firePropertyChange(PROP_FIRMWARE_UPDATE_TASK_FINISHED, null, this);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Fixed at 12 times 10, giving 120.
     */
    public static int getNumProgressSteps() {

        int ret = 12;
        ret *= 10;

        return ret;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        String propName = evt.getPropertyName();

        // Event names are matched ignoring case, and each branch returns early when the event's
        // key is not this device's mainboard number, so events for other devices are ignored.
        if (propName.equalsIgnoreCase("FIRMWAREUPDATE_PROGRESS_STATUS")) { // progress update
            PropertyChangeInfoObject newValue = (PropertyChangeInfoObject) evt.getNewValue();
            if (!newValue.getKey().equals(device.getMbnr())) {
                return;
            }
            String message = newValue.getDescriptionString();
            currentFUpdateStep = newValue.getStepId();
            // An empty description with a step id of 0 or more is replaced by the manager's
            // localized step name plus "...", or "step - sub-step..." when the sub-step id is 0 or
            // more; a negative step id keeps the description as sent.
            if (currentFUpdateStep >= 0 && message.isEmpty()) {
                if (newValue.getSubStepId() < 0) {
                    message = firmwareupdateManager.getI18NString(currentFUpdateStep,
                            device.getDeviceType().isBluePirat2()) + "..."; // NOI18N
                } else {
                    message = firmwareupdateManager.getI18NString(currentFUpdateStep,
                            device.getDeviceType().isBluePirat2()) + " - " + firmwareupdateManager.getI18NString(
                            newValue.getSubStepId(), device.getDeviceType().isBluePirat2()) + "..."; // NOI18N
                }
            }
            // PB updates forward every percentage; otherwise the percentage only moves when the
            // message text changes.
            if (updatePB) {
                updateProgress(newValue.getPercentage());
            }
            // Repeated identical messages are not posted again.
            if (!lastFUpdateMsg.equals(message)) {
                updateProgressMessage("", message);
                lastFUpdateMsg = message;
                updateProgress(newValue.getPercentage()); // progress could be 0 at this time but should be
                // shown and set as 'actual'
            }
            if (newValue.getPercentage() == 100) { // 100 progress indicates that the update is complete but MOST
                // certainly the processing will simply continue with other tasks
                if (!updateComplete) {
                    updateComplete = true;
                    if (updatePB) {
                        updateProgressMessage("", NbBundle.getMessage(FirmwareUpdateTaskWorker.class, // NOI18N
                                "FirmwareUpdateTaskWorker.waitForPBModuleRestart.text"));
                    } else {
                        updateProgressMessage("", NbBundle.getMessage(FirmwareUpdateTaskWorker.class, // NOI18N
                                "FirmwareUpdateTaskWorker.waitForLoggerRestart.text"));
                    }
                }
            }
        } else if (propName.equalsIgnoreCase("FIRMWAREUPDATE_ERROR")) { // error message on
            // fw updates
            PropertyChangeInfoObject newValue = (PropertyChangeInfoObject) evt.getNewValue();
            if (!newValue.getKey().equals(device.getMbnr())) {
                return;
            }
            updateProgressMessage("", newValue.getDescriptionString());
        } else if (propName.equalsIgnoreCase("ON_LOGGER_CONNECTED")) { // logger reconnected
            // Only the first event reporting a connected logger posts the validation message;
            // later ones and disconnected reports are ignored.
            PropertyChangeInfoObject newValue = (PropertyChangeInfoObject) evt.getNewValue();
            if (!newValue.getKey().equals(device.getMbnr())) {
                return;
            }
            if (newValue.isIsLoggerConnected() && !isLoggerConnected) {
                isLoggerConnected = true;
                updateProgressMessage("", NbBundle.getMessage(FirmwareUpdateTaskWorker.class, // NOI18N
                        "FirmwareUpdateTaskWorker.validatingVersions.text"));
            }
        }
    }

    private void updateProgress(int progressPercent) {
        // The old value "" never equals the new info object, so the event is always delivered; it
        // carries a PropertyChangeInfoObject instead of the Integer that SwingWorker's own
        // setProgress sends under the same name.
        firePropertyChange("progress", "", PropertyChangeInfoObject.getProgressChangeInfoObject(device.getMbnr(),
                progressPercent, "")); // $NON-NLS-1$
    }

    private void updateProgressMessage(final String oldMessage, final String newMessage) {
        StringBuilder builder = new StringBuilder(logDateFormat.format(new Date()));
        builder.append(": ").append(newMessage);
        if (isFirstLine) {
            // Message events carry 0 as percentage; only the text is meant for the receiver.
            firePropertyChange("progressMsg", oldMessage, PropertyChangeInfoObject.getProgressChangeInfoObject(
                    device.getMbnr(), 0, builder.toString()));
            isFirstLine = false;
        } else {
            firePropertyChange("progressMsg", oldMessage, PropertyChangeInfoObject.getProgressChangeInfoObject(
                    device.getMbnr(), 0, "\n" + builder.toString()));
        }
    }
}
