/*
 * Drives the editor's TSA module folder end to end against the running client. Since the tree
 * offers no TSA node, the test reads the feature's files behind the licence check itself and
 * builds the folder node over their TSAConfiguration. Additions and deletions go through that
 * folder's nodes and land in the same configuration, whose module list the assertions poll. Zips
 * come from a helper that writes a binary and a manifest, and a second helper fires the add action
 * and answers its file chooser.
 */
package de.braveto.bpng.client.log.tsa.ui;

import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.child;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.exported;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.perform;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.readBehindCheck;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.treeNode;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.uiService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.log.tsa.io.TSAFeature;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The TSA modules of the configuration. They need the TSA licence, which the stand-in logger does not hold:
 * the editor leaves them out, and the test builds the folder the provider builds once the check passes. A module zip
 * with a signature that does not match is refused, a signed one is added and deleted again.
 */
public class TsaModulesIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeEditors() throws Exception {
        // Runs after every test, so the next one opens a fresh editor.
        closeAll();
    }

    @Test
    public void signedModuleAddedFromZipAndDeleted() throws Exception {
        ConfigTopComponent tc = openForLogger();
        assertNull(treeNode(tc, "TSA"));
        ConfigFeatureFiles files = readBehindCheck(tc, new TSAFeature());
        // Takes the first config file of the feature; the test needs it to hold the TSA root.
        TSAConfiguration tsa = (TSAConfiguration) files.getConfigFiles()[0].getConfigRoot();
        // Passing false creates the children synchronously, so the add node is found at once.
        Node folder = new TSAFolderNode(Children.create(new TSANodeFactory(tsa, config(tc)), false), tsa, uiService(tc));
        Node add = child(folder, n -> n instanceof AddTSANode);

        addModule(add, moduleZip("tampered"));
        // The tampered zip must raise the dialog and leave the list empty, at 0 modules.
        assertTrue(closeDialogShowing("is not valid").contains("The signature of module Demo is not valid."));
        assertEquals(0, tsa.getTSAModuleList().size());

        addModule(add, moduleZip(null));
        // Adding runs in the background, so the size is polled instead of read once.
        waitFor(() -> tsa.getTSAModuleList().size() == 1, 30);
        Node module = child(folder, n -> n instanceof TSANode);
        assertEquals("Module Demo", module.getDisplayName());
        String xml = exported(files, tc);
        // All whitespace is stripped, so the XML's layout cannot break the match against the
        // manifest's values.
        assertTrue(xml, xml.replaceAll("\\s", "").contains("<TSAModule><name>Demo</name><version>1.2</version><minFWVersion>2.5.0</minFWVersion><architecture>armv7l</architecture></TSAModule>"));

        // The test relies on the module node's first action deleting it, which the empty list then
        // shows.
        perform(module.getActions(true)[0], module);
        waitFor(() -> tsa.getTSAModuleList().isEmpty(), 30);
    }

    /** The add node's action: the zip chosen in its file chooser. */
    private static void addModule(Node add, File zip) throws Exception {
        // Posted with invokeLater so the test thread stays free to answer the chooser the action
        // opens.
        SwingUtilities.invokeLater(() -> add.getPreferredAction().actionPerformed(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, "")));
        choose(zip);
    }

    /** A binary module zip: the module and its manifest, signed as the client signs it unless a signature is given. */
    private static File moduleZip(String signature) throws Exception {
        File binary = File.createTempFile("Demo", ".bin");
        Files.write(binary.toPath(), "TSA-module-Demo-armv7l".getBytes(StandardCharsets.ISO_8859_1));
        // A manifest of key=value lines whose signature is computed over the binary's bytes,
        // unless a string is given as for the tampered case.
        String manifest = "name=Demo\nversion=1.2\nminFWVersion=2.5.0\narchitecture=armv7l\nsignature="
                + (signature != null ? signature : BpngClient.getDESKeyForFile(binary)) + "\n";
        File zip = File.createTempFile("tsa-module", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry is named Demo, as the manifest's name is.
            out.putNextEntry(new ZipEntry("Demo"));
            out.write(Files.readAllBytes(binary.toPath()));
            out.putNextEntry(new ZipEntry("Manifest"));
            out.write(manifest.getBytes(StandardCharsets.ISO_8859_1));
        }
        return zip;
    }
}
