package de.braveto.bpng.client.log.complexfilter.ui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.entry;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.ClientPlatform.writtenEntry;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.child;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.edit;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.page;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.perform;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.select;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.treeNode;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.validation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.log.complexfilter.io.ComplexFilterSettingsToCSVWriter;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.global.BusID;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

/**
 * The complex filter pages (the complexFilter licence is needed up to config version 8.9.0 only): filters are
 * added, edited (a pre-trigger time out of range is refused), duplicated, deactivated and deleted, and saved as a
 * fragment.
 */
public class ComplexFilterIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeEditors() throws Exception {
        closeAll();
    }

    @Test
    public void filtersAddedEditedDuplicatedDeactivatedDeletedAndSavedAsFragment() throws Exception {
        ConfigTopComponent tc = openForLogger();
        // from config version 8.9.1 on the complexFilter licence is no longer needed: the stand-in's 9.2.7 shows it
        Node folder = treeNode(tc, "Complex Filter");
        ComplexFilter filters = config(tc).getConfigFiles(ComplexFilter.class).getConfigWithLowestPackageId();

        Node add = child(folder, n -> n instanceof AddFilterNode);
        perform(add.getPreferredAction(), add);
        waitFor(() -> filters.getObservableFilterList().size() == 1, 30);
        Filter filter = filters.getObservableFilterList().get(0);
        Node filterNode = child(folder, n -> n.getLookup().lookup(Filter.class) == filter);

        // the filter's page: active, named, triggered by the first event; a pre-trigger time over an hour is refused
        ComplexFilterFilterPanel page = page(tc, ComplexFilterFilterPanel.class, filterNode);
        onEdt(() -> {
            page.getActiveBox().doClick(0);
            page.getNameField().setText("Brake");
            page.getFilenameInfixField().setText("brake");
            page.getEventComboBox().setSelectedIndex(0);
            return null;
        });
        JTextComponent pre = ((JSpinner.DefaultEditor) page.getPreSpinner().getEditor()).getTextField();
        edit(pre, "5000");
        waitFor(() -> validation(tc).contains("between 0 and 3600"), 30);
        edit(pre, "10");
        waitFor(() -> validation(tc).isEmpty(), 30);
        onEdt(() -> { ((JFormattedTextField) pre).commitEdit(); return null; });
        assertEquals(10, filter.getPre());
        assertTrue(filter.isActive());
        assertEquals("Brake", filter.getName());

        // duplicated, then the copy deactivated, from the filter nodes' context menus
        perform(filterNode.getActions(true)[1], filterNode);
        waitFor(() -> filters.getObservableFilterList().size() == 2, 30);
        Filter copy = filters.getObservableFilterList().get(1);
        assertTrue(copy.isActive());
        Node copyNode = child(folder, n -> n.getLookup().lookup(Filter.class) == copy);
        select(tc, copyNode);
        perform(copyNode.getActions(true)[0], copyNode);
        waitFor(() -> !copy.isActive(), 30);

        // the folder's overview lists both; the original is deleted there
        FolderPanel overview = page(tc, FolderPanel.class, folder);
        ExplorerManager rows = overview.getExplorerManager();
        waitFor(() -> rows.getRootContext().getChildren().getNodes(true).length == 2, 30);
        Node row = onEdt(() -> rows.getRootContext().getChildren().getNodes(true)[0]);
        onEdt(() -> { rows.setSelectedNodes(new Node[]{row}); return null; });
        perform(row.getActions(true)[3], row);
        waitFor(() -> filters.getObservableFilterList().size() == 1 && filters.getObservableFilterList().get(0) == copy, 30);

        // saved as fragment: a config archive with the complex filter file only
        File fragment = new File(System.getProperty("java.io.tmpdir"), "complexfilter-fragment.zip");
        fragment.delete();
        clickLater(onEdt(() -> button(overview, "Save as Fragment...")));
        choose(fragment);
        String xml = writtenEntry(fragment, "ComplexFilter.xml");
        assertTrue(xml, xml.contains("<name>Brake_Copy</name>") && xml.contains("<filterIsActive>false</filterIsActive>")
                && xml.contains("<pre>10</pre>") && xml.split("<Filter[ >]").length == 2);
        assertEquals("", entry(fragment, "General.xml"));

        // saved again over the same file after a change: read from its start, the fragment holds the change
        onEdt(() -> { copy.setName("Brake_Again"); return null; });
        clickLater(onEdt(() -> button(overview, "Save as Fragment...")));
        choose(fragment);
        waitFor(() -> streamedEntry(fragment, "ComplexFilter.xml").contains("<name>Brake_Again</name>"), 60);
    }

    /** The CSV export of a filter on a CAN signal of a loaded DBC writes the signal's row under the signal header. */
    @Test
    public void csvExportSignalRowsHoldFrameChannelIdAndSignal() throws Exception {
        ConfigTopComponent tc = openForLogger();
        ComplexFilter filters = config(tc).getConfigFiles(ComplexFilter.class).getConfigWithLowestPackageId();
        DBConfigFile db = config(tc).getConfigFiles(DBConfigFile.class).getConfigWithPackageId(filters.getPackageId());
        File dbc = File.createTempFile("complexfilter", ".dbc");
        Files.write(dbc.toPath(), String.join("\n", "VERSION \"\"", "", "BU_: ECU1", "",
                "BO_ 257 EngineData: 8 ECU1", " SG_ EngineSpeed : 0|16@1+ (0.25,0) [0|16383.75] \"rpm\" ECU1", "").getBytes(StandardCharsets.ISO_8859_1));
        onEdt(() -> db.loadDatabaseAsync(0, dbc.getAbsolutePath(), BusID.CAN));
        waitFor(() -> ((CanDBChannelEntry) db.getDBChannelEntry(0, BusID.CAN)).getFrameWithId(257) != null, 60);
        onEdt(() -> {
            Filter filter = filters.createNew();
            filter.setActive(true);
            filter.addCanSignal(new DBSignalConfigEntry<>(0, ((CanDBChannelEntry) db.getDBChannelEntry(0, BusID.CAN)).getFrameWithId(257).getSignals().iterator().next()));
            return null;
        });

        // each signal row fills the four columns of its header: frame name, channel, ID in hex, signal
        File csv = File.createTempFile("complexfilter", ".csv");
        assertTrue(onEdt(() -> new ComplexFilterSettingsToCSVWriter(csv, filters, db).write()));
        String text = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("\nEngineData;1;0x101;EngineSpeed___#1-;Ja;\n"));
    }

    /** An entry as a stream reader reads the zip from its start; empty while the zip is incomplete. */
    private static String streamedEntry(File zip, String name) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                if (e.getName().endsWith(name)) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException ex) {
            // still being written
        }
        return "";
    }
}
