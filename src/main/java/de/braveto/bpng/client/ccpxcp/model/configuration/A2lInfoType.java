/*
 * Holds the identifying fields of an A2L file (local path, checksum, project name, module name and
 * EPK) as mutable strings and reports each change to registered listeners. Every setter saves the
 * old value, stores the new one and then fires a property change event named by the matching PROP_
 * constant. Because the field is updated before the event fires, a listener added through
 * addPropertyChangeListener can read the new value through the getters while it handles the event.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Lists the information used to identify the A2L file.
 *
 */
@SuppressWarnings("Duplicates")
public class A2lInfoType {

    /*
     * IMPORTANT: keep this in sync with JiBX_binding_*.xml
     */
    public static final String PROP_LOCAL_PATH   = "localPath";
    /**
     * These strings are the property names listeners receive, so renaming one changes the event
     * name every listener must match on.
     */
    public static final String PROP_CHECKSUM     = "checksum";
    public static final String PROP_PROJECT_NAME = "projectName";
    public static final String PROP_MODULE_NAME  = "moduleName";
    public static final String PROP_EPK          = "epk";

    /**
     * Uses this object as the event source and is marked transient so Java serialization leaves it
     * out.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Filename of A2L file.
     */
    protected String localPath;
    /**
     * Checksum of the A2L file.
     */
    protected String checksum;
    /**
     * Name of A2L project.
     */
    protected String projectName;
    /**
     * Name of A2L module.
     */
    protected String moduleName;
    /**
     * Electronic Part Number.
     */
    private String epk;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String value) {
        final String oldLocalPath = localPath;
        localPath = value;
        // PropertyChangeSupport skips the event when old and new are equal and non-null, so
        // setting "a.a2l" twice notifies only once, while two nulls in a row still fire.
        pcs.firePropertyChange(PROP_LOCAL_PATH, oldLocalPath, value);
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String value) {
        final String oldChecksum = checksum;
        checksum = value;
        pcs.firePropertyChange(PROP_CHECKSUM, oldChecksum, value);
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String value) {
        final String oldProjectName = projectName;
        projectName = value;
        pcs.firePropertyChange(PROP_PROJECT_NAME, oldProjectName, value);
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        final String oldModuleName = this.moduleName;
        this.moduleName = moduleName;
        pcs.firePropertyChange(PROP_MODULE_NAME, oldModuleName, moduleName);
    }

    public String getEpk() {
        return epk;
    }

    public void setEpk(String epk) {
        final String oldValue = this.epk;
        this.epk = epk;
        // this.epk already holds the argument here, so the event carries the new value just as the
        // other setters do.
        pcs.firePropertyChange(PROP_EPK, oldValue, this.epk);
    }

    /**
     * Each factory name is wrapped in "|" on both sides, including the first and last entries.
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v02Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v05Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v07Factory"
        + "|";

    /**
     * The listener gets events from all five setters, because there is no filtering by property
     * name here.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
