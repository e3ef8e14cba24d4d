package de.braveto.bpng.client.log.channelmapping;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.eventCount;
import static de.braveto.bpng.client.ClientPlatform.loggerFile;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.page;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.sendToLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.validation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;
import de.braveto.bpng.client.log.channelmapping.ui.ChannelMappingConfigurationPanel;
import de.braveto.bpng.client.log.channelmapping.ui.ChannelMappingMappingIDProperty;
import de.braveto.bpng.client.log.global.BusID;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;

/**
 * Channel mapping in the configuration editor, against the logger stand-in (its digital inputs are the
 * channels mapped): a mapping is added and edited, a second mapping of the same input makes Send to Logger refuse, it
 * is deleted again, and the mapping is sent to the logger.
 */
public class ChannelMappingIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @Test
    public void mappingAddedDuplicateRefusedAndSaved() throws Exception {
        ConfigTopComponent tc = openForLogger();
        ChannelMappingConfigurationPanel page = page(tc, ChannelMappingConfigurationPanel.class, "Channel mapping", "Channel mapping");

        // a new mapping maps digital input 1 to channel 1: refused until it is mapped elsewhere
        onEdt(() -> { page.getAddButton().doClick(0); return null; });
        // A new mapping maps digital input 1 onto channel 1, which validation refuses until it is
        // mapped elsewhere.
        waitFor(() -> rows(page).length == 1 && validation(tc).contains("cannot be mapped to itself"), 30);
        Node first = onEdt(() -> rows(page)[0]);
        // The typed channel is one-based but stored zero-based: "6" becomes mapChannelID 5, and
        // input 1 becomes channelID 0.
        mapTo(first, "6");

        // a second mapping of the same input: Send to Logger is refused on this page
        onEdt(() -> { page.getAddButton().doClick(0); return null; });
        waitFor(() -> rows(page).length == 2, 30);
        Node second = onEdt(() -> rows(page)[1]);
        mapTo(second, "7");
        // An unchanged count afterwards shows that the refused send put no configuration on the
        // logger.
        long configEvents = eventCount("CONFIGURATION");
        // The click is not awaited, because it opens the dialog that is closed next.
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        closeDialogShowing("mapped more than once");
        assertEquals(configEvents, eventCount("CONFIGURATION"));

        // removed again, the page is valid and the mapping is sent
        onEdt(() -> { page.getExplorerManager().setSelectedNodes(new Node[]{second}); return null; });
        onEdt(() -> { page.getRemoveButton().doClick(0); return null; });
        waitFor(() -> rows(page).length == 1, 30);
        sendToLogger(tc);
        assertEquals(5, first.getLookup().lookup(Mapping.class).getMapChannelID());
        String xml = loggerFile("ChannelMapping.xml");
        // Whitespace is stripped so that the XML's formatting does not matter.
        assertTrue(xml, xml.replaceAll("\\s", "").contains("<Mapping><busID>GPIO</busID><channelID>0</channelID><mapChannelID>5</mapChannelID></Mapping>"));
        // Split count minus one is the number of mappings: exactly one.
        assertEquals(xml, 1, xml.split("<Mapping>").length - 1);

        // removed and sent again: later tests expect the logger's digital inputs unmapped (named "Digital In #1")
        onEdt(() -> { page.getExplorerManager().setSelectedNodes(new Node[]{first}); return null; });
        onEdt(() -> { page.getRemoveButton().doClick(0); return null; });
        waitFor(() -> rows(page).length == 0, 30);
        sendToLogger(tc);
        assertFalse(loggerFile("ChannelMapping.xml").contains("<Mapping>"));
    }

    /** An emptied target cell of a FlexRay mapping is refused as invalid input; the target stays. */
    @Test
    public void emptyFlexRayTargetRefused() throws Exception {
        Mapping mapping = new Mapping();
        mapping.setBusID(BusID.FLEX_RAY);
        ChannelMappingMappingIDProperty target = new ChannelMappingMappingIDProperty(mapping);
        // The text "3" is stored as 2, one-based to zero-based; after the refused empty text it
        // stays 2.
        target.setValue("3");
        try {
            target.getPropertyEditor().setAsText("");
            fail("empty target accepted");
        } catch (IllegalArgumentException expected) {
            assertEquals(2, mapping.getMapChannelID());
        }
    }

    /** Closes what a test left open: dialogs and config editors. */
    @After
    public void closeEditors() throws Exception {
        closeAll();
    }

    /** Types a channel into the row's "Mapped to channel" cell. */
    @SuppressWarnings("unchecked")
    private static void mapTo(Node row, String channel) {
        onEdt(() -> {
            // The row's properties are looked up by the name "mappingId" in its first property
            // set.
            for (Node.Property<?> p : row.getPropertySets()[0].getProperties()) {
                if ("mappingId".equals(p.getName())) {
                    ((Node.Property<String>) p).setValue(channel);
                }
            }
            return null;
        });
    }

    private static Node[] rows(ChannelMappingConfigurationPanel page) {
        return page.getExplorerManager().getRootContext().getChildren().getNodes(true);
    }
}
