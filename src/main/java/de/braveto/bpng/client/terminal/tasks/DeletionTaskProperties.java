package de.braveto.bpng.client.terminal.tasks;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Properties necessary to configure a deletion task.
 */
@XmlRootElement
public class DeletionTaskProperties extends TerminalTaskProperties implements Cloneable {
   
    private boolean deleteAllData;
    
    /**
     * Default constructor.
     */
    public DeletionTaskProperties() {
        // Defaults to deleting only downloaded spans, so a freshly built or deserialised instance
        // without the flag set does not wipe everything.
        deleteAllData = false;
    }
    
    public boolean isDeleteAllData() {
        return deleteAllData;
    }

    public void setDeleteAllData(boolean deleteAllData) {
        this.deleteAllData = deleteAllData;
    }
    
    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_DELETEDATA;
    }
    
    /**
     * Returns a copy of this object.
     */
    @Override 
    public Object clone() throws CloneNotSupportedException {
        
        // The copy is shallow, which is enough while the only own field is a primitive boolean.
        return super.clone();
    }
}
