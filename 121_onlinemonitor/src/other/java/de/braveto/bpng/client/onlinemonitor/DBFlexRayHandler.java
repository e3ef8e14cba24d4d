package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.DBAssignment;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBController;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;

/**
 * Loads, stores and manages FlexRay DBs assigned to each logger channel
 */
public class DBFlexRayHandler extends FlexRayDBController{
    
    /* List of FlexRay channels this handler uses */
    private final List<Channel> flexChannels;
    
    /* Map of assigned FlexRay DBs */
    @XmlRootElement
    private static class DBFlexPathMap {
        public Map<Integer, String> map = new HashMap<Integer, String>();
    }
    private DBFlexPathMap dbFlexPathMap;
    private int numFailed = 0;
    private StringBuilder errMsg;

    /**
     * Create a new FlexRay DB handler for the logger 
     */
    public DBFlexRayHandler(List<Channel> loggerChannels) {
        super(true);
        // Keeps only FlexRay channels. Every per-channel loop in this class walks this filtered
        // list.
        this.flexChannels = new ArrayList<Channel>();
        // Filter out only FlexRay channels
        for (Channel ch : loggerChannels) {
            if (ch.getType().equals(ChannelType.CH_FLEXRAY)) {
                flexChannels.add(ch);
            }
        }
        this.errMsg = new StringBuilder();
        dbFlexPathMap = new DBFlexPathMap();
    }
    
    /**
     * Initialise the FlexRay handler:
     * Load file assignments for each channel 
     */
    void initialise() {
        for (Channel ch : flexChannels) {
            int flexIndex = ch.getIndex();
            updateDBFlexAssignment(flexIndex, false);
        }
        // The error text is cleared, but numFailed keeps counting until resetNumFailled is called.
        clearErrorMsg();
    }
    
    /**
     * Initialise the FlexRay DB handler.
     */
    void initialiseFromXML() {
        initialise();
    }


     /**
     * Read FlexRay DB assignment settings from XML file.
     */
    void readDBCPathSettings() {
      try {
          JAXBContext jaxbContext = JAXBContext.newInstance(DBFlexPathMap.class);
          // If reading fails with a JAXBException, the current map is kept silently. On a
          // successful read the map is replaced entirely.
          dbFlexPathMap = (DBFlexPathMap)jaxbContext.createUnmarshaller().unmarshal(getPropXmlFile().toURI().toURL());       
      } catch (MalformedURLException ex) {
          Exceptions.printStackTrace(ex);
      } catch (JAXBException e) {

      }
    }

     /**
     * Write FlexRay DB assignment settings to XML file.
     */
    void writeDBCPathSettings() {
        try {
             JAXBContext jaxbContext = JAXBContext.newInstance(DBFlexPathMap.class);
             jaxbContext.createMarshaller().marshal(dbFlexPathMap, getPropXmlFile());
        } catch (JAXBException e) {

        }
    }
    
    /* Returns the file where the FlexRay DB assignment is stored */
    private File getPropXmlFile() {
        // Separate from the file DBCHandler uses, so the CAN and FlexRay maps are kept apart.
        return new File(FileUtil.toFile(FileUtil.getConfigRoot()).getPath() + File.separator + "OnlineMonitorDBFlexRayAssignment.xml");
    }

     /**
     * Get assigned FlexRay DB path of the logger's channel
     * @param canIndex The index of the FlexRay channel
     * @return The path of the FlexRay DB currently assigned to this channel
     */
    public String getDBFlexPath(int canIndex) {
        if (dbFlexPathMap.map.containsKey(canIndex)) {
            return dbFlexPathMap.map.get(canIndex);
        } 
        else {
            return ""; 
        }
    }
    
    
    /**
     * Add a new or update already existing path to the map
     * @param canIndex The index of the FlexRay channel
     * @param path The path of the FlexRay DB currently assigned to this channel
     */
    
    public void setDBFlexPath(int canIndex, String path) {
        dbFlexPathMap.map.put(canIndex, path);
    }
    
    
    /**
     * Try to create or update the {@link FlexRayDBChannelEntry} with the specified FlexRay channelUniqueIndex
     * Any currently assigned FlexRay DB will be updated according to pathMap and loaded, too
     * @param flexIndex The index of the FlexRay channel
     */
    void updateDBFlexAssignment(int flexIndex, boolean uploadOMSettings) {
        // Unknown channels get "" stored, which means no DB. This keeps the get below from
        // returning null.
        if (!dbFlexPathMap.map.containsKey(flexIndex)) {
            dbFlexPathMap.map.put(flexIndex, "");
        }
        String path = dbFlexPathMap.map.get(flexIndex);

        FlexRayDBChannelEntry dbChannelEntry = (FlexRayDBChannelEntry)getDBChannelEntry(flexIndex);
        String currentPath = dbChannelEntry == null ? "" : dbChannelEntry.getDBPath();
        
        if (uploadOMSettings) {
            // With uploadOMSettings set, only existing entries whose path changed are replaced. A
            // channel without an entry is left alone.
            if (dbChannelEntry != null && !currentPath.equals(path)) {
                // An existing file is loaded asynchronously and the entry is set right away. A
                // missing file gets a default entry that keeps the path, and it is counted as a
                // failure only if the path is non-empty.
                if (!path.isEmpty() && (new File(path)).exists()) {
                    FlexRayDBChannelEntry entry = new FlexRayDBChannelEntry(flexIndex);
                    entry.setDBPath(path);
                    loadDatabaseAsync(entry);  
                    setDBChannelEntry(entry);
                }
                else {
                    FlexRayDBChannelEntry entry = FlexRayDBChannelEntry.createDefaultEntry(flexIndex);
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
                    FlexRayDBChannelEntry entry = new FlexRayDBChannelEntry(flexIndex);
                    entry.setDBPath(path);
                    loadDatabaseAsync(entry);  
                    setDBChannelEntry(entry);
                }
                else {
                    FlexRayDBChannelEntry entry = FlexRayDBChannelEntry.createDefaultEntry(flexIndex);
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
     * @return List of FlexRay DB assignments for the logger described in this handler's constructor
     */
    DBAssignmentList getDBFlexAssignments() {
        DBAssignmentList returnList = new DBAssignmentList();
        
        for (Channel ch : flexChannels) {
            Integer index = (Integer)ch.getIndex();
            // Channels absent from the map report "" rather than null.
            String path = dbFlexPathMap.map.containsKey(index) ? dbFlexPathMap.map.get(index) : "";
            returnList.add(new DBAssignment(index, path));
        }
        return returnList;
    }

    /**
     * Updates all FlexRay DB assignments from a given {@link DBAssignmentList}
     */
    void updateDBFlexAssignments(DBAssignmentList assignments) {
        for (DBAssignment assignment: assignments) {
            // Keyed by getIndex with the value from getPath, unlike DBCHandler, which uses getId
            // and getString. Non-FlexRay indices are stored but not applied by initialise.
            dbFlexPathMap.map.put(assignment.getIndex(), assignment.getPath());
        }
        initialise();
    }

    public int getNumFailed() {
        return numFailed;
    }

    public void clearErrorMsg() {
        errMsg = new StringBuilder();
    }
    
    /**
     * @return the errMsg
     */
    public StringBuilder getErrMsg() {
        return errMsg;
    }
    
     public void resetNumFailled(){
        numFailed = 0;
    }
}
