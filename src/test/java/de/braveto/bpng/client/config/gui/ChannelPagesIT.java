package de.braveto.bpng.client.config.gui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.close;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.eventCount;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.field;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loaded;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loggerDir;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.select;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.validation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.log.camera.CameraConfigFeature;
import de.braveto.bpng.client.log.camera.CameraPanel;
import de.braveto.bpng.client.log.camera.ConfigUIProviderCamera;
import de.braveto.bpng.client.log.digout.DigitalOutPanel;
import de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration;
import de.braveto.bpng.client.log.linuart.AIChannelPanel;
import de.braveto.bpng.client.log.linuart.DIChannelPanel;
import de.braveto.bpng.client.log.linuart.LINPanel;
import de.braveto.bpng.client.log.linuart.SerialPanel;
import de.braveto.bpng.client.log.most.ECLNode;
import de.braveto.bpng.client.log.most.ui.ECLPanel;
import de.braveto.bpng.client.log.most.ui.MOST150Panel;
import de.braveto.bpng.client.log.most.ui.MOST25Panel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.windows.TopComponent;

/**
 * Job 19, channels part: the FPGA channel pages of the configuration editor (LIN, serial, analog and digital in,
 * digital out, MOST25/150 with their filters, ECL) against the logger stand-in, and the camera pages, which need the
 * camera licence the stand-in does not grant (built as the editor builds them once the check passes).
 */
public class ChannelPagesIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /** LIN #1 refuses a channel name with a forbidden character; the new name and a serial baud rate are written. */
    @Test
    public void linAndSerialChannels() throws Exception {
        ConfigTopComponent tc = openForLogger();
        LINPanel lin = page(tc, LINPanel.class, "LIN", "LIN #1");
        JTextComponent linName = text(lin, LINPanel.class, "nameTextField");
        assertEquals("LIN 1", onEdt(linName::getText));
        refusedThenTaken(tc, linName, "LIN?1", "LIN-Body");

        SerialPanel serial = page(tc, SerialPanel.class, "Serial", "Serial #1");
        JComboBox<?> baudrate = (JComboBox<?>) field(serial, SerialPanel.class, "baudrateCombo");
        assertEquals("115200", onEdt(() -> String.valueOf(baudrate.getSelectedItem())));
        onEdt(() -> { choose(baudrate, "57600"); return null; });

        select(tc, "General", "Name");
        sendToLogger(tc);
        assertTrue(loggerFile("LIN.xml").contains("<name>LIN-Body</name>"));
        assertTrue(loggerFile("Serial.xml").contains("<baudRate>57600</baudRate>"));
    }

    /** Analog in refuses a sampling interval below the hardware's range, digital in a threshold above it. */
    @Test
    public void analogAndDigitalIn() throws Exception {
        ConfigTopComponent tc = openForLogger();
        AIChannelPanel analog = page(tc, AIChannelPanel.class, "Analog In", "Analog #1");
        JTextComponent interval = text(analog, AIChannelPanel.class, "samplingIntervalTextField");
        assertEquals("100", onEdt(interval::getText));
        refusedThenTaken(tc, interval, "0", "250");

        DIChannelPanel digital = page(tc, DIChannelPanel.class, "Digital In", "Digital In #1");
        JTextComponent threshold = text(digital, DIChannelPanel.class, "thresholdField");
        assertEquals("6000", onEdt(threshold::getText));
        refusedThenTaken(tc, threshold, "40000", "5000");

        select(tc, "General", "Name");
        sendToLogger(tc);
        assertTrue(loggerFile("Analog.xml").contains("<samplingInterval>250</samplingInterval>"));
        assertTrue(loggerFile("DigitalIn.xml").contains("<threshold>5000</threshold>"));
    }

    /** A changed initial value of a digital output asks for a logger restart (DigitalOutInitialValueRestartValidator). */
    @Test
    public void digitalOutInitialValueAsksForRestart() throws Exception {
        ConfigTopComponent tc = openForLogger();
        DigitalOutPanel out = page(tc, DigitalOutPanel.class, "Digital Out", "DigitalOut #1");
        JComboBox<?> initial = (JComboBox<?>) field(out, DigitalOutPanel.class, "initialValueBox");
        int before = onEdt(() -> (Integer) initial.getSelectedItem());
        onEdt(() -> { initial.setSelectedItem(1 - before); return null; });
        select(tc, "General", "Name");

        long configEvents = eventCount("CONFIGURATION");
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        JDialog restart = dialogShowing("The initial value of a digital output has changed.");
        onEdt(() -> {
            AbstractButton restartNow = button(restart, "Restart the logger now");
            if (restartNow.isSelected()) {
                restartNow.doClick(0);
            }
            button(restart, "OK").doClick(0);
            return null;
        });
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1, 90);
        waitFor(() -> loaded(tc), 90);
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
        assertEquals("48", onEdt(mdp::getText));
        tick(most25, MOST25Panel.class, "packetChannelActiveCheckbox", "mdpChannelActiveCheckbox", "mdpMessageLimitCheckbox");
        refusedThenTaken(tc, mdp, "600", "32");

        MOST150Panel most150 = page(tc, MOST150Panel.class, "MOST", "MOST150");
        JTextComponent mep = text(most150, MOST150Panel.class, "most150MaxMEPMsgLenTextField");
        assertEquals("512", onEdt(mep::getText));
        tick(most150, MOST150Panel.class, "packetChannelActiveCheckbox", "mepChannelActiveCheckbox", "mepMessageLimitCheckbox");
        edit(mep, "400");

        EclConfiguration ecl = config(tc).getLookup().lookup(EclConfiguration.class);
        ConfigPanelPresenter eclPage = presenter(onEdt(() -> new ECLNode(ecl, uiService(tc))));
        JTextComponent nodeClass = text(eclPage.getConfigPanel(), ECLPanel.class, "eclNodeTextField");
        tick(eclPage.getConfigPanel(), ECLPanel.class, "eclEnableCheckBox");
        edit(nodeClass, "25");
        assertTrue(onEdt(eclPage::validateConfig).isFatal());
        edit(nodeClass, "3");
        assertEquals(ConfigError.NO_ERROR, onEdt(eclPage::validateConfig));
        onEdt(() -> { ((ConfigPanelPresenterBase) eclPage).updatePropFromPanel(); return null; });

        select(tc, "General", "Name");
        sendToLogger(tc);
        String most25Xml = loggerFile("MOST25.xml");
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
        assertNull(node(tc, "Camera"));
        ConfigPackage pkg = config(tc).getReadingPackages().get(0);
        CameraConfigFeature feature = new CameraConfigFeature();
        assertFalse(feature.isActive(pkg));
        // read and added to the package as the config reader does for an active feature
        ConfigFeatureFiles files = feature.readFeature(pkg, config(tc), new ConfigReaderInfo());
        files.getConfigFiles()[0].getConfigRoot().setPackageId(pkg.getPackageId());
        pkg.addFeatureFilesToLookup(files);

        Node folder = onEdt(() -> new ConfigUIProviderCamera().getNodes(config(tc))[0]);
        ConfigPanelPresenter presenter = presenter(onEdt(() -> folder.getChildren().getNodes(true)[0]));
        CameraPanel camera = onEdt(() -> find(presenter.getConfigPanel(), CameraPanel.class));
        JPasswordField password = (JPasswordField) field(camera, CameraPanel.class, "password");
        JPasswordField confirm = (JPasswordField) field(camera, CameraPanel.class, "passwordConfirm");
        assertEquals("admin123", onEdt(() -> new String(password.getPassword())));
        edit(password, "ab");
        edit(confirm, "ab");
        assertTrue(onEdt(presenter::validateConfig).isFatal());
        edit(password, "cam12345");
        edit(confirm, "cam12345");
        assertEquals(ConfigError.NO_ERROR, onEdt(presenter::validateConfig));
        onEdt(() -> { ((ConfigPanelPresenterBase) presenter).updatePropFromPanel(); return null; });

        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        files.getConfigFiles()[0].export(xml, pkg, pkg);
        assertTrue(new String(xml.toByteArray(), StandardCharsets.UTF_8).contains("<adminPassword>cam12345</adminPassword>"));
    }

    /** Closes what a test left open: dialogs and config editors. */
    @After
    public void closeEditors() throws Exception {
        onEdt(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                }
            }
            return null;
        });
        for (TopComponent open : onEdt(() -> new ArrayList<>(TopComponent.getRegistry().getOpened()))) {
            if (open instanceof ConfigTopComponent) {
                close((ConfigTopComponent) open);
            }
        }
    }

    /** Selects a tree page and waits for its panel. */
    private static <T> T page(ConfigTopComponent tc, Class<T> type, String... path) throws Exception {
        select(tc, path);
        waitFor(() -> find(tc, type) != null, 30);
        return onEdt(() -> find(tc, type));
    }

    private static JTextComponent text(Object panel, Class<?> type, String name) {
        return onEdt(() -> (JTextComponent) field(panel, type, name));
    }

    /** The editor's validator shows an error for the first text and none for the second. */
    private static void refusedThenTaken(ConfigTopComponent tc, JTextComponent field, String refused, String taken) throws Exception {
        edit(field, refused);
        waitFor(() -> !validation(tc).isEmpty(), 30);
        edit(field, taken);
        waitFor(() -> validation(tc).isEmpty(), 30);
    }

    /** Ticks the check boxes of a page in turn, as a user enables a filter and its limit. */
    private static void tick(Object panel, Class<?> type, String... names) {
        for (String name : names) {
            onEdt(() -> { ((AbstractButton) field(panel, type, name)).doClick(0); return null; });
        }
    }

    private static void edit(JTextComponent field, String text) {
        onEdt(() -> { field.setText(text); return null; });
    }

    private static void choose(JComboBox<?> combo, String item) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (String.valueOf(combo.getItemAt(i)).equals(item)) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /** The top-level tree node whose display name starts with the given name, or null. */
    private static Node node(ConfigTopComponent tc, String name) {
        return onEdt(() -> {
            for (Node child : tc.getExplorerManager().getRootContext().getChildren().getNodes(true)) {
                if (child.getDisplayName().startsWith(name)) {
                    return child;
                }
            }
            return null;
        });
    }

    /** The page a node shows, as the editor creates it. */
    private static ConfigPanelPresenter presenter(Node node) {
        return onEdt(() -> node.getLookup().lookup(ConfigPanelProvider.class).getConfigPanelPresenter());
    }

    private static ConfigurationUIService uiService(ConfigTopComponent tc) {
        return (ConfigurationUIService) field(tc, ConfigTopComponent.class, "uiService");
    }

    /** Send to Logger; waits until the stand-in took the package and the editor is ready again. */
    private static void sendToLogger(ConfigTopComponent tc) throws Exception {
        long configEvents = eventCount("CONFIGURATION");
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1, 90);
        waitFor(() -> loaded(tc), 90);
    }

    private static String loggerFile(String name) throws Exception {
        return new String(Files.readAllBytes(new File(loggerDir(), "config/etc/" + name).toPath()), StandardCharsets.UTF_8);
    }
}
