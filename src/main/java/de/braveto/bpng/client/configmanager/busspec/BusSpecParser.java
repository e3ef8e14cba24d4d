/*
 * Reads a buslist XML stream into a newly created BusSpecMap. loadBusSpec sets up a
 * namespace-aware JAXP parser with external entities and DTD loading turned off, and parses into
 * the shared doc field. It then logs the version tags and hands each "definition" element to the
 * BusSpecEntryFactory, adding every non-null result to the map. The helpers read doc, so they only
 * work after parse has run in the same call. Any parser, setup or I/O failure is logged and
 * rethrown as an IOException that names the file.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.openide.util.Exceptions;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses a buslist XML document into a BusSpec.
 */
@SuppressWarnings("FieldMayBeFinal")
class BusSpecParser {

    private static final Logger LOG = Logger.getLogger(BusSpecParser.class.getName());

    protected static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    protected static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

    protected Document doc = null;

    private static final String DEFINITION = "definition";

    /**
     * Decides how an element becomes a definition. It may return null, and such elements are
     * skipped.
     */
    private final BusSpecEntryFactory busFactory;

    public BusSpecParser(final BusSpecEntryFactory busFactory) {
        this.busFactory = busFactory;
    }

    /**
     * Only the stream is parsed. The file supplies just the name used in error messages and the
     * modification time. This method never closes the stream, so the caller must close it.
     */
    public BusSpec loadBusSpec(InputStream inStream, File busSpecFile) throws IOException {
        final String fileName = busSpecFile.getName();
        // Instantiate a DocumentBuilderFactory.
        final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        // Set namespace aware to true
        dbf.setNamespaceAware(true);

        // Set the schema language attribute to W3C, otherwise this
        // parser will not be XS capable.
        dbf.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);

        try {
            // Do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setExpandEntityReferences(false);

            final BusSpecMap busSpec =  new BusSpecMap(); 
            final DocumentBuilder db = dbf.newDocumentBuilder();

            // Warnings and recoverable errors are only logged and parsing goes on. A fatal error
            // is rethrown, which ends parse and reaches the catch block.
            db.setErrorHandler(
                    new ErrorHandler() {
                        @Override
                        public void warning(SAXParseException exception) throws SAXException {
                            LOG.log(Level.WARNING, "[WARNING] {0}", exception.getMessage());
                        }
                        @Override
                        public void error(SAXParseException exception) throws SAXException {
                            LOG.log(Level.WARNING, "[ERROR]{0}", exception.getMessage());
                        }
                        @Override
                        public void fatalError(SAXParseException exception) throws SAXException {
                            LOG.log(Level.SEVERE, "[FATAL ERROR] {0}", exception.getMessage());
                            throw exception;
                        }
                    }
        );

            // Storing the result in the field is what lets logBuslistVersions and
            // loadBuslistConfigEntries read the document afterwards.
            this.doc = db.parse(inStream);

            logBuslistVersions();
            loadBuslistConfigEntries(busSpec);

            LOG.log(Level.INFO, "Buslist parsing done");
            
            busSpec.logEntries();
            // File.lastModified gives 0 when the file does not exist or cannot be read. That 0
            // matches the map's initial value.
            busSpec.lastModifiedTimeStamp = busSpecFile.lastModified();
            return busSpec;
            
        } catch (IOException | ParserConfigurationException | SAXException exception) {
            // The original exception is kept as the cause, so callers see one exception type for
            // every parsing failure.
            String errorMsg = MessageFormat.format("[ERROR] Buslist config file ({0}) parsing error has been occured", fileName);
            LOG.log(Level.SEVERE, errorMsg, exception);
            throw new IOException(errorMsg, exception);
        } 
    }

    private void loadBuslistConfigEntries(final BusSpecMap busSpec) {

        // Fill maps with buslist configuration entries
        final NodeList nodeList = this.doc.getElementsByTagName(DEFINITION);

        // getElementsByTagName finds "definition" elements at any depth, in document order. If
        // there are none, the map stays empty and isAvailable reports false.
        for (int s = 0; s < nodeList.getLength(); s++) {
            final Node definitionNode = nodeList.item(s);

            // The null check comes first, so the cast to Element only runs on non-null nodes that
            // really are elements.
            if (definitionNode == null || !(definitionNode instanceof Element)) {
                continue;
            }
            
            BusSpecDefinition buslistConfigEntry = busFactory.createBus((Element) definitionNode);
            
            // Only non-null results are added, so a document whose definitions all produce null
            // leaves available false.
            if (buslistConfigEntry != null) {
                busSpec.add(buslistConfigEntry);
            }
        }
    }

    private void logBuslistVersions() {
        logTagValue("schemaVersion");
        logTagValue("xmlFileVersion");
        logTagValue("releasedate");
    }

    private void logTagValue(String tagName) {
        final NodeList nodeList = this.doc.getElementsByTagName(tagName);

        // Every element with this tag name is logged, and an absent tag logs nothing. A
        // DOMException from getTextContent is reported, and the loop moves on to the next element.
        for (int i = 0; i < nodeList.getLength(); i++) {
            try {
                Node item = nodeList.item(i);
                LOG.
                        log(Level.INFO, "Buslist {0}: {1}",
                        new Object[] { tagName, item.getTextContent() });
            } catch (DOMException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

}
