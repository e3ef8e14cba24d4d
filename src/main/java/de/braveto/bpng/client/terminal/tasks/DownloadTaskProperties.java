/*
 * A bean, marked as an XML root element, that holds the settings of one download task. The
 * constructor's defaults are inactive, an empty base directory, the "Offline_%N_%T" name pattern,
 * ZIP output, unsorted format, all data rather than markers only, and marker selection named
 * "TerminalDownload". Cloning gives the copy its own marker selection.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Properties/configuration of a download task
 */
@XmlRootElement
public class DownloadTaskProperties extends TerminalTaskProperties implements Cloneable {
    // specific setting for the download task:
    private String baseDir;
    /**
     * The pattern passed to the offline name creator together with the logger name, base directory
     * and start and end times.
     */
    private String fileNameFormat;
    /**
     * Passed to the client's span download as 1 when true and 0 when false.
     */
    private boolean downloadFormatSorted;
    /**
     * When true, ".zip" is appended to the generated name; when false, no extension is added.
     */
    private boolean downloadAsZIP;
    /**
     * When true and no marker spans are found, the task ends without downloading anything.
     */
    private boolean onlyMarkerData;
    private MarkerSelectionProperties markerSelectionProperties;
    
    /**
     * An empty baseDir makes the download task write under "/" plus the generated name.
     */
    public DownloadTaskProperties() {
        // set default properties:
        this.active = false;
        this.baseDir = "";
        this.fileNameFormat = "Offline_%N_%T";
        this.downloadFormatSorted = false;
        this.downloadAsZIP = true;
        this.onlyMarkerData = false;
        this.markerSelectionProperties = new MarkerSelectionProperties("TerminalDownload");
    }
    
    public String getBaseDir() {
        return baseDir;
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public String getFileNameFormat() {
        return fileNameFormat;
    }

    public void setFileNameFormat(String fileNameFormat) {
        this.fileNameFormat = fileNameFormat;
    }

    public boolean isDownloadFormatSorted() {
        return downloadFormatSorted;
    }
    
    public void setDownloadFormatSorted(boolean downloadFormatSorted) {
        this.downloadFormatSorted = downloadFormatSorted;
    }

    public boolean isDownloadAsZIP() {
        return downloadAsZIP;
    }

    public void setDownloadAsZIP(boolean downloadAsZIP) {
        this.downloadAsZIP = downloadAsZIP;
    }

    public boolean isOnlyMarkerData() {
        return onlyMarkerData;
    }

    public void setOnlyMarkerData(boolean onlyMarkerData) {
        this.onlyMarkerData = onlyMarkerData;
    }

    public MarkerSelectionProperties getMarkerSelectionProperties() {
        return markerSelectionProperties;
    }

    public void setMarkerSelectionProperties(MarkerSelectionProperties markerSelectionProperties) {
        this.markerSelectionProperties = markerSelectionProperties;
    }

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_DOWNLOAD;
    }
    
    /**
     * super.clone copies the fields shallowly, so the marker selection is cloned separately and
     * changes to the copy's selection do not reach this object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        DownloadTaskProperties clone = (DownloadTaskProperties) super.clone();
        
        clone.setMarkerSelectionProperties((MarkerSelectionProperties)this.markerSelectionProperties.clone());
        
        return clone;
    }

}
