/*
 * Shows an SVG block diagram of an Ethernet spy port pair inside an HtmlPanel and switches its
 * elements on and off to match the group's channel settings. The constructor parses the bundled
 * SVG, removes its fixed size, writes it into the panel body and then calls update. Nothing here
 * listens for setting changes, so callers must call update again after a change. Each channel
 * addresses element ids prefixed eth1 or eth2 by the parity of its channel id, and updateCommon
 * sets the group-wide elements.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.app.ui.HtmlPanel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.openide.util.NbBundle;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class DiagramController<T extends PortChannel> {

    private final HtmlPanel htmlPanel;
    private final EthernetPortSettingGroup<T> spyGroup;

    /**
     * Parse errors propagate as checked exceptions, which getDiagram wraps.
     */
    private static Document parseInkscapeSvg(final InputStream inputStream) throws ParserConfigurationException, IOException, SAXException {
        final DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        final Document result = builder.parse(new BufferedInputStream(inputStream));
        // Remove width & height attributes from document root node to allow HTML to stretch the image according to
        // the parent div (no need to hardcode size)
        result.getDocumentElement().getAttributes().removeNamedItem("width");
        result.getDocumentElement().getAttributes().removeNamedItem("height");
        return result;
    }

    /**
     * Serializes without an XML declaration so the markup can go straight into the HTML body.
     */
    private static String xmlToString(final Document svg) throws TransformerException {
        final TransformerFactory tf = TransformerFactory.newInstance();
        final Transformer transformer = tf.newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        final StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(svg), new StreamResult(writer));
        return writer.getBuffer().toString();
    }

    private static String getDiagram() {
        try {
            // The resource is looked up next to this class. For this package the path is
            // /de/braveto/bpng/client/log/ethernet/ports/common/ui/ethernet-rapid.svg. The SVG is
            // parsed again for each controller created.
            final Document svg = parseInkscapeSvg(DiagramController.class.getResourceAsStream("/" + DiagramController.class.getPackage().getName().replace(".", "/") + "/ethernet-rapid.svg"));
            return xmlToString(svg);
        } catch (ParserConfigurationException | IOException | SAXException | TransformerException ex) {
            // Every checked failure becomes an unchecked IllegalStateException, so a broken
            // resource makes the constructor fail.
            throw new IllegalStateException("Reading of SVG document failed", ex);
        }
    }

    public DiagramController(HtmlPanel htmlPanel, EthernetPortSettingGroup<T> spyGroup) {
        this.htmlPanel = htmlPanel;
        this.spyGroup = spyGroup;
        // The body must be in place before update, because update addresses elements by id.
        htmlPanel.setBodyContent(getDiagram());
        update();
    }

    public final void update() {
        // Requires at least one port channel. The first channel and its peer are both drawn
        // highlighted.
        updateChannel(spyGroup.getPortChannels().get(0), true);
        updateChannel(spyGroup.getPeerChannel(spyGroup.getPortChannels().get(0)), true);
        updateCommon();
    }

    private void updateChannel(T channel, boolean highlight) {
        // Example: channel id 0 or 2 gives eth1, and 1 or 3 gives eth2. If a peer had the same
        // parity, its call would overwrite the elements set for the first channel.
        final String prefix = (channel.getChannelID() % 2 == 0) ? "eth1" : "eth2";
        final T peer = spyGroup.getPeerChannel(channel);

        final boolean active = channel.isActive();
        final boolean peerActive = peer.isActive();
        // MII logging counts only while the channel is active.
        final boolean miiLogging = channel.isActive() && channel.isMiiLogging();

        // Forwarding arrows appear only when both ends are active and the group forwards.
        final boolean portForwarding = active && peerActive && spyGroup.isPortForwarding();
        final boolean sending = active && channel.isSendEnabled();

        // The highlight flag shows either the large or the normal label, never both.
        htmlPanel.setVisible(prefix + "-text", !highlight);
        htmlPanel.setVisible(prefix + "-text-big", highlight);

        htmlPanel.setVisible(prefix + "-in", active);
        htmlPanel.setText(prefix + "-text-span", channel.getPortLabelShort());
        htmlPanel.setText(prefix + "-text-span-big", channel.getPortLabelShort());
        htmlPanel.setVisible(prefix + "-in-forward-to-peer", portForwarding);
        htmlPanel.setVisible(prefix + "-in-out-at-peer", portForwarding);
        htmlPanel.setVisible(prefix + "-stream-spy-filter-off", miiLogging);
        // While the channel is active exactly one of the two spy stream elements shows; while
        // inactive, neither does.
        htmlPanel.setVisible(prefix + "-stream-spy-off", active && !miiLogging);
        htmlPanel.setVisible(prefix + "-protocol-in", active);

        htmlPanel.setVisible(prefix + "-send-from-cpu", active);
        htmlPanel.setVisible(prefix + "-send-out", sending);
        htmlPanel.setVisible(prefix + "-send-from-cpu", sending);
        htmlPanel.setText(prefix + "-in-caption-text", NbBundle.getMessage(DiagramController.class, "DiagramController.stream.caption", channel.getPortLabelShort()));
    }

    private void updateCommon() {
        // The CPU-to-database path follows the group's overall active state.
        htmlPanel.setVisible("cpu-to-db", spyGroup.isActive());
        htmlPanel.setText("protocol-caption-text", NbBundle.getMessage(DiagramController.class, "DiagramController.protocol.caption"));
    }

}
