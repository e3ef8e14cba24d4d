package de.braveto.bpng.client.tsa.ui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.TMClientAction;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;

/** Job 16: the TSA window, opened as the device explorer opens it, against the logger stand-in. */
public class TSAIT {

    private static final String IP = "127.0.0.1";

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeTsa() {
        onEdt(() -> {
            for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
                if (tc instanceof TSATopComponent) {
                    tc.close();
                }
            }
            return null;
        });
    }

    /**
     * A source package is compiled on the logger and its development binary saved as a signed binary module
     * zip; the module is started (its log output shows what it prints) and stopped.
     */
    @Test
    public void compileBuildStartAndStopModule() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "tsa-it/" + System.nanoTime());
        dir.mkdirs();
        File sources = new File(dir, "demo.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(sources))) {
            zip.putNextEntry(new ZipEntry("main.c"));
            zip.write("#include <stdio.h>\nint main(void) {\n    printf(\"hello from the TSA module\\n\");\n    return 0;\n}\n"
                    .getBytes(StandardCharsets.ISO_8859_1));
            zip.putNextEntry(new ZipEntry("Manifest"));
            zip.write("name=Demo\nversion=2.0\n".getBytes(StandardCharsets.ISO_8859_1));
        }

        waitFor(() -> NetworkAdmin.getInstance().getCurrentIPs().contains(IP), 60);
        OnlineLoggerInfo oli = NetworkAdmin.getInstance().getOnlineLoggerInfoWithMbnr(NetworkAdmin.getInstance().getMbnrForIp(IP));
        LoggerUnit unit = LoggerUnit.getForDevices(Collections.singletonList(oli), true, oli.getName());
        assertTrue(onEdt(() -> {
            for (TMClientAction action : Lookup.getDefault().lookupAll(TMClientAction.class)) {
                if (action.getType() == TMClientAction.TMClientActionType.TSA) {
                    return action.open(unit);
                }
            }
            return false;
        }));
        TSATopComponent tc = onEdt(() -> (TSATopComponent) TopComponent.getRegistry().getActivated());
        JEditorPane output = onEdt(() -> find(tc, JEditorPane.class));
        waitFor(() -> text(output).contains("CONNECTED - READY FOR INPUT") && button(tc, "Compile").isEnabled(), 60);

        clickLater(onEdt(() -> button(tc, "Compile")));
        choose(dialogShowing("Select TSA Source Package ZIP-File"), sources);
        TSABinaryModulManifestInputDialog[] manifest = new TSABinaryModulManifestInputDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof TSABinaryModulManifestInputDialog && w.isShowing()) {
                    manifest[0] = (TSABinaryModulManifestInputDialog) w;
                }
            }
            return manifest[0] != null;
        }, 60);
        assertTrue(text(output), text(output).contains("C: compiling main.c"));
        assertEquals("Demo", onEdt(() -> manifest[0].getModuleNameTextField().getText()));
        assertEquals("2.0", onEdt(() -> manifest[0].getVersionTextField().getText()));
        clickLater(onEdt(() -> button(manifest[0], "OK")));
        choose(dialogShowing("Save Binary Module"), dir);
        File module = new File(dir, "TSAModule_Demo.zip");
        waitFor(() -> text(output).contains("Saved TSA Binary Module Archive on " + module.getAbsolutePath()), 60);
        Map<String, String> entries = new HashMap<>();
        try (ZipFile zip = new ZipFile(module)) {
            zip.stream().forEach(e -> {
                try {
                    entries.put(e.getName(), new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                } catch (java.io.IOException ex) {
                    throw new IllegalStateException(ex);
                }
            });
        }
        assertTrue(entries.get("TSAModule_Demo"), entries.get("TSAModule_Demo").startsWith("TSA module Demo 2.0"));
        assertTrue(entries.get("Manifest"), entries.get("Manifest").contains("name=TSAModule_Demo")
                && entries.get("Manifest").contains("signature="));

        File running = new File(System.getenv("BPNG_LOGGER_DIR"), "tsa/running");
        clickLater(onEdt(() -> button(tc, "Run")));
        waitFor(() -> text(output).contains("RUN : started") && button(tc, "Stop").isEnabled(), 60);
        assertTrue(running.exists());
        clickLater(onEdt(() -> button(tc, "Log Output")));
        waitFor(() -> text(output).contains("hello from the TSA module"), 60);
        waitFor(() -> button(tc, "Stop").isEnabled(), 60);
        clickLater(onEdt(() -> button(tc, "Stop")));
        waitFor(() -> text(output).contains("STOP : stopped"), 60);
        assertTrue(!running.exists());
    }

    private static String text(JEditorPane pane) {
        if (javax.swing.SwingUtilities.isEventDispatchThread()) {
            try {
                return pane.getDocument().getText(0, pane.getDocument().getLength());
            } catch (javax.swing.text.BadLocationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return onEdt(() -> text(pane));
    }

    private static void choose(JDialog dialog, File file) {
        onEdt(() -> {
            JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
    }
}
