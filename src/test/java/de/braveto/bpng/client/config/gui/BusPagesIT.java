/*
 * Exercises the configuration editor's bus pages against the logger the platform provides, using
 * shared steps from ConfigEditorIT: open an editor for the logger, select a tree node, edit page
 * widgets got through field, watch the validation text, then send the configuration and read the
 * written XML files back through loggerFile. Tests either drive Swing widgets inside onEdt or work
 * on the nodes behind the overview tables, whose context menu actions and properties the helpers
 * at the end find by class or by name. closeEditors runs after every test, so each test opens its
 * own editor.
 */
package de.braveto.bpng.client.config.gui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.field;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerFile;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.page;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.refusedThenTaken;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.select;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.sendToLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.treeNode;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.validation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox2;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.can.ActivateAcknowledgeAction;
import de.braveto.bpng.client.log.can.ActivateCANChannelAcknowledgeAction;
import de.braveto.bpng.client.log.can.CANPanel;
import de.braveto.bpng.client.log.can.ConfigUIProviderCan;
import de.braveto.bpng.client.log.can.DeactivateAcknowledgeAction;
import de.braveto.bpng.client.log.flexray.ActivateTableChannelAction;
import de.braveto.bpng.client.log.flexray.DeactivateFlexRayChannelRecordStaticFramesAction;
import de.braveto.bpng.client.log.flexray.DeactivateTableChannelAction;
import de.braveto.bpng.client.log.flexray.ui.FlexRayPanel;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;

/**
 * The CAN, bus database, FlexRay and OEM1 pages in the configuration editor, against the logger
 * stand-in (its CAN FPGA FPGAB offers two high-speed CAN channels, its OEM1 extension board one FlexRay controller).
 */
public class BusPagesIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        // One program for the class; tests only differ in the editor each opens.
        ClientPlatform.start();
    }

    /**
     * On the database page CAN-HS #1 refuses a file that is no bus database and loads a DBC at once: without a reload
     * the DBC offers its messages for the channel's filter, where an ID above 0x1FFFFFFF is refused; the database, the
     * baud rate, the filter and the acknowledge set from the overview's context menu are written.
     */
    @Test
    public void canChannelWithDatabaseFilterAndAcknowledge() throws Exception {
        ConfigTopComponent tc = openForLogger();
        // The DBC is a test resource next to this class.
        File dbc = new File(BusPagesIT.class.getResource("engine.dbc").toURI());
        // A temp file whose only content is an element no database uses; deleteOnExit removes it
        // when the JVM ends.
        File broken = File.createTempFile("broken", ".xml");
        broken.deleteOnExit();
        Files.write(broken.toPath(), "<notADatabase/>".getBytes(StandardCharsets.UTF_8));
        select(tc, "Databases", "CAN Databases");
        // the path box takes a path once it has loaded its history (it is enabled then)
        waitFor(() -> find(tc, AutoCompleteHistoryComboBox2.class, AutoCompleteHistoryComboBox2::isEnabled) != null, 60);
        // The refusal is expected as validation text, not as an exception from addAndSelect.
        onEdt(() -> { find(tc, AutoCompleteHistoryComboBox2.class).addAndSelect(broken.getPath()); return null; });
        waitFor(() -> validation(tc).contains("could not be loaded"), 30);
        // Selecting the DBC must clear the earlier error without reopening the editor.
        onEdt(() -> { find(tc, AutoCompleteHistoryComboBox2.class).addAndSelect(dbc.getPath()); return null; });
        waitFor(() -> validation(tc).isEmpty(), 30);

        CANPanel can = page(tc, CANPanel.class, "CAN", "CAN-HS #1");
        JComboBox<?> baudrate = onEdt(() -> (JComboBox<?>) field(can, CANPanel.class, "baudrateCombo"));
        // digits compares only the number, whatever unit or grouping the combo shows around it.
        assertEquals("500000", onEdt(() -> digits(baudrate.getSelectedItem())));
        onEdt(() -> {
            // Selects each item that reads 250000; if none did, 500000 would stay and the written
            // baud rate check would fail.
            for (int i = 0; i < baudrate.getItemCount(); i++) {
                if (digits(baudrate.getItemAt(i)).equals("250000")) {
                    baudrate.setSelectedIndex(i);
                }
            }
            return null;
        });
        clickLater(onEdt(() -> button(can, "Add...")));
        JDialog messages = dialogShowing("Select CAN Messages");
        // The second tab shows the DBC's messages; the two-row table is waited for before rows are
        // picked.
        onEdt(() -> { find(messages, JTabbedPane.class).setSelectedIndex(1); return null; });
        waitFor(() -> find(messages, JTable.class, t -> t.getRowCount() == 2) != null, 30);
        onEdt(() -> {
            JTable table = find(messages, JTable.class, t -> t.getRowCount() == 2);
            // Any cell reading EngineData selects its row, then Add takes the selection into the
            // channel filter.
            for (int row = 0; row < table.getRowCount(); row++) {
                for (int col = 0; col < table.getColumnCount(); col++) {
                    if ("EngineData".equals(String.valueOf(table.getValueAt(row, col)))) {
                        table.setRowSelectionInterval(row, row);
                    }
                }
            }
            button(messages, "Add").doClick(0);
            return null;
        });
        JTable filter = onEdt(() -> (JTable) field(can, CANPanel.class, "canFilterTable"));
        waitFor(() -> filter.getRowCount() > 0, 30);
        // one row, the ID of EngineData in hex
        assertEquals("1 100", onEdt(() -> filter.getRowCount() + " " + filter.getValueAt(0, 0)));
        // 20000000 hex is one more than 1FFFFFFF, the largest 29-bit ID, so it must be refused;
        // writing 100 back then clears the message.
        onEdt(() -> { filter.setValueAt("20000000", 0, 0); return null; });
        waitFor(() -> validation(tc).contains("larger than the maximum"), 30);
        // The checkbox click turns the filter on, which the written file must show as active true.
        onEdt(() -> { filter.setValueAt("100", 0, 0); ((JCheckBox) field(can, CANPanel.class, "isCANFilterActive")).doClick(0); return null; });
        waitFor(() -> validation(tc).isEmpty(), 30);

        // the tree node offers the acknowledge toggle; the overview's rows the channel and acknowledge actions
        select(tc, "CAN", "CAN-HS #2");
        assertTrue(actions(treeNode(tc, "CAN", "CAN-HS #2")).contains(ActivateCANChannelAcknowledgeAction.class));
        // overviewRow selects row 0, the first CAN channel, so the acknowledge action below
        // applies to CAN-HS #1.
        Node row = overviewRow(tc, 0, "CAN");
        assertTrue(actions(row).containsAll(Arrays.asList(ActivateItemAction.class, DeactivateItemAction.class,
                ActivateAcknowledgeAction.class, DeactivateAcknowledgeAction.class)));
        perform(row, ActivateAcknowledgeAction.class);

        select(tc, "General", "Name");
        sendToLogger(tc);
        // Keeps only the text before the first closing Channel tag, the first channel; the
        // assertion message prints it on failure.
        String channel1 = loggerFile("HsCan.xml").split("</Channel>")[0];
        assertTrue(loggerFile("DBCConfiguration.xml").contains(dbc.getPath()));
        // Whitespace is removed only for the filter comparison so layout does not matter; the
        // table's hex 100 is written as decimal CANID 256.
        assertTrue(channel1, channel1.contains("<baudRate>250000</baudRate>") && channel1.contains("<acknowledge>true</acknowledge>")
                && channel1.replaceAll("\\s", "").contains("<CANFilter><active>true</active><CANID>256</CANID></CANFilter>"));
    }

    /** A CAN channel keeps its tree node when the only power-backup configuration belongs to another device package. */
    @Test
    public void canChannelShownWithPowerBackupOfAnotherPackage() throws Exception {
        ConfigTopComponent tc = openForLogger();
        PowerBackupConfiguration backup = config(tc).lookup(PowerBackupConfiguration.class);
        // Adding one always gives an id different from the current one, so the backup
        // configuration no longer belongs to the channels' package.
        backup.setPackageId(backup.getPackageId() + 1);
        // A new provider builds the CAN nodes from the edited model, and getNodes(true) computes
        // the children at once; the first node's children are the channels.
        Node[] channels = onEdt(() -> new ConfigUIProviderCan().getNodes(config(tc))[0].getChildren().getNodes(true));
        assertTrue(Arrays.stream(channels).anyMatch(n -> n.getDisplayName().startsWith("CAN-HS #1")));
    }

    /** A FlexRay channel name with a forbidden character is refused; the name and a row's context menu action are written. */
    @Test
    public void flexRayChannelNameAndRecording() throws Exception {
        ConfigTopComponent tc = openForLogger();
        FlexRayPanel flexRay = page(tc, FlexRayPanel.class, "FlexRay", "FlexRay #1A");
        JTextField name = onEdt(() -> (JTextField) field(flexRay, FlexRayPanel.class, "nameTextField"));
        assertEquals("FlexRayA", onEdt(name::getText));
        // The slash in FR/A is the forbidden character; the second name must be taken and cleared
        // of the error.
        refusedThenTaken(tc, name, "FR/A", "Chassis-FR-A");

        Node row = overviewRow(tc, 0, "FlexRay");
        assertTrue(actions(row).containsAll(Arrays.asList(ActivateTableChannelAction.class, DeactivateTableChannelAction.class,
                DeactivateFlexRayChannelRecordStaticFramesAction.class)));
        // Row 0 is channel A, so its static frame recording is turned off.
        perform(row, DeactivateFlexRayChannelRecordStaticFramesAction.class);

        select(tc, "General", "Name");
        sendToLogger(tc);
        // Same first-channel split as in the CAN test.
        String channelA = loggerFile("FlexRay.xml").split("</Channel>")[0];
        assertTrue(channelA, channelA.contains("<name>Chassis-FR-A</name>") && channelA.contains("<recordStaticFrames>false</recordStaticFrames>"));
    }

    /**
     * The OEM1 extension board (device feature OEM1, read into the FPGA model) offers the FlexRay channels as one
     * wake-up group: wake-up set on a row holds for both channels, keep-awake cannot then be switched off, and both are
     * written; the board's own file goes back to the logger.
     */
    @Test
    public void oem1FlexRayWakeUpGroup() throws Exception {
        ConfigTopComponent tc = openForLogger();
        FPGA oem1 = onEdt(() -> {
            // Picks the FPGA read with config class OEM1; null here fails on the next statement.
            for (FPGA fpga : config(tc).getLookup().lookupAll(FPGA.class)) {
                if (fpga.getConfigClass() == ConfigFileType.CFT_OEM1) {
                    return fpga;
                }
            }
            return null;
        });
        // The board's FlexRay bus must list channels 0 and 1, the two channels of the wake-up
        // group.
        assertEquals(Arrays.asList(0, 1), oem1.getForBus(FPGABus.FLEXRAY).getChannels());

        Node row = overviewRow(tc, 0, "FlexRay");
        Node.Property<?> wakeUp = property(row, "wakeUp");
        // Set on a later EDT turn so this thread is free to wait for the confirmation dialog the
        // change opens.
        javax.swing.SwingUtilities.invokeLater(() -> setValue(wakeUp, true));
        JDialog confirm = dialogShowing("is shared by the channels");
        onEdt(() -> {
            // Accepts whichever confirming button the dialog offers, Yes or OK.
            AbstractButton yes = button(confirm, "Yes") != null ? button(confirm, "Yes") : button(confirm, "OK");
            yes.doClick(0);
            return null;
        });
        // The value only changes once the dialog is confirmed.
        waitFor(() -> Boolean.TRUE.equals(valueOf(wakeUp)), 30);
        Node.Property<?> keepAwake = property(row, "keepAwake");
        // With wake-up on, keep-awake is read-only, and writing false anyway must leave it true.
        assertFalse(onEdt(keepAwake::canWrite));
        onEdt(() -> { setValue(keepAwake, false); return null; });
        assertEquals(Boolean.TRUE, value(keepAwake));

        select(tc, "General", "Name");
        sendToLogger(tc);
        String xml = loggerFile("FlexRay.xml");
        // split with limit -1 keeps the trailing empty part, so "a<t>b<t>" gives "a", "b", "" and
        // 3 minus 1 counts 2 tags, one per channel.
        assertEquals(2, xml.split("<wakeUp>true</wakeUp>", -1).length - 1);
        assertEquals(2, xml.split("<keepAwake>true</keepAwake>", -1).length - 1);
        // The OEM1 board's own file must carry both channel numbers.
        assertTrue(loggerFile("OEM1.xml").contains("<channels>0 1</channels>"));
    }

    /** Closes what a test left open: dialogs and config editors. */
    @After
    public void closeEditors() throws Exception {
        // Runs after each test, failed ones too, so no editor or dialog is left for the next
        // test's openForLogger.
        closeAll();
    }

    /**
     * Keeps only the digits of an item's text, so an item shown as 250,000 gives 250000; null or
     * an item without digits gives an empty string.
     */
    private static String digits(Object item) {
        return String.valueOf(item).replaceAll("\\D", "");
    }

    /** A row of a folder page's overview table, selected as a click on it selects it. */
    private static Node overviewRow(ConfigTopComponent tc, int index, String folder) throws Exception {
        FolderPanel overview = page(tc, FolderPanel.class, folder);
        return onEdt(() -> {
            // getNodes(true) computes all rows before indexing; an index past the last row throws
            // ArrayIndexOutOfBoundsException.
            Node row = overview.getExplorerManager().getRootContext().getChildren().getNodes(true)[index];
            overview.getExplorerManager().setSelectedNodes(new Node[] {row});
            return row;
        });
    }

    /** The classes of the actions of a node's context menu. */
    private static List<Class<?>> actions(Node node) {
        return onEdt(() -> {
            List<Class<?>> result = new ArrayList<>();
            // Context menus hold null entries for separators, which are skipped.
            for (Action a : node.getActions(true)) {
                if (a != null) {
                    result.add(a.getClass());
                }
            }
            return result;
        });
    }

    private static void perform(Node node, Class<?> type) {
        onEdt(() -> {
            // Each action of the type is asserted enabled and performed, with the node as the
            // event source.
            for (Action a : node.getActions(true)) {
                if (type.isInstance(a)) {
                    assertTrue(a.isEnabled());
                    a.actionPerformed(new java.awt.event.ActionEvent(node, 0, ""));
                }
            }
            return null;
        });
    }

    private static Node.Property<?> property(Node node, String name) {
        return onEdt(() -> {
            // Searches every property set; a missing name fails the test with an AssertionError.
            for (Node.PropertySet set : node.getPropertySets()) {
                for (Node.Property<?> p : set.getProperties()) {
                    if (name.equals(p.getName())) {
                        return p;
                    }
                }
            }
            throw new AssertionError("no property " + name);
        });
    }

    /**
     * Node.Property declares IllegalAccessException and InvocationTargetException, both
     * ReflectiveOperationException; rewrapping them unchecked lets lambdas call these helpers.
     */
    @SuppressWarnings("unchecked")
    private static void setValue(Node.Property<?> p, Object value) {
        try {
            ((Node.Property<Object>) p).setValue(value);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * value reads on the EDT, while valueOf reads on the calling thread and serves both value and
     * the waitFor poll.
     */
    private static Object value(Node.Property<?> p) {
        return onEdt(() -> valueOf(p));
    }

    private static Object valueOf(Node.Property<?> p) {
        try {
            return p.getValue();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
