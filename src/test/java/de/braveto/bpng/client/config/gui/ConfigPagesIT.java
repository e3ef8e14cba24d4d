/*
 * Integration tests that drive the configuration editor's system pages against the logger started
 * once by ClientPlatform.start, and check what reaches the logger's XML files. Most tests follow
 * the same path. openForLogger opens an editor, page or select finds a page by its tree path, and
 * edits run on the Swing event thread through onEdt. Selecting General/Name then takes the page's
 * values into the config, sendToLogger writes them, and loggerFile reads the written file back.
 * Pages the logger's licences hide are built directly from readBehindCheck and presenter, and
 * exported renders their XML without a send. closeAll runs after every test, so each test opens
 * its own editor.
 */
package de.braveto.bpng.client.config.gui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.field;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerDir;
import static de.braveto.bpng.client.ClientPlatform.loggerFile;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.close;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.edit;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.exported;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loadFromLogger;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterBase;
import de.braveto.bpng.client.log.cascade.CascadeChildNode;
import de.braveto.bpng.client.log.cascade.CascadeConfigFile;
import de.braveto.bpng.client.log.extmemdevice.model.ConfigUpdateType;
import de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType;
import de.braveto.bpng.client.log.extmemdevice.model.FwUpdateType;
import de.braveto.bpng.client.log.extmemdevice.ui.ExtMemDevicePanel;
import de.braveto.bpng.client.log.general.GeneralConfig;
import de.braveto.bpng.client.log.general.NetworkPanel;
import de.braveto.bpng.client.log.general.PingToClientPanel;
import de.braveto.bpng.client.log.general.PowerManagementPanel;
import de.braveto.bpng.client.log.gps.GPSChildNode;
import de.braveto.bpng.client.log.gps.GPSConfigFeature;
import de.braveto.bpng.client.log.gps.GPSConfigFile;
import de.braveto.bpng.client.log.gps.GPSPanel;
import de.braveto.bpng.client.log.nas.model.NasMode;
import de.braveto.bpng.client.log.notifications.ui.DiskUsageNotificationPanel;
import de.braveto.bpng.client.log.powerbackup.PowerBackupPanel;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;
import de.braveto.bpng.client.log.remotectrl.RemoteControlPanel;
import de.braveto.bpng.client.log.taf.io.TAFConfigurationFeature;
import de.braveto.bpng.client.log.taf.model.TAFConfiguration;
import de.braveto.bpng.client.log.taf.ui.TAFChildNode;
import de.braveto.bpng.client.log.taf.ui.TAFConfigurationPanel;
import de.braveto.bpng.client.log.tty.ui.TTYPanel;
import de.braveto.bpng.client.log.wakeupline.io.WakeUpLineConfigDefaultsReader;
import de.braveto.bpng.client.log.wakeupline.io.WakeUpLineConfigFeature;
import de.braveto.bpng.client.log.wakeupline.model.WakeImpulseConfig;
import de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration;
import de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfigurationDefaults;
import de.braveto.bpng.client.log.wakeupline.ui.WakeUpLineNode;
import de.braveto.bpng.client.log.wakeupline.ui.WakeUpLinePanel;
import de.braveto.bpng.client.log.wlan.WLANConfigFeature;
import de.braveto.bpng.client.log.wlan.model.WLAN;
import de.braveto.bpng.client.log.wlan.ui.WLANNode;
import de.braveto.bpng.client.log.wlan.ui.WLANPanel;
import de.braveto.bpng.client.log.zone.ZonePanel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.netbeans.validation.api.Severity;

/**
 * The system pages inside the configuration editor, against the logger stand-in. Pages behind a licence the
 * stand-in does not grant (GPS, TAF, WLAN) are hidden; they are built as the editor builds them once the check passes.
 */
public class ConfigPagesIT {

    /**
     * Starts the client platform once for the whole class; every test opens editors inside it and
     * reads the logger's files through ClientPlatform.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /** General/Power Management opens for the stand-in; a changed network timeout is written and reads back. */
    @Test
    public void powerManagementWrittenAndReadBack() throws Exception {
        // openForLogger gives an editor already holding the logger's configuration, so the field
        // shows what the logger's General.xml holds.
        ConfigTopComponent tc = openForLogger();
        JTextField networkTimeout = timeoutField(tc);
        assertEquals("60", onEdt(networkTimeout::getText));
        edit(networkTimeout, "30");
        // within the schema's range of 3 to 60 minutes; leaving the page takes its values into the config
        select(tc, "General", "Name");
        // The field takes minutes, and the file stores seconds: the 30 typed above is written as
        // 30 × 60 = 1800.
        sendToLogger(tc);
        assertTrue(loggerFile("General.xml").contains("<sleepNetworkTimeout>1800</sleepNetworkTimeout>"));

        // The field is looked up again after the reload rather than reusing networkTimeout, so the
        // assert sees the value read back from the logger's file.
        loadFromLogger(tc);
        assertEquals("30", onEdt(timeoutField(tc)::getText));
        close(tc);
    }

    /** General/Network refuses a malformed address; the client to ping (General/Ping to Client) is written. */
    @Test
    public void networkAddressValidatedAndPingWritten() throws Exception {
        ConfigTopComponent tc = openForLogger();
        NetworkPanel network = page(tc, NetworkPanel.class, "General", "Network");
        // field reads the panel's member named ipPanel by that name; like every Swing access in
        // these tests, it runs on the event thread.
        IPAddressPanel ip = onEdt(() -> (IPAddressPanel) field(network, NetworkPanel.class, "ipPanel"));
        assertEquals("127.0.0.1", onEdt(ip::getIpAddress));
        // An address byte holds 0 to 255, so 300 has to be refused before 1 is taken.
        refusedThenTaken(tc, ip.getByte3(), "300", "1");

        PingToClientPanel ping = page(tc, PingToClientPanel.class, "General", "Ping to Client");
        JTextField host = onEdt(() -> (JTextField) field(ping, PingToClientPanel.class, "clientNameOrIPTextField"));
        assertEquals("0.0.0.0", onEdt(host::getText));
        // Ticks the ping's active box first, so the host field is in use when the empty value is
        // tried against it.
        onEdt(() -> { ((JCheckBox) field(ping, PingToClientPanel.class, "pingToClientActiveCheckBox")).doClick(0); return null; });
        // The empty host is refused and a host name is taken; the name is not an address, so the
        // field takes names as well as IPs.
        refusedThenTaken(tc, host, "", "client-pc");
        select(tc, "General", "Name");
        sendToLogger(tc);
        assertTrue(loggerFile("General.xml").contains("<clientNameOrIP>client-pc</clientNameOrIP>"));
    }

    /** WLAN needs the wlan licence: hidden for the stand-in; behind the check its page refuses an empty network name. */
    @Test
    public void wlanHiddenWithoutLicenceAndValidatedBehindIt() throws Exception {
        ConfigTopComponent tc = openForLogger();
        // A null tree node means the page is not offered, because the logger grants no wlan
        // licence.
        assertNull(treeNode(tc, "General", "WLAN"));
        // readBehindCheck reads the feature's files the way the editor does once the licence check
        // passes; the first file's root is the WLAN model.
        ConfigFeatureFiles files = readBehindCheck(tc, new WLANConfigFeature());
        WLAN wlan = (WLAN) files.getConfigFiles()[0].getConfigRoot();
        assertEquals("Logger-StandIn", wlan.getWLANConfigList().get(0).getESSID());

        GeneralConfig general = loggerPackage(tc).getPackageLookup().lookup(GeneralConfig.class);
        // The WLAN node needs the country properties of the package's GeneralConfig, and presenter
        // gives the page's presenter with its panel built.
        ConfigPanelPresenter presenter = presenter(onEdt(() -> new WLANNode(wlan, general.getCountryProperties(), uiService(tc))));
        WLANPanel panel = (WLANPanel) presenter.getConfigPanel();
        // Activating WLAN and entering a key leave the empty network name as the only fault, so
        // the FATAL result below comes from that name.
        onEdt(() -> { panel.getIsActiveCheckbox().doClick(0); return null; });
        edit(panel.getEncryptionKey(), "standin-passphrase");
        edit(panel.getNetworkNameEssidTextField(), "");
        assertEquals(Severity.FATAL, onEdt(presenter::validateConfig).getSeverity());
        edit(panel.getNetworkNameEssidTextField(), "Field-WLAN");
        assertEquals(ConfigError.NO_ERROR, onEdt(presenter::validateConfig));
        // exported writes the feature's files as XML for the editor, so the new ESSID is checked
        // without a send to the logger.
        assertTrue(exported(files, tc).contains("<ESSID>Field-WLAN</ESSID>"));
    }

    /** An EAP file the logger lists is deleted on the logger even when its file list was not fetched before. */
    @Test
    public void wlanEapFileDeletedBeforeListFetched() {
        List<String> deleted = new ArrayList<>();
        WLAN wlan = new WLAN();
        // The proxy answers getEAPFileList with the single name ca.pem and records args[1] of
        // deleteEAPFile, returning true from the list add. isRemoteConnection gets true, and every
        // other method gets Boolean false.
        wlan.setLoggerConnection((LoggerConnectionConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{LoggerConnectionConfig.class},
                (proxy, method, args) -> method.getName().equals("getEAPFileList") ? "ca.pem"
                        : method.getName().equals("deleteEAPFile") ? deleted.add((String) args[1]) : method.getName().equals("isRemoteConnection")));
        // getEAPFileList is never called before the delete, so deleteEAPFile has to fetch the list
        // itself to find ca.pem and pass it on.
        assertTrue(wlan.deleteEAPFile("ca.pem"));
        assertEquals(Collections.singletonList("ca.pem"), deleted);
    }

    /**
     * Remote control shows the schema's record length for a config without one, refuses a record length out of its
     * range and writes a valid one; cascading (no longer in the General tree of this version) refuses a CAN or FlexRay
     * start channel out of range; GPS and TAF are hidden without their licences and their pages write what is ticked
     * behind the check.
     */
    @Test
    public void remoteControlCascadeGpsTaf() throws Exception {
        // Removes every recordLength element from the logger's RemoteControl.xml before the editor
        // opens, so the editor reads a config that has none. The file is written back as UTF-8.
        Files.write(new File(loggerDir(), "config/etc/RemoteControl.xml").toPath(), loggerFile("RemoteControl.xml")
                .replaceAll("<recordLength>\\d+</recordLength>", "").getBytes(StandardCharsets.UTF_8));
        ConfigTopComponent tc = openForLogger();
        RemoteControlPanel remote = page(tc, RemoteControlPanel.class, "General", "Remote Control");
        JTextComponent length = onEdt(() -> (JTextComponent) field(remote, RemoteControlPanel.class, "remoteRecordingLenTextField"));
        // With no recordLength in the file, the field shows the schema's value of 120.
        assertEquals("120", onEdt(length::getText));
        // 500 lies outside the record length's range and is refused; 60 is taken and later checked
        // in the written file.
        refusedThenTaken(tc, length, "500", "60");

        // The cascade page is not in the tree, so its node is built from the CascadeConfigFile
        // that the loaded config offers through its lookup.
        CascadeConfigFile cascade = config(tc).getLookup().lookup(CascadeConfigFile.class);
        ConfigPanelPresenter cascadePage = presenter(onEdt(() -> new CascadeChildNode(cascade, uiService(tc))));
        JTextField canStart = onEdt(() -> (JTextField) field(cascadePage.getConfigPanel(), cascadePage.getConfigPanel().getClass(), "cascadeCANTextField"));
        // The panel fills its fields after it is built, so the test waits until the CAN start
        // field shows the loaded 2 before it types.
        waitFor(() -> "2".equals(canStart.getText()), 30);
        edit(canStart, "200");
        assertTrue(onEdt(cascadePage::validateConfig).isFatal());
        edit(canStart, "5");
        JTextField flexRayStart = onEdt(() -> (JTextField) field(cascadePage.getConfigPanel(), cascadePage.getConfigPanel().getClass(), "cascadeFlexRayTextField"));
        edit(flexRayStart, "200");
        assertTrue(onEdt(cascadePage::validateConfig).isFatal());
        edit(flexRayStart, "2");
        assertEquals(ConfigError.NO_ERROR, onEdt(cascadePage::validateConfig));
        // The cascade page is outside the tree, so selecting General/Name cannot take its values.
        // updatePropFromPanel copies them into the CascadeConfigFile so that the send below
        // includes them.
        onEdt(() -> { ((ConfigPanelPresenterBase) cascadePage).updatePropFromPanel(); return null; });

        select(tc, "General", "Name");
        sendToLogger(tc);
        assertTrue(loggerFile("RemoteControl.xml").contains("<recordLength>60</recordLength>"));
        // The panel's 5 is stored one lower: the file holds CANChannelStart 4.
        assertTrue(loggerFile("Cascade.xml").contains("<CANChannelStart>4</CANChannelStart>"));

        assertNull(treeNode(tc, "General", "GPS"));
        ConfigFeatureFiles gpsFiles = readBehindCheck(tc, new GPSConfigFeature());
        GPSConfigFile gps = (GPSConfigFile) gpsFiles.getConfigFiles()[0];
        GPSPanel gpsPanel = (GPSPanel) presenter(onEdt(() -> new GPSChildNode(gps, uiService(tc)))).getConfigPanel();
        // Ticks the panel's private checkbox named active; the exported XML then carries active
        // true.
        onEdt(() -> { ((JCheckBox) field(gpsPanel, GPSPanel.class, "active")).doClick(0); return null; });
        assertTrue(exported(gpsFiles, tc).contains("<active>true</active>"));

        assertNull(treeNode(tc, "General", "TAF"));
        ConfigFeatureFiles tafFiles = readBehindCheck(tc, new TAFConfigurationFeature());
        TAFConfiguration taf = (TAFConfiguration) tafFiles.getConfigFiles()[0].getConfigRoot();
        // TAFChildNode takes a ConfigFileList, here holding only the one TAF root. find looks for
        // the TAFConfigurationPanel inside the presenter's panel.
        TAFConfigurationPanel tafPanel = find(presenter(onEdt(() -> new TAFChildNode(
                new ConfigFileList<>(Collections.singletonList(taf)), uiService(tc)))).getConfigPanel(), TAFConfigurationPanel.class);
        onEdt(() -> { tafPanel.getActiveBox().doClick(0); return null; });
        assertTrue(exported(tafFiles, tc).contains("<active>true</active>"));
    }

    /** External memory, NAS and USB/TTY: a TTY name with a forbidden character is refused; the edits are written. */
    @Test
    public void storagePages() throws Exception {
        ConfigTopComponent tc = openForLogger();
        ExtMemDevicePanel extMem = page(tc, ExtMemDevicePanel.class, "General", "External Memory Device");
        // The logger's configuration starts with external logging OFF.
        assertEquals(ExternalLoggingType.OFF, onEdt(() -> extMem.getExternalLoggingModeComboBox().getSelectedItem()));
        onEdt(() -> {
            // All three combo boxes are set in one event-thread call, before the page is left.
            extMem.getExternalLoggingModeComboBox().setSelectedItem(ExternalLoggingType.EXT_ONLY);
            extMem.getConfigurationUpdateModeComboBox().setSelectedItem(ConfigUpdateType.AUTO);
            extMem.getFwUpateModeComboBox().setSelectedItem(FwUpdateType.AUTO);
            return null;
        });

        select(tc, "NAS", "NAS");
        // The NAS page is built after the selection, so the test waits until some combo box in the
        // editor shows a NasMode. That combo is then fetched by the same test.
        waitFor(() -> find(tc, JComboBox.class, c -> c.getSelectedItem() instanceof NasMode) != null, 30);
        JComboBox<?> nasMode = onEdt(() -> find(tc, JComboBox.class, c -> c.getSelectedItem() instanceof NasMode));
        assertEquals(NasMode.COLLECTOR, onEdt(nasMode::getSelectedItem));
        // The enum value DOWNLOAD_STATION is written as download_station in NAS.xml.
        onEdt(() -> { nasMode.setSelectedItem(NasMode.DOWNLOAD_STATION); return null; });

        TTYPanel tty = page(tc, TTYPanel.class, "USB", "TTY");
        assertEquals("Android Gateway", onEdt(() -> tty.getAndroidGatewayNameTextField().getText()));
        // Ticks the Android gateway as active, so its name is checked when the forbidden slash in
        // Gateway/1 is tried.
        onEdt(() -> { tty.getAndroidGatewayActiveCheckBox().doClick(0); return null; });
        refusedThenTaken(tc, tty.getAndroidGatewayNameTextField(), "Gateway/1", "ADB-Gateway");

        select(tc, "General", "Name");
        sendToLogger(tc);
        String extMemXml = loggerFile("ExtMemDevice.xml");
        // Passes the whole XML as the assert message, so a failure shows what was written.
        assertTrue(extMemXml, extMemXml.contains("<externalLoggingMode>extOnly</externalLoggingMode>")
                && extMemXml.contains("<configUpdateMode>auto</configUpdateMode>"));
        assertTrue(loggerFile("NAS.xml").contains("<mode>download_station</mode>"));
        assertTrue(loggerFile("TTY.xml").contains("<name>ADB-Gateway</name>"));
    }

    /**
     * Power backup: no page of this version shows it (the CAN page takes the configuration but shows none of it); its
     * values load, a standby delay out of the schema's range is refused when saving, and a valid one is written.
     */
    @Test
    public void powerBackupRefusedOutOfRangeAndWritten() throws Exception {
        ConfigTopComponent tc = openForLogger();
        // No page shows power backup, so the test edits the model that the config's lookup offers.
        PowerBackupConfiguration backup = config(tc).getLookup().lookup(PowerBackupConfiguration.class);
        assertEquals(30, backup.getPowerManagementConfiguration().get(0).getStandbyDelay());
        // 5000 lies outside the schema's range for the standby delay; the model takes it, and the
        // save below refuses it.
        backup.getPowerManagementConfiguration().get(0).setStandbyDelay(5000);
        File zip = new File(System.getProperty("java.io.tmpdir"), "powerbackup.zip");
        // clickLater queues the click instead of running it, so this thread stays free to answer
        // the modal file dialog. choose then gives that dialog the zip path.
        clickLater(onEdt(() -> button(tc, "Save to File...")));
        choose(dialogShowing("Save Logger Configuration"), zip);
        // The save is refused with this dialog for the out-of-range delay; after closing it, the
        // test waits up to 60 for the editor to be loaded again.
        closeDialogShowing("POWERBACKUP: the settings do not match the configuration");
        waitFor(() -> loaded(tc), 60);

        // 60 is within range and is set on the same model object. The send needs no page selection
        // because no page holds these values.
        backup.getPowerManagementConfiguration().get(0).setStandbyDelay(60);
        sendToLogger(tc);
        assertTrue(loggerFile("PowerBackup.xml").contains("<standbyDelay>60</standbyDelay>"));
    }

    /** The power backup panel: a cleared delay field does not break a later enable change; a typed delay reaches the model. */
    @Test
    public void powerBackupPanelDelayClearedThenTyped() throws Exception {
        ConfigTopComponent tc = openForLogger();
        PowerBackupConfiguration backup = config(tc).getLookup().lookup(PowerBackupConfiguration.class);
        // The panel is built by hand around the loaded model, because no page of the tree shows
        // it.
        PowerBackupPanel panel = onEdt(() -> new PowerBackupPanel(backup, uiService(tc)));
        edit(panel.getStandbyDelayTextField(), "");
        // updateEnableState runs while the delay field is empty; the typed 45 below must still
        // reach the model afterwards.
        onEdt(() -> { panel.updateEnableState(false); return null; });
        edit(panel.getStandbyDelayTextField(), "45");
        assertEquals(45, backup.getPowerManagementConfiguration().get(0).getStandbyDelay());
    }

    /** Notifications/Disk Usage refuses a warning level above 100 %; a valid one is written. */
    @Test
    public void diskUsageNotificationValidatedAndWritten() throws Exception {
        ConfigTopComponent tc = openForLogger();
        DiskUsageNotificationPanel disk = page(tc, DiskUsageNotificationPanel.class, "Notifications", "Disk Usage");
        // The logger's configuration starts at a warning level of 75.
        assertEquals("75", onEdt(() -> disk.getDiskUsageWarningLevelThreshold().getText()));
        refusedThenTaken(tc, disk.getDiskUsageWarningLevelThreshold(), "150", "80");
        select(tc, "General", "Name");
        sendToLogger(tc);
        assertTrue(loggerFile("Notification.xml").contains("<warningLevel>80</warningLevel>"));
    }

    /**
     * Online streaming (no licence needed from config version 8.1.1): streaming without writing to disk is not
     * taken (this version always writes the streamed data to disk); ticking Active is written.
     */
    @Test
    public void onlineStreamingWritten() throws Exception {
        ConfigTopComponent tc = openForLogger();
        select(tc, "Online Streaming", "Online Streaming");
        // The page's controls are built after the selection, so the test waits for the Write to
        // disk button before using it.
        waitFor(() -> button(tc, "Write to disk") != null, 30);
        assertFalse(onEdt(() -> button(tc, "Active").isSelected()));
        // Both boxes are ticked in one event-thread call; ticking only Active would be streaming
        // without writing to disk, which the page does not take.
        onEdt(() -> { button(tc, "Active").doClick(0); button(tc, "Write to disk").doClick(0); return null; });
        select(tc, "General", "Name");
        sendToLogger(tc);
        String xml = loggerFile("OnlineStreaming.xml");
        assertTrue(xml, xml.contains("<active>true</active>") && xml.contains("<writeToDisk>true</writeToDisk>"));
    }

    /**
     * The time zone (General/Time Zone) is written. The wake-up lines are those the FPGA configurations offer, so the
     * stand-in's package (no FPGA feature) shows none; a line's page refuses an amplitude out of range and writes a
     * valid one.
     */
    @Test
    public void timeZoneAndWakeUpLine() throws Exception {
        ConfigTopComponent tc = openForLogger();
        ZonePanel zone = page(tc, ZonePanel.class, "General", "Time Zone");
        JComboBox<?> zones = onEdt(() -> (JComboBox<?>) field(zone, ZonePanel.class, "timeZoneCombobox"));
        // The logger's configuration starts in the zone whose entry begins with (GMT).
        assertTrue(onEdt(() -> String.valueOf(zones.getSelectedItem())).startsWith("(GMT)"));
        onEdt(() -> {
            // Selects every entry that contains Berlin in turn, with no break, so if several
            // match, the last one stays selected.
            for (int i = 0; i < zones.getItemCount(); i++) {
                if (String.valueOf(zones.getItemAt(i)).contains("Berlin")) {
                    zones.setSelectedIndex(i);
                }
            }
            return null;
        });
        select(tc, "General", "Name");
        sendToLogger(tc);
        // The Berlin zone is written under the name WEuropeStandardTime-1; only that prefix is
        // checked.
        assertTrue(loggerFile("General.xml").contains("<timeZone>WEuropeStandardTime-1"));

        assertNull(treeNode(tc, "Wake-up Lines"));
        ConfigPackage pkg = loggerPackage(tc);
        WakeUpLineConfiguration lines;
        // the package's own file: each send writes the lines the FPGA configurations offer, none here
        try (InputStream in = new FileInputStream(new File(loggerDir(), "config/etc/default/WakeUpLine.xml"))) {
            // Unmarshals the file with the JiBX binding named binding_02 into a
            // WakeUpLineConfiguration.
            lines = JiBXHelper.unmarshall(in, "binding_02", WakeUpLineConfiguration.class);
        }
        // The defaults come from the package's wake-up line XSD. Both the configuration and the
        // single line get them, and the line's page reads its ranges from there.
        WakeUpLineConfigurationDefaults defaults = new WakeUpLineConfigDefaultsReader().readDefaults(pkg.loadXSDFile(ConfigFileType.CFT_WAKEUPLINE));
        lines.setDefaults(defaults);
        lines.setConfigVariant(pkg);
        WakeImpulseConfig line = lines.getWakeImpulseList().get(0);
        line.setDefaults(defaults);
        ConfigPanelPresenter presenter = presenter(onEdt(() -> new WakeUpLineNode(line, uiService(tc))));
        WakeUpLinePanel panel = find(presenter.getConfigPanel(), WakeUpLinePanel.class);
        // The line read from the default file has an amplitude of 12000.
        assertEquals("12000", onEdt(() -> panel.getAmplitudeTextField().getText()));
        // 25000 lies outside the amplitude's range and gives a fatal error; 15000 then validates
        // with no error.
        edit(panel.getAmplitudeTextField(), "25000");
        assertTrue(onEdt(presenter::validateConfig).isFatal());
        edit(panel.getAmplitudeTextField(), "15000");
        assertEquals(ConfigError.NO_ERROR, onEdt(presenter::validateConfig));
        // createForJiBX wraps the configuration with the wake-up line feature, so exported can
        // render it without a package file.
        assertTrue(exported(ConfigFeatureFilesDefault.createForJiBX(lines, new WakeUpLineConfigFeature()), tc)
                .contains("<amplitude>15000</amplitude>"));
    }

    /** A wake-up line made from defaults gives its ranges, and a count change reaches its listeners. */
    @Test
    public void wakeUpLineMadeFromDefaults() {
        // A fresh WakeUpLineConfigurationDefaults is enough for this test; the line is built from
        // it with the constructor's values 1 and 0.
        WakeUpLineConfigurationDefaults defaults = new WakeUpLineConfigurationDefaults();
        WakeImpulseConfig line = new WakeImpulseConfig(1, 0, defaults);
        assertEquals(defaults.getCountRange(), line.getCountRange());
        List<String> changes = new ArrayList<>();
        line.addPropertyChangeListener(e -> changes.add(e.getPropertyName()));
        // The count is held as a byte; raising it by one must fire a change event named count.
        line.setCount((byte) (line.getCount() + 1));
        assertTrue(changes.toString(), changes.contains("count"));
    }

    /** Closes what a test left open: dialogs and config editors. */
    @After
    public void closeEditors() throws Exception {
        // Runs after each test, pass or fail, so the next openForLogger starts with no editor or
        // dialog left open.
        closeAll();
    }

    /**
     * Looks up the Power Management page, and through it the panel's member named networkTimeout,
     * on each call. After a reload it returns the current field.
     */
    private static JTextField timeoutField(ConfigTopComponent tc) throws Exception {
        PowerManagementPanel panel = page(tc, PowerManagementPanel.class, "General", "Power Management");
        return onEdt(() -> (JTextField) field(panel, PowerManagementPanel.class, "networkTimeout"));
    }
}
