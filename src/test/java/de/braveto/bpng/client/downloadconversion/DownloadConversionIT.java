/*
 * Drives the client's download (offline set creation) and conversion windows through their Swing
 * components, one scenario per test, against the logger whose directory loggerDir() exposes.
 * ClientPlatform.start runs once for the class, each test keeps the window it opens in opened, and
 * closeWindow closes that window after the test. Component reads and direct calls run through
 * onEdt. Clicks that lead to a dialog go through clickLater, and the dialog is then awaited with
 * dialogShowing. Results of background work are polled with waitFor and a timeout. The helpers at
 * the end find the event table, pick a startup row, dispatch a synthetic row click, read block
 * names from the rdb SQLite file and read files as ISO-8859-1 text.
 */
package de.braveto.bpng.client.downloadconversion;

import static de.braveto.bpng.client.ClientPlatform.action;
import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.close;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.field;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerDir;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.open;
import static de.braveto.bpng.client.ClientPlatform.unit;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.ProgressOutputHandler;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.JAXBIO;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.downloadconversion.gui.ColorIdDialog;
import de.braveto.bpng.client.downloadconversion.gui.ConversionGroupPanel;
import de.braveto.bpng.client.downloadconversion.gui.DataSelectionPanel;
import de.braveto.bpng.client.downloadconversion.gui.PseudoMessagePanel;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.FormatComboBox;
import de.braveto.bpng.client.nativelib.TMClientAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.xml.ws.Holder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;

/** Download into an offline set, conversion and their options, against the logger stand-in. */
public class DownloadConversionIT {

    /**
     * The window of the running test. JUnit builds a new instance for each test, so this is null
     * in a test that opens no window, such as the colour chooser test.
     */
    private TopComponent opened;

    /**
     * Runs once before any test of the class, so every test shares one started program.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void closeWindow() throws Exception {
        close(opened);
    }

    /**
     * The download window opened for the logger downloads the section of the last startup into an
     * offline set folder (its block, rdb and a finished aborted.txt); broken off, the download is resumed from
     * the set; the section is then deleted on the logger while the earlier one stays.
     */
    @Test
    public void downloadSectionIntoOfflineSetThenDeleteItOnLogger() throws Exception {
        opened = open(TMClientAction.TMClientActionType.OFFLINE_SET_CREATION);
        JTable events = eventTable(opened);
        // The last startup is picked, so only its section is selected for download; startupRow
        // reads the table model, so it runs through onEdt.
        clickRow(events, onEdt(() -> startupRow(events, true)));
        AbstractButton start = onEdt(() -> button(opened, "Download"));
        // Download is polled until it is enabled, because the selection from the click is
        // processed before the button enables.
        waitFor(start::isEnabled, 60);

        // System.nanoTime gives each run a new folder name, so a set left by an earlier run cannot
        // satisfy the checks below.
        File set = new File(System.getProperty("java.io.tmpdir"), "dc-it/Offline_" + System.nanoTime());
        clickLater(start);
        JDialog pause = dialogShowing("Pause recording");
        clickLater(onEdt(() -> button(pause, "No")));
        JDialog chooserDialog = dialogShowing("Enter the name of the offline data set");
        // Each filter whose description lacks "ZIP" is set in turn and the last one stays
        // selected, so the set is written as a folder rather than an archive; approveSelection
        // then acts as the chooser's confirm button.
        onEdt(() -> {
            JFileChooser chooser = find(chooserDialog, JFileChooser.class);
            for (FileFilter f : chooser.getChoosableFileFilters()) {
                if (!f.getDescription().contains("ZIP")) {
                    chooser.setFileFilter(f);
                }
            }
            chooser.setSelectedFile(set);
            chooser.approveSelection();
            return null;
        });
        File aborted = new File(set, "aborted.txt");
        // The download counts as finished only when aborted.txt exists and holds Status=OK; it is
        // polled because the file appears before its final status.
        waitFor(() -> aborted.exists() && text(aborted).contains("Status=OK"), 60);
        // The rdb lists exactly one trace block, the one of the last startup's section.
        assertEquals(Collections.singletonList("block_7.tmt"), rdbBlocks(new File(set, "rdb/rdb.sqlite")));
        File block = new File(set, "data/data/block_7.tmt");
        // The full bytes are kept so that the resumed download can be checked against the original
        // length.
        byte[] blockBytes = Files.readAllBytes(block.toPath());
        // block_2 belongs to the earlier section and must not have been downloaded.
        assertFalse(new File(set, "data/data/block_2.tmt").exists());

        // broken off in its block, the download is resumed from the set, as Favorites' "Resume Download" does
        Files.write(block.toPath(), Arrays.copyOf(blockBytes, blockBytes.length / 2));
        // The block is cut to half its length, for example 1000 bytes to 500, and the status is
        // turned to ABORTED, so the set looks like an interrupted download; ISO-8859-1 matches
        // text(), so the rest of the file is written back byte for byte.
        Files.write(aborted.toPath(), text(aborted).replace("Status=OK", "Status=ABORTED").getBytes(StandardCharsets.ISO_8859_1));
        LoggerUnit unit = unit();
        unit.setOfflineFile(set);
        // The action opens on the event thread through invokeLater, so the test thread stays free
        // to wait for and close the information dialog that follows.
        javax.swing.SwingUtilities.invokeLater(() -> action(TMClientAction.TMClientActionType.OFFLINE_SET_CREATION).open(unit));
        closeDialogShowing("The interrupted download is resumed in it.");
        AbstractButton resume = onEdt(() -> button(opened, "Resume download"));
        waitFor(resume::isEnabled, 60);
        clickLater(resume);
        JDialog pauseAgain = dialogShowing("Pause recording");
        clickLater(onEdt(() -> button(pauseAgain, "No")));
        // Resume is finished once the status is OK again and the block is back to its original
        // length.
        waitFor(() -> text(aborted).contains("Status=OK") && block.length() == blockBytes.length, 60);

        onEdt(() -> {
            // doClick(0) presses the checkbox at once, with no pressed-state pause.
            find(opened, JCheckBox.class, c -> "Delete selected data only".equals(c.getText())).doClick(0);
            return null;
        });
        clickLater(onEdt(() -> button(opened, "Delete selected data")));
        JDialog confirm = dialogShowing("Do you really want to delete the selected data on the logger?");
        clickLater(onEdt(() -> button(confirm, "Yes")));
        // spans.txt in the logger directory lists the logger's blocks; the deletion is polled
        // until block_7 is gone.
        waitFor(() -> !text(new File(loggerDir(), "spans.txt")).contains("block_7.tmt"), 60);
        assertTrue(text(new File(loggerDir(), "spans.txt")).contains("block_2.tmt"));
    }

    /**
     * The conversion window opened for the logger converts the first startup's section of CAN 1 into
     * a CSV file in the chosen folder, which holds the recorded CAN 1 messages of its blocks.
     */
    @Test
    public void convertSectionOfLoggerIntoCsv() throws Exception {
        // Deleting the stored format settings makes the format combo start without remembered
        // choices.
        new File(FileUtil.toFile(FileUtil.getConfigRoot()), "recentFormatSettings.xml").delete();   // as on a first conversion
        opened = open(TMClientAction.TMClientActionType.CONVERSION);
        JTable events = eventTable(opened);
        // The first startup is picked here, so the section spans blocks 2 and 3, which are counted
        // below.
        clickRow(events, onEdt(() -> startupRow(events, false)));
        ConversionGroupPanel group = onEdt(() -> find(opened, ConversionGroupPanel.class));
        onEdt(() -> {
            List<Node> channels = new ArrayList<>();
            // The tree has bus nodes with channel nodes under them; only CAN channels whose final
            // ID is 1 are collected and selected.
            for (Node bus : group.getExplorerManager().getRootContext().getChildren().getNodes(true)) {
                for (Node n : bus.getChildren().getNodes(true)) {
                    ChannelTreeChannelItem item = n.getLookup().lookup(ChannelTreeChannelItem.class);
                    if (item != null && item.getLoggerChannel().getChannelType() == ChannelType.CH_CAN
                            && item.getLoggerChannel().getFinalID() == 1) {
                        channels.add(n);
                    }
                }
            }
            group.getExplorerManager().setSelectedNodes(channels.toArray(new Node[0]));
            FormatComboBox formats = find(group, FormatComboBox.class);
            FormatComboBox.FormatComboBoxModel model = (FormatComboBox.FormatComboBoxModel) formats.getModel();
            // Every entry whose format id is CSV is selected in turn, so the last CSV entry stays
            // selected.
            for (int i = 0; i < model.getSize(); i++) {
                if ("CSV".equals(model.getFormatId(i))) {
                    formats.setSelectedIndex(i);
                }
            }
            return null;
        });
        // The Add button is searched in the combo's parent container, next to the combo.
        clickLater(onEdt(() -> find(find(group, FormatComboBox.class).getParent(), AbstractButton.class, b -> "Add".equals(b.getText()))));

        File target = new File(System.getProperty("java.io.tmpdir"), "dc-it/Conversion_" + System.nanoTime());
        target.mkdirs();
        clickLater(onEdt(() -> button(group, "...")));
        choose(dialogShowing("Select target directory"), target);
        // Each line of blocks 2 and 3 that matches "<digits> CAN 1 " is one expected CSV row, plus
        // one header line; for example 40 such lines give 41 CSV lines.
        long can1 = 0;
        for (File block : new File[]{new File(loggerDir(), "data/block_2.tmt"), new File(loggerDir(), "data/block_3.tmt")}) {
            can1 += Files.readAllLines(block.toPath(), StandardCharsets.ISO_8859_1).stream().filter(l -> l.matches("\\d+ CAN 1 .*")).count();
        }
        long expected = can1 + 1;
        clickLater(onEdt(() -> button(opened, "Convert")));
        // split("\n") drops trailing empty strings, so a final newline does not add to the count;
        // the poll waits until exactly one file is present with all its lines written.
        waitFor(() -> target.list().length == 1 && text(target.listFiles()[0]).split("\n").length == expected, 60);
        File csv = target.listFiles()[0];
        assertTrue(csv.getName().endsWith(".csv"));
        List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.ISO_8859_1);
        assertEquals("Time;Bus;Channel;Id;Data", lines.get(0));
        // The first data row must be a CAN 1 message with id 101.
        assertTrue(lines.get(1).matches("\\d+;CAN;1;101;.*"));

        // the expert view shows the reference database's events at their local time to the microsecond
        clickLater(onEdt(() -> button(opened, "Expert")));
        waitFor(() -> expertFrame() != null, 60);
        List<String[]> fractions = onEdt(() -> {
            Frame expert = expertFrame();
            JTable rdbEvents = find(expert, JTable.class, t -> t.getModel().getClass().getSimpleName().equals("RdbEventTableModel"));
            List<String[]> shown = new ArrayList<>();
            for (int row = 0; row < rdbEvents.getRowCount(); row++) {
                // Column 3 holds the local time text and column 2 the time in microseconds.
                String local = (String) rdbEvents.getModel().getValueAt(row, 3);
                long us = (Long) rdbEvents.getModel().getValueAt(row, 2);
                // The microsecond part is formatted to six digits and paired with the text from
                // the last dot; for example 1234567890123 % 1000000 = 890123 gives ".890123",
                // which must equal the shown fraction.
                shown.add(new String[]{String.format(".%06d", us % 1000000), local.substring(local.lastIndexOf('.'))});
            }
            // The frame is disposed on the event thread before the rows are returned, so it does
            // not stay open for the next test.
            expert.dispose();
            return shown;
        });
        // The list must not be empty, otherwise the loop below would pass without checking
        // anything.
        assertFalse(fractions.isEmpty());
        for (String[] f : fractions) {
            assertEquals(f[0], f[1]);
        }

        // closed, the window takes its log tab's handler off the root logger again
        close(opened);
        // Every handler of the root logger is checked, so any ProgressOutputHandler left behind by
        // the closed window fails the test.
        assertFalse(Arrays.stream(Logger.getLogger("").getHandlers()).anyMatch(h -> h instanceof ProgressOutputHandler));
    }

    /** A click on a startup row of the expert view fills its sub table of trace blocks on the event thread. */
    @Test
    public void expertSubTableFilledOnEventThread() throws Exception {
        opened = open(TMClientAction.TMClientActionType.CONVERSION);
        // The table is not used here; the call only waits until the window has listed the
        // startups.
        eventTable(opened);
        clickLater(onEdt(() -> button(opened, "Expert")));
        waitFor(() -> expertFrame() != null, 60);
        Frame expert = onEdt(DownloadConversionIT::expertFrame);
        JTable rows = onEdt(() -> find(expert, JTable.class, t -> t.getModel() instanceof EventTableModel));
        // The sub table is recognised by a model of exactly DefaultTableModel, not a subclass of
        // it.
        JTable sub = onEdt(() -> find(expert, JTable.class, t -> t.getModel().getClass() == DefaultTableModel.class));
        // A CopyOnWriteArrayList is used because the listener may add from any thread while the
        // test thread reads the list.
        List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
        // A "model" property change fires each time the sub table gets a new model, and it records
        // whether that happened on the event dispatch thread.
        sub.addPropertyChangeListener("model", e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
        clickRow(rows, onEdt(() -> startupRow(rows, false)));
        waitFor(() -> !onEventThread.isEmpty(), 60);
        onEdt(() -> { expert.dispose(); return null; });
        // Exactly one model change is expected, and it must have happened on the event thread.
        assertEquals(Collections.singletonList(true), onEventThread);
    }

    /**
     * The time stamp format chosen on the download options page (opened from the download window) is
     * stored in ClientProperties2.xml and shown again when the page is opened anew.
     */
    @Test
    public void downloadOptionIsStoredAndReadBack() throws Exception {
        opened = open(TMClientAction.TMClientActionType.OFFLINE_SET_CREATION);
        eventTable(opened);
        boolean wasLong = BPNGClientProperties2.getDefault().isSeparatedTimeFormatInOfflineSet();
        // The option opposite to the current setting is chosen, so OK must change the stored
        // value, and the check below cannot pass on an unchanged file.
        String choice = wasLong ? "Short (seconds since start)" : "Long (date and time)";
        clickLater(onEdt(() -> button(opened, "Options")));
        JDialog options = dialogShowing("Options");
        // The radio button is polled because the options page may be filled after the dialog
        // shows.
        waitFor(() -> find(options, JRadioButton.class, r -> choice.equals(r.getText())) != null, 60);
        onEdt(() -> {
            find(options, JRadioButton.class, r -> choice.equals(r.getText())).doClick(0);
            button(options, "OK").doClick(0);
            return null;
        });
        waitFor(() -> !options.isShowing(), 60);
        File xml = new File(FileUtil.toFile(FileUtil.getConfigRoot()), "ClientProperties2.xml");
        // The XML file is loaded anew through JAXBIO, which proves the choice reached the disk and
        // is not only held in memory.
        BPNGClientProperties2 stored = (BPNGClientProperties2) new JAXBIO().loadSettings(BPNGClientProperties2.class, xml);
        assertEquals(!wasLong, stored.isSeparatedTimeFormatInOfflineSet());

        clickLater(onEdt(() -> button(opened, "Options")));
        JDialog again = dialogShowing("Options");
        // The reopened page must show the choice made before.
        assertTrue(onEdt(() -> find(again, JRadioButton.class, r -> choice.equals(r.getText())).isSelected()));
        onEdt(() -> {
            button(again, "Cancel").doClick(0);
            return null;
        });
        waitFor(() -> !again.isShowing(), 60);
    }

    /**
     * The digital channel field of the conversion options' pseudo message page takes channel numbers only:
     * letters and 0 are refused, Add with the field empty adds no row, and a channel number adds its row.
     */
    @Test
    public void digitalPseudoChannelTakesChannelNumbersOnly() throws Exception {
        opened = open(TMClientAction.TMClientActionType.CONVERSION);
        eventTable(opened);
        clickLater(onEdt(() -> button(opened, "Options")));
        JDialog options = dialogShowing("Options");
        waitFor(() -> find(options, PseudoMessagePanel.class) != null, 60);
        PseudoMessagePanel pseudo = onEdt(() -> find(options, PseudoMessagePanel.class));
        // The panel's components and row list are fetched by field name, because the test drives
        // them directly.
        JTextField channel = (JTextField) field(pseudo, "digitalChannelIndexTextField");
        AbstractButton add = (AbstractButton) field(pseudo, "addDigitalCanPseudoPairButton");
        List<?> rows = (List<?>) field(pseudo, "digitalSettingsGUI");
        // The row count before the attempts, against which every later count is compared.
        int before = rows.size();
        onEdt(() -> {
            JCheckBox digital = (JCheckBox) field(pseudo, "pseudoMessageDigitalCB");
            if (!digital.isSelected()) {
                digital.doClick(0);
            }
            // The field must refuse both "x" and "0", so after these three calls it still holds ""
            // and Add finds no channel number.
            channel.setText("");
            channel.setText("x");
            channel.setText("0");
            add.doClick(0);
            return null;
        });
        assertEquals("", onEdt(channel::getText));
        assertEquals(before, rows.size());
        onEdt(() -> {
            // 7 is a channel number, so Add must add exactly one row.
            channel.setText("7");
            add.doClick(0);
            return null;
        });
        assertEquals(before + 1, rows.size());
        onEdt(() -> {
            button(options, "Cancel").doClick(0);
            return null;
        });
        waitFor(() -> !options.isShowing(), 60);
    }

    /** Storage options discarded after the subdirectory choice show the stored mode, all files in the target directory, again. */
    @Test
    public void discardedStorageModeShowsStoredModeAgain() throws Exception {
        BPNGClientProperties2 cp2 = BPNGClientProperties2.getDefault();
        boolean subDirs = cp2.isUseSubDirectories();
        boolean traceCutter = cp2.isTraceCutterStorage();
        // Both flags are cleared, so the stored mode is "All files in the target directory"; the
        // finally block puts back the values saved above.
        cp2.setUseSubDirectories(false);
        cp2.setTraceCutterStorage(false);
        try {
            opened = open(TMClientAction.TMClientActionType.CONVERSION);
            eventTable(opened);
            clickLater(onEdt(() -> button(opened, "Options")));
            JDialog options = dialogShowing("Options");
            waitFor(() -> find(options, JRadioButton.class, r -> "Sub directories per conversion".equals(r.getText())) != null, 60);
            onEdt(() -> {
                // Sub directories is chosen and then discarded with Cancel, so the stored mode
                // must stay unchanged.
                find(options, JRadioButton.class, r -> "Sub directories per conversion".equals(r.getText())).doClick(0);
                button(options, "Cancel").doClick(0);
                return null;
            });
            waitFor(() -> !options.isShowing(), 60);

            clickLater(onEdt(() -> button(opened, "Options")));
            JDialog again = dialogShowing("Options");
            waitFor(() -> find(again, JRadioButton.class, r -> "All files in the target directory".equals(r.getText())) != null, 60);
            // The selection is read while the dialog is open, but asserted only after Cancel, so a
            // failing assert leaves no dialog behind.
            boolean shown = onEdt(() -> find(again, JRadioButton.class, r -> "All files in the target directory".equals(r.getText())).isSelected());
            onEdt(() -> {
                button(again, "Cancel").doClick(0);
                return null;
            });
            waitFor(() -> !again.isShowing(), 60);
            assertTrue(shown);
        } finally {
            cp2.setUseSubDirectories(subDirs);
            cp2.setTraceCutterStorage(traceCutter);
        }
    }

    /** While the data selection is disabled, as during a running download, a click on a row selects nothing. */
    @Test
    public void disabledDataSelectionIgnoresRowClicks() throws Exception {
        opened = open(TMClientAction.TMClientActionType.OFFLINE_SET_CREATION);
        JTable events = eventTable(opened);
        // The row is found before the panel is disabled, while the table still reacts normally.
        int row = onEdt(() -> startupRow(events, true));
        onEdt(() -> {
            find(opened, DataSelectionPanel.class).setEnabled(false);
            return null;
        });
        clickRow(events, row);
        // The click must leave the row's event unselected.
        assertFalse(onEdt(() -> ((EventTableModel) events.getModel()).getEvent(row).isSelected()));
    }

    /** A marker-cleared row shows its message without the raw placeholder for the logger name. */
    @Test
    public void markerClearedRowShowsNoPlaceholder() throws Exception {
        opened = open(TMClientAction.TMClientActionType.CONVERSION);
        JTable events = eventTable(opened);
        // A MARKER_CLEAR entry built here is rendered with the renderer of column 2, and the label
        // text of that renderer is checked.
        String text = onEdt(() -> ((JLabel) events.getCellRenderer(0, 2).getTableCellRendererComponent(events,
                new EventListEntry(EventListEntryBase.EventType.MARKER_CLEAR, 99, 0, Lookup.EMPTY), false, false, 0, 2)).getText());
        // The text is the assertion message, so a failure shows what was rendered.
        assertTrue(text, text.contains("Marker") && !text.contains("{0}"));
    }

    /** A colour that another format holds is refused when picked in the colour chooser, though it stands in no palette. */
    @Test
    public void colorHeldByAnotherFormatIsRefusedFromChooser() throws Exception {
        // The dialog is reached by reflection through its exact parameter types, and
        // setAccessible(true) lifts the access check for the reflective call.
        Method show = ColorIdDialog.class.getDeclaredMethod("showColorIdDialog", Component.class, Color.class, Map.class, String.class, Holder.class);
        show.setAccessible(true);
        // Colour 0x123456 is held by the MDF format while the dialog edits the colour of CSV.
        Map<Integer, List<String>> assigned = Collections.singletonMap(0x123456, Collections.singletonList("MDF"));
        // The dialog is modal, so it is shown through invokeLater and the test thread stays free
        // to drive it.
        SwingUtilities.invokeLater(() -> {
            try {
                // No parent and no initial colour are passed; the empty Holder receives the picked
                // colour.
                show.invoke(null, null, null, assigned, "CSV", new Holder<Color>());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        JDialog dialog = dialogShowing("Choose output file color");
        clickLater(onEdt(() -> button(dialog, "Custom color...")));
        // The chooser's window is found by the JColorChooser it contains, since it is looked up by
        // its content rather than by its title.
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && find(w, JColorChooser.class) != null), 30);
        onEdt(() -> {
            Window chooser = Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && find(w, JColorChooser.class) != null).findFirst().get();
            find(chooser, JColorChooser.class).setColor(new Color(0x123456));
            button(chooser, "OK").doClick(0);
            return null;
        });
        // Picking the held colour must bring up the refusal message; closing it leaves the colour
        // dialog open for Cancel.
        closeDialogShowing("This color is already assigned to another output file.");
        onEdt(() -> {
            button(dialog, "Cancel").doClick(0);
            return null;
        });
    }

    /** The showing frame of the expert view. */
    private static Frame expertFrame() {
        // It returns null while no such frame shows, so waitFor can poll it.
        return Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && f.getTitle().startsWith("Expert Frame"))
                .findFirst().orElse(null);
    }

    /** The event table of a window, once it lists the logger's startups. */
    private static JTable eventTable(TopComponent tc) throws InterruptedException {
        // It waits until the table exists, is showing and lists at least one startup, then looks
        // the table up again on the event thread, because the poll returns only a boolean.
        waitFor(() -> {
            JTable t = find(tc, JTable.class, x -> x.getModel() instanceof EventTableModel);
            return t != null && t.isShowing() && startupRow(t, false) >= 0;
        }, 60);
        return onEdt(() -> find(tc, JTable.class, x -> x.getModel() instanceof EventTableModel));
    }

    /** The row of the first or last STARTUP event (on the event thread). */
    private static int startupRow(JTable table, boolean last) {
        // Scans all rows; the first STARTUP found is taken, and a later one replaces it when "its
        // timestamp is greater" equals last. With startups at 100 and 200, last=true gives the 200
        // row and last=false the 100 row; with equal timestamps the later row wins when last is
        // false. It returns -1 when no row is a startup.
        EventTableModel model = (EventTableModel) table.getModel();
        int found = -1;
        for (int row = 0; row < table.getRowCount(); row++) {
            EventListEntryBase e = model.getEvent(row);
            if (e != null && e.getType() == EventListEntryBase.EventType.STARTUP
                    && (found < 0 || (e.getTimestamp() > model.getEvent(found).getTimestamp()) == last)) {
                found = row;
            }
        }
        return found;
    }

    /**
     * Dispatches a single left-button MOUSE_CLICKED 2 pixels inside column 1 of the row, with no
     * modifiers. dispatchEvent runs the table's listeners before it returns, so the click is
     * handled once onEdt is done.
     */
    private static void clickRow(JTable table, int row) {
        onEdt(() -> {
            Rectangle r = table.getCellRect(row, 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    /**
     * Returns the FileName of every row of TraceBlockTbl in the order of the result set;
     * try-with-resources closes the result set and the connection.
     */
    private static List<String> rdbBlocks(File rdb) throws Exception {
        List<String> names = new ArrayList<>();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + rdb.getPath());
                ResultSet rs = c.createStatement().executeQuery("SELECT FileName FROM TraceBlockTbl")) {
            while (rs.next()) {
                names.add(rs.getString(1));
            }
        }
        return names;
    }

    /**
     * ISO-8859-1 turns each byte into one char, so decoding cannot fail; a missing or unreadable
     * file gives "", which lets waitFor polls call this before the file exists.
     */
    private static String text(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
        } catch (java.io.IOException ex) {
            return "";
        }
    }
}
