/*
 * Runs a TSA module through its whole cycle in the running client: a source zip with main.c and a
 * Manifest is written and compiled through the "Compile" button. Its binary is saved as a module
 * zip, whose entries are then read back and checked. The module is then run and stopped, while a
 * status file in the logger directory shows whether it runs. Progress is read from the window's
 * output pane, checking both its plain text and its HTML markup.
 */
package de.braveto.bpng.client.tsa.ui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.closeWindows;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.entry;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerDir;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.open;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.nativelib.TMClientAction;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JEditorPane;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The TSA window, opened as the device explorer opens it, against the logger stand-in. */
public class TSAIT {

    /**
     * The client is started once for the whole class.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeTsa() {
        closeWindows(TSATopComponent.class);
    }

    /**
     * A source package is compiled on the logger and its development binary saved as a signed binary module
     * zip; the module is started (its log output shows what it prints) and stopped.
     */
    @Test
    public void compileBuildStartAndStopModule() throws Exception {
        // Each run writes into its own nanoTime-named folder, so files from earlier runs are never
        // picked up.
        File dir = new File(System.getProperty("java.io.tmpdir"), "tsa-it/" + System.nanoTime());
        dir.mkdirs();
        File sources = new File(dir, "demo.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(sources))) {
            zip.putNextEntry(new ZipEntry("main.c"));
            zip.write("#include <stdio.h>\nint main(void) {\n    printf(\"hello from the TSA module\\n\");\n    return 0;\n}\n"
                    .getBytes(StandardCharsets.ISO_8859_1));
            // The manifest's name and version are expected to prefill the manifest dialog shown
            // after compiling.
            zip.putNextEntry(new ZipEntry("Manifest"));
            zip.write("name=Demo\nversion=2.0\n".getBytes(StandardCharsets.ISO_8859_1));
        }

        TSATopComponent tc = (TSATopComponent) open(TMClientAction.TMClientActionType.TSA);
        JEditorPane output = onEdt(() -> find(tc, JEditorPane.class));
        // Compile is clicked only after the output reports the connection as ready and the button
        // is enabled.
        waitFor(() -> text(output).contains("CONNECTED - READY FOR INPUT") && button(tc, "Compile").isEnabled(), 60);

        clickLater(onEdt(() -> button(tc, "Compile")));
        choose(dialogShowing("Select TSA Source Package ZIP-File"), sources);
        // A one-element array lets the waiting lambda store the dialog it finds.
        TSABinaryModulManifestInputDialog[] manifest = new TSABinaryModulManifestInputDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof TSABinaryModulManifestInputDialog && w.isShowing()) {
                    manifest[0] = (TSABinaryModulManifestInputDialog) w;
                }
            }
            return manifest[0] != null;
        }, 60);
        // The output text serves as the failure message, so a failed run shows what was printed
        // instead.
        assertTrue(text(output), text(output).contains("C: compiling main.c"));
        // The dialog fields carry Demo and 2.0 from the source Manifest.
        assertEquals("Demo", onEdt(() -> manifest[0].getModuleNameTextField().getText()));
        assertEquals("2.0", onEdt(() -> manifest[0].getVersionTextField().getText()));
        clickLater(onEdt(() -> button(manifest[0], "OK")));
        choose(dialogShowing("Save Binary Module"), dir);
        // The saved file name is built from the module name, so Demo gives TSAModule_Demo.zip.
        File module = new File(dir, "TSAModule_Demo.zip");
        waitFor(() -> text(output).contains("Saved TSA Binary Module Archive on " + module.getAbsolutePath()), 60);
        String binary = entry(module, "TSAModule_Demo");
        String moduleManifest = entry(module, "Manifest");
        assertTrue(binary, binary.startsWith("TSA module Demo 2.0"));
        // The saved manifest renames the module to TSAModule_Demo and holds a signature entry.
        assertTrue(moduleManifest, moduleManifest.contains("name=TSAModule_Demo") && moduleManifest.contains("signature="));

        // This file is expected to exist after Run and to be gone after Stop.
        File running = new File(loggerDir(), "tsa/running");
        clickLater(onEdt(() -> button(tc, "Run")));
        waitFor(() -> text(output).contains("RUN : started") && button(tc, "Stop").isEnabled(), 60);
        assertTrue(running.exists());
        clickLater(onEdt(() -> button(tc, "Log Output")));
        waitFor(() -> text(output).contains("hello from the TSA module"), 60);
        // getText returns the pane's HTML, so this checks that the module's output follows the
        // start notice after a single line break.
        waitFor(() -> output.getText().contains("started<br>hello"), 60);
        // The test waits for Stop to be enabled again before clicking it.
        waitFor(() -> button(tc, "Stop").isEnabled(), 60);
        clickLater(onEdt(() -> button(tc, "Stop")));
        waitFor(() -> text(output).contains("STOP : stopped"), 60);
        assertTrue(!running.exists());
    }

    /**
     * Reads the document's plain text, without the markup that getText would include, through
     * onEdt.
     */
    private static String text(JEditorPane pane) {
        return onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
    }
}
