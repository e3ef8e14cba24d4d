package de.braveto.bpng.client.terminal;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.field;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.mode;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.switchTerminalMode;
import static de.braveto.bpng.client.ClientPlatform.texts;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.OccupiedState;
import de.braveto.bpng.client.app.util.ClientModeAccessInterface;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.terminal.db.TdbEntry;
import de.braveto.bpng.client.terminal.db.TerminalDb;
import de.braveto.bpng.client.terminal.tasks.BugreportTaskProperties;
import de.braveto.bpng.client.terminal.tasks.DownloadTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.ui.TerminalTopComponent;
import de.braveto.bpng.client.terminal.ui.config.DeviceSNMembersPanel;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBugreport;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelDownload;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupPanel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.TableModelEvent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Terminal mode runs a group's task chain on the stand-in logger when it appears. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first case deletes the download history folder, the later ones need it
public class TerminalIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /** Leaves terminal mode and drops the group, also from the stored settings. */
    @After
    public void leaveTerminalMode() throws Exception {
        if (mode() == ClientModeAccessInterface.ClientMode.CM_TERMINAL) {
            switchTerminalMode();
        }
        TerminalProperties.getDefault().getGroupProperties().clear();
        TerminalProperties.getDefault().writeToXml();
    }

    /**
     * Terminal mode switched on from the Window menu with no group opens the terminal options, where a group is made
     * as a user does: Add Group, members by serial number (the stand-in's), the download task made active, refused
     * while its folder is empty, taken with its folder. Started, the logger appears, its download task runs, the
     * history row in the terminal database says done and names the offline set, which lies on disk with the
     * downloaded blocks.
     */
    @Test
    public void appearingLoggerRunsGroupDownloadIntoHistoryAndDisk() throws Exception {
        File base = new File(System.getProperty("java.io.tmpdir"), "terminal-it/dl_" + System.nanoTime());
        base.mkdirs();
        // the terminal's download history of an earlier run in this user dir would leave nothing new to fetch
        org.apache.commons.io.FileUtils.deleteDirectory(new File(System.getProperty("netbeans.user"), "var/log/TDT"));

        long started = System.currentTimeMillis() * 1000;
        switchTerminalMode();
        JDialog options = dialogShowing("Options");
        waitFor(() -> button(options, "Add Group") != null, 60);
        clickLater(onEdt(() -> button(options, "Add Group")));
        waitFor(() -> find(options, TerminalGroupPanel.class) != null, 30);
        TerminalGroupPanel group = onEdt(() -> find(options, TerminalGroupPanel.class));
        String bySN = TerminalGroupProperties.MembersId.GROUP_BY_SN.getLabel();
        onEdt(() -> {
            find(group, JComboBox.class, c -> ((DefaultComboBoxModel<?>) c.getModel()).getIndexOf(bySN) >= 0).setSelectedItem(bySN);
            DeviceSNMembersPanel members = find(group, DeviceSNMembersPanel.class);
            find(members, JTextField.class).setText("1001");
            button(members, "Add").doClick(0);
            JList<?> tasks = find(group, JList.class, l -> l.getModel() instanceof TerminalTaskListModel);
            for (int i = 0; i < tasks.getModel().getSize(); i++) {
                if (tasks.getModel().getElementAt(i) instanceof DownloadTaskProperties) {
                    tasks.setSelectedIndex(i);
                }
            }
            TaskConfigPanelDownload download = find(group, TaskConfigPanelDownload.class);
            button(download, "Active").doClick(0);
            button(download, "Download as ZIP archive").doClick(0);
            return null;
        });
        waitFor(() -> texts(options).contains("the target folder does not exist") && !button(options, "OK").isEnabled(), 30);
        onEdt(() -> {
            JTextField folder = find(group, JTextField.class, f -> "Target folder".equals(f.getName()));
            folder.setText(base.getPath());
            for (KeyListener l : folder.getKeyListeners()) {
                l.keyReleased(new KeyEvent(folder, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
            }
            return null;
        });
        waitFor(() -> button(options, "OK").isEnabled(), 30);
        clickLater(onEdt(() -> button(options, "OK")));
        waitFor(() -> !options.isShowing(), 60);
        assertEquals(Collections.singletonList("1001"), TerminalProperties.getDefault().getGroupProperties().get(0).getMembers());

        waitFor(() -> TerminalTopComponent.findInstance().isOpened(), 60);
        TerminalTopComponent tc = onEdt(TerminalTopComponent::findInstance);
        AbstractButton start = onEdt(() -> button(tc, "Start"));
        assertNotNull(start);
        clickLater(start);

        File db = new File(System.getProperty("netbeans.user"), "var/log/tdb.sqlite");
        String[] row = new String[2];
        waitFor(() -> {
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db.getPath());
                    ResultSet rs = c.createStatement().executeQuery("SELECT " + TdbEntry.DLSTATE_COL_NAME
                            + ", DLTarget FROM TerminalTable WHERE SN = '1001' AND Detected >= " + started)) {
                if (rs.next()) {
                    row[0] = rs.getString(1);
                    row[1] = rs.getString(2);
                }
            } catch (Exception ex) {
                return false;
            }
            return row[0] != null && !row[0].matches(".*(DEACTIVATED|WAITING|PROGRESS).*");
        }, 120);
        assertEquals(TerminalTask.State.TTS_DONE_OK.name(), row[0]);
        File set = new File(row[1].split("\\r?\\n")[0]);
        assertTrue(row[1], set.getPath().startsWith(base.getPath()));
        assertTrue(set.getPath(), new File(set, "rdb/rdb.sqlite").exists());
    }

    /**
     * A bug report folder typed by hand marks the options as changed, as one chosen with the browse button does: the
     * typed folder enables Apply, and after Apply, typing another folder enables it again.
     */
    @Test
    public void typedBugReportFolderMarksOptionsChanged() throws Exception {
        TerminalGroupPanel group = addGroupInOptions();
        JDialog options = (JDialog) SwingUtilities.getWindowAncestor(group);
        String dir = System.getProperty("java.io.tmpdir");
        JTextField folder = onEdt(() -> {
            JList<?> tasks = find(group, JList.class, l -> l.getModel() instanceof TerminalTaskListModel);
            for (int i = 0; i < tasks.getModel().getSize(); i++) {
                if (tasks.getModel().getElementAt(i) instanceof BugreportTaskProperties) {
                    tasks.setSelectedIndex(i);
                }
            }
            TaskConfigPanelBugreport bugreport = find(group, TaskConfigPanelBugreport.class);
            button(bugreport, "Active").doClick(0);
            return find(bugreport, JTextField.class);
        });
        type(folder, dir);
        waitFor(() -> button(options, "Apply").isEnabled(), 30);
        clickLater(onEdt(() -> button(options, "Apply")));
        waitFor(() -> !button(options, "Apply").isEnabled(), 30);
        type(folder, new File(dir).getParent());
        waitFor(() -> button(options, "Apply").isEnabled(), 30);
        clickLater(onEdt(() -> button(options, "OK")));
        waitFor(() -> !options.isShowing(), 60);
    }

    /** A removed group takes its validators along: a group whose name was emptied no longer blocks OK once removed. */
    @Test
    public void removedGroupLeavesNoValidationProblem() throws Exception {
        TerminalGroupPanel group = addGroupInOptions();
        JDialog options = (JDialog) SwingUtilities.getWindowAncestor(group);
        type(onEdt(() -> find(group, JTextField.class, f -> "Group name:".equals(f.getName()))), "");
        waitFor(() -> !button(options, "OK").isEnabled(), 30);
        clickLater(onEdt(() -> button(group, "Remove Group")));
        waitFor(() -> find(options, TerminalGroupPanel.class) == null && button(options, "OK").isEnabled(), 30);
        clickLater(onEdt(() -> button(options, "OK")));
        waitFor(() -> !options.isShowing(), 60);
    }

    /** Switches terminal mode on with no group, which opens the terminal options, and adds a group there. */
    private static TerminalGroupPanel addGroupInOptions() throws Exception {
        switchTerminalMode();
        JDialog options = dialogShowing("Options");
        waitFor(() -> button(options, "Add Group") != null, 60);
        clickLater(onEdt(() -> button(options, "Add Group")));
        waitFor(() -> find(options, TerminalGroupPanel.class) != null, 30);
        return onEdt(() -> find(options, TerminalGroupPanel.class));
    }

    /** Types a text into a field as a user does: the text, then a key release. */
    private static void type(JTextField field, String text) {
        onEdt(() -> {
            field.setText(text);
            for (KeyListener l : field.getKeyListeners()) {
                l.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
            }
            return null;
        });
    }

    /**
     * The OTX quick test of a group (priority 2): the client starts the OTX runtime stand-in on port 1500 and
     * up with the configured DTS project, hands it the logger's VCI from Logger_to_VCI.ini and runs the
     * quick test script through the OTX client library; the history row says done and the runtime's log
     * names the project. The OTX task is a hidden feature ("otx" in hidden.ini) that only hides it in the
     * options, so the group gets its properties here.
     */
    @Test
    public void appearingLoggerRunsOtxQuickTestOnRuntime() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "terminal-it/otx_" + System.nanoTime());
        de.braveto.bpng.client.terminal.tasks.OTXTaskProperties otx = otxQuickTest(dir,
                "set package.QT.StatusMessage = Quick test of ${VCISerialNumber}\n" + "set package.QT.StatusPercentage = 100\n");
        TerminalGroupProperties group = group("StandInOtx");
        otx.setUseDownloadTargetDir(false);
        otx.setTargetDir(new File(dir, "reports").getPath());
        otx.setTargetDirExtension("%N");
        group.getTaskProperties().add(otx);
        assertEquals(TerminalTask.State.TTS_DONE_OK.name(), runGroup(group, TdbEntry.QUICKTESTSTATE_COL_NAME));
        File[] logs = new File(System.getProperty("netbeans.user"), "var/log/OTX").listFiles();
        assertNotNull(logs);
        java.util.Arrays.sort(logs, java.util.Comparator.comparingLong(File::lastModified));
        String log = new String(java.nio.file.Files.readAllBytes(logs[logs.length - 1].toPath()));
        assertTrue(log, log.contains("project QuickTestProj"));
    }

    /**
     * A history row keeps each task state in that task's column, an empty span list reads back as no span and a
     * span whose end is not yet set reads back with its start.
     */
    @Test
    public void historyRowReadsBackStatesAndSpansAsStored() throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), "terminal-it/tdb_" + System.nanoTime() + ".sqlite");
        file.getParentFile().mkdirs();
        TerminalDb db = new TerminalDb();
        assertTrue(db.open(file.getPath(), true));
        TdbEntry entry = new TdbEntry();
        entry.setTaskState(TerminalTask.Type.TTT_DOWNLOAD, TerminalTask.State.TTS_DONE_OK);
        entry.setTaskState(TerminalTask.Type.TTT_CONVERSION, TerminalTask.State.TTS_DONE_OK);
        TerminalDLSpan started = new TerminalDLSpan();
        started.startID = 10;
        started.startTS = 1000;
        DLSpanContainer spans = new DLSpanContainer();
        spans.add(started);
        entry.setConvSpans(spans);
        assertTrue(db.insert(entry));
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
                ResultSet rs = c.createStatement().executeQuery("SELECT " + TdbEntry.DLSTATE_COL_NAME + ", "
                        + TdbEntry.CONVSTATE_COL_NAME + " FROM TerminalTable")) {
            assertTrue(rs.next());
            assertEquals("TTS_DONE_OK TTS_DONE_OK", rs.getString(1) + " " + rs.getString(2));
        }
        assertTrue(db.getDownloadedSpans(entry.getMbnr()).isEmpty());
        assertEquals(spans, db.getConvertedSpans(entry.getMbnr()));
        db.close();
    }

    /** Only a whole serial number of a group's serial number list makes a logger a member. */
    @Test
    public void serialNumberListMatchesWholeNumbersOnly() {
        TerminalGroupProperties group = new TerminalGroupProperties();
        group.setMembersId(TerminalGroupProperties.MembersId.GROUP_BY_SN);
        group.setMembers(new ArrayList<>(Collections.singletonList("1001,1002")));
        assertTrue(group.isDeviceSNIncludedAsTSL("1002"));
        assertFalse(group.isDeviceSNIncludedAsTSL("100"));
    }

    /** A group member's row that goes above the rows shown already is reported as inserted there. */
    @Test
    public void groupMemberRowIsReportedInsertedAboveOtherRows() {
        TerminalTableModel model = new TerminalTableModel();
        List<TableModelEvent> events = new ArrayList<>();
        model.addTableModelListener(events::add);
        onEdt(() -> {
            model.append(new TerminalTableRow(new WorkUnit(LoggerUnit.getEmpty("other"), null), new ArrayList<>(), new TdbEntry()));
            model.append(new TerminalTableRow(new WorkUnit(LoggerUnit.getEmpty("member"), new TerminalGroupProperties()),
                    new ArrayList<>(), new TdbEntry()));
            return null;
        });
        TableModelEvent last = events.get(events.size() - 1);
        assertEquals(TableModelEvent.INSERT + " 0", last.getType() + " " + last.getFirstRow());
    }

    /** A row stopped while it waits for another user to free the logger does not take the logger once it is free. */
    @Test
    public void rowStoppedWhileWaitingForTheLoggerDoesNotTakeItLater() throws Exception {
        OnlineLoggerInfo info = OnlineLoggerInfo.getOnlineLoggerInfoCopy(ClientPlatform.unit().iterator().next());
        info.occupied = (byte) OccupiedState.OCCUPIED_BY_CLIENT.id;
        info.currentUser = "other";
        LoggerUnit logger = LoggerUnit.getForDevices(Collections.singletonList(info), true, info.getName());
        TerminalTask online = new TerminalTask(TerminalTask.Type.TTT_SETTIME, logger) {
            @Override
            public SwingWorker getSwingWorker() {
                return new SwingWorker<Void, Void>() {
                    @Override
                    protected Void doInBackground() {
                        return null;
                    }
                };
            }

            @Override
            public boolean isOfflineTask() {
                return false;
            }

            @Override
            public boolean canAbort() {
                return true;
            }

            @Override
            public boolean includeExcludedLogger() {
                return true;
            }

            @Override
            public boolean startExecutionImmediately() {
                return false;
            }
        };
        WorkUnit unit = new WorkUnit(logger, null);
        TerminalTableRow row = new TerminalTableRow(unit, new ArrayList<>(Collections.singletonList(online)), new TdbEntry());
        row.startProcessing();
        waitFor(row::isWaitingForDeallocation, 30);
        row.stopProcessing();
        info.occupied = (byte) OccupiedState.NOT_OCCUPIED.id;
        Thread.sleep(3000);
        assertFalse(unit.isTerminalConnected());
        assertNull(field(row, "occupyClient"));
    }

    /**
     * A download whose set cannot be created (the base folder path lies under a file) ends as failed, not as a
     * warning that marks the spans downloaded and hands them to the deletion.
     */
    @Test
    public void downloadIntoUncreatableFolderFails() throws Exception {
        File blocker = File.createTempFile("terminal-it-blocker", ".txt");
        // an empty download history leaves every span to fetch
        File history = new File(System.getProperty("netbeans.user"), "var/log/TDT/1001");
        history.getParentFile().mkdirs();
        java.nio.file.Files.write(history.toPath(), new byte[0]);
        TerminalGroupProperties group = group("StandInBlocked");
        DownloadTaskProperties download = (DownloadTaskProperties) group.getTaskProperties(TerminalTask.Type.TTT_DOWNLOAD);
        download.setActive(true);
        download.setBaseDir(blocker.getPath());
        assertEquals(TerminalTask.State.TTS_DONE_NOK.name(), runGroup(group, TdbEntry.DLSTATE_COL_NAME));
    }

    /**
     * The OTX quick test writes its report into the download folder; a download folder typed with a trailing
     * separator and a file name with no subfolder is taken as it is, and the quick test ends done.
     */
    @Test
    public void otxReportIntoDownloadFolderWithTrailingSeparator() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "terminal-it/otxdl_" + System.nanoTime());
        de.braveto.bpng.client.terminal.tasks.OTXTaskProperties otx = otxQuickTest(dir, "set package.QT.StatusPercentage = 100\n");
        TerminalGroupProperties group = group("StandInOtxDownload");
        DownloadTaskProperties download = (DownloadTaskProperties) group.getTaskProperties(TerminalTask.Type.TTT_DOWNLOAD);
        download.setActive(true);
        download.setBaseDir(dir.getPath() + File.separator);
        otx.setUseDownloadTargetDir(true);
        group.getTaskProperties().add(otx);
        assertEquals(TerminalTask.State.TTS_DONE_OK.name(), runGroup(group, TdbEntry.QUICKTESTSTATE_COL_NAME));
    }

    /**
     * Points the OTX runtime stand-in at a logger-to-VCI file in the folder and gives an active OTX task running
     * the quick test script written there, for the DTS project QuickTestProj.
     */
    private static de.braveto.bpng.client.terminal.tasks.OTXTaskProperties otxQuickTest(File dir, String scriptText) throws Exception {
        dir.mkdirs();
        File vci = new File(dir, "Logger_to_VCI.ini");
        java.nio.file.Files.write(vci.toPath(), "1001=VCI-42\n".getBytes());
        File script = new File(dir, "QuickTest.stxp");
        java.nio.file.Files.write(script.toPath(), scriptText.getBytes());
        de.braveto.bpng.client.terminal.tasks.GeneralOTXTaskProperties general = de.braveto.bpng.client.terminal.tasks.GeneralOTXTaskProperties.getInstance();
        general.setOtxServerPath(new File("stubs/otx-runtime/otx-runtime.sh").getAbsolutePath());
        general.setLoggerVCIAssignmentFilePath(vci.getPath());
        de.braveto.bpng.client.terminal.tasks.OTXTaskProperties otx = new de.braveto.bpng.client.terminal.tasks.OTXTaskProperties();
        otx.setActive(true);
        otx.setAutoDTSProjectName(false);
        otx.setDtsProjectName("QuickTestProj");
        otx.setQuickTestPath(script.getPath());
        return otx;
    }

    private static TerminalGroupProperties group(String name) {
        TerminalGroupProperties group = new TerminalGroupProperties();
        group.setGroupName(name);
        group.setMembersId(TerminalGroupProperties.MembersId.GROUP_BY_SN);
        group.setMembers(new ArrayList<>(Collections.singletonList("1001")));
        return group;
    }

    /** Runs the group in terminal mode and gives the finished state of the history row's column. */
    private static String runGroup(TerminalGroupProperties group, String column) throws Exception {
        TerminalProperties.getDefault().getGroupProperties().add(group);
        long started = System.currentTimeMillis() * 1000;
        switchTerminalMode();
        waitFor(() -> TerminalTopComponent.findInstance().isOpened(), 60);
        TerminalTopComponent tc = onEdt(TerminalTopComponent::findInstance);
        clickLater(onEdt(() -> button(tc, "Start")));
        File db = new File(System.getProperty("netbeans.user"), "var/log/tdb.sqlite");
        String[] state = new String[1];
        waitFor(() -> {
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db.getPath());
                    ResultSet rs = c.createStatement().executeQuery("SELECT " + column
                            + " FROM TerminalTable WHERE SN = '1001' AND Detected >= " + started)) {
                state[0] = rs.next() ? rs.getString(1) : null;
            } catch (Exception ex) {
                return false;
            }
            return state[0] != null && !state[0].matches(".*(DEACTIVATED|WAITING|PROGRESS).*");
        }, 180);
        return state[0];
    }
}
