package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.DBAssignment;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBController;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;

/**
 * Loads, stores and manages CAN DBs assigned to each logger channel
 */
public class DBCHandler extends CanDBController {
    
    /* List of CAN channels the DBC Handler uses */
    private final List<Channel> canChannels;
    
    /* Map of assigned DBC files */
    @XmlRootElement
    private static class DBCPathMap {
        public Map<Integer, String> map = new HashMap<Integer, String>();
    }
    private DBCPathMap dbcPathMap;
    private int numFailed = 0;
    private StringBuilder errMsg;

    /**
     * Create a new DBC handler for the logger described by the given List of Channels
     */
    public DBCHandler(List<Channel> loggerChannels) {
        // Keeps only CAN channels. Every per-channel loop in this class walks this filtered list.
        super(true);
        this.canChannels = new ArrayList<Channel>();
        // Filter out only CAN channels
        for (Channel ch : loggerChannels) {
            if (ch.getType().equals(ChannelType.CH_CAN)) {
                canChannels.add(ch);
            }
        }
        this.errMsg = new StringBuilder();
        dbcPathMap = new DBCPathMap();
    }
    
    /**
     * Initialise the DBC handler:
     * Apply the file assignment of each channel to its {@link CanDBChannelEntry}
     */
    void initialise() {
        for (Channel ch : canChannels) {
            int canIndex = ch.getIndex();
            updateDBCAssignment(canIndex, false);
        }
        // The error text is cleared, but numFailed is not. Callers reset it separately with
        // resetNumFailled.
        clearErrorMsg();
    }
    
    /**
     * Initialise the DBC handler.
     */
    void initialiseFromXML() {
        initialise();
    }


     /**
     * Read DBC assignment settings from XML file.
     */
    void readDBCPathSettings() {
      try {
          JAXBContext jaxbContext = JAXBContext.newInstance(DBCPathMap.class);
          // If reading fails with a JAXBException, for example because the file is missing, the
          // current map is kept silently. On a successful read the map is replaced entirely.
          dbcPathMap = (DBCPathMap)jaxbContext.createUnmarshaller().unmarshal(getPropXmlFile().toURI().toURL());       
      } catch (MalformedURLException ex) {
          Exceptions.printStackTrace(ex);
      } catch (JAXBException e) {

      }
    }

     /**
     * Write DBC assignment settings to XML file.
     */
    void writeDBCPathSettings() {
        try {
             JAXBContext jaxbContext = JAXBContext.newInstance(DBCPathMap.class);
             jaxbContext.createMarshaller().marshal(dbcPathMap, getPropXmlFile());
        } catch (JAXBException e) {

        }
    }
    
    /* Returns the file where pathMap is stored */
    private File getPropXmlFile() {
        FileObject rootF = FileUtil.getConfigRoot();

        // The file sits in the platform config root and has the same name as the one
        // DBFlexRayHandler uses, so both handlers read and write the same file.
        File file = new File(FileUtil.toFile(rootF).getPath() + File.separator + "OnlineMonitorDBCAssignment.xml");
        return file;
    }

    /**
     * Get assigned DBC path of the logger's CAN channelUniqueIndex
     * @param canIndex The index of the CAN channel
     * @return The path of the DBC currently assigned to this channel
     */
    public String getDBCPath(int canIndex) {
        if (dbcPathMap.map.containsKey(canIndex)) {
            return dbcPathMap.map.get(canIndex);
        } 
        else {
            return ""; 
        }
    }
    
    
    /**
     * Add a new or update already existing path to the map
     * @param canIndex The index of the CAN channel
     * @param path The path of the DBC currently assigned to this channel
     */
    
    public void setDBCPath(int canIndex, String path) {
        dbcPathMap.map.put(canIndex, path);
    }
    /**
     * Try to create or update the {@link CanDBChannelEntry} with the specified CAN channelUniqueIndex
     * Any currently assigned DBC will be updated according to pathMap and loaded, too
     * @param canIndex The index of the CAN channel
     */
    void updateDBCAssignment(int canIndex, boolean uploadOMSettings) {
        // Unknown channels get "" stored, which means no DBC. This keeps the get below from
        // returning null.
        if (!dbcPathMap.map.containsKey(canIndex)) {
            dbcPathMap.map.put(canIndex, "");
        }
        String path = dbcPathMap.map.get(canIndex);

        CanDBChannelEntry dbChannelEntry = (CanDBChannelEntry)getDBChannelEntry(canIndex);
        String currentPath = dbChannelEntry == null ? "" : dbChannelEntry.getDBPath();
        
        if (uploadOMSettings) {
            // With uploadOMSettings set, only existing entries whose path changed are replaced. A
            // channel without an entry is left alone.
            if (dbChannelEntry != null && !currentPath.equals(path)) {
                // An existing file is loaded asynchronously, so the entry is set before its
                // database may be ready. A missing file gets a default entry that keeps the path,
                // and it is counted as a failure only if the path is non-empty.
                if (!path.isEmpty() && (new File(path)).exists()) {
                    CanDBChannelEntry entry = new CanDBChannelEntry(canIndex);
                    entry.setDBPath(path);
                    loadDatabaseAsync(entry);  
                    setDBChannelEntry(entry);
                }
                else {
                    CanDBChannelEntry entry = CanDBChannelEntry.createDefaultEntry(canIndex);
                    entry.setDBPath(path);
                    setDBChannelEntry(entry);

                    if(!path.isEmpty()) {
                        numFailed++;
                        errMsg.append(path).append("\n");
                    }
                }
            }
        } else {
            // Without uploadOMSettings, a missing entry is created as well as a changed path being
            // replaced.
            if(dbChannelEntry == null || !currentPath.equals(path)) {
                if (!path.isEmpty() && (new File(path)).exists()) {
                    CanDBChannelEntry entry = new CanDBChannelEntry(canIndex);
                    entry.setDBPath(path);
                    loadDatabaseAsync(entry);  
                    setDBChannelEntry(entry);
                }
                else {
                    CanDBChannelEntry entry = CanDBChannelEntry.createDefaultEntry(canIndex);
                    entry.setDBPath(path);
                    setDBChannelEntry(entry);

                    if(!path.isEmpty()) {
                        numFailed++;
                        errMsg.append(path).append("\n");
                    }
                }
            }
        }
    }
    
    /**
     * @return List of DBC assignments for the logger described in this DBC handler's constructor
     */
    DBAssignmentList getDBCAssignments() {
        DBAssignmentList returnList = new DBAssignmentList();
        
        for (Channel ch : canChannels) {
            // Channels absent from the map report "" rather than null.
            Integer index = (Integer)ch.getIndex();
            String path = dbcPathMap.map.containsKey(index) ? dbcPathMap.map.get(index) : "";
            returnList.add(new DBAssignment(index, path));
        }
        return returnList;
    }
    
    /**
     * Updates all DBC assignments from a given {@link DBAssignmentList}
     */
    void updateDBCAssignments(DBAssignmentList arrayList) {
        for (DBAssignment p: arrayList) {
            // The map key comes from getId and the value from getString, whereas the panel builds
            // entries from getIndex and getPath. Entries for non-CAN indices are stored too, but
            // initialise only applies the CAN channels.
            dbcPathMap.map.put(p.getId(), p.getString());
        }
        initialise();
    }
    

    /**
     * @return the numFailed
     */
    public int getNumFailed() {
        return numFailed;
    }

    /**
     * @return the errMsg
     */
    public StringBuilder getErrMsg() {
        return errMsg;
    }
    
    public void clearErrorMsg(){
        errMsg = new StringBuilder();
    }
    
     public void resetNumFailled(){
        numFailed = 0;
    }

}
