package de.braveto.bpng.client.onlinemonitor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of the persisted online monitor settings; the two lists are exposed as XML elements through
 * their getters.
 */
@XmlRootElement
public class OnlineMonitorSettings {

    private List<ChannelSettingsInfos> chSetInfosList;
    private String viewModus;
    private boolean writeLogFileCB;
    private String formatId;
    private String logFilePath;
    private boolean settingsChanged;
    private List<IndexPathPair> dbcList;

    /**
     * Strings start empty rather than null, so readers can call isEmpty without a null check.
     */
    public OnlineMonitorSettings() {
        chSetInfosList = new ArrayList<ChannelSettingsInfos>();
        dbcList = new ArrayList<IndexPathPair>();
        viewModus = "";
        writeLogFileCB = false;
        logFilePath = "";
        formatId = "";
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

    /**
     * Replaces the list instance, so references obtained earlier from getChannelSetInfosList no
     * longer reflect later additions.
     */
    public void setChSetInfosList(ArrayList<ChannelSettingsInfos> settingInfoList) {
        this.chSetInfosList = settingInfoList;
    }

    /**
     * Resets the channel list and the log and view fields only; settingsChanged and dbcList are
     * left as they are.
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
    
    @XmlElement
    public List<IndexPathPair> getDbcList() {
        return dbcList;
    }

    /**
     * A null argument here would make later getDbcList callers see null instead of an empty list.
     */
    public void setDbcList(List<IndexPathPair> dbcList) {
        this.dbcList = dbcList;
    }
    
}
