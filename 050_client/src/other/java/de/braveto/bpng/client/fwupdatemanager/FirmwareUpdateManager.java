package de.braveto.bpng.client.fwupdatemanager;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.NGLogHandler;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.common.GlobalDefs;
import de.braveto.bpng.client.common.LicenseParser;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.xml.ws.Holder;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.openide.awt.NotificationDisplayer;
import org.openide.util.Exceptions;

/* This class provides the basic functions required for Firmware Update as well as License update.
 * 
 * The functionalities can be listed as below
 * 1. Firmware Update.
 * 2. Firmware compatibilty check
 * 3. Reading the Versions form the logger.
 * 4. Determine the version of the firmware.
 * 5. Update Logger Licenses.
 * 6. Read Logger Licenses.
 * 7. Remove Logger Licenses.
 * 
 * This class also provides utility functions that performs the below functionalities
 * 1. Extract the firmware package to the temporary folder.
 * 2. Load resource bundle to display the localized messages to the user, if required.
 * 
 */
public class FirmwareUpdateManager {
     // Retrieves the bundle used by this class using this class's package
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(FirmwareUpdateManager.class.getPackage().getName().replace(".","/").concat("/Bundle"));

    private java.beans.PropertyChangeSupport propChangeSender = new PropertyChangeSupport(this);
    private Logger log = null;
    
    private HashMap<String, String> showVersionsMap = new HashMap<>();
    private HashMap<String,String> firmwareFileVersionsMap = new HashMap<>();
    private ArrayList<String> componentListFromXml = new ArrayList<>();
    private String currentShowVersions = "";
    
    private String firmwareupdateErrorString = "";
    private ArrayList<Integer> firmwareupdateErrorList = new ArrayList<>();

    private ResourceBundle resouceBundle = null;
    
    private BpngClient bpngClient = null;
    
    private BPNGClientListener listener = null;
    private BPNGClientPrivateListener privateListener = null;

    private HashMap<String, String> requiredVersionsPkt = null;
    private HashMap<String, String> requiredVersionsLogger = null;

    private String requiredVersionsPath;
    private String requiredMinVersion;
    private String maxDowngradeVersion;
    
    private String fwPktFileName;           // fw pkt file name
    private String fwPktVersion;
    
    public static final String HARDWARE_ID = "HWID";
    public static final String SW_UP_MIN_VER_ID = "SWupMin";
    public static final String SW_DOWN_TO_ID = "SWdownTo";
    public static final String CLIENT_SW_VERSION = "client SW";
    public static final String MB_SN_ID = "mb SN";
    public static final String SYSTEM_HW_ID = "System HWID";
    public static final String SYSTEM_SW_ID = "System SW";
    public static final String REQ_VERS_FILE_NAME_IN_FW_PACKET = "required_versions";
    public static final String REQ_VERS_FILE_NAME_IN_LOGGER = "requiredVersions.txt";
    public static final String XSD_VERSION = "XSDVersion";
    public static final String DEVICE_SN_ID = "Device SN";
    
    public FirmwareUpdateManager(BpngClient blp){
        bpngClient = blp;
        // The hash code suffix gives each instance its own logger name, so several managers write
        // separate log entries to their client's log file.
        log = Logger.getLogger(FirmwareUpdateManager.class.getSimpleName() + "_" + Integer.toHexString(hashCode()));
        
        // attach the logger to the client log output file as given from the bpng client instance
        NGLogHandler.getInstance().assignLoggerToLogFile(log.getName(), bpngClient.getLogFileId());
        
        showVersionsMap.clear();
        currentShowVersions = "";
        
        firmwareFileVersionsMap.clear();
        componentListFromXml.clear();
        
        firmwareupdateErrorList.clear();
    }

    public BpngClient getBpngClient() {
        return this.bpngClient;
    }
    
    
    public void disconnectLogger(){
        this.bpngClient.disconnectLogger();
    }
    
    
    /**
     * Loads the resource bundle used to localize firmware update error messages.
     * @param baseNameS base name of the resource bundle.
     * @param srcPath   path the resource bundle is loaded from.
     * @return true if the bundle could be loaded, false otherwise.
     */
    public boolean loadResourceBundle(String baseNameS, String srcPath){
        resouceBundle = CommonFunctions.getResourceBundle(baseNameS, srcPath);
        if (resouceBundle != null) {
            return true;
        }
        return false;
    }
    
    
   /* This function finds the appropriate matching text within the loaded resource bundle based on the  
     * given resource id and returns a localized value. If no bundle is loaded or the id is not contained,
     * the id itself is returned as string.
     * @param resourceId id of the resource bundle entry.
     * @return the localized string.
     */
    public String getI18NString(int resourceId){
        
        // If no bundle is loaded or the id has no entry, the decimal id itself is returned, e.g.
        // "42".
        String retVal = String.valueOf(resourceId);
        if (resouceBundle != null) {
               //  Check for each key in the resouceBundle
               Enumeration<String> theKeys = resouceBundle.getKeys();
               while (theKeys.hasMoreElements()) {
                    // Keys are compared one by one as strings, so a key matches only if it is
                    // exactly the id's decimal form.
                    if (theKeys.nextElement().equals(String.valueOf(resourceId))) {
                        retVal = resouceBundle.getString(String.valueOf(resourceId));
                        break;
                    }
               }
        }
        
        // convert returning string to UTF8
        try {
            byte[] bytes = retVal.getBytes();
            String newString = new String(bytes,"UTF-8");
            retVal = newString;       
        } catch (UnsupportedEncodingException ex) {
            Exceptions.printStackTrace(ex);
            log.info("Failed to convert progress string to UTF-8");
        }
        return retVal;
    }
    
    
    
     /**
      * Updates the firmware in the logger with the given firmware package.
      * The value of force is passed on to the client library to force the update.
      * Progress, errors and connection changes are forwarded to the property change listeners.
    * @return result: true in case of success, false otherwise.
     */
    public boolean updateFirmware(String filePath, boolean force){
        // All state from an earlier update is cleared so errors and versions of a previous run
        // cannot leak into this result.
        showVersionsMap.clear();
        firmwareFileVersionsMap.clear();
        componentListFromXml.clear();
        firmwareupdateErrorList.clear();

        
        firmwareupdateErrorString = "";
        currentShowVersions = "";
        
         // attach listener to the logger to read out the firmware update progress and errors
        listener = new BPNGClientListener();
        privateListener = new BPNGClientPrivateListener();
        
        // ================ Firmware update progress monitoring stuff ================
        listener.progressFirmwareupdate = new BpngClientLibInterface.ListenerFunctions.onFirmwareUpdateProgressFunction() {
            @Override
            public void callback(int percentage, int stepId, int subStepId, String desc1 ){
                String desc = desc1;
                log.log(Level.INFO, "{0}% , Step# {1} Substep# {2} Description: {3}", new Object[]{String.valueOf(percentage), String.valueOf(stepId), String.valueOf(subStepId), desc});
                String updateStatus = "Progress_" + String.valueOf(percentage) + ";" + "Step_" + String.valueOf(stepId) + ";" + "Substep_" + String.valueOf(subStepId) + ";" + "Desc_" + desc;
                // The status string always starts with "Progress_", so it never equals the empty
                // old value and each callback is delivered.
                propChangeSender.firePropertyChange("FIRMWAREUPDATE_PROGRESS_STATUS", "", updateStatus);
            }
        };
        
        // ================ Firmware update error messages monitoring stuff ================
        listener.errorFirmwareupdate = new BpngClientLibInterface.ListenerFunctions.onFirmwareUpdateErrorFunction() {
            @Override
            public void callback(int errorId){
                log.log(Level.SEVERE, "onFirmwareupdateError callback: ErrorId = {0}", errorId);
                // collected errors are evaluated after the update has finished
                firmwareupdateErrorList.add(errorId);
            }
        };
        
        // ----------------- get informed about logger connection and disconnection.  
        privateListener.isLoggerConnected = new BpngClientLibInterface.PrivateListenerFunctions.onLoggerConnectedFunction (){
        @Override
            public void callback(boolean isConnected){
                // forward the connection state to any property change listeners
                log.log(Level.INFO, "onLoggerConnected callback : {0}", isConnected);
                // The old value is the negation of the new one so they always differ.
                // PropertyChangeSupport does not fire when old and new values are equal, so this
                // guarantees every connection callback reaches the listeners.
                propChangeSender.firePropertyChange("ON_LOGGER_CONNECTED", !isConnected, isConnected);
            }        
        };
        
        // register listeners
        bpngClient.addPureCListener(this.listener);
        bpngClient.addPrivateListener(this.privateListener);
        
        if (!bpngClient.isConnected()) {
            // The update call needs a connection. An already open connection is reused.
            bpngClient.connectLogger(bpngClient.getKey()); 
        }

        // The library takes the force flag as an int, 1 for true and 0 for false.
        boolean result = bpngClient.updateFirmware(filePath, force ? 1:0);

        // The versions are read again after flashing, with up to 10 s of reconnect retries, so
        // showVersionsMap describes the firmware now running. A logger that is not connected is
        // skipped and the map keeps its old content.
        if(bpngClient.isConnected()){
            readVersionsFromLogger(true);
        }       
        
        boolean successfullUpdate = true;
        StringBuilder errorMessage = new StringBuilder(org.openide.util.NbBundle.getMessage(FirmwareUpdateManager.class, "FW_UPDATE_ERROR_MESSAGE"));
        boolean addDetails = true;
        
        if(!result){
            errorMessage.append(GlobalDefs.NL);
            
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            // err.code is used as an ordinal into BPNGErrCode. A code outside the enum range
            // throws ArrayIndexOutOfBoundsException here instead of building a message.
            BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.values()[err.code];
            
            if(code == BpngClientLibInterface.BPNGErrCode.BPNG_FW_VERSION_CHECK_ERROR) {

                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(BpngClientLibInterface.getBPNGErrCodeDesc(code)).append(GlobalDefs.NL);
                 // add the error details
                String lastErrMessage = err.msg;
                if(!lastErrMessage.isEmpty()){
                    // The version-check details come as one ';'-separated string. Each part goes
                    // on its own line, and StringTokenizer drops empty parts.
                    StringTokenizer st = new StringTokenizer(lastErrMessage, ";");
                    while(st.hasMoreTokens()){
                        errorMessage.append(st.nextToken());
                        errorMessage.append(GlobalDefs.NL);
                    }
                }
            
            }else if(code == BpngClientLibInterface.BPNGErrCode.BPNG_CONNECT_TMPBUS_FAILED){
                //reset the error message
                errorMessage = new StringBuilder("");
                errorMessage.append(err.msg);
                addDetails = false;
            }else if(code == BpngClientLibInterface.BPNGErrCode.BPNG_FWUPDATE_FAILED){
                // Same handling as the connection failure: the library text replaces the whole
                // message and the collected ids are not appended.
                errorMessage = new StringBuilder("");
                errorMessage.append(err.msg);
                addDetails = false;
            }else if(code != BpngClientLibInterface.BPNGErrCode.BPNG_NOERR){
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(BpngClientLibInterface.getBPNGErrCodeDesc(code));
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(err.msg);
            }else{
                // The call reported failure but the last error says no error. Only a warning is
                // logged, and the update still counts as failed below.
                log.log(Level.WARNING, "Error updating the logger's firmware. An unknown error occured, error code: {0}", err.code);
            }
            
            successfullUpdate = false;
        }
        // Ids reported through the error callback make the update fail even when the library call
        // itself returned true. They are only appended when the message was not replaced by a
        // library error text.
        if(!firmwareupdateErrorList.isEmpty() && addDetails){

            errorMessage.append(GlobalDefs.NL);
            for (int has_more_errors = 0; has_more_errors < firmwareupdateErrorList.size(); has_more_errors++) {
                errorMessage.append(getI18NString(firmwareupdateErrorList.get(has_more_errors)));
                errorMessage.append(GlobalDefs.NL);
            }
            successfullUpdate = false;
        }
        
        if(!successfullUpdate) {
            firmwareupdateErrorString = errorMessage.toString();
            log.severe(firmwareupdateErrorString);
            this.propChangeSender.firePropertyChange("FIRMWAREUPDATE_ERROR", "", firmwareupdateErrorString);
        }
        
        // Unregister listeners and hand out the state information value
        bpngClient.removePureCListener(this.listener);
        bpngClient.removePrivateListener(this.privateListener);
        return successfullUpdate;
    }


    
     /**
      * This method checks whether the configuration can be converted for the selected firmware,
      * based on the XSD versions of the selected firmware and of the logger.
      * 
      * @param selectedFirmwareRequiredVersionPath   The firmware required versions path. 
      * @param loggerRequiredVersionPath             The required versions file path inside the logger.
      * @param forceUpdate                           If the update is forced. 
      * 
      * @return result: true if the configuration is convertable, false otherwise.
     */
    public boolean checkConfigConvertable(String selectedFirmwareRequiredVersionPath, String loggerRequiredVersionPath, boolean forceUpdate) {

         HashMap<String, String> selectedFirmwareRequiredVersions = getRequiredVersions (selectedFirmwareRequiredVersionPath, REQ_VERS_FILE_NAME_IN_FW_PACKET);
         HashMap<String, String> loggerRequiredVersions = getRequiredVersions(loggerRequiredVersionPath, REQ_VERS_FILE_NAME_IN_LOGGER);

         TMVersionNumber targetVersion = new TMVersionNumber(selectedFirmwareRequiredVersions.get(XSD_VERSION));
         TMVersionNumber currentVersion = new TMVersionNumber(loggerRequiredVersions.get(XSD_VERSION));
         
         if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) {
            // target firmware below config version 4.0.0: only convertable if not forced and the XSD versions match
            return !forceUpdate && targetVersion.equals(currentVersion);
         }
         else {
            return true;
         }
    }
              
    
     /**
      * This method read the required versions from specific path. 
      * 
      * @param srcDirPath   Directory of the required versions file.
      * @param fileName     Required versions file name.
      * 
      * @return required versions.
     */
    private HashMap<String, String> getRequiredVersions(String srcDirPath, String fileName){

         HashMap<String, String> requiredVersions = new HashMap<>();;
         File file = new File(srcDirPath + File.separator + fileName);
         Scanner scanner = null;
         
         try {
             FileInputStream reader = new FileInputStream(file);
             scanner = new Scanner(reader);
                
             while(scanner.hasNextLine()){
                String line = scanner.nextLine();
                // Lines without '=' are ignored. Only the first '=' splits, so the value may
                // itself contain '='.
                if(line.indexOf("=") != -1){
                    String key =line.substring(0, line.indexOf("=")).trim();
                    String value = line.substring(line.indexOf("=")+1).trim();
                    if(!key.isEmpty()){
                        
                        // multiple entries of the same key are joined with '$'
                        if(requiredVersions.containsKey(key)){
                            // Repeated keys are kept by joining with '$'. Example: "HWID=A1" and
                            // "HWID=B2" give "A1$B2", the form that checkHardwareVersion splits up
                            // again.
                            String newVal = requiredVersions.get(key).concat("$").concat(value);
                            requiredVersions.put(key, newVal);
                        } else{
                            requiredVersions.put(key, value);
                        }
                    }
                }
            }
         }catch(FileNotFoundException ex){
             log.log(Level.WARNING, "getRequiredVersions(): {0} file not found, ErrMsg: {1}", new Object[]{fileName, ex.getMessage()});
         }catch (Exception e){
             log.log(Level.WARNING, "getRequiredVersions(): An error has occured, ErrMsg: {0}", new Object[]{e.getMessage()});
         } finally{
             if(scanner != null) {
                scanner.close();
             }
         }
         // A missing or unreadable file only logs a warning and yields an empty map, or the
         // entries read before the error.
         return requiredVersions;
     }
    
     /**
      * This method reads the versions from the logger and fills the showversions map.
      * 
      * @param withRetries  If set, reconnects the logger if needed and retries for up to 10 seconds.
      * 
      * @return true if versions could be read, false otherwise.
     */
    public boolean readVersionsFromLogger(boolean withRetries){
        
        long start = System.nanoTime();
        boolean success = false;
        boolean doSleep = false;
        // The first pass runs without waiting. Every later pass sleeps one second first, so with
        // retries there are roughly ten attempts.
        do {
            if(doSleep){
                try {
                    Thread.sleep(1*1000);
                } catch (InterruptedException ex) {
                    // An interrupt ends the retries at once, and the result of the attempts made
                    // so far is returned.
                    break;
                }
            }
            if(withRetries){
                if(!bpngClient.isConnected()) {
                    bpngClient.connectLogger(bpngClient.getKey()); 
                }
            }
            currentShowVersions = bpngClient.getVersions();
            // An empty answer counts as a failed read. showVersionsMap then keeps its previous
            // content.
            if (!currentShowVersions.isEmpty()) {
                success = true;
                parseShowversions(currentShowVersions);
            }
            
            doSleep = true;

        }while(withRetries && !success && ((System.nanoTime() - start) / (1000 * 1000 * 1000)) < 10);

        log.log(Level.INFO, "[readVersionsFromLogger()]:{0}", currentShowVersions.isEmpty() ? "empty" : currentShowVersions);
        
        return success;
    }

    public boolean readVersionsFromLogger(){
        return readVersionsFromLogger(false);
    }
    
    
    
    /**
      * This method returns the current versions with the separators replaced by line breaks.
     * @return the current versions, one per line.
     */
    public String getDetailVersions() {
        // The ';'-separated answer from the logger is shown with one entry per line.
        return currentShowVersions.replaceAll(";", "\r\n");
    }

    
    
    /**
      * This method update logger license with the given license file.
      * @param filePath  license file path.
      * 
      * @return result: true in case of success, false otherwise.
     */
    public boolean updateLoggerLicenses(String filePath) {
        
        boolean result = this.bpngClient.updateLicenses(filePath);

        if (!result) {
            BpngClientLibInterface.BPNGError err = this.bpngClient.getLastError();
            ErrorHandler.getDefault().handleCritical(err.msg);
            return false;
        } else {
            Icon infoIcon = ImageGetter.getIcon("information.png");
            NotificationDisplayer.getDefault().notify("Info", infoIcon, ResourceBundle.getBundle("de/braveto/bpng/client/fwupdatemanager/Bundle").getString("LICENSES_UPDATE_SUCCESS"), null);
        }
        
        return true;
    }


    
    /**
      * This method read logger licenses from explicit call.
      * 
      * @return logger license.
     */
    public String readLoggerLicenses() {
        return readLoggerLicenses(false);
    }
    
    public String readLoggerLicenses(boolean withRetries) {
        
        String licenses = "";
        long start = System.nanoTime();
        boolean success = false;
        boolean doSleep = false;
        do {
            if(doSleep){
                try {
                    Thread.sleep(1*1000);
                } catch (InterruptedException ex) {
                    break;
                }
            }
            if(withRetries){
                if(!bpngClient.isConnected()) {
                    bpngClient.connectLogger(bpngClient.getKey()); 
                }
            }
            licenses = this.bpngClient.getLicenses();
            if (!licenses.isEmpty()) {
                  success = true;
             }
            doSleep = true;

        }while(withRetries && !success && ((System.nanoTime() - start) / (1000 * 1000 * 1000)) < 10);

       
        // An empty license string is reported as a read error, even after all retries. The error
        // dialog is shown and the empty string is still returned.
        if (licenses.isEmpty()) {
            StringBuilder errorMessage = new StringBuilder(org.openide.util.NbBundle.getMessage(FirmwareUpdateManager.class, "LICENSE_READING_ERROR_MESSAGE") + GlobalDefs.NL);
            BpngClientLibInterface.BPNGError err = this.bpngClient.getLastError();

            // As in updateFirmware, err.code must be a valid ordinal of BPNGErrCode.
            BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.values()[err.code];

            errorMessage.append(org.openide.util.NbBundle.getMessage(FirmwareUpdateManager.class, "STR_ERROR_CODE")).
                    append(" #").append(err.code)
                    .append(" (").append(code.name()).append(")");

            errorMessage.append(" - ");
            errorMessage.append(BpngClientLibInterface.getBPNGErrCodeDesc(code));
            errorMessage.append(GlobalDefs.NL);
            errorMessage.append(err.msg);
            log.severe(errorMessage.toString());
            ErrorHandler.getDefault().handleCritical(errorMessage.toString());
        }
       
        
        return licenses;
    }
    
    
    /**
      * This method remove all logger licenses.
      * 
      * @return result: true in case of success, false otherwise.
     */
    public boolean removeLoggerLicenses() {
        
        boolean result = bpngClient.removeAllLicenses();

        if (!result) {
            StringBuilder errorMessage = new StringBuilder(org.openide.util.NbBundle.getMessage(FirmwareUpdateManager.class, "LICENSE_REMOVING_ERROR_MESSAGE") + GlobalDefs.NL);
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();

            // err.code must be a valid ordinal of BPNGErrCode, or the message cannot be built.
            BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.values()[err.code];

            errorMessage.append(org.openide.util.NbBundle.getMessage(FirmwareUpdateManager.class, "STR_ERROR_CODE")).
                    append(" #").append(err.code)
                    .append(" (").append(code.name()).append(")");

            errorMessage.append(" - ");
            errorMessage.append(BpngClientLibInterface.getBPNGErrCodeDesc(code));
            errorMessage.append(GlobalDefs.NL);
            errorMessage.append(err.msg);
            log.severe(errorMessage.toString());
            ErrorHandler.getDefault().handleCritical(errorMessage.toString());
            return false;
        }

        return true;
    }

    /**
     * This method parse showversions from string to map
     * @param versionS  of logger
     */
    private void parseShowversions(String versionS){

        HashMap<String,String> versionsMap = new HashMap<>();

        StringTokenizer token = new StringTokenizer(versionS, ";");
        while(token.hasMoreTokens()){
            String versionInfo = token.nextToken();
                // Tokens without '=' are dropped. Unlike the required versions files, a repeated
                // key overwrites the earlier value.
                if(!versionInfo.isEmpty() && versionInfo.indexOf("=") != -1){
                    String key =versionInfo.substring(0, versionInfo.indexOf("=")).trim();
                    String value = versionInfo.substring(versionInfo.indexOf("=")+1).trim();
                    if(!key.isEmpty()){
                        versionsMap.put(key, value);
                    }
                }
            }
        if(versionsMap.isEmpty()) {
            log.log(Level.WARNING, "parseShowVersions(): showversions.sh returns empty string");
        }

        // The map is replaced as a whole, so keys missing from the new answer do not survive from
        // an earlier read.
        showVersionsMap = versionsMap;

    }

    
    
    /**
      * This method extracts the properties and required versions files of the firmware package
      * into the target directory.
      * 
      * @param srcFile        firmware package file
      * @param destDirPath    firmware extracted files target directory
      * @param errorMsg       containes error at unsuccessful end
      * @return names of the extracted files, or null if an extracted file is missing.
      * @throws Exception     Error reading firmware package
     */
    public ArrayList<String> extractFirmwareFiles(File srcFile, String destDirPath, Holder<String> errorMsg) throws Exception{
        
        ArrayList<String> selectedFirmwareFiles = new ArrayList<>();
        GzipCompressorInputStream gzIn = null;
        
        // get the file name of the fw pkt. This will describe the firmware version of the fw pkt
        fwPktFileName = srcFile.getName();
        
       
        StringBuilder emsg = new StringBuilder();
        
        FileInputStream fin = new FileInputStream(srcFile.getAbsolutePath());

        gzIn = new GzipCompressorInputStream(fin);
        TarArchiveInputStream tarInput = new TarArchiveInputStream(gzIn);
        TarArchiveEntry entry = null;

        ArrayList <File> writtenFiles = new ArrayList<>();
        while ((entry = tarInput.getNextTarEntry()) != null) {
            // Only *.properties files and the required_versions file are taken from the package.
            // Every other tar entry is read past and never written.
            if (entry.getName().endsWith(".properties") || entry.getName().equals(REQ_VERS_FILE_NAME_IN_FW_PACKET) ) {
                   String targetPath = destDirPath + File.separatorChar + entry.getName();
                   // Only entries whose canonical target path stays under destDirPath are written.
                   // A name such as "../x.properties" resolves outside the folder, so it is
                   // skipped and left out of the returned list.
                   if (!isInsideFolder(new File(destDirPath + File.separatorChar), new File(targetPath))) {
                       log.log(Level.WARNING, "extractFirmwareFiles(): entry {0} lies outside the target directory, skipped", entry.getName());
                       continue;
                   }
                   if(entry.getName().equals(REQ_VERS_FILE_NAME_IN_FW_PACKET)){
                       // This is the only place requiredVersionsPath is set. If the package has no
                       // required_versions entry, it keeps its previous value, and
                       // readRequiredVersionsFromPkt reads from that.
                       requiredVersionsPath = targetPath;
                   }
                   selectedFirmwareFiles.add(entry.getName());
                   // The buffer is sized from the size recorded in the tar header, cast to int, so
                   // one entry is held completely in memory.
                   byte[] content = new byte[(int) entry.getSize()];
                   int offset = 0;
                   File outFile = new File(targetPath);
                   FileOutputStream entryOut = new FileOutputStream(outFile);
                   int read;
                   while (offset < content.length && -1 != (read = tarInput.read(content, offset, content.length - offset))) {
                        entryOut.write(content, offset, read);
                        offset += read;
                   }
                   entryOut.close();
                   writtenFiles.add(outFile);
            }
        }
        gzIn.close();

        
        // verify each File that should have been extracted                 
        for (File file : writtenFiles) {
            if (!file.exists()) {
                if (emsg.length() == 0) {
                    emsg.append("File extraction failed:\n");
                }
                emsg.append(file.getName());
            } 
        }

        if (emsg.length() != 0) {
            errorMsg.value = emsg.toString();
            // On a failed extraction the caller gets null, and the list of missing file names is
            // in errorMsg.value. On success errorMsg is left untouched.
            return null;
        }

        return selectedFirmwareFiles;
    }

    private static boolean isInsideFolder(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        // The trailing separator keeps a sibling folder from passing the prefix test. Without it,
        // base "/tmp/out" would accept "/tmp/outer/a.properties" as inside.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }


    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.propChangeSender.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.propChangeSender.removePropertyChangeListener(l);
    }

    
    /**
      * This method check HW version (loggers Vs required files).
      * 
      * @return result: true in case of success, false otherwise.
      */
    public boolean checkHardwareVersion(){
        /* The HWID entry of required_versions may contain several hardware ids separated by '$',
            e.g. HWID=A1W6$A1W7. The flash is allowed if the logger's System HWID is one of them.
            If the entry is empty, the check passes.
        */
        String loggersHWVersion = showVersionsMap.get(SYSTEM_HW_ID);
        // Preconditions: readRequiredVersionsFromPkt must have filled requiredVersionsPkt, and
        // that file needs an HWID line. readVersionsFromLogger must have supplied System HWID.
        String hwOfFWPkt = requiredVersionsPkt.get(HARDWARE_ID);

        if(!hwOfFWPkt.isEmpty()){
            // split the '$' part to list
            ArrayList<String> hwList = new ArrayList<>();
            
            // StringTokenizer skips empty parts, so "A1$$A2" gives A1 and A2.
            StringTokenizer st = new StringTokenizer(hwOfFWPkt, "$");
            while(st.hasMoreTokens()){
                hwList.add(st.nextToken());
            }
            boolean isFound = false;
            for (String hwVersion : hwList) {
               // The comparison is exact and case sensitive against each listed id.
               if(loggersHWVersion.equals(hwVersion)){
                   isFound = true;
                   break;
               }
            }
            if(!isFound){
                log.log(Level.WARNING, "checkHardwareVersion(): Logger HW: {0} not exist in {1}", new Object[]{loggersHWVersion, REQ_VERS_FILE_NAME_IN_FW_PACKET});
                return false;
            }
        } else{
            // An empty HWID entry is only logged. The check still passes.
            log.log(Level.SEVERE, "checkHardwareVersion(): {0} file doesnot contain HW version entry", new Object[]{REQ_VERS_FILE_NAME_IN_FW_PACKET});
        }

        return true;
   }


    /**
      * This method read requiredVersions from inside the logger or firmware package.
      * 
      * @param path  of the requiredVersions txt file
      * 
      * @return a map containing the requiredVersions details
      */
    private HashMap<String, String> readRequiredVersions(String path){

        HashMap<String, String> rvmap = new HashMap<>();
        
        File file = new File(path);
        Scanner scanner = null;
         
         try {
             FileInputStream reader = new FileInputStream(file);
             scanner = new Scanner(reader);
             while(scanner.hasNextLine()){
                String line = scanner.nextLine();
                if(line.indexOf("=") != -1){
                    String key = line.substring(0, line.indexOf("=")).trim();
                    String value = line.substring(line.indexOf("=")+1).trim();
                    if(!key.isEmpty()){
                        if(rvmap.containsKey(key)){
                            // Duplicate keys are joined with '$' exactly as in
                            // getRequiredVersions, so HWID lists keep all their entries.
                            String newVal = rvmap.get(key).concat("$").concat(value);
                            rvmap.put(key, newVal);
                        } else{
                            rvmap.put(key, value);
                        }
                    }
                }
            }
         }catch(FileNotFoundException ex){
             // A missing file leaves an empty map, so later lookups in it return null.
             log.log(Level.WARNING, "getRequiredVersions(): {0} file not found, ErrMsg: {1}", new Object[]{path, ex.getMessage()});
         }catch (Exception e){
             log.log(Level.WARNING, "getRequiredVersions(): An error has occured, ErrMsg: {0}", new Object[]{e.getMessage()});
         } finally{
             if(scanner != null) scanner.close();
         }

         return rvmap;
    }
    
    public void readRequiredVersionsFromLogger(){
        // requiredVersions.txt is expected in the same folder as the logger's config file.
        File path = new File(bpngClient.getConfigPath()).getParentFile();
        File reqVersions = new File(path, REQ_VERS_FILE_NAME_IN_LOGGER);
        requiredVersionsLogger =  readRequiredVersions(reqVersions.getAbsolutePath());
    }
    
    public void readRequiredVersionsFromPkt(){
        requiredVersionsPkt =  readRequiredVersions(requiredVersionsPath);
    }


     /**
      * This method check if update of firmware is possible or not (RequiredSW <= current logger firmware).
      * 
      * @return result: true in case of success, false otherwise.
     */
    public boolean checkUpdateAbility(){
        String currentLoggerFWString = showVersionsMap.get(SYSTEM_SW_ID);
        // Needs showVersionsMap from readVersionsFromLogger and requiredVersionsPkt from
        // readRequiredVersionsFromPkt. The looked-up value is kept for getRequiredMinVersion.
        requiredMinVersion = requiredVersionsPkt.get(SW_UP_MIN_VER_ID);
        int result = CommonFunctions.compareVersions(currentLoggerFWString, requiredMinVersion);

        // Required Min == Current is valid and allowed, below is not
        if(result == 2){ // 2 = required is higher
            return false;
        }
        
        return true;
    }

     /**
      * This method check if current firmware can be downGraded to the version of the firmware package.
      * 
      * @return result: true in case of success, false otherwise.
     */
    public boolean checkDowngradeAbility(){
        // Needs readRequiredVersionsFromLogger and extractFirmwareFiles to have run first. Both
        // looked-up values are kept for the getters.
        maxDowngradeVersion = requiredVersionsLogger.get(SW_DOWN_TO_ID);
        fwPktVersion = this.getPktVersion();
        int result = CommonFunctions.compareVersions(maxDowngradeVersion, fwPktVersion);

        // Only a package older than the SWdownTo limit blocks. A package equal to the limit is
        // allowed.
        if(result == 1){ // 1 = package version is lower than the allowed downgrade version
            return false;
        }

        return true;
    }
    
    
    public String getErrorString(){
        return this.firmwareupdateErrorString;
    }

     /**
      * This method get the current firmware version.
      * 
      * @return firmware version.
     */
    public String getFWVersion(){
        return showVersionsMap.get(SYSTEM_SW_ID);
    }

    public String getLoggerHWVersion() {
        return showVersionsMap.get(SYSTEM_HW_ID);
    }
    
    public String getMbSN() {
        return showVersionsMap.get(MB_SN_ID);
    }

    public String getDeviceSN() {
        return showVersionsMap.get(DEVICE_SN_ID);
    }
    
    public String getClientVersion() {
        return showVersionsMap.get(CLIENT_SW_VERSION);
    }

    public String getRequiredMinVersion(){
        return this.requiredMinVersion;
    }
    
    public String getMaxDowngradeVersion()  {
        return this.maxDowngradeVersion;
    }


    /* This method get the current version of the fw pkt
     * @return firmware version of the selected Firmware update package.
     */
    private String getPktVersion(){
        String version = "";

        int indexSW = this.fwPktFileName.indexOf("SW");
        // A file name without "SW", or without a '_' after it, yields an empty version string.
        if(indexSW == -1) return version;
        int indexUnder = this.fwPktFileName.indexOf("_", indexSW);
        if(indexUnder == -1) return version;
        
        version = this.fwPktFileName.substring(indexSW+2, indexUnder);
        version = version.replace('-', '.');
        return version;
    }

    // return the Firmware version from the versions read from the logger
    public TMVersionNumber getFirmwareVersion() {
        return new TMVersionNumber(getFWVersion());
    }

    // return the fwPkt version parsed from the fw pkt file name
    public TMVersionNumber getPackageVersion() {
        return new TMVersionNumber(getPktVersion());
    }    

    /*
     * This method checks if the update is a downgrade that passes the given version.
     * @param: limit version
     * @return true if the firmware is higher and the package is equal or lower than the limit version
     */
    private boolean downgradingAndPassingVersion(String limitVersionStr) {
        TMVersionNumber limitVersion = new TMVersionNumber(limitVersionStr);
        return getFirmwareVersion().isHigher(limitVersion)  &&
               getPackageVersion().isEqualOrLess(limitVersion);
    }

    
    /*
     * This method checks if the update is an upgrade that passes the given version.
     * @param: limit version
     * @return true if the firmware is lower and the package is equal or higher than the limit version
     */
    private boolean upgradingAndPassingVersion(String limitVersionStr) {
        TMVersionNumber limitVersion = new TMVersionNumber(limitVersionStr);
        return getFirmwareVersion().isLess(limitVersion) &&
               getPackageVersion().isEqualOrHigher(limitVersion);
    }
    
    /*
     * This method getting product specific version incompatibilities.
     */
    public List<String> getVersionIncompatibilities() {
        List<String> result = new ArrayList<>();
        LicenseProvider licenses = getLicenseProvider();
        
        if (licenses.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_XCP) && downgradingAndPassingVersion("1.9.0.31")) {
            result.add(BUNDLE.getString("FirmwareUpdateManager.incompatibleXcpVersion"));
        }
        
        return result;
    }

    /*
     * This method reads the logger licenses and parses them
     */
    private LicenseProvider getLicenseProvider() {
        // Licenses are read once without retries. If the read fails, the error dialog appears and
        // an empty string is parsed.
        String licensesString = readLoggerLicenses();
        LicenseParser result = new LicenseParser();
        result.parse(licensesString);
        return result;
    }
}
