/*
 * Tests the channel pages of the configuration editor opened for the logger, as a user would. Each
 * page is reached by its tree path, and its fields are fetched by field name and changed on the
 * EDT. The refusal of out-of-range or malformed values is checked with refusedThenTaken, given one
 * refused and one accepted value. The test then selects General/Name, sends to the logger and
 * reads the XML the logger received. Other tests build models, bindings, schema readers or panels
 * directly, including the camera pages that the missing licence hides. closeAll runs after each
 * test to remove editors and dialogs.
 */
package de.braveto.bpng.client.config.gui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.eventCount;
import static de.braveto.bpng.client.ClientPlatform.field;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerDir;
import static de.braveto.bpng.client.ClientPlatform.loggerFile;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.edit;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.exported;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loaded;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loggerPackage;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.page;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.presenter;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.readBehindCheck;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.refusedThenTaken;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.select;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.sendToLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.treeNode;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.uiService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterBase;
import de.braveto.bpng.client.log.camera.CameraConfigFeature;
import de.braveto.bpng.client.log.camera.CameraPanel;
import de.braveto.bpng.client.log.camera.ConfigUIProviderCamera;
import de.braveto.bpng.client.log.digout.DigitalOutPanel;
import de.braveto.bpng.client.log.fpga.analog.model.AnalogChannel;
import de.braveto.bpng.client.log.fpga.analog.model.AnalogChannelGroup;
import de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration;
import de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration;
import de.braveto.bpng.client.log.fpga.JiBX_binding_02FPGA_access;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.most150.io.Most150ConfigDefaultsReader;
import de.braveto.bpng.client.log.fpga.most150.model.Most150ConfigDefaults;
import de.braveto.bpng.client.log.linuart.AIChannelPanel;
import de.braveto.bpng.client.log.linuart.DIChannelPanel;
import de.braveto.bpng.client.log.linuart.LINPanel;
import de.braveto.bpng.client.log.linuart.LINProperties;
import de.braveto.bpng.client.log.linuart.SerialPanel;
import de.braveto.bpng.client.log.most.ECLNode;
import de.braveto.bpng.client.log.most.ui.ECLPanel;
import de.braveto.bpng.client.log.most.ui.MOST150Panel;
import de.braveto.bpng.client.log.most.ui.MOST25Panel;
import de.braveto.bpng.client.log.most150.MOST150FilterProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The FPGA channel pages of the configuration editor (LIN, serial, analog and digital in,
 * digital out, MOST25/150 with their filters, ECL) against the logger stand-in, and the camera pages, which need the
 * camera licence the stand-in does not grant (built as the editor builds them once the check passes).
 */
public class ChannelPagesIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        // Starts the client once for the whole class; every test relies on it.
        ClientPlatform.start();
    }

    /** LIN #1 refuses a channel name with a forbidden character; the new name and a serial baud rate are written. */
    @Test
    public void linAndSerialChannels() throws Exception {
        ConfigTopComponent tc = openForLogger();
        // The page is reached through the tree path LIN > LIN #1 and returned as its panel type.
        LINPanel lin = page(tc, LINPanel.class, "LIN", "LIN #1");
        JTextComponent linName = text(lin, LINPanel.class, "nameTextField");
        // The channel's default name is expected before any edit.
        assertEquals("LIN 1", onEdt(linName::getText));
        // '?' is a forbidden character, so "LIN?1" must be refused before "LIN-Body" is taken.
        refusedThenTaken(tc, linName, "LIN?1", "LIN-Body");

        SerialPanel serial = page(tc, SerialPanel.class, "Serial", "Serial #1");
        JComboBox<?> baudrate = (JComboBox<?>) field(serial, SerialPanel.class, "baudrateCombo");
        // The serial channel starts at 115200 baud.
        assertEquals("115200", onEdt(() -> String.valueOf(baudrate.getSelectedItem())));
        // The local choose selects the item whose text is "57600"; it runs on the EDT like every
        // other Swing change here.
        onEdt(() -> { choose(baudrate, "57600"); return null; });

        // Every send in this class is preceded by selecting General/Name, which moves the editor
        // off the edited page first.
        select(tc, "General", "Name");
        sendToLogger(tc);
        // loggerFile returns the text of a file the logger received, which is checked by
        // substring.
        assertTrue(loggerFile("LIN.xml").contains("<name>LIN-Body</name>"));
        assertTrue(loggerFile("Serial.xml").contains("<baudRate>57600</baudRate>"));
    }

    /** A LIN channel's mapping change reaches a wake-up panel whose wake-up box was taken out, without failing. */
    @Test
    public void wakeUpPanelFollowsMappingWithoutItsWakeUpBox() {
        // The LIN properties are created alone, without an editor.
        LINProperties lin = new LINProperties();
        onEdt(() -> {
            // The test passes if the mapping change on the EDT raises no exception after the
            // wake-up box has been set and then removed.
            WakeUpAndKeepAwakePanel panel = new WakeUpAndKeepAwakePanel(List.of(lin));
            panel.setWakeupCheckBox(new WakeUpEntry(true, "0"));
            panel.removeWakeupCB();
            lin.setMappingActive(true, true);
            return null;
        });
    }

    /**
     * Analog in refuses a sampling interval below the hardware's range, digital in a threshold above it; Digital In #2,
     * in the same joined group (edge detection), is activated and written.
     */
    @Test
    public void analogAndDigitalIn() throws Exception {
        ConfigTopComponent tc = openForLogger();
        AIChannelPanel analog = page(tc, AIChannelPanel.class, "Analog In", "Analog #1");
        // The sampling interval defaults to 100. Zero, below the hardware's range, is refused and
        // 250 is taken.
        JTextComponent interval = text(analog, AIChannelPanel.class, "samplingIntervalTextField");
        assertEquals("100", onEdt(interval::getText));
        refusedThenTaken(tc, interval, "0", "250");

        DIChannelPanel digital = page(tc, DIChannelPanel.class, "Digital In", "Digital In #1");
        JTextComponent threshold = text(digital, DIChannelPanel.class, "thresholdField");
        // The threshold defaults to 6000. 40000 is above the range and refused, and 5000 is taken.
        assertEquals("6000", onEdt(threshold::getText));
        refusedThenTaken(tc, threshold, "40000", "5000");
        DIChannelPanel second = page(tc, DIChannelPanel.class, "Digital In", "Digital In #2");
        // A single click is expected to switch Digital In #2 from inactive to active, as the check
        // of the written file shows.
        tick(second, DIChannelPanel.class, "isActiveCheckbox");

        select(tc, "General", "Name");
        sendToLogger(tc);
        assertTrue(loggerFile("Analog.xml").contains("<samplingInterval>250</samplingInterval>"));
        assertTrue(loggerFile("DigitalIn.xml").contains("<threshold>5000</threshold>"));
        // Index 1 of the split is the text between the first and second </Channel>, which is the
        // second channel, so the check targets Digital In #2.
        assertTrue(loggerFile("DigitalIn.xml").split("</Channel>")[1].contains("<active>true</active>"));
    }

    /** Adjusting the analog channels to the FPGAs a second time keeps each group's channels once. */
    @Test
    public void analogGroupsKeptOnSecondAdjust() throws Exception {
        ConfigTopComponent tc = openForLogger();
        AnalogConfiguration analog = config(tc).getLookup().lookup(AnalogConfiguration.class);
        AnalogChannel first = analog.getChannelList().get(0);
        // Records the names in the first channel's group before adjusting again.
        List<String> before = ((AnalogChannelGroup) analog.getAIChannelGroupForChannel(first)).getChannels();
        // Adjusting to the config's FPGA files once more must not add the group's channels twice.
        analog.setFPGAConfiguration(config(tc).getConfigFiles(FPGA.class));
        assertEquals(before, ((AnalogChannelGroup) analog.getAIChannelGroupForChannel(first)).getChannels());
    }

    /** The FPGA binding for config versions from 9.1.1 below 9.2.0 finds, reads and writes the FPGA tag (in contexts of the current binding). */
    @Test
    public void fpgaOfConfig911ReadAndWrittenUnderItsTag() throws Exception {
        // Contexts come from the "binding_06" factory, while the access class comes from the older
        // binding, which is the combination under test.
        IBindingFactory factory = BindingDirectory.getFactory("binding_06", FPGA.class);
        UnmarshallingContext in = (UnmarshallingContext) factory.createUnmarshallingContext();
        // Reads the logger's default FPGAE.xml. toStart moves the context to the root element,
        // which isPresent then checks.
        in.setDocument(new FileInputStream(new File(loggerDir(), "config/etc/default/FPGAE.xml")), null);
        in.toStart();
        JiBX_binding_02FPGA_access access = new JiBX_binding_02FPGA_access();
        assertTrue(access.isPresent(in));
        // Passing null lets the access class create a new FPGA object.
        FPGA fpga = (FPGA) access.unmarshal(null, in);
        fpga.setConfigClass(ConfigFileType.CFT_ETHERNET_FPGA);
        fpga.setConfigVariant(loggerPackage(openForLogger()));
        IMarshallingContext out = factory.createMarshallingContext();
        StringWriter xml = new StringWriter();
        out.setOutput(xml);
        access.marshal(fpga, out);
        // Flushing puts all the output into the StringWriter before it is parsed.
        out.getXmlWriter().flush();
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString())));
        // The root element must keep its namespace prefix when written.
        assertEquals("tmng:FPGA", doc.getDocumentElement().getTagName());
    }

    /** A MOST150 schema without an MEP length default keeps the MEP length's own default, not the MDP length. */
    @Test
    public void most150MepLengthDefaultIsItsOwn() throws Exception {
        // The schema declares a default only for MDPMsgLength; MEPMsgLength is absent.
        String xsd = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:complexType name='most150FilterConfig'>"
                + "<xs:sequence><xs:element name='MDPMsgLength' default='48'/></xs:sequence></xs:complexType></xs:schema>";
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed so the xs:-prefixed elements are parsed in the XML Schema
        // namespace.
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xsd)));
        Most150ConfigDefaults defaults = new Most150ConfigDefaultsReader().readDefaults(new SchemaFile(doc));
        assertEquals(48, defaults.getMDPMsgLength());
        // The MEP length must equal a new defaults object's value; it must not take 48 from the
        // MDP entry.
        assertEquals(new Most150ConfigDefaults().getMEPMsgLength(), defaults.getMEPMsgLength());
    }

    /** Two MOST150 filters with the same MEP target entries are equal. */
    @Test
    public void most150FiltersWithTheSameMepEntriesAreEqual() {
        MOST150FilterProperties first = new MOST150FilterProperties();
        MOST150FilterProperties second = new MOST150FilterProperties();
        // Both filters receive the same entries, 0x10 and then 0x20, in the same order.
        for (MOST150FilterProperties filter : new MOST150FilterProperties[]{first, second}) {
            filter.appendMEPFilterTargetEntry(0x10);
            filter.appendMEPFilterTargetEntry(0x20);
        }
        assertEquals(first, second);
    }

    /** A changed initial value of a digital output asks for a logger restart (DigitalOutInitialValueRestartValidator). */
    @Test
    public void digitalOutInitialValueAsksForRestart() throws Exception {
        ConfigTopComponent tc = openForLogger();
        DigitalOutPanel out = page(tc, DigitalOutPanel.class, "Digital Out", "DigitalOut #1");
        JComboBox<?> initial = (JComboBox<?>) field(out, DigitalOutPanel.class, "initialValueBox");
        // The value is expected to be 0 or 1, so 1 - before switches it to the other value.
        int before = onEdt(() -> (Integer) initial.getSelectedItem());
        onEdt(() -> { initial.setSelectedItem(1 - before); return null; });
        select(tc, "General", "Name");

        // Counts CONFIGURATION events before sending, so the wait below can tell when the logger
        // has taken the new config.
        long configEvents = eventCount("CONFIGURATION");
        // Sending opens a modal restart dialog, so the click is deferred.
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        JDialog restart = dialogShowing("The initial value of a digital output has changed.");
        onEdt(() -> {
            AbstractButton restartNow = button(restart, "Restart the logger now");
            // The restart option is clicked only when it is already selected, and then OK closes
            // the dialog.
            if (restartNow.isSelected()) {
                restartNow.doClick(0);
            }
            button(restart, "OK").doClick(0);
            return null;
        });
        // Waits, within 90 each, for exactly one more CONFIGURATION event and then for the editor
        // to finish loading again.
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1, 90);
        waitFor(() -> loaded(tc), 90);
        // The written initial value must be the switched one.
        assertTrue(loggerFile("DigitalOut.xml").contains("<initialValue>" + (1 - before) + "</initialValue>"));
    }

    /**
     * MOST25 refuses an MDP message length above its filter's range; the MOST150 MEP length and the ECL node class
     * (whose page this version shows only beside a MOST150 file that carries ECL) are written too.
     */
    @Test
    public void mostFiltersAndEcl() throws Exception {
        ConfigTopComponent tc = openForLogger();
        MOST25Panel most25 = page(tc, MOST25Panel.class, "MOST", "MOST25");
        JTextComponent mdp = text(most25, MOST25Panel.class, "most25MaxMDPMsgLenTextField");
        // The MDP message length defaults to 48.
        assertEquals("48", onEdt(mdp::getText));
        // The packet channel, MDP channel and message limit are switched on first, so the MDP
        // length applies and is checked. 600 is then refused and 32 taken.
        tick(most25, MOST25Panel.class, "packetChannelActiveCheckbox", "mdpChannelActiveCheckbox", "mdpMessageLimitCheckbox");
        refusedThenTaken(tc, mdp, "600", "32");

        MOST150Panel most150 = page(tc, MOST150Panel.class, "MOST", "MOST150");
        JTextComponent mep = text(most150, MOST150Panel.class, "most150MaxMEPMsgLenTextField");
        // The MEP length defaults to 512. 400 is set without a refusal check.
        assertEquals("512", onEdt(mep::getText));
        tick(most150, MOST150Panel.class, "packetChannelActiveCheckbox", "mepChannelActiveCheckbox", "mepMessageLimitCheckbox");
        edit(mep, "400");

        EclConfiguration ecl = config(tc).getLookup().lookup(EclConfiguration.class);
        // The ECL page is built straight from an ECLNode over the config's ECL model, outside the
        // editor's tree.
        ConfigPanelPresenter eclPage = presenter(onEdt(() -> new ECLNode(ecl, uiService(tc))));
        JTextComponent nodeClass = text(eclPage.getConfigPanel(), ECLPanel.class, "eclNodeTextField");
        tick(eclPage.getConfigPanel(), ECLPanel.class, "eclEnableCheckBox");
        edit(nodeClass, "25");
        // Node class 25 is fatal and 3 is accepted, checked through the presenter's validation.
        assertTrue(onEdt(eclPage::validateConfig).isFatal());
        edit(nodeClass, "3");
        assertEquals(ConfigError.NO_ERROR, onEdt(eclPage::validateConfig));
        // Copies the panel's values into the ECL properties, which the send below writes. The cast
        // assumes the presenter is a ConfigPanelPresenterBase.
        onEdt(() -> { ((ConfigPanelPresenterBase) eclPage).updatePropFromPanel(); return null; });

        select(tc, "General", "Name");
        sendToLogger(tc);
        String most25Xml = loggerFile("MOST25.xml");
        // The whole MOST25 file is the failure message, so a failure shows what was written.
        assertTrue(most25Xml, most25Xml.contains("<MDPChannelActive>true</MDPChannelActive>") && most25Xml.contains("<MDPMsgLength>32</MDPMsgLength>"));
        assertTrue(loggerFile("MOST150.xml").contains("<MEPMsgLength>400</MEPMsgLength>"));
        assertTrue(loggerFile("ECL.xml").contains("<eclNodeClass>3</eclNodeClass>"));
    }

    /**
     * Cameras need the camera licence: hidden for the stand-in. Behind the check the camera page shows the admin
     * password as the stand-in's client library decrypts it, refuses one too short and encrypts a new one for writing.
     */
    @Test
    public void cameraHiddenWithoutLicenceAndPasswordBehindIt() throws Exception {
        ConfigTopComponent tc = openForLogger();
        // Without the licence, the tree has no Camera node.
        assertNull(treeNode(tc, "Camera"));
        ConfigPackage pkg = loggerPackage(tc);
        // read and added to the package as the config reader does for an active feature
        ConfigFeatureFiles files = readBehindCheck(tc, new CameraConfigFeature());
        files.getConfigFiles()[0].getConfigRoot().setPackageId(pkg.getPackageId());
        pkg.addFeatureFilesToLookup(files);

        // The provider's first node is the camera folder. The presenter comes from its first
        // child, which getNodes(true) waits to be computed.
        Node folder = onEdt(() -> new ConfigUIProviderCamera().getNodes(config(tc))[0]);
        ConfigPanelPresenter presenter = presenter(onEdt(() -> folder.getChildren().getNodes(true)[0]));
        CameraPanel camera = onEdt(() -> find(presenter.getConfigPanel(), CameraPanel.class));
        JPasswordField password = (JPasswordField) field(camera, CameraPanel.class, "password");
        JPasswordField confirm = (JPasswordField) field(camera, CameraPanel.class, "passwordConfirm");
        // The password field must show the decrypted admin password.
        assertEquals("admin123", onEdt(() -> new String(password.getPassword())));
        // Both fields get the same short value, so the refusal comes from its length and not from
        // a mismatch.
        edit(password, "ab");
        edit(confirm, "ab");
        assertTrue(onEdt(presenter::validateConfig).isFatal());
        // An eight-character password entered in both fields passes validation.
        edit(password, "cam12345");
        edit(confirm, "cam12345");
        assertEquals(ConfigError.NO_ERROR, onEdt(presenter::validateConfig));
        onEdt(() -> { ((ConfigPanelPresenterBase) presenter).updatePropFromPanel(); return null; });

        // The exported camera file must hold the new admin password in its adminPassword element.
        assertTrue(exported(files, tc).contains("<adminPassword>cam12345</adminPassword>"));
    }

    /** Closes what a test left open: dialogs and config editors. */
    @After
    public void closeEditors() throws Exception {
        closeAll();
    }

    private static JTextComponent text(Object panel, Class<?> type, String name) {
        // Fetches a named field of the panel on the EDT and casts it to a text component.
        return onEdt(() -> (JTextComponent) field(panel, type, name));
    }

    /** Ticks the check boxes of a page in turn, as a user enables a filter and its limit. */
    private static void tick(Object panel, Class<?> type, String... names) {
        // Each box is clicked in its own EDT call, in the order given; a click toggles it, so each
        // box is expected to start unticked.
        for (String name : names) {
            onEdt(() -> { ((AbstractButton) field(panel, type, name)).doClick(0); return null; });
        }
    }

    /**
     * Compares String.valueOf of each item with the text. With no match the selection is
     * unchanged; with duplicates the last match is selected.
     */
    private static void choose(JComboBox<?> combo, String item) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (String.valueOf(combo.getItemAt(i)).equals(item)) {
                combo.setSelectedIndex(i);
            }
        }
    }
}
