package de.braveto.bpng.client.app.common;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Reads an XML or XSD file into a namespace-aware DOM document, so that XPaths with the "xs"
 * and "tmng" prefixes find its elements.
 */
public class XMLParser {

    /**
     * @param name file name, used in the error message
     */
    public Document parseXmlFile(InputStream inStream, String name) throws IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The default factory is not namespace aware; without this, prefixed XPaths such as
        // "xs:..." would match no element.
        factory.setNamespaceAware(true);
        try {
            return factory.newDocumentBuilder().parse(inStream);
        } catch (ParserConfigurationException | SAXException ex) {
            // Configuration and parse errors both become an IOException that keeps the cause.
            throw new IOException("Could not parse " + name + ": " + ex.getMessage(), ex);
        }
    }
}
