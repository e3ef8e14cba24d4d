/*
 * Mutable settings bean, marked as a JAXB root element, that holds the state used to restore the
 * Online Monitor: channel setting infos, three IndexPathPair lists, table column key sets, and
 * view and logging options stored as strings plus two flags. Getters hand out the live lists,
 * setters swap in whole lists, and the add methods append single entries. removeAllSettings resets
 * only part of this state.
 */
package de.braveto.bpng.client.onlinemonitor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Holds all infos for restoring the state of the Online Monitor
 *
 */
@XmlRootElement
public class OnlineMonitorSettings {

    private List<ChannelSettingsInfos> chSetInfosList;
    private List<IndexPathPair> dbcList;
    private List<IndexPathPair> dbFlexRayList;
    private List<IndexPathPair> dbLinList;
    private List<ColumnKeySet> tabColumKeyNameList;
    private String viewModus;
    private String messageOrder;
    private String timeZone;
    private boolean writeLogFileCB;
    private String logFilePath;
    private String formatId;
    private String loggingFileSize;
    private String loggingTime;
    /**
     * Only settable through setSettingsChanged; neither the constructor's defaults nor
     * removeAllSettings change it afterwards.
     */
    private boolean settingsChanged;

    /**
     * A fresh instance has every list empty, every string "" and both flags false, so no getter
     * returns null until a setter is passed null.
     */
    public OnlineMonitorSettings() {
        chSetInfosList = new ArrayList<ChannelSettingsInfos>();
        dbcList = new ArrayList<IndexPathPair>();
        dbFlexRayList = new ArrayList<IndexPathPair>();
        dbLinList = new ArrayList<IndexPathPair>();
        tabColumKeyNameList = new ArrayList<ColumnKeySet>();
        viewModus = "";
        messageOrder = "";
        timeZone = "";
        logFilePath = "";
        formatId = "";
        loggingFileSize = "";
        loggingTime = "";
        writeLogFileCB = false;
        settingsChanged = false;
    }

    /**
     * Returns the same list object the bean holds, so callers that add or remove entries change
     * this bean's state directly.
     */
    @XmlElement
    public List<ChannelSettingsInfos> getChannelSetInfosList() {
        return chSetInfosList;
    }

    /**
     * Appends to whichever list is current, including one installed through setChSetInfosList.
     */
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
     * Takes an ArrayList rather than a List, unlike the other list setters, and stores the
     * reference as given, so later changes through either side are shared.
     */
    public void setChSetInfosList(ArrayList<ChannelSettingsInfos> chSetInfosList) {
        this.chSetInfosList = chSetInfosList;
    }

    /**
     * Resets the log checkbox, view mode, log file path and format id, and empties the channel
     * infos. Message order, time zone, logging size and time, settingsChanged, the three
     * IndexPathPair lists and the column key sets keep their values.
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

    /**
     * Like the other annotated list getters, this returns the stored list itself rather than a
     * copy.
     */
    @XmlElement
    public List<IndexPathPair> getDbcList() {
        return dbcList;
    }

    /**
     * Replaces the stored reference; a null argument makes getDbcList return null.
     */
    public void setDbcList(List<IndexPathPair> dbcList) {
        this.dbcList = dbcList;
    }

    @XmlElement
    public List<IndexPathPair> getDbFlexRayList() {
        return dbFlexRayList;
    }

    public void setDbFlexRayList( List<IndexPathPair> dbFlexList ) {
        dbFlexRayList = dbFlexList;
    }

    @XmlElement
    public List<IndexPathPair> getDbLinList() {
        return dbLinList;
    }

    public void setDbLinList(List<IndexPathPair> dbLinList) {
        this.dbLinList = dbLinList;
    }

    /**
     * This list has no setter, so the getter and addTabColumKeyNameList are the only ways to reach
     * it.
     */
    @XmlElement
    public List<ColumnKeySet> getTabColumKeyNameList() {
        return tabColumKeyNameList;
    }

    /**
     * Adds one ColumnKeySet per call.
     */
    public void addTabColumKeyNameList(ColumnKeySet tabColumKeyName) {
        this.tabColumKeyNameList.add(tabColumKeyName);
    }
}
