package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BpngClientLibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.ws.Holder;

/**
 * LoggerID dient zur eindeutigen Identifizierung der Daten eines Onlinegeräts
 * oder Offline-Datensatzes und gehört in den Model-Bereich.
 */
public class LoggerID {

    private static Logger log = Logger.getLogger("deviceexplorer.LoggerID");
    /**
     * Same as the three-argument form with doInit true, so the result is initialized and cached.
     */
    public static  LoggerID getLoggerId(String ip, String tool){
        return getLoggerId(ip,tool,true);
    }

    /**
     * Online instances are cached under "ip_tool"; with doInit false a new uninitialized instance
     * is returned and is not cached, while an existing cached one is still returned.
     */
    public static LoggerID getLoggerId(String ip, String tool, boolean doInit) {
        String key = ip + "_" + tool;
        if (instanceMap.containsKey(key)) {
            return (LoggerID) instanceMap.get(key);
        }
        else{
            LoggerID li = new LoggerID(ip, tool,doInit);
            if (doInit)
                instanceMap.put(key, li);
            return li;
        }
    }

    /**
     * Offline instances are keyed by absolute path and are always initialized when first created.
     */
    public static LoggerID getLoggerId(File offline) {
        String path = offline.getAbsolutePath();
        if (instanceMap.containsKey(path)) {
            return (LoggerID) instanceMap.get(path);
        }
        else{
          LoggerID li = new LoggerID(offline);
          instanceMap.put(path, li);
          return li;
        }
    }

    private boolean datasetZipped = false;

    public LoggerID(){

    }

    private LoggerID(String ip, String tool){
        this(ip,tool,true);
    }
    private LoggerID(String ip, String tool, boolean doInit) {
        staticMapKey = ip + "_" + tool;
        this.ip = ip;
        if (doInit)
            init();
    }

    private LoggerID(File datasetFolderPath) {
        staticMapKey = datasetFolderPath.getAbsolutePath();
        datasetFolder = datasetFolderPath;
        StringBuilder configPath = new StringBuilder(datasetFolderPath.toString());
        // A backslash separator is hard-coded, so the config path is built the Windows way, for
        // example C:\data\set1 gives C:\data\set1\etc.
        configPath.append("\\etc");
        configFolderPath = new File(configPath.toString());
        init();
    }

    /**
     * Copies only the folder or the IP plus the map key, then opens its own native client; the
     * source's pointer is not shared.
     */
    private LoggerID(LoggerID loggerIDArg) {
      this();
      // kopiere Datensatz-Ordnerpfad oder TAP-IP
      if (loggerIDArg.isDataset()) {
        datasetFolder = loggerIDArg.getDatasetFolder();
      } else {
        ip = loggerIDArg.getIp();
      }
      staticMapKey = loggerIDArg.staticMapKey;
      init();
    }

    /**
     * Liefert einen eindeutigen Schlüssel des LoggerIDs basierend auf IP oder
     * dem absoluten Pfad zum Datensatz-Ordner.
     * 
     * @return String mit Schlüssel
     */
    public String getKey() {
      if (isDataset()) {
        return getDatasetFolder().getAbsolutePath();
      } else {
        return getIp();
      }
    }

    public String getStaticMapKey() {
      return staticMapKey;
    }
    
    /**
     * Liefert den Pfad des LoggerIDs im Dateisystem, wenn es kein OnlineTap
     * repräsentiert, sondern aus einem Offlinedatensatz heraus erstellt wurde.
     * 
     * @return Pfad zum Datensatz-File
     */
    public File getDatasetFolder() {
      return datasetFolder;
    }

    /**
     * 
     * @return config folder if this is a dataset, else null
     */
    public File getConfigFolder(){
        return configFolderPath;
    }
    /**
     * Liefert IP des LoggerIDs, wenn es einen Onlinelogger repräsentiert, sonst
     * einen leeren String.
     * 
     * @return IP des OnlineTAPs, leer wenn offline.
     */
    public String getIp() {
      return ip;
    }

    /**
     * Liefert true, wenn das LoggerID einen Onlinelogger repräsentiert, sonst false.
     */
    public boolean isDevice() {
      // ip defaults to "", so dataset instances report false here.
      return !ip.isEmpty();
    }

    /**
     * Liefert true, wenn das LoggerID einen Offlinedatensatz repräsentiert, sonst false.
     */
    public boolean isDataset() {
      return datasetFolder != null;
    }

    /**
     * Liefert true, wenn das LoggerID denselben Schlüssel wie das andere besitzt.
     * 
     * @param other das andere LoggerID
     * @return wahr, wenn gleicher Schlüssel
     */
    public boolean equals(LoggerID other) {
      // This overloads equals instead of overriding it, so collections still compare by identity
      // and hashCode is not consistent with it.
      return getKey().equals(other.getKey());
    }

    public Pointer getClientPtr() {
      return clientPtr;
    }

    public boolean init() {
      if (isDataset())
        return initOffline();
      else
        return initOnline();        
    }

    private boolean initOnline() {
      log.info("initOnline called");
      // Initialization happens once; later calls return true without reconnecting.
      if (initialized) {
        return true;
      }
      
      // Any older native client is disconnected and released before a new one is created, so the
      // handle is not leaked.
      if (clientPtr != null){
        BpngClientLibrary.INSTANCE.disconnectLogger(clientPtr);
        BpngClientLibrary.INSTANCE.release(clientPtr);
      }
      
      this.clientPtr = BpngClientLibrary.INSTANCE.getBPNGClient("");
      int ret = BpngClientLibrary.INSTANCE.connectLogger(clientPtr,ip);
      if (ret==0){
        ErrorHandler.getDefault().handleCritical("Verbindungsaufbau mit Logger (IP: "+ip+") fehlgeschlagen.\n" + BpngClientLibInterface.getTmpBusErrorDescription(clientPtr));
        return false;
      }
      ret = BpngClientLibrary.INSTANCE.initOnline(clientPtr);
      if (ret==0){
        ErrorHandler.getDefault().handleCritical("Initialisierung (IP: "+ip+") fehlgeschlagen.\n" + BpngClientLibInterface.getTmpBusErrorDescription(clientPtr));
        BpngClientLibrary.INSTANCE.disconnectLogger(clientPtr);
        return false;
      }
      String name = BpngClientLibrary.INSTANCE.getDeviceName(clientPtr);
      log.log(Level.INFO,"initOnline done: Verbunden mit BPNG: {0} ({1})",new Object[]{name,ip});
      initialized = true;
      return true;
    }

    private boolean initOffline() {
      String path = this.getDatasetFolder().getAbsolutePath();
      // Detection uses only the ".zip" suffix, so a zipped dataset is recognised by its name
      // alone.
      if(path.endsWith(".zip"))
        datasetZipped = true;
      
      if (this.clientPtr!=null){
        BpngClientLibrary.INSTANCE.disconnectLogger(clientPtr);
        BpngClientLibrary.INSTANCE.release(clientPtr);
      }


      this.clientPtr = BpngClientLibrary.INSTANCE.getBPNGClient("");            
      if (BpngClientLibrary.INSTANCE.initOffline(clientPtr,path)==0){
        BPNGError err = BpngClientLibrary.INSTANCE.getLastError(clientPtr);
        String emsg = "Initialisierung fehlgeschlagen ("+path+")";
        // errCodes is indexed directly by the library's error code, so the enum order must match
        // the library's numbering.
        emsg+="\n"+errCodes[err.code].toString();
        if (!err.msg.isEmpty()){
          emsg+= "\n" + err.msg;
        }
        ErrorHandler.getDefault().handleCritical(emsg);
        return false;
      }
      log.log(Level.INFO,"Auswahl des Offline-Datensatzes: {0}",path);
      
      initialized = true;
      return true;
    }

    /**
     * 
     * @return true, if this dataset was chosen as a ZIP-file.
     */
    public boolean isDatasetZipped(){
        return datasetZipped;
    }
    /**
     * Stellt bei einem Onlinelogger die Verbindung bei Bedarf wieder her und
     * initialisiert ihn neu. Bei Datensätzen passiert nichts.
     */
    public void refresh() {
      // refresh is a no-op before the first connection and for datasets.
      if( clientPtr == null || isDataset() ){
          return;
      }
      //Fall 1: Es besteht keine Verbindung mehr.
      if (BpngClientLibrary.INSTANCE.isConnected(clientPtr) == 0) {
        if (BpngClientLibrary.INSTANCE.connectLogger(clientPtr, ip) == 0) {
          BPNGError err = BpngClientLibrary.INSTANCE.getLastError(clientPtr);
          String msg = BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
          msg += "\n"+err.msg;                
          ErrorHandler.getDefault().handleCritical(msg);                
          return;
        }
      }
      
      //Fall 2: Verbindung besteht, Logger neu initialisieren.
      if(BpngClientLibrary.INSTANCE.initOnline(clientPtr)==0){
        BPNGError err = BpngClientLibrary.INSTANCE.getLastError(clientPtr);
        String msg = BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
        msg += "\n"+err.msg;                
        ErrorHandler.getDefault().handleCritical(msg);
      }

    }

    /**
     * Verbindet dieses LoggerID neu mit einem Logger (neues clientPtr).
     * @return true bei Erfolg, false andernfalls.
     */
    public boolean connectLogger() {
      // Unlike refresh, this always replaces the native client, even when it is still connected.
      if (isDataset())
          return false;
      if (clientPtr != null){
        BpngClientLibrary.INSTANCE.disconnectLogger(clientPtr);
        BpngClientLibrary.INSTANCE.release(clientPtr);
      }
      this.clientPtr = BpngClientLibrary.INSTANCE.getBPNGClient("");
      if (BpngClientLibrary.INSTANCE.connectLogger(clientPtr,ip) ==0){
        ErrorHandler.getDefault().handleCritical("Verbindungsaufbau mit Logger (IP: "+ip+") fehlgeschlagen.\n" + BpngClientLibInterface.getTmpBusErrorDescription(clientPtr));
        return false;
      }
      return true;      
    }


  /**
   * Trennt den Lib-Client vom Logger.
   */
  public int disconnect() {
    if (clientPtr == null || isDataset())
        return 0;
    BpngClientLibrary.INSTANCE.disconnectLogger(clientPtr);
    return 1;
  }

  /**
   * Stellt Verbindung zum Logger wieder her
   */
  public int reconnect() {
    if (clientPtr == null || isDataset())
        return 0;        
    return BpngClientLibrary.INSTANCE.connectLogger(clientPtr, ip);    
  }
  
  @Override
  public String toString() {
    return getKey();
  }

    protected static void removeInstance(LoggerID instance) {
        instance.releaseLibPointer();
        // The pointer is released but clientPtr keeps its old value, so the instance must not be
        // used after removal.
        instanceMap.remove(instance.getStaticMapKey());
    }

    /**
     * Reference count by user object; duplicates count separately, and each call needs its own
     * matching unusedBy.
     */
    public void usedBy(Object o){
        hashCodeList.add(o);
    }
    public void unusedBy(Object o){        
        // letzter Benutzer entfernt: Instanz freigeben
        if(!hashCodeList.remove(o))
            return;
        // The last user releases the native client and drops the cached instance.
        if(hashCodeList.isEmpty())
            removeInstance(this);
    }
    
    void releaseLibPointer() {
      if (clientPtr == null)
        return;          
      
      if (isDevice()) {
        // The caller's stack is logged before disconnecting to trace who ended the device
        // connection.
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        String stackTrace="";
        for(int i=0;i<stes.length;i++){
          stackTrace+=stes[i].toString()+"\n";
        }
        log.log(Level.INFO,"");
        log.log(Level.INFO,"Output of stack trace before desconnecting client:");
        log.log(Level.INFO,stackTrace);        
        BpngClientLibrary.INSTANCE.disconnectLogger(clientPtr);
      }
      BpngClientLibrary.INSTANCE.release(clientPtr);            
      log.log(Level.INFO,"Lib pointer released");
    }

    
  public String getError(Holder<BPNGErrCode> err) {
    StringBuilder sb;

    if (clientPtr == null) {
      err.value = BPNGErrCode.BPNG_NOERR;
      return "";
    }
    sb = new StringBuilder();


    BpngClientLibInterface.BPNGError error = BpngClientLibrary.INSTANCE.getLastError(clientPtr);
    // direkte Verwendung der Enums aus der Lib

    String msg = sb.toString();

    err.value = errCodes[error.code];

    return msg;
  }

  public boolean isInitialized(){
    return initialized;
  }
    private String ip = "";
    private String staticMapKey="";
    private File datasetFolder;
    private File configFolderPath;
    private static HashMap<String, LoggerID> instanceMap = new HashMap<String, LoggerID>();
    // Index entspricht dem Fehlercode der Lib
    final BPNGErrCode[] errCodes = BPNGErrCode.values();
    Pointer clientPtr = null;
    private boolean initialized = false;

    private ArrayList<Object> hashCodeList = new ArrayList<Object>();


    }
