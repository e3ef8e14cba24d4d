/*
 * Tests the CCP/XCP configuration pages against the logger, which grants no CCP or XCP licence.
 * The editor therefore builds no model, and the test builds it itself from the logger's package.
 * That model has its XCP licence flag set and its Ethernet and device-type providers taken from
 * the config's lookup, and a folder node is then built around it. Through that node the test
 * imports an A2L with Add ECU and the file chooser, adds the A2L's measurement with the signal
 * wizard, and exports both config files to check their text. A second test parses the A2L string
 * directly. Editors are opened and closed with the ConfigEditorIT helpers.
 */
package de.braveto.bpng.client.ccpxcp.view;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.uiService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16TreeFactory;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.io.CCPXCPConfigFeature;
import de.braveto.bpng.client.ccpxcp.model.io.DefaultCCPXCPModel;
import de.braveto.bpng.client.ccpxcp.view.tree.CcpXcpEcuNode;
import de.braveto.bpng.client.ccpxcp.view.tree.CcpXcpFolderChildFactory;
import de.braveto.bpng.client.ccpxcp.view.tree.CcpXcpFolderNode;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFile;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.NodeOp;
import org.openide.util.lookup.Lookups;

/**
 * CCP/XCP ECU measurement, against the logger stand-in. The CCP/XCP pages need the CCP or XCP licence, which
 * the stand-in grants none of: the editor shows no CCP/XCP node, and the test begins behind the check with the model
 * the editor reads from the logger's package once the XCP licence check passes, and the folder node the page provider
 * builds for it.
 */
public class CcpXcpIT {

    /** A2L (ASAP2 1.6) of one XCP-on-CAN ECU with one measurement. */
    private static final String A2L = "ASAP2_VERSION 1 60\n"
            + "/begin PROJECT TestProject \"\"\n"
            + "  /begin HEADER \"\" VERSION \"1\" /end HEADER\n"
            + "  /begin MODULE ECU1 \"\"\n"
            + "    /begin MOD_COMMON \"\" BYTE_ORDER MSB_LAST ALIGNMENT_BYTE 1 /end MOD_COMMON\n"
            + "    /begin MOD_PAR \"\" EPK \"EPK_1\" ADDR_EPK 0x1000 /end MOD_PAR\n"
            + "    /begin IF_DATA XCP\n"
            + "      /begin PROTOCOL_LAYER\n"
            + "        0x0101 0x07D0 0x2710 0x0000 0x0000 0x0000 0x0000 0x0000 0x08 0x08 BYTE_ORDER_MSB_LAST ADDRESS_GRANULARITY_BYTE\n"
            + "        OPTIONAL_CMD GET_COMM_MODE_INFO\n"
            + "      /end PROTOCOL_LAYER\n"
            + "      /begin DAQ\n"
            + "        DYNAMIC 0x00 0x02 0x00 OPTIMISATION_TYPE_DEFAULT ADDRESS_EXTENSION_FREE IDENTIFICATION_FIELD_TYPE_ABSOLUTE GRANULARITY_ODT_ENTRY_SIZE_DAQ_BYTE 0x07 NO_OVERLOAD_INDICATION\n"
            + "        /begin TIMESTAMP_SUPPORTED 0x01 SIZE_DWORD UNIT_1MS /end TIMESTAMP_SUPPORTED\n"
            + "        /begin EVENT \"10ms\" \"10ms\" 0x00 DAQ 0xFF 10 6 0 /end EVENT\n"
            + "      /end DAQ\n"
            + "      /begin XCP_ON_CAN 0x0100\n"
            + "        CAN_ID_MASTER 0x7E0 CAN_ID_SLAVE 0x7E8 BAUDRATE 500000\n"
            + "      /end XCP_ON_CAN\n"
            + "    /end IF_DATA\n"
            + "    /begin MEASUREMENT Speed \"vehicle speed\" UWORD NO_COMPU_METHOD 0 0 0 65535 ECU_ADDRESS 0x20001000 /end MEASUREMENT\n"
            + "  /end MODULE\n"
            + "/end PROJECT\n";

    @BeforeClass
    public static void startProgram() throws Exception {
        // Starts the client once for the whole class; both tests rely on it.
        ClientPlatform.start();
    }

    /**
     * Add ECU on the CCP/XCP folder imports the A2L through the file chooser; the ECU's page adds its measurement with
     * the add-signal wizard; the configuration and measurement files written for the logger hold the ECU with its CAN
     * transport and the signal.
     */
    @Test
    public void ecuImportedSignalAddedAndWritten() throws Exception {
        ConfigTopComponent tc = openForLogger();
        Config config = config(tc);
        // Without the licence, the editor adds no CCP/XCP model to the config's lookup.
        assertNull(config.getLookup().lookup(CCPXCPModel.class));

        // behind the licence check: the feature as the editor reads it, with the XCP licence the check asks for
        ConfigPackage pkg = config.getReadingPackages().get(0);
        CCPXCPConfigFeature feature = new CCPXCPConfigFeature();
        // The feature is inactive for this package, yet readFeature below still reads its files.
        assertFalse(feature.isActive(pkg));
        ConfigFeatureFiles files = feature.readFeature(pkg, config, new ConfigReaderInfo());
        Object[] content = files.getContent();
        // The test relies on the model being the last element of the feature's content.
        DefaultCCPXCPModel model = (DefaultCCPXCPModel) content[content.length - 1];
        // Setting the XCP licence flag puts the model in the state a passed licence check leaves
        // it in.
        model.setXcpLicenseActive(true);
        // getCommonProperties is called straight on the lookup result, so this needs an
        // EthernetChannelProvider in the config.
        model.setEthernetCommonProperties(config.getLookup().lookup(EthernetChannelProvider.class).getCommonProperties());
        model.setEthernetSpyChannelProvider(config.getLookup().lookup(EthernetSpyChannelProvider.class));
        model.setTSLConfig(config.getLookup().lookup(TSLDeviceTypeProperty.class));
        ConfigurationUIService uiService = uiService(tc);
        // The node is built on the EDT. Passing false to Children.create makes the factory compute
        // its children synchronously.
        CcpXcpFolderNode folder = onEdt(() -> new CcpXcpFolderNode(
                Children.create(new CcpXcpFolderChildFactory(model, uiService), false), Lookups.singleton(model), model, uiService));
        assertEquals("XCP", folder.getDisplayName());

        File a2l = new File(System.getProperty("java.io.tmpdir"), "ECU1.a2l");
        // The A2L is written as ISO-8859-1 to a fixed name in the temp directory, replacing the
        // file of an earlier run.
        Files.write(a2l.toPath(), A2L.getBytes(StandardCharsets.ISO_8859_1));
        // Add ECU opens a file chooser, so it is clicked later and choose answers it.
        popupLater(folder, "Add ECU");
        choose(a2l);
        // The import has finished once the model holds one device. The ECU node is added to the
        // folder separately, so the test waits for it too.
        waitFor(() -> model.getConfiguration().getDevice().size() == 1, 60);
        waitFor(() -> ecuNode(folder) != null, 30);
        // The ECU name is read from the model and not assumed from the A2L module name.
        String ecu = model.getConfiguration().getDevice().get(0).getName();

        // the ECU's page: Add signals... opens the wizard on the A2L's measurements
        Component page = onEdt(() -> ecuNode(folder).getLookup().lookup(ConfigPanelProvider.class).getConfigPanelPresenter().getConfigPanel());
        // Add signals opens a modal wizard, so the click is deferred.
        clickLater(onEdt(() -> button(page, "Add signals...")));
        JDialog wizard = dialogShowing("Add signals");
        // Finds the explorer provider inside the wizard, excluding the ECU page, and takes its
        // manager, whose tree lists the A2L's signals.
        ExplorerManager signals = onEdt(() -> find(wizard, ExplorerManager.Provider.class, p -> p != page).getExplorerManager());
        // The signal tree fills in asynchronously, so the test waits for Speed before selecting
        // it.
        waitFor(() -> signalNode(signals.getRootContext(), "Speed") != null, 60);
        onEdt(() -> { signals.setSelectedNodes(new Node[]{signalNode(signals.getRootContext(), "Speed")}); return null; });
        // Finish only becomes enabled once the selection has been taken up.
        waitFor(() -> button(wizard, "Finish") != null && button(wizard, "Finish").isEnabled(), 30);
        // Finish closes the wizard rather than opening a dialog, so clicking it directly on the
        // EDT does not block.
        onEdt(() -> { button(wizard, "Finish").doClick(0); return null; });
        // The wizard must have closed and the first device's measurement must hold at least one
        // signal.
        waitFor(() -> !wizard.isShowing() && !model.getMeasurment().getDevice().get(0).getMeasurement().getSignal().isEmpty(), 60);

        // Both config files are joined, so the check does not depend on which file holds the ECU
        // and which the signal.
        String written = exported(files, 0, pkg) + exported(files, 1, pkg);
        assertTrue(written, written.contains("<name>" + ecu + "</name>") && written.contains("CANTransport")
                && written.contains("Speed"));
    }

    /** An A2L document given as a string keeps its non-ASCII text in the parsed tree. */
    @Test
    public void documentStringKeepsNonAsciiText() throws Exception {
        // The replacement puts a non-ASCII character into the measurement's description, which
        // must come through unchanged into the printed tree.
        String tree = new A2Lv16TreeFactory().createTree(A2L.replace("vehicle speed", "Fahrzeug-Geschwindigkeit über Grund")).toStringTree();
        assertTrue(tree, tree.contains("Fahrzeug-Geschwindigkeit über Grund"));
    }

    @After
    public void closeEditors() throws Exception {
        // Closes the editors and dialogs a test left open, also after a failure.
        closeAll();
    }

    private static String exported(ConfigFeatureFiles files, int i, ConfigPackage pkg) throws Exception {
        ConfigFile file = files.getConfigFiles()[i];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The file is exported to memory with the same package passed as both arguments, then
        // decoded as UTF-8.
        file.export(out, pkg, pkg);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Node ecuNode(CcpXcpFolderNode folder) {
        // getNodes(true) waits for the children to be computed. The first ECU node found is
        // returned.
        for (Node n : folder.getChildren().getNodes(true)) {
            if (n instanceof CcpXcpEcuNode) {
                return n;
            }
        }
        return null;
    }

    /**
     * Searches depth first: a node matches when its lookup holds a RawSignal with the name;
     * otherwise its children are searched. A tree without a match gives null.
     */
    private static Node signalNode(Node parent, String name) {
        for (Node n : parent.getChildren().getNodes(true)) {
            RawSignal signal = n.getLookup().lookup(RawSignal.class);
            Node found = signal != null && name.equals(signal.getName()) ? n : signalNode(n, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the item of a node's context menu later, so that the dialog it opens does not block the test. */
    private static void popupLater(Node node, String item) {
        onEdt(() -> {
            // The context menu is built and searched on the EDT.
            JPopupMenu menu = NodeOp.findContextMenu(new Node[]{node});
            for (Component c : menu.getComponents()) {
                if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                    // A disabled item fails the test instead of being clicked to no effect.
                    assertTrue(item, c.isEnabled());
                    // invokeLater runs the click after this EDT call returns, so a dialog the item
                    // opens blocks neither the EDT call nor the test thread.
                    SwingUtilities.invokeLater(() -> ((JMenuItem) c).doClick(0));
                    return null;
                }
            }
            // Reached only when no item has the text; the error names the node to help find it.
            throw new AssertionError("no menu item " + item + " for " + node.getDisplayName());
        });
    }
}
