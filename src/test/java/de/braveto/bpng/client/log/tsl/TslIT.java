package de.braveto.bpng.client.log.tsl;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.eventCount;
import static de.braveto.bpng.client.ClientPlatform.loggerFile;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.close;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.edit;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loaded;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.page;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.select;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.sendToLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.validation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.products.BravetoProductFactory;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.config.gui.DefaultConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;
import de.braveto.bpng.client.log.tsl.ui.TSLGeneralPanel;
import de.braveto.bpng.client.log.tsl.ui.TSLSingleConfigurationPanel;
import de.braveto.bpng.client.log.tsl.ui.TSLSingleConfigurationTableNode;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

/**
 * The TSL (system link) pages of the configuration editor, against the logger stand-in: a single logger in no
 * system link, so the editor shows the single-logger pages and no cascading.
 */
public class TslIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /**
     * On a logger with two TSL ports (a Mini) and config version 8.3.0, the TSL table row names its
     * disable-first-interface flag after its own column, not after TSL Active.
     */
    @Test
    public void disableFirstInterfaceRowPropertyHasItsOwnName() throws Exception {
        BravetoProduct mini = BravetoProductFactory.getInstance().createDevice(0x10, 0x11);
        TSLConfiguration tsl = new TSLConfiguration();
        tsl.setConfigVariant((ConfigVariant) Proxy.newProxyInstance(ConfigVariant.class.getClassLoader(), new Class<?>[]{ConfigVariant.class},
                (proxy, method, args) -> "getProduct".equals(method.getName()) ? mini
                        : "getConfigVersion".equals(method.getName()) ? CommonFunctions.CLIENT_CONFIG_VERSION_8_3_0 : null));
        Node.Property<?>[] row = onEdt(() -> new TSLSingleConfigurationTableNode(tsl,
                new DefaultConfigurationUIService(new ExplorerManager())).getPropertySets()[0].getProperties());
        assertEquals("tslActive TSL Active, disableFirstIface First Interface Disabled", Arrays.stream(row)
                .map(p -> p.getName() + " " + p.getDisplayName()).collect(Collectors.joining(", ")));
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
            page(tc, FolderPanel.class, "System Link (TSL)");
            assertNull(onEdt(() -> button(tc, "Auto Cascade")));

            TSLGeneralPanel general = page(tc, TSLGeneralPanel.class, "System Link (TSL)", "General");
            JTextField name = onEdt(general::getTslIdField);
            edit(name, "Test bench");
            waitFor(() -> validation(tc).contains("may only contain letters"), 30);
            edit(name, "Test_bench");
            waitFor(() -> validation(tc).isEmpty(), 30);

            TSLSingleConfigurationPanel tsl = page(tc, TSLSingleConfigurationPanel.class, "System Link (TSL)", "TSL");
            onEdt(() -> { tsl.getTslActiveCheckBox().doClick(0); return null; });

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
            TSLSingleConfigurationPanel tslAgain = page(tc, TSLSingleConfigurationPanel.class, "System Link (TSL)", "TSL");
            onEdt(() -> { tslAgain.getTslActiveCheckBox().doClick(0); return null; });
            select(tc, "General", "Name");
            sendToLogger(tc);
            assertTrue(loggerFile("TSL.xml").contains("<TSLActive>false</TSLActive>"));
        } finally {
            close(tc);
        }
    }
}
