package de.braveto.bpng.client.log.trigger;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerFile;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.ClientPlatform.writtenEntry;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.child;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.edit;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.page;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.select;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.sendToLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.treeNode;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.validation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.logger.ui.ReceiveLoggerSignalPanel;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.action.ActionSendCAN;
import de.braveto.bpng.client.log.ctevent.action.ActionSetMarker;
import de.braveto.bpng.client.log.ctevent.action.cellphone.RecipientList;
import de.braveto.bpng.client.log.ctevent.event.analogIn.EventAnalogIn;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.ctevent.event.logger.EventReceiveLoggerSignal;
import de.braveto.bpng.client.log.trigger.xmlbuilder.AnalogInputBuilder;
import de.braveto.bpng.client.log.trigger.xmlbuilder.DigitalInputBuilder;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Holder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.Node;
import org.openide.util.Utilities;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Triggers with their events and actions in the configuration editor, against the logger stand-in: a trigger
 * is added, edited, duplicated, deactivated and deleted through the tree's context menus and saved to the logger;
 * triggers are exported to a zip and imported with the wizard.
 */
public class TriggerIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /**
     * Add Trigger on the Trigger folder; the trigger gets a logger-signal event (internal memory: a fill level above
     * 100 % is refused) and the marker action; its copy is deactivated; the logger's Trigger.xml holds both; the copy
     * is deleted again.
     */
    @Test
    public void triggerAddedEditedDuplicatedAndSaved() throws Exception {
        ConfigTopComponent tc = openForLogger();
        TriggerConfig triggers = config(tc).getLookup().lookup(TriggerConfig.class);
        int before = onEdt(triggers::getNumTriggers);
        TriggerProperties added = addTrigger(tc, "Memory_full");
        JTextField inMem = onEdt(() -> find(tc, ReceiveLoggerSignalPanel.class).getInMemTextField());
        edit(inMem, "150");
        waitFor(() -> validation(tc).contains("must be from 0 to 100"), 30);
        edit(inMem, "80");
        waitFor(() -> validation(tc).isEmpty(), 30);

        popup(tc, triggerNode(tc, added), "Copy Trigger");
        waitFor(() -> triggers.getNumTriggers() == before + 2, 30);
        TriggerProperties copy = onEdt(() -> triggers.getTriggerContainer().getCTList().get(before + 1));
        popup(tc, triggerNode(tc, copy), "Deactivate Trigger");
        waitFor(() -> !copy.isActive(), 30);
        assertTrue(added.isActive());

        select(tc, "General", "Name");
        sendToLogger(tc);
        String xml = loggerFile("Trigger.xml");
        assertEquals(xml, before + 2, xml.split("<Trigger ").length - 1);
        assertTrue(xml, xml.contains("<name>Memory_full</name>") && xml.contains("Logger.IntMemory")
                && xml.contains("80]]></event>") && xml.contains("<action>TRIGGER</action>")
                && xml.contains("<isActive>false</isActive>"));

        TriggerConfig reread = config(tc).getLookup().lookup(TriggerConfig.class);
        popup(tc, triggerNode(tc, reread.getTriggerContainer().getCTList().get(before + 1)), "Delete Trigger");
        waitFor(() -> reread.getNumTriggers() == before + 1, 30);
    }

    /** A trigger exported to a zip from the Trigger page is deleted, then imported from that zip through the wizard. */
    @Test
    public void triggerExportedAndImported() throws Exception {
        ConfigTopComponent tc = openForLogger();
        TriggerConfig triggers = config(tc).getLookup().lookup(TriggerConfig.class);
        int before = onEdt(triggers::getNumTriggers);
        TriggerProperties exported = addTrigger(tc, "Exported_marker");

        FolderPanel page = page(tc, FolderPanel.class, "Trigger");
        waitFor(() -> tableNode(page, exported) != null, 30);
        onEdt(() -> { page.getExplorerManager().setSelectedNodes(new Node[]{tableNode(page, exported)}); return null; });
        File zip = new File(System.getProperty("java.io.tmpdir"), "triggers.zip");
        zip.delete();
        clickLater(onEdt(() -> button(page, "Export Triggers...")));
        ClientPlatform.choose(zip);
        String xml = writtenEntry(zip, "Trigger.xml");
        assertTrue(xml, xml.contains("<name>Exported_marker</name>"));
        assertEquals(xml, 1, xml.split("<Trigger ").length - 1);

        popup(tc, triggerNode(tc, exported), "Delete Trigger");
        waitFor(() -> triggers.getNumTriggers() == before, 30);

        FolderPanel folder = page(tc, FolderPanel.class, "Trigger");
        clickLater(onEdt(() -> button(folder, "Import Triggers...")));
        JDialog wizard = dialogShowing("Import Triggers");
        onEdt(() -> { find(wizard, JComboBox.class).setSelectedItem(zip.getAbsolutePath()); return null; });
        next(wizard, "Next >");
        waitFor(() -> find(wizard, OutlineView.class) != null && find(wizard, OutlineView.class).isShowing(), 60);
        next(wizard, "Next >");
        next(wizard, "Finish");
        waitFor(() -> triggers.getNumTriggers() == before + 1, 60);
        assertEquals("Exported_marker", onEdt(() -> triggers.getTriggerContainer().getCTList().get(before).getName()));

        select(tc, "General", "Name");
        sendToLogger(tc);
        assertTrue(loggerFile("Trigger.xml").contains("<name>Exported_marker</name>"));
    }

    /**
     * A complex event read from the configuration that joins two predefined events with a logic operator keeps both
     * events and the operator; an edit of its elements reaches the event's listeners.
     */
    @Test
    public void complexEventOfPredefinedEventsRead() throws Exception {
        ConfigTopComponent tc = openForLogger();
        TriggerConfig triggers = config(tc).getLookup().lookup(TriggerConfig.class);
        String ini = "PredefinedEvent.(\"Start\") && PredefinedEvent.(\"Stop\")";
        EventComplex complex = onEdt(() -> triggers.getEventFactory().createEventComplex(ini, null));
        assertEquals(ini, onEdt(complex::toIniString));

        List<String> changes = new ArrayList<>();
        complex.addPropertyChangeListener(e -> changes.add(e.getPropertyName()));
        onEdt(() -> complex.getElementContainer().addLogicOperator('|', new Holder<>(0), complex.getViewTextString().length()));
        assertTrue(changes.toString(), changes.contains(EventComplex.PROP_INI_STRING));
    }

    /** '=' typed at the start of a complex event that already holds an element is put in front of it. */
    @Test
    public void compareOperatorTypedAtStartOfComplexEvent() throws Exception {
        ConfigTopComponent tc = openForLogger();
        TriggerConfig triggers = config(tc).getLookup().lookup(TriggerConfig.class);
        String ini = "PredefinedEvent.(\"Start\")";
        EventComplex complex = onEdt(() -> triggers.getEventFactory().createEventComplex(ini, null));
        assertTrue(onEdt(() -> complex.getElementContainer().addCompareOperator('=', new Holder<>(0), 0)));
        String after = onEdt(complex::toIniString);
        assertTrue(after, after.trim().startsWith("==") && after.contains(ini));
    }

    /** A send-CAN action of an extended CAN ID, duplicated, is written with the extended type as the original. */
    @Test
    public void sendCanActionDuplicatedWithExtendedType() throws Exception {
        ConfigTopComponent tc = openForLogger();
        CTContext context = (CTContext) ClientPlatform.field(config(tc).getLookup().lookup(TriggerConfig.class), TriggerConfig.class, "triggerContext");
        ActionSendCAN send = onEdt(() -> ActionSendCAN.createFromIniString("CAN.send(0, 291, E, 2, 1, 2)", new ImportState(), context));
        String ini = onEdt(() -> send.toIniString(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0, CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0));
        assertTrue(ini, ini.contains("291, E, 2"));
        assertEquals(ini, onEdt(() -> send.duplicate().toIniString(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0, CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0)));
    }

    /** Recipients set on an SMS or e-mail action's list reach the list's listeners. */
    @Test
    public void recipientsChangeReported() {
        RecipientList recipients = new RecipientList();
        List<Object> changes = new ArrayList<>();
        recipients.addPropertyChangeListener(e -> changes.add(e.getNewValue()));
        recipients.setRecipients(Collections.singletonList("+49301234567"));
        assertEquals(1, changes.size());
    }

    /** An analog-in event with a negative start value, as its toIniString writes it, is read back with that range. */
    @Test
    public void analogInEventWithNegativeValueRead() throws Exception {
        EventAnalogIn analogIn = new EventAnalogIn("AI.0>=-5.0&&AI.0<=4.0", new ImportState(),
                Collections.emptyList(), Collections.emptyList(), 0);
        assertEquals(-5.0, analogIn.getStartValue(), 0.0);
        assertEquals(4.0, analogIn.getEndValue(), 0.0);
    }

    /** An analog or digital input's own name is written as the userDefinedName of its signal in Trigger.xml. */
    @Test
    public void inputUserDefinedNamesWritten() throws Exception {
        AnalogDBInput input = new AnalogDBInput();
        input.setName("AI.0");
        input.setUserdefinedName("Oil_pressure");
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element signal = AnalogInputBuilder.createAnalogInputBuilder(doc, CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)
                .createSignal(new DBSignalConfigEntry<>(0, input), 0);
        assertEquals("Oil_pressure", signal.getElementsByTagName("userDefinedName").item(0).getTextContent());

        DigitalDBInput digital = new DigitalDBInput();
        digital.setName("DI.0");
        digital.setUserdefinedName("Door_open");
        signal = DigitalInputBuilder.createDigitalInputBuilder(doc, CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)
                .createSignal(new DBSignalConfigEntry<>(0, digital), 1);
        assertEquals("Door_open", signal.getElementsByTagName("userDefinedName").item(0).getTextContent());
    }

    /** Closes what a test left open: dialogs and config editors. */
    @After
    public void closeEditors() throws Exception {
        closeAll();
    }

    /** Add Trigger from the Trigger folder's context menu; the new trigger gets a name, a logger-signal event and the marker action. */
    private static TriggerProperties addTrigger(ConfigTopComponent tc, String name) throws Exception {
        TriggerConfig triggers = config(tc).getLookup().lookup(TriggerConfig.class);
        int before = onEdt(triggers::getNumTriggers);
        popup(tc, triggerFolder(tc), "Add Trigger");
        waitFor(() -> triggers.getNumTriggers() == before + 1 && find(tc, ValidatorTextField.class) != null, 30);
        TriggerProperties added = onEdt(() -> triggers.getTriggerContainer().getCTList().get(before));
        onEdt(() -> { find(tc, ValidatorTextField.class).setText(name); return null; });
        choose(tc, EventReceiveLoggerSignal.class);
        waitFor(() -> find(tc, ReceiveLoggerSignalPanel.class) != null, 30);
        onEdt(() -> { find(tc, ReceiveLoggerSignalPanel.class).getSignalComboBox().setSelectedItem(LoggerSignalNames.LOGGER_INT_MEMORY); return null; });
        choose(tc, ActionSetMarker.class);
        waitFor(() -> name.equals(added.getName()) && added.getAction() instanceof ActionSetMarker, 30);
        return added;
    }

    /** Selects the item of a type in the combo box that offers such items. */
    private static void choose(ConfigTopComponent tc, Class<?> type) throws Exception {
        waitFor(() -> combo(tc, type) != null, 30);
        onEdt(() -> {
            JComboBox<?> combo = combo(tc, type);
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (type.isInstance(combo.getItemAt(i))) {
                    combo.setSelectedIndex(i);
                }
            }
            return null;
        });
    }

    private static JComboBox<?> combo(ConfigTopComponent tc, Class<?> type) {
        return find(tc, JComboBox.class, c -> {
            for (int i = 0; i < c.getItemCount(); i++) {
                if (type.isInstance(c.getItemAt(i))) {
                    return true;
                }
            }
            return false;
        });
    }

    private static Node tableNode(FolderPanel page, TriggerProperties trigger) {
        for (Node n : page.getExplorerManager().getRootContext().getChildren().getNodes(true)) {
            if (n.getLookup().lookup(TriggerProperties.class) == trigger) {
                return n;
            }
        }
        return null;
    }

    /** Clicks a wizard button once it is enabled. */
    private static void next(JDialog wizard, String text) throws Exception {
        waitFor(() -> button(wizard, text) != null && button(wizard, text).isEnabled(), 60);
        onEdt(() -> { button(wizard, text).doClick(0); return null; });
    }

    /** Selects a node in the editor's tree and clicks an item of its context menu, as the tree's popup offers it. */
    private static void popup(ConfigTopComponent tc, Node node, String item) {
        onEdt(() -> {
            tc.getExplorerManager().setSelectedNodes(new Node[]{node});
            JPopupMenu menu = Utilities.actionsToPopup(node.getActions(true), tc);
            for (Component c : menu.getComponents()) {
                if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                    assertTrue(item, c.isEnabled());
                    ((JMenuItem) c).doClick(0);
                    return null;
                }
            }
            throw new AssertionError("no menu item " + item + " for " + node.getDisplayName());
        });
    }

    /** The Trigger folder's tree node, once the tree shows it. */
    private static Node triggerFolder(ConfigTopComponent tc) throws Exception {
        waitFor(() -> treeNode(tc, "Trigger") != null, 30);
        return treeNode(tc, "Trigger");
    }

    /** The Trigger folder's tree node of a trigger. */
    private static Node triggerNode(ConfigTopComponent tc, TriggerProperties trigger) throws Exception {
        return child(triggerFolder(tc), n -> n.getLookup().lookup(TriggerProperties.class) == trigger);
    }
}
