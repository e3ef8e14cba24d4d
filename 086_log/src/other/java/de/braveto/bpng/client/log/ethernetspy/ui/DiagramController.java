/*
 * Shows an SVG diagram of an Ethernet Spy channel and its peer inside an HtmlPanel. It toggles
 * elements and sets text to match the current settings. The constructor loads the SVG from a
 * resource in this class's package, strips its fixed width and height, turns it into markup for
 * the panel body, and then calls update. update can be called again later to refresh the diagram
 * for the same channel and group. It draws the selected channel highlighted and its peer plain,
 * then refreshes the parts that belong to the whole group.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.app.ui.HtmlPanel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;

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

public class DiagramController {

    private final HtmlPanel htmlPanel;
    private final EthernetSpyChannel spyChannel;
    private final EthernetSpyGroup spyGroup;

    /**
     * Removing the root's width and height means the SVG's size is no longer fixed by those
     * attributes. The resource must have both attributes, because removeNamedItem throws an
     * unchecked DOMException when one is absent, and getDiagram does not catch it.
     */
    private static Document parseInkscapeSvg(InputStream inputStream)
            throws ParserConfigurationException, IOException, SAXException {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document result = builder.parse(new BufferedInputStream(inputStream));
        result.getDocumentElement().getAttributes().removeNamedItem("width");
        result.getDocumentElement().getAttributes().removeNamedItem("height");
        return result;
    }

    /**
     * Leaves out the XML declaration, because the result is placed into the panel as body content
     * rather than as a standalone document.
     */
    private static String xmlToString(Document svg) throws TransformerException {
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = tf.newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(svg), new StreamResult(writer));
        return writer.getBuffer().toString();
    }

    /**
     * Builds the resource path from this class's package name, with dots turned into slashes, so
     * the SVG must sit beside this class. Checked parse and transform failures, including a
     * missing resource that surfaces as an IOException on read, are rethrown as
     * IllegalStateException, so the constructor fails.
     */
    private static String getDiagram() {
        try {
            Document svg = parseInkscapeSvg(DiagramController.class.getResourceAsStream("/" 
                    + DiagramController.class.getPackage().getName().replace(".", "/")
                    + "/ethernet-rapid.svg"));
            return xmlToString(svg);
        } catch (ParserConfigurationException | IOException | SAXException | TransformerException ex) {
            throw new IllegalStateException("Reading of SVG document failed", ex);
        }
    }

    /**
     * Fills the panel before calling update, so the elements that update addresses already exist.
     */
    public DiagramController(final HtmlPanel htmlPanel, final EthernetSpyChannel spyChannel, final EthernetSpyGroup spyGroup) {
        this.htmlPanel = htmlPanel;
        this.spyChannel = spyChannel;
        this.spyGroup = spyGroup;

        htmlPanel.setBodyContent(getDiagram());

        update();
    }

    /**
     * Declared final so that the call from the constructor cannot reach an overriding version in a
     * subclass.
     */
    public final void update() {
        updateChannel(spyChannel, true /* highlight element */);
        updateChannel(spyGroup.getPeerChannel(spyChannel), false);
        updateCommon();
    }

    /**
     * Derives each flag from channel, peer and group state. MII logging needs the channel active,
     * and filtering needs MII logging. Port forwarding needs both channel and peer active plus the
     * group setting, and sending needs the channel active. Example: an active channel with its
     * filter on but MII logging off gives miiLogging false and filtering false.
     */
    private void updateChannel(final EthernetSpyChannel channel, final boolean highlight) {
        final String prefix = ((channel.getChannelID() % 2 == 0) ? "" : "");
        final EthernetSpyChannel peer = spyGroup.getPeerChannel(channel);

        // The shown number is the channel ID plus getTslOffset. For example, channel 2 with an
        // offset of 10 shows 12.
        final int id = channel.getChannelID() + channel.getTslOffset();
        final String shortName = "" + id;
        final boolean active = channel.isActive();
        final boolean peerActive = peer.isActive();
        final boolean miiLogging = channel.isActive() && channel.isMiiLogging();
        final boolean filtering = channel.isFilterActive() && miiLogging;
        final boolean portForwarding = active && peerActive && spyGroup.isPortForwarding();
        final boolean sending = active && channel.isSendEnabled();

        // Highlight replaces small (short name only) text
        htmlPanel.setVisible(prefix + "-text", !highlight);
        htmlPanel.setVisible(prefix + "", highlight);
        htmlPanel.setVisible(prefix + "", active);
        // The small and big spans both get the same number, and the visibility calls above decide
        // which one is seen.
        htmlPanel.setText(prefix + "-text-span", shortName);
        htmlPanel.setText(prefix + "-text-span-big", shortName);

        // In&Out
        htmlPanel.setVisible(prefix + "-in-forward-to-peer", portForwarding);
        htmlPanel.setVisible(prefix + "-in-out-at-peer", portForwarding);

        // Filters
        htmlPanel.setVisible(prefix + "-filter-box", filtering);
        // The small and big filter labels follow the same highlight swap as the channel text, so
        // exactly one of them shows while filtering.
        htmlPanel.setVisible(prefix + "-filter-text", filtering && !highlight);
        htmlPanel.setVisible(prefix + "-filter-text-big", filtering && highlight);
        htmlPanel.setVisible(prefix + "-stream-spy-filter-before", filtering);
        htmlPanel.setVisible(prefix + "-stream-spy-filter-after", filtering);

        // stream logging
        htmlPanel.setVisible(prefix + "-stream-spy-filter-off", miiLogging && !filtering);
        // Together with the line above and the filter elements, an active channel shows exactly
        // one stream state: filtered, logging without a filter, or not logging. An inactive
        // channel shows none of the three.
        htmlPanel.setVisible(prefix + "-stream-spy-off", active && !miiLogging);

        // protocol logging
        htmlPanel.setVisible(prefix + "-protocol-in", active);
        htmlPanel.setVisible(prefix + "-send-from-cpu", active);
        htmlPanel.setVisible(prefix + "-send-out", sending);
        htmlPanel.setVisible(prefix + "-send-from-cpu", sending);

        // captions
        htmlPanel.setText(prefix + "-in-caption-text",
                NbBundle.getMessage(DiagramController.class, "DiagramController.stream.caption", shortName));
    }

    /**
     * Refreshes the parts that do not depend on the selected channel. The CPU-to-database element
     * shows whenever the group is active.
     */
    private void updateCommon() {
        htmlPanel.setVisible("cpu-to-db", spyGroup.isActive());

        // captions
        htmlPanel.setText("protocol-caption-text",
                NbBundle.getMessage(DiagramController.class, "DiagramController.protocol.caption"));
    }
}
