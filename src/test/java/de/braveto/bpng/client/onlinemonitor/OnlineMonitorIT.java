package de.braveto.bpng.client.onlinemonitor;

import static de.braveto.bpng.client.ClientPlatform.IP;
import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.closeWindows;
import static de.braveto.bpng.client.ClientPlatform.field;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerDir;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.open;
import static de.braveto.bpng.client.ClientPlatform.pressRow;
import static de.braveto.bpng.client.ClientPlatform.unit;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMLibMessageBuffer;
import de.braveto.bpng.client.onlinemonitor.gui.OnlineMonitorTopComponent;
import de.braveto.bpng.client.onlinemonitor.messages.Message;
import de.braveto.bpng.client.onlinemonitor.renderer.ColumnizedMessageCellRenderer;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.explorer.view.Visualizer;

/** The online monitor, opened as the device explorer opens it, against the logger stand-in. */
public class OnlineMonitorIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeMonitors() throws IOException {
        setStreamingActive(false);
        closeWindows(OnlineMonitorTopComponent.class);
    }

    /**
     * The monitor lists the logger's channels; started while the logger's config switches streaming off, it
     * says so; with streaming on it shows the live messages of each checked channel (the CAN and serial
     * buses), decoded as text lines (also when built from the native message alone), its column cache kept to the
     * newest messages; stopped, no more come.
     */
    @Test
    public void liveMessagesPerChannel() throws Exception {
        OnlineMonitorTopComponent tc = (OnlineMonitorTopComponent) open(TMClientAction.TMClientActionType.ONLINE_MONITOR);
        OnlineLoggerInfo oli = unit().iterator().next();
        waitFor(() -> tc.getExplorerManager().getRootContext().getChildren().getNodesCount() > 0
                && button(tc, "Start").isEnabled(), 60);
        TraceMessageTableModel model = (TraceMessageTableModel) tc.getStreamingTable().getModel();
        // the CAN and serial channels checked in the channel tree, as clicks on their bus check boxes do
        JTree tree = onEdt(() -> find(tc, JTree.class));
        checkBus(tree, ChannelType.CH_CAN);
        checkBus(tree, ChannelType.CH_SERIAL);

        // a log file asked for without a path: Start says so and the monitor is stopped again
        JCheckBox writeLog = (JCheckBox) field(tc, "writeLogFileCB");
        onEdt(() -> { writeLog.setSelected(true); ((JTextField) field(tc, "logFilePathTextField")).setText(""); return null; });
        clickLater(onEdt(() -> button(tc, "Start")));
        closeDialogShowing("Please enter the path of the log file.");
        waitFor(() -> tc.getRunningState() == RunningStatus.STOPPED && button(tc, "Start").isEnabled(), 30);
        onEdt(() -> { writeLog.setSelected(false); return null; });

        // the logger's config has online streaming switched off: the monitor says so and shows nothing
        clickLater(onEdt(() -> button(tc, "Start")));
        assertTrue(closeDialogShowing("Online streaming is disabled on the logger").contains(oli.getName()));
        clickLater(onEdt(() -> button(tc, "Stop")));
        waitFor(() -> tc.getRunningState() == RunningStatus.STOPPED && button(tc, "Start").isEnabled(), 60);
        assertEquals(0, (int) onEdt(() -> model.getRowCount()));

        // switched on in the logger's config (what the config page writes once the licence allows it)
        setStreamingActive(true);
        clickLater(onEdt(() -> button(tc, "Start")));
        Set<Long> channels = new HashSet<>();
        waitFor(() -> {
            try {
                for (Message m : model.getMessages(null)) {
                    channels.add(m.getSourceChannelId());
                }
            } catch (java.util.ConcurrentModificationException stillStreaming) {
                return false;
            }
            return channels.size() == 5;
        }, 60);
        assertEquals(RunningStatus.RUNNING, tc.getRunningState());

        clickLater(onEdt(() -> button(tc, "Stop")));
        waitFor(() -> tc.getRunningState() == RunningStatus.STOPPED && button(tc, "Start").isEnabled(), 60);
        Thread.sleep(500);
        int rows = onEdt(() -> model.getRowCount());
        List<Message> messages = onEdt(() -> model.getMessages(null));
        assertTrue(messages.stream().allMatch(m -> m.getKey().matches(IP + ";(CAN [1-4]|SERIAL 1);0x[0-9A-F]+")));
        String can = onEdt(() -> messages.stream().filter(m -> m.getKey().endsWith(";CAN 1;0x100")).findFirst().get().toString());
        assertTrue(can, can.matches(".+ CAN 1 100 Rx d 8 ([0-9A-F]{2} ){7}A0"));
        // the same message built from its native form, with no session, reads as a text line too
        byte[] canBytes = messages.stream().filter(m -> m.getKey().endsWith(";CAN 1;0x100")).findFirst().get().getByteArray();
        String fromPointer = onEdt(() -> Message.createTraceMessage(TMLibMessageBuffer.getInstance().getTMLibMsgBase(canBytes)).toString());
        assertTrue(fromPointer, fromPointer.matches(".+ CAN 1 100 Rx d 8 ([0-9A-F]{2} ){7}A0"));
        assertTrue(onEdt(() -> messages.stream().anyMatch(m -> m.toString().matches(".+ SERIAL 1 Rx serial1 line \\d+"))));
        // the text view of the table shows the times from the session's start
        String shown = onEdt(() -> {
            ((JComboBox<?>) field(tc, "viewModusComboBox")).setSelectedIndex(1);
            JTable t = tc.getStreamingTable();
            for (int r = 0; r < t.getRowCount(); r++) {
                String text = ((JLabel) t.prepareRenderer(t.getCellRenderer(r, 1), r, 1)).getText();
                if (text.contains(" CAN 1 100 Rx")) {
                    return text;
                }
            }
            return "";
        });
        assertTrue(shown, shown.matches("\\d+\\.\\d{6} CAN 1 100 Rx .+"));
        // the rest column, shown many messages, keeps the shared column cache at its 100 newest
        int cached = onEdt(() -> {
            JTable t = tc.getStreamingTable();
            TableCellRenderer rest = (TableCellRenderer) field(t, "restAsciiRenderer");
            for (int i = 0; i < 150; i++) {
                rest.getTableCellRendererComponent(t, Message.createTraceMessage(canBytes, "", tc), false, false, 0, 2);
            }
            return ((Map<?, ?>) field(null, ColumnizedMessageCellRenderer.class, "COLUMNIZED_MESSAGE_BUFFER")).size();
        });
        assertTrue(cached + " cached", cached <= 100);
        Thread.sleep(1000);
        assertEquals(rows, (int) onEdt(() -> model.getRowCount()));
    }

    /** More messages than the table holds, kept while paused, are shown oldest first on resume. */
    @Test
    public void pausedMessagesReplayInArrivalOrder() throws Exception {
        TraceMessageTableModel model = new TraceMessageTableModel(RunningStatus.PAUSED, null);
        try {
            for (int i = 0; i < 10005; i++) {
                model.addMessage(Message.createWarningMessage("", Integer.toString(i), null));
            }
            model.propertyChange(new PropertyChangeEvent(this, "OMRunningStateChanged", RunningStatus.PAUSED, RunningStatus.RUNNING));
            List<Message> messages = model.getMessages(null);
            assertEquals("5", messages.get(0).getKey());
            assertEquals("10004", messages.get(messages.size() - 1).getKey());
        } finally {
            model.stopUpdateTimer();
        }
    }

    /** In fixed order the tabular view sorts its rows and the TM ASCII view does not; switching back sorts again. */
    @Test
    public void fixedOrderSorterFollowsViewMode() throws Exception {
        OnlineMonitorTopComponent tc = (OnlineMonitorTopComponent) open(TMClientAction.TMClientActionType.ONLINE_MONITOR);
        waitFor(() -> button(tc, "Start").isEnabled(), 60);
        JTable table = tc.getStreamingTable();
        JComboBox<?> order = onEdt(() -> find(tc, JComboBox.class, c -> c.getItemCount() == 2 && "Fixed Position".equals(c.getItemAt(1))));
        JComboBox<?> view = onEdt(() -> find(tc, JComboBox.class, c -> c.getItemCount() == 2 && "TM ASCII View".equals(c.getItemAt(1))));
        try {
            onEdt(() -> { view.setSelectedIndex(0); order.setSelectedIndex(1); return null; });
            assertNotNull(onEdt(table::getRowSorter));
            onEdt(() -> { view.setSelectedIndex(1); return null; });
            assertNull(onEdt(table::getRowSorter));
            onEdt(() -> { view.setSelectedIndex(0); return null; });
            assertNotNull(onEdt(table::getRowSorter));
        } finally {
            onEdt(() -> { view.setSelectedIndex(0); order.setSelectedIndex(0); return null; }); // the window saves them on close
        }
    }

    /** With no stored column list (no streamingTableColumns.ini), the column dialog still opens. */
    @Test
    public void columnDialogOpensWithoutColumnFile() throws Exception {
        OnlineMonitorTopComponent tc = (OnlineMonitorTopComponent) open(TMClientAction.TMClientActionType.ONLINE_MONITOR);
        clickLater(onEdt(() -> button(tc, "Columns...")));
        closeDialogShowing("Configure Columns");
    }

    /** Clicks the check box of a bus in the channel tree. */
    private static void checkBus(JTree tree, ChannelType type) throws InterruptedException {
        int[] row = {-1};
        waitFor(() -> {
            for (int r = 0; r < tree.getRowCount(); r++) {
                ChannelTreeBusTypeItem bus = Visualizer.findNode(tree.getPathForRow(r).getLastPathComponent()).getLookup().lookup(ChannelTreeBusTypeItem.class);
                if (bus != null && bus.getAllLoggerChannels().get(0).getChannelType() == type) {
                    row[0] = r;
                }
            }
            return row[0] >= 0;
        }, 60);
        ChannelTreeBusTypeItem bus = onEdt(() -> Visualizer.findNode(tree.getPathForRow(row[0]).getLastPathComponent()).getLookup().lookup(ChannelTreeBusTypeItem.class));
        pressRow(tree, () -> row[0], () -> Boolean.TRUE.equals(bus.isSelected()));
    }

    /** Switches online streaming on or off in the stand-in logger's config. */
    private static void setStreamingActive(boolean active) throws IOException {
        Path xml = new File(loggerDir(), "config/etc/OnlineStreaming.xml").toPath();
        String text = new String(Files.readAllBytes(xml), StandardCharsets.UTF_8);
        Files.write(xml, text.replace("<active>" + !active + "</active>", "<active>" + active + "</active>").getBytes(StandardCharsets.UTF_8));
    }
}
