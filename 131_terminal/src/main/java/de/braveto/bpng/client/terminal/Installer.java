package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.terminal.ui.TerminalTopComponent;

import java.util.Collection;
import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

public class Installer extends ModuleInstall {
    
    /**
     * Loads the driver class so the SQLite JDBC driver registers itself; a failure is only logged
     * and the module still starts.
     */
    @Override
    public void restored() {
        // load the SQLite JDBC driver
        try {
            Class.forName("org.sqlite.JDBC");
        } catch (ClassNotFoundException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
    }   
    
    @Override
    public boolean closing() {

        // ask for confirmation if TerminalTopComponent will be closed
        Collection<? extends TopComponent> tcList = TopComponent.getRegistry().getOpened();
        // Any open terminal window can veto application exit.
        for (TopComponent tc : tcList) {
            if (tc instanceof TerminalTopComponent) {
                if (!((TerminalTopComponent)tc).canCloseClient())
                    return false;
            }
        }
        
        return super.closing();
    }
    
    
    @Override
    public void close() {
        // The terminal db is closed after closing() has allowed the exit.
        TerminalAdmin.getInstance().closeTerminalDb();
    }    
    
}
