package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The ConversionTaskProperties defines the details of TerminalTasks which steers a
 * data conversion on a given logger or on a downloaded imo file.
 *
 */
@XmlRootElement
public class ConversionTaskProperties extends TerminalTaskProperties implements Cloneable {

    /**
     * If {@code true}, this task converts an offline available data set
     * instead of converting on the logger.
     */
    private boolean offlineConversion;

    /**
     * If {@code true}, this task shall only process data that is selected by
     * markers.
     */
    private boolean onlyMarkerData;

    /**
     * Defines the marker based data selection of this conversion.
     */
    private MarkerSelectionProperties markerSelectionProperties;

    /**
     * Mapping of the selected data channels (given by their channelType and
     * index) and the format which shall be used to convert the table of data.
     */
    private List<ChannelFormatSelection> channelFormatSelection;

    /**
     * The directory where the resulting files must be stored.
     */
    private String targetDir;

    /**
     * If {@code true}, the resulting conversion files will be stored inside the
     * {@code targetDir} but inside a sub folder, named with the current devices
     * LoggerName.
     */
    private boolean createLoggerNameSubDir;

    /**
     * Flag passed to the conversion, whether FDA folders shall be appended.
     */
    private boolean appendFDAFolders;

    public ConversionTaskProperties() {
        super();
        // active is set false here after super() has run.
        this.active = false;
        this.offlineConversion = false;
        this.onlyMarkerData = false;
        // Each new instance gets its own marker selection, created with the "TerminalConversion"
        // argument.
        this.markerSelectionProperties = new MarkerSelectionProperties("TerminalConversion");
        this.channelFormatSelection = new ArrayList();
        // An empty target dir is later completed to "\" by the worker.
        this.targetDir = "";
        this.appendFDAFolders = false;
    }

    /**
     * @return {@code true} if this converter is configured to work on an offly
     * available data set, {@code false} if the conversion has to occure on a
     * logger.
     */
    public boolean isOfflineConversion() {
        return offlineConversion;
    }

    public boolean isOnlineConversion() {
        return !isOfflineConversion();
    }

    public void setOfflineConversion(boolean offlineConversion) {
        this.offlineConversion = offlineConversion;
    }

    /**
     * @return "True" if the given conversion is only allowed to handle data
     * selected by markers.
     */
    public boolean isOnlyMarkerData() {
        return onlyMarkerData;
    }

    /**
     * If set to {@code true}, this conversion operation will only convert the
     * data that is limited by markers.
     *
     * @param onlyMarkerData "True" if the given conversion is only allowed to
     * handle data selected by markers.
     */
    public void setOnlyMarkerData(boolean onlyMarkerData) {
        this.onlyMarkerData = onlyMarkerData;
    }

    /**
     * @return Containing the general marker configuration that leads to the
     * current data selection mode.
     */
    public MarkerSelectionProperties getMarkerSelectionProperties() {
        return markerSelectionProperties;
    }

    /**
     * Updates the markerSelection of this task.
     *
     * @param markerSelectionProperties Containing the general marker
     * configuration that leads to the current data selection mode.
     */
    public void setMarkerSelectionProperties(MarkerSelectionProperties markerSelectionProperties) {
        this.markerSelectionProperties = markerSelectionProperties;
    }

    /**
     * @return The reference of the current channel to format selection for
     * converting data.
     */
    public List<ChannelFormatSelection> getChannelFormatSelection() {
        // The live list is returned, not a copy; changes made to it alter this configuration
        // directly.
        return channelFormatSelection;
    }

    /**
     * Sets which channel shall be converted to which format.
     *
     * @param channelFormatSelection The channel to format selection for
     * converting data.
     */
    public void setChannelFormatSelection(List<ChannelFormatSelection> channelFormatSelection) {
        // The list is stored as given, not copied, so the caller and this object share it
        // afterwards.
        this.channelFormatSelection = channelFormatSelection;
    }

    /**
     * @return Fixed type of this job implementation.
     */
    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_CONVERSION;
    }

    /**
     * Implementation of the cloning functionality for all data related to a
     * given conversion task properties.
     *
     * @return Clone with its own marker selection and its own copy of the
     * channel format list.
     * @throws CloneNotSupportedException In case of problems inside the cloned
     * objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ConversionTaskProperties clone = (ConversionTaskProperties) super.clone();
        // The marker selection is cloned so that the clone and the original do not share it. A
        // null selection throws NullPointerException here.
        clone.setMarkerSelectionProperties((MarkerSelectionProperties) markerSelectionProperties.clone());

        // Simple shallow cloning of the content of the ChannelFormat Selections is enough
        ArrayList<ChannelFormatSelection> list = new ArrayList<>(this.channelFormatSelection);
        // A new list is made, but its ChannelFormatSelection elements are shared with the
        // original, so changing one element affects both copies.
        clone.setChannelFormatSelection((List) list.clone());

        return clone;
    }

    /**
     * Sets the directory that shall be set as target for all processing
     * results.
     *
     * @param targetDir the targetDir to set
     */
    public void setTargetDir(String targetDir) {
        this.targetDir = targetDir;
    }

    /**
     * The tartget direcory is the path in which all files, linked to this task
     * shall be arranged.
     *
     * @return the targetDir
     */
    public String getTargetDir() {
        return targetDir;
    }

    /**
     * Defines, if the using task of this properties shall arrange all data in
     * one folder or shall split it up into a subfolder with the current
     * loggers' name.
     *
     * @param flag {@code true} if all processing results shall be stored inside
     * a subfolder named with the current loggers name.
     */
    public void setCreateLoggerNameSubDir(boolean flag) {
        this.createLoggerNameSubDir = flag;
    }

    public boolean isCreateLoggerNameSubDir() {
        return createLoggerNameSubDir;
    }

    /**
     * @return {@code true} if FDA folders shall be appended by the conversion.
     */
    public boolean isAppendFDAFolders() {
        return appendFDAFolders;
    }

    /**
     * Sets the flag, wether this conversion shall append FDA folders or
     * not.
     *
     * @param appendFDAFolders {@code true} if appending shall happen.
     */
    public void setAppendFDAFolders(boolean appendFDAFolders) {
        this.appendFDAFolders = appendFDAFolders;
    }

}
