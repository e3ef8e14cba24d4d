/*
 * Holds the online monitor's settings as a JAXB root element: view, ordering and time zone
 * strings, log-file options, per-channel settings, one database assignment list per bus type, and
 * table column key sets. The getters marked @XmlElement expose the lists for XML binding. The five
 * bus lists are filled from a DBHandlerController by setListsFromDBHandlerController and pushed
 * back, one channel type per list, by setDBAssignmentsOnDBHandlerController. The settingsChanged
 * flag is only stored and read here.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.onlinemonitor.dbHandler.DBHandlerController;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * OnlinemonitorSettings
 *
 *
 */
@XmlRootElement
public class OnlineMonitorSettings {

    /**
     * Per-channel settings; setChSetInfosList replaces this reference, so the list returned by
     * getChannelSetInfosList may not stay the same object.
     */
    private List<ChannelSettingsInfos> chSetInfosList = new ArrayList<>();
    /**
     * This and the next four fields each hold the assignments for one bus type;
     * setListsFromDBHandlerController replaces the references instead of merging into them.
     */
    private DBAssignmentList dbcList = new DBAssignmentList();
    private DBAssignmentList dbFlexRayList = new DBAssignmentList();
    private DBAssignmentList dbLinList = new DBAssignmentList();
    private DBAssignmentList dbEthernetList = new DBAssignmentList();
    private DBAssignmentList dbEthernetSpyList = new DBAssignmentList();
    /**
     * Final and only grown through addTabColumKeyNameList; no method here removes entries.
     */
    private final List<ColumnKeySet> tabColumKeyNameList = new ArrayList<>();
    /**
     * String settings start as empty strings rather than null, so callers can compare them without
     * null checks.
     */
    private String viewModus = "";
    private String messageOrder = "";
    private String timeZone = "";
    private boolean writeLogFileCB;
    private String logFilePath = "";
    private String formatId = "";
    private String loggingFileSize = "";
    private String loggingTime = "";
    private boolean settingsChanged;

    public OnlineMonitorSettings() {
        writeLogFileCB = false;
        settingsChanged = false;
    }

    @XmlElement
    public List<ChannelSettingsInfos> getChannelSetInfosList() {
        return chSetInfosList;
    }

    public void addChannelSettingsInfos(ChannelSettingsInfos chSetInfos) {
        chSetInfosList.add(chSetInfos);
    }

    public String getViewModus() {
        return viewModus;
    }

    public void setViewModus(String viewModus) {
        this.viewModus = viewModus;
    }

    public String getMessageOrder() {
        return messageOrder;
    }

    public void setMessageOrder(String messageOrder) {
        this.messageOrder = messageOrder;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Keeps the passed list itself, so later changes by the caller show up here, and
     * addChannelSettingsInfos appends to that same list.
     */
    public void setChSetInfosList(ArrayList<ChannelSettingsInfos> chSetInfosList) {
        this.chSetInfosList = chSetInfosList;
    }

    /**
     * Resets only the log checkbox, view mode, log path, format id and channel list; message
     * order, time zone, logging size and time, the DB lists, the column key sets and the changed
     * flag keep their values.
     */
    public void removeAllSettings() {
        writeLogFileCB = false;
        viewModus = "";
        logFilePath = "";
        formatId = "";
        chSetInfosList.clear();
    }

    public boolean isWriteLogFileCB() {
        return writeLogFileCB;
    }

    public void setWriteLogFileCB(boolean writeLogFileCB) {
        this.writeLogFileCB = writeLogFileCB;
    }

    public boolean isSettingsChanged() {
        return settingsChanged;
    }

    public void setSettingsChanged(boolean settingsChanged) {
        this.settingsChanged = settingsChanged;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    public String getFormatId() {
        return formatId;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public String getLoggingFileSize() {
        return loggingFileSize;
    }

    public void setLoggingFileSize(String loggingFileSize) {
        this.loggingFileSize = loggingFileSize;
    }

    public String getLoggingTime() {
        return loggingTime;
    }

    public void setLoggingTime(String loggingTime) {
        this.loggingTime = loggingTime;
    }

    @XmlElement
    public DBAssignmentList getDbcList() {
        return dbcList;
    }

    @XmlElement
    public DBAssignmentList getDbFlexRayList() {
        return dbFlexRayList;
    }

    @XmlElement
    public DBAssignmentList getDbLinList() {
        return dbLinList;
    }

    @XmlElement
    public DBAssignmentList getDbEthernetList() {
        return dbEthernetList;
    }

    @XmlElement
    public DBAssignmentList getDbEthernetSpyList() {
        return dbEthernetSpyList;
    }

    /**
     * Each of the five handler getters must return a non-null handler, or the call on it throws a
     * NullPointerException before the remaining lists are copied.
     */
    public void setListsFromDBHandlerController(DBHandlerController dbHandlerController) {
        dbcList = dbHandlerController.getCanDBHandler().getDBAssignments();
        dbFlexRayList = dbHandlerController.getFlexRayDBHandler().getDBAssignments();
        dbLinList = dbHandlerController.getLinDBHandler().getDBAssignments();
        dbEthernetList = dbHandlerController.getEthernetDBHandler().getDBAssignments();
        dbEthernetSpyList = dbHandlerController.getEthernetSpyDBHandler().getDBAssignments();
    }

    /**
     * Maps each stored list to its ChannelType: dbcList to CH_CAN, then FlexRay, LIN, Ethernet and
     * Ethernet spy, in that order.
     */
    public void setDBAssignmentsOnDBHandlerController(DBHandlerController dbHandlerController) {
        dbHandlerController.updateDBAssignmentOnHandler(ChannelType.CH_CAN, dbcList);
        dbHandlerController.updateDBAssignmentOnHandler(ChannelType.CH_FLEXRAY, dbFlexRayList);
        dbHandlerController.updateDBAssignmentOnHandler(ChannelType.CH_LIN, dbLinList);
        dbHandlerController.updateDBAssignmentOnHandler(ChannelType.CH_ETHERNET, dbEthernetList);
        dbHandlerController.updateDBAssignmentOnHandler(ChannelType.CH_ETH_SPY, dbEthernetSpyList);
    }

    @XmlElement
    public List<ColumnKeySet> getTabColumKeyNameList() {
        return tabColumKeyNameList;
    }

    /**
     * Appends without checking, so duplicate column key sets are kept.
     */
    public void addTabColumKeyNameList(ColumnKeySet tabColumKeyName) {
        tabColumKeyNameList.add(tabColumKeyName);
    }

}
