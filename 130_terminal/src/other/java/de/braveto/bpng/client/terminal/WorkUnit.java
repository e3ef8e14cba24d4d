/*
 * Describes the unit one terminal row works on: it starts bound to a LoggerUnit and can be
 * switched to offline file data, after which name, ID and IP come from the file side instead.
 * getWorkBase hands out whichever base is current, so callers tell the two apart with instanceof.
 * It also records group membership and whether the terminal holds the logger exclusively, plus a
 * flag that stays set once it ever did.
 */
package de.braveto.bpng.client.terminal;

import java.io.File;

import org.openide.util.NbBundle;

public class WorkUnit {

    private LoggerUnit loggerUnit;
    private OfflineData offlineData;
    private String originDeviceName; //name of original device (befor offline conversion)
    private final String serialNr;
    private final String mbnr;
    private String parentGroupName;
    private final boolean groupMember;
    private boolean terminalConnected; //for purpose of occupying logger for exclusive use
    private boolean wasTerminalConnected; //set once the terminal has been connected


    /**
     * Serial number, mbnr and original name are read from the logger here so they stay available
     * after setWorkBase drops the logger. A null groupProp means no group membership, and the
     * group name then comes from the resource bundle.
     */
    public WorkUnit(LoggerUnit logger, TerminalGroupProperties groupProp){
        this.loggerUnit = logger;
        this.offlineData = null;
        this.serialNr = loggerUnit.getDeviceSN();
        this.mbnr = loggerUnit.getMbnr();
        this.groupMember = groupProp != null;
        this.parentGroupName = groupMember == true ? groupProp.getGroupName() :
                                                     NbBundle.getMessage(WorkUnit.class, "WorkUnit.noGroupMembership");
        this.terminalConnected = false;
        this.wasTerminalConnected = false;
        originDeviceName = loggerUnit.getName();
    }

    /**
     * A null file is ignored and the current base is kept. Otherwise the logger reference is
     * cleared, so from then on getIpAddress returns "" and getName and getID use the file.
     */
    public void setWorkBase(File offlineFile, long createdTS){
        if(offlineFile != null){
            this.offlineData = new OfflineData(offlineFile, createdTS);
            this.loggerUnit = null;
        }
    }

    public Object getWorkBase(){
        if(offlineData != null){
            return offlineData;
        }

        return loggerUnit;
    }

    public String getName(){
        // One of the two bases is always non-null: the constructor sets the logger, and
        // setWorkBase clears it only after creating offline data.
        String name = loggerUnit != null ? loggerUnit.getName() : offlineData.getOfflineFile().getName();
        return name;
    }

    public String getOriginDeviceName(){
        return originDeviceName;
    }

    public String getIpAddress(){
        return loggerUnit != null ? loggerUnit.getIP() : "";
    }

    public String getSerialNumber(){
        return this.serialNr;
    }

    public String getParentGroupName(){
        return parentGroupName;
    }

    public void setParentGroupName(String parentGroupName){
        this.parentGroupName = parentGroupName;
    }

    public String getMbnr(){
        return mbnr;
    }

    public boolean isGroupMember(){
        return groupMember;
    }

    /**
     * Rows are matched to device state changes by this ID; after switching to offline data it
     * becomes the file path.
     */
    public String getID(){
        return loggerUnit != null ? loggerUnit.getUniqueId() : offlineData.getOfflineFile().getPath();
    }

    /**
     * Calling this with true and then false leaves isTerminalConnected false but
     * wasTerminalConnected true.
     */
    public void setTerminalConnected(boolean terminalConnected) {
        this.terminalConnected = terminalConnected;
        if (terminalConnected == true) {
            wasTerminalConnected = true;
        }
    }

    public boolean isTerminalConnected() {
        return terminalConnected;
    }

    public boolean wasTerminalConnected() {
        return wasTerminalConnected;
    }

    //Holds the data for use without logger connection
    public class OfflineData {

        private File offlineFile;
        private long createdTimeStamp; //timestamp of creation of offline file

        public OfflineData(File offlineFile, long createdTimeStamp) {
            this.offlineFile = offlineFile;
            this.createdTimeStamp = createdTimeStamp;
        }

        public File getOfflineFile() {
            return offlineFile;
        }

        public void setOfflineFile(File offlineFile) {
            this.offlineFile = offlineFile;
        }

        public long getCreatedTimeStamp() {
            return createdTimeStamp;
        }

        public void setCreatedTimeStamp(long createdTimeStamp) {
            this.createdTimeStamp = createdTimeStamp;
        }
    }
}
