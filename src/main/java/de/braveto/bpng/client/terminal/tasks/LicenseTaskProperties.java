/*
 * Carries the license file path for a license update task and reports its task type as license
 * update. clone defers to the superclass, since the only field declared here is an immutable
 * String.
 */
package de.braveto.bpng.client.terminal.tasks;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Save information to send licenses to devices
 */
@XmlRootElement
public class LicenseTaskProperties extends TerminalTaskProperties implements Cloneable {

    /**
     * Defaults to an empty string rather than null.
     */
    private String licensePath = "";

    public LicenseTaskProperties() {
    }

    public String getLicensePath() {
        return this.licensePath;
    }

    public void setLicensePath(String licensePath) {
        this.licensePath = licensePath;
    }

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_LICUPDATE;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
