/*
 * Writes the terminal autostart option into the user dir's stored preferences before the platform
 * starts, so startup sees it. The test waits for terminal mode with the terminal window open and
 * checks that the Terminal Mode menu item is ticked. Afterwards the option is set back to false,
 * because later tests use the same user dir.
 */
package de.braveto.bpng.client.terminal;

import static de.braveto.bpng.client.ClientPlatform.menuItem;
import static de.braveto.bpng.client.ClientPlatform.mode;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.util.ClientModeAccessInterface;
import de.braveto.bpng.client.terminal.ui.TerminalTopComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.prefs.Preferences;

import javax.swing.JCheckBoxMenuItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.NbPreferences;

/** With "Start the terminal automatically" stored in the general options, the program starts in terminal mode. */
public class TerminalAutostartIT {

    /** Stores the option in the user dir, as the General page does, before the program starts. */
    @BeforeClass
    public static void startProgramWithAutostart() throws Exception {
        // The file's path follows GeneralOptionsPanel's package under the user dir's Preferences
        // folder.
        File stored = new File(System.getProperty("netbeans.user"), "config/Preferences/de/braveto/bpng/client/app/ui.properties");
        Properties general = new Properties();
        // Options stored earlier are loaded first, so rewriting the file keeps them.
        if (stored.exists()) {
            try (InputStream in = new FileInputStream(stored)) {
                general.load(in);
            }
        }
        general.setProperty(GeneralOptionsPanel.AUTOSTART_TERMINAL, "true");
        // A fresh user dir has no such folder yet, and FileOutputStream fails when the parent
        // folder is missing.
        stored.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(stored)) {
            general.store(out, null);
        }
        // Started only once the file is written, so startup reads the new value.
        ClientPlatform.start();
    }

    /** The other ITs share the user dir: they start in default mode. */
    @AfterClass
    public static void dropAutostart() throws Exception {
        Preferences general = NbPreferences.forModule(GeneralOptionsPanel.class);
        // The platform is running now, so the reset goes through the preferences API; flush writes
        // it out for the next start.
        general.put(GeneralOptionsPanel.AUTOSTART_TERMINAL, "false");
        general.flush();
    }

    @Test
    public void programStartsInTerminalMode() throws Exception {
        waitFor(() -> mode() == ClientModeAccessInterface.ClientMode.CM_TERMINAL && TerminalTopComponent.findInstance().isOpened(), 60);
        // The menu item's state is read on the event thread.
        assertTrue(onEdt(((JCheckBoxMenuItem) menuItem("Window", "Terminal Mode"))::isSelected));
    }
}
