package de.braveto.bpng.client.log.ethernet;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.field;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerFile;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.edit;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loaded;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.refusedThenTaken;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.select;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.sendToLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.validation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.config.gui.ConfigEditorIT;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.log.ethernet.filter.ui.FilterPanel;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildPanel;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigGroupPanel;
import de.braveto.bpng.client.log.global.EthernetSpeed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import javafx.application.Platform;
import javafx.scene.web.WebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Ethernet channel, spy port group and spy port pages of the configuration editor, opened
 * for the logger stand-in as the device explorer opens it; what they send is checked in the stand-in's config files.
 */
public class EthernetConfigIT {

    /**
     * The platform is started once for the whole class; each test opens its own editor, and
     * closeEditors closes it again afterwards.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /**
     * Ethernet/Ethernet Channels: a logger port reserved for a system service or the client connection is refused; a
     * channel on eth1 whose logger address lies in the network of a channel on eth0 is refused when sending; on IPv6 it
     * is taken and written to the stand-in's Ethernet.xml.
     */
    @Test
    public void channelPortsAndAddressesValidatedAndWritten() throws Exception {
        ConfigTopComponent tc = openForLogger();
        EthernetPanel first = page(tc, "Ethernet #1");
        JTextField hostPort = onEdt(first::getHostPortField);
        // 3490 is the host port the editor loaded for the first channel; the edits below start
        // from that value.
        assertEquals("3490", onEdt(hostPort::getText));
        // shows() waits for the validation text after each edit, so an edit is only made once the
        // previous value has been judged.
        edit(hostPort, "21");
        shows(tc, "Port 21 is reserved for FTP");
        edit(hostPort, "11102");
        shows(tc, "Port 11102 is reserved for the client connection");
        edit(hostPort, "4000");
        // 4000 clears the error, and it is the port that Ethernet.xml must hold at the end.
        shows(tc, "");

        EthernetPanel second = page(tc, "Ethernet #2");
        // The checkbox is looked up by its field name, so renaming isActiveCheckbox in
        // EthernetPanel breaks this test. onEdt takes a callable with a result, hence the return
        // null.
        onEdt(() -> {
            ((JCheckBox) field(second, "isActiveCheckbox")).doClick(0);
            // A logger address in 192.168.1.x is not refused while typing; it is only refused when
            // sending, by the subnet check against eth0's channel.
            second.getHostIPPanel().setIpAddress("192.168.1.5");
            second.getTargetIPPanel().setIpAddress("192.168.1.101");
            return null;
        });
        select(tc, "General", "Name");
        // clickLater keeps this thread free, because the click shows a dialog that the next line
        // must wait for and close.
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        closeDialogShowing("must not be in the same subnet");
        // The editor reloads after the refused send, so the next step waits for it to be loaded
        // again.
        waitFor(() -> loaded(tc), 60);

        // The panel is looked up again after the reload instead of reusing the earlier one.
        EthernetPanel again = page(tc, "Ethernet #2");
        onEdt(() -> {
            // With IPv6 the subnet check no longer refuses the channel, and shows("") confirms
            // there is no error left.
            again.getIpv6ProtocolRadioButton().doClick(0);
            again.getHostIPv6Panel().setIpv6Address("FD00:0:0:0:0:0:0:5");
            return null;
        });
        shows(tc, "");
        select(tc, "General", "Name");
        sendToLogger(tc);
        String xml = loggerFile("Ethernet.xml");
        // The whole file is the assertion message, so a failure shows what was written.
        assertTrue(xml, xml.contains("<port>4000</port>") && xml.contains("<hostIp>FD00:0:0:0:0:0:0:5</hostIp>"));
    }

    /**
     * Ethernet/Ethernet Ports: a spy port group shows its port diagram (ethernet-rapid.svg), which follows the group's
     * forwarding; a link name with a forbidden character is refused; the group is written to EthernetSpy.xml.
     */
    @Test
    public void portGroupDiagramAndNameWritten() throws Exception {
        ConfigTopComponent tc = openForLogger();
        PortConfigGroupPanel group = ConfigEditorIT.page(tc, PortConfigGroupPanel.class, "Ethernet", "Ethernet Ports", " - Link #1");
        // An empty class matches as soon as the element exists, because every string contains "".
        diagramShows(group, "eth1-in-forward-to-peer", "");
        // Index 1 turns the group's forwarding off: the diagram fades the forwarding path, and
        // EthernetSpy.xml then holds portForwarding false.
        onEdt(() -> { group.getLoggingModeComboBox().setSelectedIndex(1); return null; });
        diagramShows(group, "eth1-in-forward-to-peer", "fade-out");

        // "Link/1" holds the forbidden character and must be refused; "Uplink" must then be taken.
        refusedThenTaken(tc, group.getLinkNameField(), "Link/1", "Uplink");
        select(tc, "General", "Name");
        sendToLogger(tc);
        String xml = loggerFile("EthernetSpy.xml");
        assertTrue(xml, xml.contains("<name>Uplink</name>") && xml.contains("<portForwarding>false</portForwarding>"));
    }

    /**
     * Ethernet/Ethernet Ports, the spy ports: with forwarding on, a port whose speed differs from its peer's is refused;
     * a port's IP source filter refuses an invalid address and takes a valid one. The speeds are written to
     * EthernetRJ45.xml, the filter to EthernetSpy.xml.
     */
    @Test
    public void spyPortSpeedAndFilterValidatedAndWritten() throws Exception {
        ConfigTopComponent tc = openForLogger();
        // Ports 3 and 4 of Link #2 are peers. Changing only one of them breaks the speed match,
        // and changing the other as well restores it.
        PortConfigChildPanel third = spyPort(tc, " - Link #2", 3);
        onEdt(() -> { third.getSpeedBox().setSelectedItem(EthernetSpeed._100_M); return null; });
        shows(tc, "With port forwarding the speed must match the peer port EthernetSpy-4");
        PortConfigChildPanel fourth = spyPort(tc, " - Link #2", 4);
        onEdt(() -> { fourth.getSpeedBox().setSelectedItem(EthernetSpeed._100_M); return null; });
        shows(tc, "");

        PortConfigChildPanel port = spyPort(tc, " - Link #1", 1);
        FilterPanel ipSource = onEdt(() -> find(port, FilterPanel.class, f -> "IP Source".equals(f.getName())));
        JTextField entry = (JTextField) field(ipSource, "newFilterField");
        AbstractButton add = (AbstractButton) field(ipSource, "addButton");
        onEdt(() -> { ipSource.getFilterActiveBox().doClick(0); return null; });
        // 300 is outside the octet range 0..255, so Add must stay disabled.
        edit(entry, "300.1.1.1");
        assertFalse(onEdt(add::isEnabled));
        edit(entry, "192.168.3.7");
        assertTrue(onEdt(add::isEnabled));
        onEdt(() -> { add.doClick(0); return null; });
        select(tc, "General", "Name");
        sendToLogger(tc);
        String spy = loggerFile("EthernetSpy.xml");
        assertTrue(spy, spy.contains("<IPADDRESS>192.168.3.7</IPADDRESS>"));
        String rj45 = loggerFile("EthernetRJ45.xml");
        // The spy ports EthernetSpy-3 and EthernetSpy-4 appear as channelID 2 and 3, so the IDs
        // here are one less than the port number. The match also depends on the newline and
        // eight-space indentation of the file.
        assertTrue(rj45, rj45.contains("<channelID>2</channelID>\n        <speed>100M</speed>")
                && rj45.contains("<channelID>3</channelID>\n        <speed>100M</speed>"));
    }

    /** Selects the page of a spy port (RJ-45 ETH #n, named EthernetSpy-n) and waits for its panel. */
    private static PortConfigChildPanel spyPort(ConfigTopComponent tc, String group, int port) throws Exception {
        select(tc, "Ethernet", "Ethernet Ports", group, "RJ-45 ETH #" + port);
        // Several port panels can be in the editor, so the panel is identified by its name text,
        // for example "EthernetSpy-3".
        waitFor(() -> find(tc, PortConfigChildPanel.class, p -> p.getNameField().getText().equals("EthernetSpy-" + port)) != null, 30);
        return onEdt(() -> find(tc, PortConfigChildPanel.class, p -> p.getNameField().getText().equals("EthernetSpy-" + port)));
    }

    /** Waits until an element of a port group's diagram (its web view) is there and its class contains the text. */
    private static void diagramShows(PortConfigGroupPanel group, String id, String cssClass) throws Exception {
        WebView view = (WebView) field(group.getHtmlPanel(), "browser");
        // This gives up to 300 tries at 200 ms each, about 60 s plus the time each read takes.
        for (int i = 0; i < 300; i++) {
            CompletableFuture<String> result = new CompletableFuture<>();
            // The WebView's document may only be read on the JavaFX application thread, so the
            // read runs there and a future hands the result back.
            Platform.runLater(() -> {
                org.w3c.dom.Document doc = view.getEngine().getDocument();
                // A missing document (not loaded yet) or a missing element counts as "not yet",
                // and polling goes on.
                org.w3c.dom.Element element = doc == null ? null : doc.getElementById(id);
                result.complete(element == null ? null : String.valueOf(element.getAttribute("class")));
            });
            // Each read waits at most 30 s for the FX thread; a timeout throws and fails the test.
            String current = result.get(30, TimeUnit.SECONDS);
            if (current != null && current.contains(cssClass)) {
                return;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("diagram element " + id + " does not show " + cssClass);
    }

    /** Selects an Ethernet channel page and waits for its panel. */
    private static EthernetPanel page(ConfigTopComponent tc, String channel) throws Exception {
        select(tc, "Ethernet", "Ethernet Channels", channel);
        // The channel is matched by the prefix of its text, so "Ethernet #1" finds the first
        // channel's panel.
        waitFor(() -> find(tc, EthernetPanel.class, p -> p.getEthernetChannel().toString().startsWith(channel)) != null, 30);
        return onEdt(() -> find(tc, EthernetPanel.class, p -> p.getEthernetChannel().toString().startsWith(channel)));
    }

    @After
    public void closeEditors() throws Exception {
        closeAll();
    }

    /** Waits until the editor's validation message is the given one (empty: no error). */
    static void shows(ConfigTopComponent tc, String message) throws InterruptedException {
        try {
            // An empty message requires no error at all; any other message only has to be
            // contained in the validation text.
            waitFor(() -> message.isEmpty() ? validation(tc).isEmpty() : validation(tc).contains(message), 30);
        } catch (AssertionError e) {
            // The exception is rethrown with the current validation text, so a timeout shows what
            // the editor said instead.
            throw new AssertionError("validation shows: " + validation(tc), e);
        }
    }
}
