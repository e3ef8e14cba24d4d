package de.braveto.bpng.client.log.tsl;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.eventCount;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerFile;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.close;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loaded;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.select;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.sendToLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.validation;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.tsl.ui.TSLGeneralPanel;
import de.braveto.bpng.client.log.tsl.ui.TSLSingleConfigurationPanel;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 24, the TSL (system link) pages of the configuration editor, against the logger stand-in: a single logger in no
 * system link, so the editor shows the single-logger pages and no cascading.
 */
public class TslIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /**
     * System Link (TSL) lists the one logger without Auto Cascade (nothing to cascade); General refuses a TSL name with
     * a space; with TSL active, sending warns that the Ethernet channel logs on a TSL port; the name and TSL active
     * are written to the logger's TSL.xml.
     */
    @Test
    public void singleLoggerTslNameAndActiveSaved() throws Exception {
        ConfigTopComponent tc = openForLogger();
        try {
            select(tc, "System Link (TSL)");
            waitFor(() -> find(tc, FolderPanel.class) != null, 30);
            assertNull(onEdt(() -> button(tc, "Auto Cascade")));

            select(tc, "System Link (TSL)", "General");
            waitFor(() -> find(tc, TSLGeneralPanel.class) != null, 30);
            JTextField name = onEdt(() -> find(tc, TSLGeneralPanel.class).getTslIdField());
            onEdt(() -> { name.setText("Test bench"); return null; });
            waitFor(() -> validation(tc).contains("may only contain letters"), 30);
            onEdt(() -> { name.setText("Test_bench"); return null; });
            waitFor(() -> validation(tc).isEmpty(), 30);

            select(tc, "System Link (TSL)", "TSL");
            waitFor(() -> find(tc, TSLSingleConfigurationPanel.class) != null, 30);
            onEdt(() -> { find(tc, TSLSingleConfigurationPanel.class).getTslActiveCheckBox().doClick(0); return null; });

            // sent with TSL active, the front port that the Ethernet channel logs on is one of the TSL ports
            select(tc, "General", "Name");
            long sent = eventCount("CONFIGURATION");
            clickLater(onEdt(() -> button(tc, "Send to Logger")));
            JDialog warning = dialogShowing("Logging on the TSL ports is not recommended");
            onEdt(() -> { button(warning, "OK").doClick(0); return null; });
            waitFor(() -> eventCount("CONFIGURATION") == sent + 1 && loaded(tc), 90);
            String xml = loggerFile("TSL.xml");
            assertTrue(xml, xml.contains("<TSLName>Test_bench</TSLName>") && xml.contains("<TSLActive>true</TSLActive>"));

            // the other tests expect the logger out of any TSL again
            select(tc, "System Link (TSL)", "TSL");
            waitFor(() -> find(tc, TSLSingleConfigurationPanel.class) != null, 30);
            onEdt(() -> { find(tc, TSLSingleConfigurationPanel.class).getTslActiveCheckBox().doClick(0); return null; });
            select(tc, "General", "Name");
            sendToLogger(tc);
            assertTrue(loggerFile("TSL.xml").contains("<TSLActive>false</TSLActive>"));
        } finally {
            close(tc);
        }
    }
}
