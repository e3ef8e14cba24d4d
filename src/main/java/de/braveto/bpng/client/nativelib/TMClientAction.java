package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

/**
 * Abstract Action to extend from. see {@link TMFileTypes}
 *     
 */
public abstract class TMClientAction extends AbstractAction {

    /**
     * TMFileTypes maps file types to these values to choose which registered action opens a file.
     */
    public static enum TMClientActionType {
        BUGREPORT,
        CONFIG,
        CONVERSION,
        OFFLINE_SET_CREATION,
        FW_UPDATE,
        TMT,
        ONLINE_MONITOR,
        OFFLINE_SUBSET,
        RESUME_DOWNLOAD,
        OFFLINE_FILTERING,
        TSA,
    }
    /**
     * 
     * @return the Type of the action to discern it from other instances of {@link TMClientAction}
     */
    public abstract TMClientActionType getType();

    /**
     * By default an action opens nothing and returns false. Subclasses override the variants they
     * support.
     */
    public boolean open(File file, TMFileTypes.FILETYPE fileType) {
        return false;
    }

   public boolean open(LoggerUnit unit) {
        return false;
    }

    /**
     * Every subclass that is triggered as a menu action must override this, otherwise it throws.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
