package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Basic implementation of a config file that is using the Document Object Model XML parser.
 *
 * @param <T> The type of {@link ConfigRoot} that serves as the entry point into this kind of file. The type must be castable
 * to the type of {@link ConfigFile}'s parameter.
 * @see ConfigFile
 */
public abstract class ConfigFileDOM<T extends ConfigRoot> implements ConfigFile<T> {

    private static final Logger LOG = Logger.getLogger(ConfigFileDOM.class.getName());

    protected static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
    protected static final String W3C_XML_SCHEMA_INSTANCE = "http://www.w3.org/2001/XMLSchema-instance";
    protected static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    protected static final String WEBSITE_NAME = "http://www.vendor.example/bpng";
    protected static final String VALIDATION_FEATURE = "http://xml.org/sax/features/validation";
    protected static final String SCHEMA_FEATURE = "http://apache.org/xml/features/validation/schema";

    protected static final String XML_NS_TAG = "xmlns:tmng";
    protected static final String XML_NS_XSI_TAG = "xmlns:xsi";
    protected static final String XML_SCHEMA_LOCATION_TAG = "xsi:schemaLocation";

    private final ConfigFileType configFileType;
    protected final T configRoot;

    /**
     * Creates a new instance of ConfigFileDOM.
     *
     * @param configRoot The root of the config content.
     */
    public ConfigFileDOM(T configRoot) {
        // The type is read once from the root at construction, so the root must not be null.
        this.configFileType = configRoot.getConfigClass();
        this.configRoot = configRoot;
    }

    @Override
    public T getConfigRoot() {
        return configRoot;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return configFileType;
    }

    /**
     * Return a DOM Document object with default settings.
     *
     * @return Document object.
     * @throws ParserConfigurationException if a DocumentBuilder cannot be created which satisfies the configuration requested.
     */
    protected Document createDocument()
            throws ParserConfigurationException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the documents built here would not have namespace support,
        // which prefixed names such as tmng: and xsi: rely on.
        dbf.setNamespaceAware(true);     // never forget this

        DocumentBuilder builder = dbf.newDocumentBuilder();
        Document doc = builder.newDocument();
        return doc;
    }

    /**
     * Creates the root node of the config tree. Create leaves on this node to extend the tree. May e.g. use the
     * {@link #getConfigRoot() configRoot} to create lower leaves.
     *
     * @param documentTagName Name of root node in the config tree.
     * @param doc The Document object for this configuration file.
     * @param configPackage The package that the config file should be saved to.
     * @return The document root node.
     */
    protected Element createDOMTree(String documentTagName, Document doc, ConfigPackage configPackage) {
        final String xmlName = configPackage.getXMLName(getConfigClass());
        final String xsdName = configPackage.getXSDName(getConfigClass());

        // root element
        Element rootElement = doc.createElement(documentTagName);
        rootElement.setAttribute(XML_NS_TAG, WEBSITE_NAME);
        rootElement.setAttribute(XML_NS_XSI_TAG, W3C_XML_SCHEMA_INSTANCE);
        // schemaLocation pairs the namespace with the XSD file name, separated by one space, as
        // the attribute format requires.
        rootElement.setAttribute(XML_SCHEMA_LOCATION_TAG, WEBSITE_NAME + " " + xsdName);

        // Subclasses that return false from addToBackupArchive leave out the backup archive
        // attribute.
        if (addToBackupArchive()) {
            rootElement.setAttribute(
                    "tmng:backupArchive",
                    configRoot.getBackupArchive());
        }

        String commentStr = createFullComment(xmlName);
        Comment comment = doc.createComment(commentStr);
        // The header comment is added before the root element, so it comes ahead of the root in
        // the output.
        doc.appendChild(comment);

        // A document can only have one root element, so this method is meant to be called once per
        // document.
        doc.appendChild(rootElement);

        return rootElement;

    }

    public static String createFullComment(String fileName) {
        StringBuilder result = new StringBuilder();
        result.append("\n");
        // Labels are left-aligned and padded to 15 characters so the values line up in one column.
        result.append(String.format("%-15s %s", "Document:", fileName));
        result.append("\n");
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String today = dateFormat.format(new Date());
        result.append(String.format("%-15s %s", "Created on:", today));
        result.append("\n");
        // An unset user name prints as empty; an unset build number prints as "null".
        result.append(String.format("%-15s %s", "Author:", System.getProperty("user.name", "")));
        result.append("\n");
        result.append(String.format("%-15s %s", "Client:", System.getProperty("netbeans.buildnumber")));
        result.append("\n");
        return result.toString();
    }

    protected String getStringFromDocument(Document doc) {
        try {
            DOMSource domSource = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.transform(domSource, result);
            return writer.toString();
        } catch (TransformerException ex) {
            LOG.log(Level.WARNING, "Fail to convert xml document to string {0}", ex.getMessage());
            // Returns null on failure instead of throwing, so callers must check the result.
            return null;
        }
    }

    @Override
    public void export(OutputStream outStream, ConfigPackage sourcePackage, ConfigPackage targetPackage)
            throws IOException {
        try {

            // Only the source version is handed on; the target gets the whole package.
            final Document doc = createOutputDocument(sourcePackage.getConfigVersion(), targetPackage);
            Source source = new DOMSource(doc);
            StreamResult result = new StreamResult(outStream);
            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Use an undocumented feature of the XALAN package
            xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
            xformer.transform(source, result);
        } catch (ParserConfigurationException | TransformerException ex) {
            // Parser and transformer failures reach the caller wrapped as IOException.
            throw new IOException(ex);
        }
    }

    /**
     * Creates the output document after the given source package is written to the given target package. This method can
     * e.g. be extended to do transformations of the original design.
     * <p>
     * Typically, a sub-class will even ignore the {@code sourcePackage} and will simply build a document from
     * {@link #getConfigRoot() getConfigRoot} respecting the target package. If a more complex behavior is required, then
     * the sub-class should overwrite this method in order to manipulate {@link #getConfigRoot() getConfigRoot}.
     *
     * @param sourceVersion The version of the schema in which this file was previously stored.
     * @param targetPackage The package that is currently being used for the export.
     * @return Doc Output document with to be exported data.
     * @throws ParserConfigurationException If the DOM document cannot be created.
     */
    protected abstract Document createOutputDocument(TMVersionNumber sourceVersion, ConfigPackage targetPackage)
            throws ParserConfigurationException;

    /**
     * Checks if the backup archive attribute should be added to the root element of this config file.
     *
     * @return {@code true} by default, subclasses can return {@code false} in case the attribute should not be included
     */
    protected boolean addToBackupArchive() {
        // Default for the attribute check in createDOMTree.
        return true;
    }

}
