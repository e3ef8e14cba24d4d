package de.braveto.bpng.client.config.gui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.close;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.eventCount;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.field;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loaded;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loggerDir;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.log.general.PowerManagementPanel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 18, the system pages inside the configuration editor, against the logger stand-in. */
public class ConfigPagesIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /** General/Power Management opens for the stand-in; a changed network timeout is written and reads back. */
    @Test
    public void powerManagementWrittenAndReadBack() throws Exception {
        ConfigTopComponent tc = openForLogger();
        JTextField networkTimeout = timeoutField(tc);
        assertEquals("60", onEdt(networkTimeout::getText));
        onEdt(() -> { networkTimeout.setText("30"); return null; });
        // within the schema's range of 3 to 60 minutes; leaving the page takes its values into the config
        select(tc, "General", "Name");

        long configEvents = eventCount("CONFIGURATION");
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1, 60);
        assertTrue(new String(Files.readAllBytes(new File(loggerDir(), "config/etc/General.xml").toPath()), StandardCharsets.UTF_8)
                .contains("<sleepNetworkTimeout>1800</sleepNetworkTimeout>"));
        waitFor(() -> loaded(tc), 60);

        Config before = config(tc);
        clickLater(onEdt(() -> button(tc, "Load from Logger...")));
        waitFor(() -> loaded(tc) && config(tc) != before, 60);
        assertEquals("30", onEdt(timeoutField(tc)::getText));
        close(tc);
    }

    private static JTextField timeoutField(ConfigTopComponent tc) throws Exception {
        select(tc, "General", "Power Management");
        waitFor(() -> find(tc, PowerManagementPanel.class) != null, 30);
        return onEdt(() -> (JTextField) field(find(tc, PowerManagementPanel.class), PowerManagementPanel.class, "networkTimeout"));
    }
}
