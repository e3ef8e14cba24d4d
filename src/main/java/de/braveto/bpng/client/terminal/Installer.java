/*
 * Module lifecycle hooks for the terminal module. On startup it loads the SQLite JDBC driver and,
 * when the general options ask for it, enters terminal mode and schedules a restart at the next
 * midnight. On shutdown it can veto closing through any open TerminalTopComponent, and when the
 * module closes it closes the terminal database.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.terminal.ui.TerminalTopComponent;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import org.openide.modules.ModuleInstall;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.util.actions.SystemAction;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall {
    
    @Override
    public void restored() {
        // load the SQLite JDBC driver
        try {
            Class.forName("org.sqlite.JDBC");
        } catch (ClassNotFoundException ex) {
            // A missing driver is only logged; startup continues.
            Logger.getLogger("").severe(ex.getMessage());
        }

        // The general options start the client in terminal mode (through the menu's action, so its
        // check box follows) and, with that, restart it once a night, at midnight.
        Preferences general = NbPreferences.forModule(GeneralOptionsPanel.class);
        if (general.getBoolean(GeneralOptionsPanel.AUTOSTART_TERMINAL, false)) {
            WindowManager.getDefault().invokeWhenUIReady(() -> SystemAction.get(TerminalModeAction.class).actionPerformed(null));
            if (general.getBoolean(GeneralOptionsPanel.NIGHTLY_RESTART, false)) {
                // The delay in milliseconds runs from now to the start of tomorrow. For example,
                // at 22:30 it is 5,400,000 ms. A day has at most 86,400,000 ms, so the cast to int
                // cannot overflow. The restart is posted once for each startup.
                RequestProcessor.getDefault().post(() -> {
                    try {
                        CommonFunctions.restartClient("5", "Nightly restart");
                    } catch (IOException ex) {
                        Logger.getLogger("").warning(ex.getMessage());
                    }
                }, (int) Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).toMillis());
            }
        }
    }   
    
    @Override
    public boolean closing() {

        // ask for confirmation if TerminalTopComponent will be closed
        Collection<? extends TopComponent> tcList = TopComponent.getRegistry().getOpened();
        // Shutdown is refused if any open TerminalTopComponent reports that the client cannot
        // close; otherwise the decision is left to the superclass.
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
        TerminalAdmin.getInstance().closeTerminalDb();
    }    
    
}
