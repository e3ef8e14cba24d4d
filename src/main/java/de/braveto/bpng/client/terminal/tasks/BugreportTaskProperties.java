/*
 * Holds the JAXB-serializable settings of a bug report task: a storage directory, flags that add
 * the logger name and the IP list as subdirectories, and a storeOnlyInErrorState flag. The
 * no-argument constructor that JAXB requires starts with an empty path and every flag false.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.terminal.tasks.TerminalTask.Type;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BugreportTaskProperties extends TerminalTaskProperties implements Cloneable {

    private String storagePath;
    private boolean appendLoggerName;
    private boolean appendIP;
    private boolean storeOnlyInErrorState;

    public BugreportTaskProperties() {
        storagePath = "";
        appendLoggerName = false;
        appendIP = false;
        storeOnlyInErrorState = false;
    }

    public String  getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public boolean isAppendLoggerName() {
        return appendLoggerName;
    }

    public void setAppendLoggerName(boolean appendLoggerName) {
        this.appendLoggerName = appendLoggerName;
    }

    public boolean isAppendIP() {
        return appendIP;
    }

    public void setAppendIP(boolean selected) {
        this.appendIP = selected;
    }

    public boolean isStoreOnlyInErrorState() {
        return storeOnlyInErrorState;
    }

    public void setStoreOnlyInErrorState(boolean storeOnlyInErrorState) {
        this.storeOnlyInErrorState = storeOnlyInErrorState;
    }

    @Override
    public Type getTaskType() {
        return Type.TTT_BUGREPORT;
    }

    /**
     * Object.clone copies the fields directly; they are a String and booleans, so a setter on the
     * copy never affects the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
