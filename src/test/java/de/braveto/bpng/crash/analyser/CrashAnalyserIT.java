/*
 * Checks that the crash analyser appears in the Window menu only after expert content is enabled,
 * and that it turns a JVM fatal-error log into a tree of stack frames grouped by frame kind. Logs
 * are written to a temp folder and chosen either by path in the combo box or through the Browse
 * dialog, then analysed with the "Log file" and "Analyse" buttons. Debugging a single frame is
 * expected to fail with a missing-tool dialog, and debugging a whole group to report a missing
 * base address. Cleanup closes the window and disables the expert content again, so the next test
 * starts without it.
 */
package de.braveto.bpng.crash.analyser;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.close;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.menuItem;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.util.HiddenFeatures;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTree;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** The crash analyser (expert mode). */
public class CrashAnalyserIT {

    /**
     * The native frames hold two native (C) frames, one interpreted (j) frame and one VM (v)
     * frame, and the library list gives the DLL's address range.
     */
    private static final String CRASH_LOG = "#\n# A fatal error has been detected by the Java Runtime Environment:\n#\n"
            + "#  EXCEPTION_ACCESS_VIOLATION (0xc0000005) at pc=0x1001a2b3, pid=4711, tid=812\n#\n\n"
            + "Native frames: (J=compiled Java code, j=interpreted, Vv=VM code, C=native code)\n"
            + "C  [BPNGClientLib.dll+0x1a2b3]\n"
            + "C  [BPNGClientLib.dll+0x2c4d]\n"
            + "j  de.braveto.bpng.client.nativelib.BpngClient.downloadBugReport(Ljava/lang/String;IJJ)I+20\n"
            + "v  ~StubRoutines::call_stub\n\n"
            + "Dynamic libraries:\n"
            + "0x10000000 - 0x10200000 \tC:/Program Files/BLUEPIRAT/BPNGClientLib.dll\n\n";

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeWindow() throws Exception {
        // The window is looked up by its ID first; if none is registered, findInstance supplies
        // one, so close always gets a component.
        TopComponent tc = onEdt(() -> WindowManager.getDefault().findTopComponent("CrashAnalyserTopComponent"));
        if (tc == null) {
            tc = onEdt(CrashAnalyserTopComponent::findInstance);
        }
        close(tc);
        // Disabling after closing takes the crash analyser out of the menu again for later tests.
        DynamicLayerContent.disable();
    }

    /**
     * Only in expert mode does the Window menu hold the crash analyser (the module adds it once the
     * expert-mode check passes); it parses a crash log into its stack tree, and debugging the last call
     * reports that the Windows debugging tool dbh is missing here.
     */
    @Test
    public void crashAnalyserInExpertModeAnalysesCrashLog() throws Exception {
        // Expert mode must be off at the start, so the menu entry can appear only through the
        // content enabled below.
        assertFalse(HiddenFeatures.getDefault().isExpertMode());
        assertNull(menuItem("Window", "Crash Analyser"));
        DynamicLayerContent.enable();
        // The menu entry does not appear at once, hence the wait before clicking it.
        waitFor(() -> menuItem("Window", "Crash Analyser") != null, 60);
        clickLater(menuItem("Window", "Crash Analyser"));
        waitFor(() -> CrashAnalyserTopComponent.findInstance().isOpened(), 60);
        CrashAnalyserTopComponent tc = onEdt(CrashAnalyserTopComponent::findInstance);

        File log = new File(System.getProperty("java.io.tmpdir"), "crash-it/hs_err_pid4711.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), CRASH_LOG.getBytes(StandardCharsets.ISO_8859_1));
        // All three steps run in one onEdt call, so the log path is set before "Log file" and
        // "Analyse" are pressed; doClick(0) presses with no delay.
        onEdt(() -> {
            find(tc, JComboBox.class).setSelectedItem(log.getPath());
            button(tc, "Log file").doClick(0);
            button(tc, "Analyse").doClick(0);
            return null;
        });
        StackAnalysis analysis = onEdt(() -> find(tc, StackAnalysis.class));
        JTree tree = onEdt(() -> find(analysis, JTree.class));
        // Row 1, the first row below the root, is the group of native frames.
        assertEquals("[native code]", onEdt(() -> String.valueOf(tree.getPathForRow(1).getLastPathComponent())));

        onEdt(() -> {
            button(analysis, "Select last call").doClick(0);
            return null;
        });
        // The last call is the first native frame listed in the log, BPNGClientLib.dll+0x1a2b3.
        assertEquals("BPNGClientLib.dll+0x1a2b3", onEdt(() -> String.valueOf(tree.getSelectionPath().getLastPathComponent())));
        clickLater(onEdt(() -> button(analysis, "Debug entry(es)")));
        // The dialog is closed by its title and its text must name dbh; after that the analysis
        // panel reports the error.
        assertTrue(closeDialogShowing("DBH not found").contains("dbh"));
        waitFor(() -> find(analysis, JTextArea.class).getText().contains("Error encountered"), 60);

        // a type group picked for debugging is reported, not debugged
        onEdt(() -> {
            // Row 1 is the [native code] group, not a single frame.
            tree.setSelectionRow(1);
            return null;
        });
        clickLater(onEdt(() -> button(analysis, "Debug entry(es)")));
        // A group has no base address of its own, so the panel reports it instead of debugging it.
        waitFor(() -> find(analysis, JTextArea.class).getText().contains("no base address known for [native"), 30);

        // a log chosen with Browse is the one analysed, and the frames of both its stacks stand in the tree
        File log2 = new File(log.getParentFile(), "hs_err_pid4712.log");
        // The second log gets a Java frames section with one interpreted and one VM frame,
        // inserted before the library list.
        Files.write(log2.toPath(), CRASH_LOG.replace("Dynamic libraries:", "Java frames: (J=compiled Java code, j=interpreted, Vv=VM code)\n"
                + "j  de.braveto.bpng.client.nativelib.BpngClient.downloadBugReport(Ljava/lang/String;IJJ)I+20\n"
                + "v  ~StubRoutines::call_stub\n\nDynamic libraries:").getBytes(StandardCharsets.ISO_8859_1));
        // The Browse button is searched for in the container that holds the combo box.
        clickLater(onEdt(() -> button(find(tc, JComboBox.class).getParent(), "Browse...")));
        choose(log2);
        waitFor(() -> log2.getPath().equals(find(tc, JComboBox.class).getSelectedItem()), 30);
        JTree tree2 = onEdt(() -> {
            button(tc, "Log file").doClick(0);
            button(tc, "Analyse").doClick(0);
            // The predicate picks the StackAnalysis that is showing, not just the first one found.
            return find(find(tc, StackAnalysis.class, StackAnalysis::isShowing), JTree.class);
        });
        // [native code], [interpreted], [VM code] of the native frames, then [interpreted], [VM code] of the java frames
        assertEquals(5, (int) onEdt(() -> tree2.getModel().getChildCount(tree2.getModel().getRoot())));
    }
}
