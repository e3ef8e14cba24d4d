package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.util.FileUtilities;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.ui.FWPacketParser;
import de.braveto.bpng.client.ui.FWUpdaterPanelAccess;
import de.braveto.bpng.client.ui.MultiUpdateProgressFrame;
import de.braveto.bpng.client.ui.SaveCurrentConfigDialog;
import de.braveto.bpng.client.ui.UpdateProgressFrame;
import de.braveto.bpng.client.ui.UpdateProgressInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.apache.commons.io.FileUtils;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Checks the selected firmware packets before a firmware update.
 * A packet located in the network is copied to the local temp directory first.
 * Files extracted from the packet are used to check the hardware version, the update license,
 * the required versions and the update/downgrade ability for each key.
 *
 * If all checks succeed and the user confirms, one update task per key is started
 * and its progress is shown in a progress window.
 */
public class UpdateFirmwareWorker extends SwingWorker<Void,Void> implements PropertyChangeListener
{
    //=== members ===
    /** Firmwareupdate manager */
    private final IFirmwareUpdateManager firmwareupdateManager;
    private final BpngClient bpngClient;
    private final ProgressHandle progHandle;

    /** Interface to the parent FW updater panel */
    private final FWUpdaterPanelAccess parent;
    /** Mapping of the package file to the selected keys for update. */
    private Map<File, Set<FWPacketStatus>> fwPacketToKeysMap = null;

    /** Mapping of each key as a concurrent firmware update task to its status */
    private final Map<FirmwareUpdateTaskWorker,Boolean> statusMap;
    private UpdateProgressInterface progressPanel;
    private boolean initFailed;

    /** guards the task status tracking in <code>statusMap</code> */
    private final Object mutex = new Object();
    private final ConnectionObserver connectionObserver;


    // constructor --------------------------------------------------------------------------------

    /**
     * Creates a worker to check the selected firmware packets and to start the firmware update.
     *
     * @param topComponent the parent 'Firmware Update' panel
     * @param firmwareUpdateManager the manager to coordinate the update
     */
    public UpdateFirmwareWorker(ConnectionObserver connectionObserver,
                                FWUpdaterPanelAccess topComponent, BpngClient bpncClientLibrary,
                                IFirmwareUpdateManager firmwareUpdateManager)
    {
        this.parent = topComponent;
        this.bpngClient = bpncClientLibrary;
        this.firmwareupdateManager = firmwareUpdateManager;
        this.connectionObserver = connectionObserver;
        statusMap = new HashMap<>();
        progHandle = ProgressHandleFactory.createHandle(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.fwPacketCheck.text"));
        initFailed = false;
    }

    /** Parses the selected firmware packets and checks their status for each key in background.
     * @return always null
     */
    @Override
    protected Void doInBackground() throws Exception
    {
        try
        {
            progHandle.start();

            // init map
            fwPacketToKeysMap = new HashMap<>();
            statusMap.clear();

            // create the temp directory (which will be filled with a required files of the fw packet)
            parent.createTempDir();
            String tempDirPath = parent.getTempDir();
            if ( tempDirPath.isEmpty() )
            {
                parent.log(Level.WARNING,"bp2_Firmwareupdate_Temp_Dir couldnot be created to load i18n_Bundle and required_version files");
            }

            // Parse the selected firmware packet files to get the corresponding keys
            for (Entry<String, File> entry : parent.getKeyToFWPacketMap().entrySet())
            {
                File packet = entry.getValue();
                boolean isbp2 = false;
                // parse the packet file to resolve its content and the corresponding key of the packet
                FWPacketParser parser = new FWPacketParser();
                parser.setFilePath(packet.getAbsolutePath());
                parser.read();
                if ( parser.isValid() && parser.getDeviceType().isBluePirat2() )
                {
                    isbp2 = true;
                }

                //copy packet from network to local first
                if(FileUtilities.isNetworkPath(packet.getAbsolutePath()))
                {
                    parent.log(Level.INFO, "FW packet is located in network - copy first");
                    // The copy goes to its own new directory below the system temp directory, under
                    // the packet's plain file name. The status entries and the update tasks then use
                    // the local copy, not the network path.
                    String tmp = java.nio.file.Files.createTempDirectory("fwpacket").toString() + File.separator + packet.getName();
                    File copiedFile = new File(tmp);
                    FileUtils.copyFile(packet, copiedFile);
                    packet = copiedFile;
                }

                // Several keys may share one packet path, for example when several keys selected
                // the same local packet file. In that case all their
                // statuses are collected in one set, and the packet is extracted and checked only
                // once.
                if(!fwPacketToKeysMap.containsKey(packet))
                {
                    fwPacketToKeysMap.put(packet, new HashSet<>());
                }

                // Associate all keys which corresponds to same package file
                if(entry.getKey().contains(";"))
                {
                    // A map key such as "A;B" stands for several keys that selected the same
                    // packet. Each part gets its own status entry, so each part is checked and
                    // updated separately.
                    String keys[] = entry.getKey().split(";");
                    for (String key : keys)
                    {
                        FWPacketStatus status = new FWPacketStatus();
                        status.key = key;
                        status.packet = packet;
                        status.isbp2 = isbp2;
                        fwPacketToKeysMap.get(packet).add(status);
                    }
                }
                else
                {
                    FWPacketStatus status = new FWPacketStatus();
                    status.key = entry.getKey();
                    status.packet = packet;
                    status.isbp2 = isbp2;
                    fwPacketToKeysMap.get(packet).add(status);
                }
            }

            // extract files, required for FW update and fill the status map for the corresponding keys.
            for (Entry<File, Set<FWPacketStatus>> entry : fwPacketToKeysMap.entrySet())
            {
                File aPacket = entry.getKey();
                // extract the files required for the update from the packet into the temp directory
                Holder<String> emsg = new Holder<>("");
                ArrayList<String> listOfFiles = firmwareupdateManager.extractFirmwareFiles(aPacket, tempDirPath, emsg);
                // A null result means extraction failed completely, and it marks every key of this
                // packet as not extractable. An empty list is only logged. In both cases the
                // remaining checks still run against whatever the temp directory holds.
                if (listOfFiles == null) // everything has failed so chck correctness of FW packet
                {
                    //File extraction is failed
                    for( FWPacketStatus status : entry.getValue() )
                    {
                        status.fileExtractionOk = false;
                    }
                    parent.log(Level.SEVERE, emsg.value);
                } else if (listOfFiles.isEmpty())
                {
                    parent.log(Level.WARNING, MessageFormat.format("Selected firmware file contains no file, path: {0}", tempDirPath));
                } else
                {
                    parent.log(Level.INFO, MessageFormat.format("Selected firmware contains the required files : {0}", listOfFiles.toString()));
                }

                // Load the resource bundle from the temp directory
                boolean isOk = firmwareupdateManager.loadResourceBundle("i18nForFirmwareUpdate", tempDirPath);
                if (!isOk)
                {
                    parent.log(Level.WARNING, MessageFormat.format("Fail to load resource bundle, path {0}", tempDirPath));
                }

                // Loop through all corresponding keys to check their status
                for( FWPacketStatus status : entry.getValue() )
                {
                    //read required versions of packet
                    firmwareupdateManager.readRequiredVersionsFromPkt(status.key);

                    // read required versions of logger
                    firmwareupdateManager.readRequiredVersionsFromLogger(status.key);
                  
                    //check hardware version
                    status.isHardwareOk = firmwareupdateManager.checkHardwareVersion(status.key);

                    //Check the update license
                    status.hasUpdateLicense = firmwareupdateManager.checkUpdateLicense(status.key, entry.getKey().getAbsolutePath());
                    
                    //check update ability
                    status.isUpdatePossible = firmwareupdateManager.checkUpdateAbility(status.key);
                    
                    //check downgrade ability
                    if (firmwareupdateManager.checkDowngradeAbility(status.key))
                    {
                        status.isDowngradePossible = FWPacketStatus.DowngradeAbility.DOWNGRADE_POSSIBLE;
                    }
                    else if ( (new TMVersionNumber(firmwareupdateManager.getMaxDowngradeVersion(status.key))).isEqual(new TMVersionNumber(firmwareupdateManager.getFWVersion(status.key))) )
                    {
                        status.isDowngradePossible = FWPacketStatus.DowngradeAbility.MAX_DOWNGRADE_VERSION_REACHED;
                    }
                    else
                    {
                        status.isDowngradePossible = FWPacketStatus.DowngradeAbility.DOWNGRADE_NOT_POSSIBLE;
                    }
                    
                    //check if config versions are convertable
                    // use the parent directory of the config path; for TSL clients the part
                    // of the config path entry of this key in front of "etc/|<key>"
                    String requiredVersionsPath = new File(bpngClient.getConfigPath()).getParent();
                    // A TSL config path is a ';'-separated list of entries. The entry containing
                    // "etc/|<key>" supplies the directory in front of that marker. For example,
                    // "/x/etc/|K1" gives "/x/" for key K1. If no entry matches, the parent
                    // directory of the whole config path is kept.
                    if (bpngClient.isTSLClient())
                    {
                        String configPaths = bpngClient.getConfigPath();
                        StringTokenizer tokenizor = new StringTokenizer(configPaths, ";");
                        String actTokent;
                        while (tokenizor.hasMoreTokens())
                        {
                            actTokent = tokenizor.nextToken();
                            if (actTokent.contains("etc/|"+status.key))
                            {
                                requiredVersionsPath = actTokent.substring(0,actTokent.indexOf("etc/|"+status.key));
                                break;
                            }
                        }
                    }

                    status.isConfigVersionConvertable = firmwareupdateManager.checkConfigConvertable(tempDirPath, requiredVersionsPath, parent.isForced());
                }              
            }
        } catch ( Exception exception )
        {
            // Any failure sets initFailed. validateFWPacketStati then checks initFailed before the
            // assistant result, so a partly filled map never reaches the update start.
            parent.log(Level.SEVERE, exception.getMessage());
            initFailed = true;
            return null;
        } finally
        {
            // The progress handle is finished and the cursor is reset on success and on failure
            // alike.
            progHandle.finish();
            parent.setCursor(null); // reset the cursor
        }

        return null;
    }

    /** Validates the checked packet status and, after confirmation by the user,
     *  starts one update task per key. Otherwise the temp directory is removed.
     */
    @Override
    protected void done()
    {
        // get() only surfaces exceptions from the background thread. doInBackground catches its
        // own exceptions, so a failure there shows up through initFailed rather than here.
        try
        {
            get();// Just to catch any exceptions from the worker thread
        } catch ( InterruptedException | ExecutionException ex )
        {
            Exceptions.printStackTrace(ex);
        }    

        if (!validateFWPacketStati())
        {
            // End the firmware update process.
            parent.setCursor(null);
            parent.activateButtons(true);
            //delete the temp directory
            parent.removeTempDir();
            return;
        }
            
        Object[] options = {
            NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.startUpdate.text"),
            NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.cancel.text")
        };
        // The dialog defaults to the cancel option. The update notes are empty when there are no
        // version incompatibilities.
        int retVal = JOptionPane.showOptionDialog(null,
                NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.attentionMessage.text", getUpdateNotes()),
                NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.firmwareUpdate.text") + "...",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[1]);

        if ( retVal == JOptionPane.YES_OPTION ) // start update
        {
            parent.clearVersionFields();
            parent.clearGUILicenses();

            parent.activateButtons(false);

            // The disconnect popup stays disabled until propertyChange sees every task finished
            // and enables it again.
            connectionObserver.disconnectOnLoggerDisappearance(false); // avoid disconnect popup during update!
            // TSL clients get one window covering all packets and keys. Other clients get a
            // single-device window.
            progressPanel = bpngClient.isTSLClient() ?
                        new MultiUpdateProgressFrame(fwPacketToKeysMap.values(), bpngClient.getCurrentName())
                      : new UpdateProgressFrame(bpngClient.getDeviceName());

            progressPanel.createAndShowGUI(FirmwareUpdateTaskWorker.getNumProgressSteps());

            //deactivate close button
            progressPanel.activateCloseButton(false);
            connectionObserver.disconnectOnLoggerDisappearance(false); // avoid disconnect popup during update!

            // open one Update Task for each key
            for (Entry<File, Set<FWPacketStatus>> entry : fwPacketToKeysMap.entrySet())
            {
                for( FWPacketStatus status : entry.getValue())
                {
                    FirmwareUpdateTaskWorker updateFirmwareTask = new FirmwareUpdateTaskWorker(status.packet.getAbsolutePath(), parent, firmwareupdateManager, status.key, status.isbp2);
                    //task state tracking
                    statusMap.put(updateFirmwareTask, false);
                    updateFirmwareTask.addPropertyChangeListener(this); //listen for task completion

                    //check if pwd is SET before start of update
                    if ( bpngClient.isTSLClient() && !bpngClient.isUserAuthentificated(  BpngClientLibInterface.PwdPrivilegesFuncId.UPDATE_FIRMWARE.ordinal() )  )
                    {
                        progressPanel.setErrorMessage( NbBundle.getMessage(FirmwareUpdateTaskWorker.class, "FirmwareUpdateTaskWorker.fwUpdateAbort.text") );
                        progressPanel.activateCloseButton(true);
                        synchronized (mutex)
                        {
                            statusMap.remove(updateFirmwareTask);
                            if (statusMap.isEmpty())
                            {
                                connectionObserver.disconnectOnLoggerDisappearance(true);
                                parent.activateButtons(true);
                            }
                        }
                        break;
                    }
                    
                    // The progress panel is attached only to tasks that actually start.
                    updateFirmwareTask.addPropertyChangeListener(progressPanel); //addListener

                    updateFirmwareTask.execute(); //execute task

                    //remember the panel so that its close button can be controlled
                    status.progressPanel = progressPanel;
                }
            }
        }
        else
        {
            parent.log(Level.INFO, "*** EVENT: CANCEL_BUTTON_PRESSED ***"); // Cancel Button
            parent.log(Level.INFO, "Firmwareupdate process is not started"); // Important (for log file)!

            // End the firmware update process.
            parent.setCursor(null);
            parent.activateButtons(true);
            //delete the temp directory
            parent.removeTempDir();
        }
    }

    /**
     * enable/disable close button on GUI
     * @param activate  true=enable, false=disable
     */
    public void activateCloseButton( boolean activate )
    {
        //only do so if panel exists
        Iterator<Entry<File, Set<FWPacketStatus>>> iterator = fwPacketToKeysMap.entrySet().iterator();
        // Only the first packet's set is searched, and only its first status with a panel is used.
        // Every started task shares the same panel, so one call is enough.
        if ( iterator.hasNext() )
        {
            Entry<File,Set<FWPacketStatus>> entry = iterator.next();
            for(FWPacketStatus status : entry.getValue())
            {
                if ( status.progressPanel != null )
                {
                    //enable close button
                    status.progressPanel.activateCloseButton(activate);
                    break;
                }
            }
            
        }
    }

    /**
     * Invoked any time the Task's bound properties change.
     * When all update tasks are finished, the close button is enabled and
     * the disconnect on logger disappearance is activated again.
     * @param evt the event that fired this changeEvent
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        String propName = evt.getPropertyName();
        if (propName.equals("FirmwareUpdateTaskWorkerFinished"))
        {
            // The finished events come from separate task workers. The mutex keeps the marking and
            // the all-finished scan consistent with each other.
            synchronized (mutex)
            {
                FirmwareUpdateTaskWorker worker = (FirmwareUpdateTaskWorker) evt.getNewValue();
                // Events from tasks not in statusMap are ignored, but the completion scan still
                // runs.
                if (statusMap.containsKey(worker))
                {
                    //mark the task as finished
                    statusMap.put(worker, true);
                }

                //check finished status of all tasks
                boolean flag = true;

                // If statusMap is empty, flag stays true and the close button is enabled.
                for (Boolean status : statusMap.values() )
                {
                    flag = status;
                    if (!flag)
                    {
                        //not all updates dine yet so leave
                        break;
                    }
                }

                if( flag == true ) //if all updates are finished
                {
                    //enable close button
                    progressPanel.activateCloseButton(true);
                    //enable disconnect behavior after all updates are finished
                    connectionObserver.disconnectOnLoggerDisappearance(true);
                }
            }
        }
    }

    /**
     * Returns the formatted HTML list of the version incompatibilities
     * @return formatted HTML string, empty if there are none
     */
    private String getUpdateNotes()
    {
        List<String> updateNotes = firmwareupdateManager.getVersionIncompatibilities();
        if ( updateNotes.isEmpty() )
        {
            return "";
        }

        StringBuilder result = new StringBuilder(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.updateNotes.text"));
        result.append("<ul>");

        for (String note : updateNotes)
        {
            result.append("<li>");
            result.append(note);
            result.append("</li>");
        }

        result.append("</ul>");

        return result.toString();
    }

    /**
     * Validates the FWPacketStati which has been checked in 'doInBackground'.
     * If one of the FWPacketStati is invalid notify the user.
     *
     * @return true if the update may be started
     */
    private boolean validateFWPacketStati()
    {
        Holder<String> failedKey = new Holder<>();
        // The assistant's result is computed before initFailed is checked. After an init failure,
        // its result is ignored.
        FWUpdateAssistant.FWPacketStatusValidationResult result = FWUpdateAssistant.validateFWPacketStati(fwPacketToKeysMap, firmwareupdateManager, failedKey);

        // Failure during packet initialization
        if ( initFailed)
        {
            String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.error.text");
            String msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.packetParsingFailed.text");
            JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // HARDWARE_NOK is not part of this switch; it is handled afterwards.
        // CONFIG_NOT_CONVERTABLE only offers to save the current config and then lets the update
        // go on.
        switch ( result )
        {
            case FILE_EXTRACTION_NOK:
            {
                String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.error.text");
                String msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.fileExtractionFailed.text");
                JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
            case NO_UPDATE_LICENSE:
            {
                String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.error.text");
                String msg = firmwareupdateManager.getErrorString(failedKey.value);
                JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
            case UPDATE_NOT_POSSIBLE:
            
                String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.failureTitle.text");
                // This message and the downgrade messages below use the manager's "NO_KEY" values,
                // not the key that failed.
                String msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.needIntermediateStep.text", firmwareupdateManager.getRequiredMinVersion("NO_KEY"));
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
                return false;
            case DOWNGRADE_NOT_POSSIBLE:
                title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.failureTitle.text");
                String maxDowngradeVersion = firmwareupdateManager.getMaxDowngradeVersion("NO_KEY");
                String currentFW = firmwareupdateManager.getFirmwareVersion("NO_KEY").toString();
                
                msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.downgradeNotPossible.text", maxDowngradeVersion);
                // The second hint is added only when the current firmware is not already at the
                // maximum downgrade version.
                if (!currentFW.equals(maxDowngradeVersion))
                {
                    msg += "\n";
                    msg += NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.downgradeNotPossible2.text", maxDowngradeVersion);
                }
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
                return false;
            case MAX_DOWNGRADE_VERSION_REACHED:
           
                title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.failureTitle.text");
                msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.maxDowngradeReached.text");
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
                return false;
            case CONFIG_NOT_CONVERTABLE:
            
                SaveCurrentConfigDialog.showSaveConfigDialog(WindowManager.getDefault().getMainWindow(), new File(bpngClient.getConfigPath()), bpngClient.getCurrentName());
                break;
        }
        
        
        // A hardware mismatch can be overridden only in forced mode, and only when the user
        // confirms. Otherwise the update is not started.
        if (result.equals(FWUpdateAssistant.FWPacketStatusValidationResult.HARDWARE_NOK ) )
        {
            boolean continueAnyway = false;
            if (parent.isForced())
            {
                int retVal = JOptionPane.showConfirmDialog(null,
                        NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.hwVersionErrorContinue.text"),
                        NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.firmwareUpdate.text"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);

                if ( retVal == JOptionPane.YES_OPTION ) // start anyway
                {
                    continueAnyway = true;
                }
                else        // cancel firmwareupdate
                {
                    parent.log(Level.INFO, "*** EVENT: CANCEL_BUTTON_PRESSED ***"); // Cancel Button
                    parent.log(Level.INFO, "Firmwareupdate process is not started, Hardwareversion mismatch error occured"); // Important (for log file)!

                }
            }
            else        // not forced FW Update
            {
                String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.failureTitle.text");
                String msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.hwVersionError.text");
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), msg, title, JOptionPane.ERROR_MESSAGE);

            }
            return continueAnyway;
        }
        
        //If no error then only return is true
        return true;
    }

} // class UpdateFirmwareWorker
