package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.app.util.LicenseParser;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.ui.FWUpdaterPanelAccess;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingWorker;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Reads the logger license (blocking) and notifies GUI about the result.
 */
public class UpdateGUILicensesWorker extends SwingWorker<String,Void>
{
    //=== members ===
    /**
     * The license answer read from the logger, empty if nothing was read.
     */
    private String licenses = "";
    private final FWUpdaterPanelAccess parent;
    private final IFirmwareUpdateManager firmwareupdateManager;
    private final ProgressHandle progHandle;
    private final String key;


    // constructor --------------------------------------------------------------------------------
    
    /**
     * Creates a worker, to read the license of the logger (blocking) and
     * show it in the license text area of the GUI.
     *
     * @param topComponent the parent 'Firmware Update' panel
     * @param firmwareUpdateManager the manager to coordinate the update
     * @param key key to read the licenses for
     */
    public UpdateGUILicensesWorker(FWUpdaterPanelAccess topComponent, IFirmwareUpdateManager firmwareUpdateManager, String key)
    {
        this.parent = topComponent;
        this.firmwareupdateManager = firmwareUpdateManager;
        this.key = key;

        progHandle = ProgressHandleFactory.createHandle(NbBundle.getMessage(UpdateGUILicensesWorker.class, "UpdateGUILicensesWorker.licenseDownloading.text"));
    }
    
    /** Reads the licenses of the logger in background.
     * @return empty string on success, otherwise an error message
     */
    @Override
    protected String doInBackground()
    {
        progHandle.start();
        
        try
        {
            // licenses keeps its initial empty value when reading throws. done() then shows an
            // empty text area.
            licenses = firmwareupdateManager.readLoggerLicenses(key);
        }
        catch (Exception e)
        {
            parent.log(Level.SEVERE, MessageFormat.format("[ERROR] Failed to read current licenses of the data logger {0}", e.getMessage()));
            return NbBundle.getMessage(UpdateGUILicensesWorker.class, "UpdateWorker.licenseUpdateError.text");
        }

        return "";
    }

    @Override
    protected void done()
    {
        // Empty text and text that matches no known prefix both leave the area showing only what
        // is set in this branch. Unknown answers leave the area unchanged.
        if ( licenses.isEmpty() ) // no licenses read
        {
            parent.getLicenseTextArea().setText(licenses);
            
        }
        else if ( licenses.startsWith("NOK") )
        {
            StringBuilder errorMsg = new StringBuilder(NbBundle.getMessage(UpdateGUILicensesWorker.class, "UpdateGUILicensesWorker.invalidLicensesInstalled.text"));
            errorMsg.append('\n');
            
            // the last "#<number>" in the answer is the error code
            Pattern p = Pattern.compile("[#][0-9]+");
            Matcher m = p.matcher(licenses);
            String codeStr = "";
            
            while (m.find())
            {
                codeStr = licenses.substring(m.start(), m.end());
            }

            if ( codeStr.isEmpty() )
            {
                parent.getLicenseTextArea().setText(errorMsg.toString());
            }
            else
            {
                try
                {
                    // A digit run too large for int throws NumberFormatException. In that case
                    // only the generic message is shown.
                    int errCode = Integer.parseInt(codeStr.substring(codeStr.indexOf('#') + 1));
                    errorMsg.append(parent.getI18NForLicenseupdateErrors(errCode));
                    parent.getLicenseTextArea().setText(errorMsg.toString());
                }
                catch (NumberFormatException ex)
                {
                    parent.log(Level.INFO, MessageFormat.format("[updateGUILicenses()] {0}", ex.getMessage()));
                    parent.getLicenseTextArea().setText(errorMsg.toString());
                }
            }
        }
        else if ( licenses.startsWith("OK") ) // license could be read and parse
        {
            LicenseParser licenseParser = new LicenseParser();
            
            // If parsing fails, the area keeps its previous text and only a warning is logged.
            if ( licenseParser.parse(licenses) )
            {
                parent.getLicenseTextArea().setText(licenseParser.getLicensesAsString());
                parent.resetScrollBar();
            }
            else
            {
                parent.log(Level.WARNING, "[LicenseParser.parse()] license.txt parsing error");
            }
        }
        else if ( licenses.startsWith("NOT_FOUND") || licenses.startsWith("DISCONNECTED") )
        {
            parent.getLicenseTextArea().setText("");
        }
        
        // The GUI reset runs after every branch, including a failed read, because done() is always
        // called once the worker ends.
        progHandle.finish();
        
        //reset gui--------------------
        parent.activateButtons(true);
        // Reset cursor
        parent.setCursor(null);
        ((ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class)).setDefaultCursor();

    }



} // class UpdateGUILicensesWorker
