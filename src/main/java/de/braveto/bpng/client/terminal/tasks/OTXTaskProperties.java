/*
 * Holds the settings for an OTX task and reports its task type as OTX. Most values live in this
 * object. The server path and the logger-to-VCI assignment path instead pass through to the shared
 * GeneralOTXTaskProperties instance, so setting them on one task changes them for every task. The
 * server path is also written to saved preferences. Because their getters carry @XmlElement, these
 * shared values are written into each task's XML as well. Reading such XML back through the
 * setters overwrites the shared values.
 */
package de.braveto.bpng.client.terminal.tasks;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class OTXTaskProperties extends TerminalTaskProperties implements Cloneable {

    /**
     * Starts as null, as do dtsProjectName, targetDir and targetDirExtension. logLevel starts at 0
     * and useDownloadTargetDir at false.
     */
    private String quickTestPath;
    private int logLevel;

    /**
     * Defaults to true, while the explicit dtsProjectName starts as null.
     */
    private boolean autoDTSProjectName = true;
    private String dtsProjectName;
    private boolean useDownloadTargetDir;
    private String targetDir;
    private String targetDirExtension;
    /**
     * Defaults to 0. The setter stores any int without a range check.
     */
    private int socWarningThreshold = 0;

    /**
     * Defaults to an empty string rather than null.
     */
    private String additionalParameter = "";

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_OTX;
    }

    /**
     * Nothing is stored in this object. The value goes to the shared instance and into module
     * preferences.
     */
    public void setOtxServerPath(String path) {
        GeneralOTXTaskProperties.getInstance().setOtxServerPath(path);
    }

    public void setQuickTestPath(String path) {
        this.quickTestPath = path;
    }

    /**
     * Written to the shared instance in memory only. Unlike the server path, it is not persisted.
     */
    public void setLoggerVCIAssignmentPath(String assignment) {
        GeneralOTXTaskProperties.getInstance().setLoggerVCIAssignmentFilePath(assignment);
    }

    public void setLogLevel(int level) {
        this.logLevel = level;
    }

    public void setAutoDTSProjectName(boolean autoDTSProjectName) {
        this.autoDTSProjectName = autoDTSProjectName;
    }

    public void setDtsProjectName(String dtsProjectName) {
        this.dtsProjectName = dtsProjectName;
    }

    public void setUseDownloadTargetDir(boolean useDownloadTargetDir) {
        this.useDownloadTargetDir = useDownloadTargetDir;
    }

    public void setTargetDir(String targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetDirExtension(String targetDirExtension) {
        this.targetDirExtension = targetDirExtension;
    }

    public void setSocWarningThreshold(int socWarningPercentage) {
        this.socWarningThreshold = socWarningPercentage;
    }

    public void setAdditionalParameter(String additionalParameter) {
        this.additionalParameter = additionalParameter;
    }

    @XmlElement
    public String getOtxServerPath() {
        // Always reads the current shared value, so it can differ from the value this task had
        // when it was configured.
        return GeneralOTXTaskProperties.getInstance().getOtxServerPath();
    }

    @XmlElement
    public String getQuickTestPath() {
        return this.quickTestPath;
    }

    @XmlElement
    public String getLoggerVCIAssignmentPath() {
        return GeneralOTXTaskProperties.getInstance().getLoggerVCIAssignmentFilePath();
    }

    @XmlElement
    public int getLogLevel() {
        return this.logLevel;
    }

    @XmlElement
    public boolean isAutoDTSProjectName() {
        return this.autoDTSProjectName;
    }

    @XmlElement
    public String getDtsProjectName() {
        return this.dtsProjectName;
    }

    @XmlElement
    public boolean isUseDownloadTargetDir() {
        return this.useDownloadTargetDir;
    }

    @XmlElement
    public String getTargetDir() {
        return this.targetDir;
    }

    @XmlElement
    public String getTargetDirExtension() {
        return this.targetDirExtension;
    }

    @XmlElement
    public int getSocWarningThreshold() {
        return this.socWarningThreshold;
    }

    @XmlElement
    public String getAdditionalParameter() {
        return this.additionalParameter;
    }
}
