/*
 * Base class for config files that are built as a DOM tree and written out as indented XML. A
 * subclass implements createOutputDocument, normally by calling createDocument and then
 * createDOMTree. That sets up the root element with namespace, schema location, optional
 * backupArchive attribute and the header comment. export then runs the document through an
 * identity Transformer into the caller's stream. createFullComment is public and static, so the
 * JiBX-based file type writes the same header.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.io.LineBreakAwareOutputStream;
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

public abstract class ConfigFileDOM<T extends ConfigRoot> implements ConfigFile<T> {

    private static final Logger LOG = Logger.getLogger(ConfigFileDOM.class.getName());

    protected static final String W3C_XML_SCHEMA
            = "http://www.w3.org/2001/XMLSchema";
    protected static final String W3C_XML_SCHEMA_INSTANCE
            = "http://www.w3.org/2001/XMLSchema-instance";
    protected static final String JAXP_SCHEMA_SOURCE
            = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    protected static final String WEBSITE_NAME
            = "http://www.braveto.de/bpng";
    protected static final String VALIDATION_FEATURE
            = "http://xml.org/sax/features/validation";
    protected static final String SCHEMA_FEATURE
            = "http://apache.org/xml/features/validation/schema";
    protected static final String XML_NS_TAG
            = "xmlns:tmng";
    protected static final String XML_NS_XSI_TAG
            = "xmlns:xsi";
    protected static final String XML_SCHEMA_LOCATION_TAG
            = "xsi:schemaLocation";
    /**
     * Taken from the root once in the constructor. Later calls to getConfigClass return this value
     * and do not ask the root again.
     */
    private final ConfigFileType configFileType;
    protected final T configRoot;

    public ConfigFileDOM(T configRoot) {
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

    protected Document createDocument() throws ParserConfigurationException {
        //create a Document from a new instance of DocumentBuilder
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        DocumentBuilder builder = dbf.newDocumentBuilder();
        Document doc = builder.newDocument();
        return doc;
    }

    /**
     * Constructs a dom tree
     *
     * @param documentTagName ( name of the root element )
     * @param doc ( the parent document )
     * @param configPackage ( a config-package, needed for the name of the
     * schema-file )
     */
    protected Element createDOMTree(String documentTagName, Document doc, ConfigPackage configPackage) {
        // xmlName goes only into the header comment, while xsdName goes into the schema location.
        // Both come from configPackage, so files written for different packages can reference
        // different schema files.
        String xmlName = configPackage.getXMLName(getConfigClass());
        String xsdName = configPackage.getXSDName(getConfigClass());

        Element rootElement = doc.createElement(documentTagName);
        rootElement.setAttribute(XML_NS_TAG, WEBSITE_NAME);
        rootElement.setAttribute(XML_NS_XSI_TAG,
                W3C_XML_SCHEMA_INSTANCE);
        // The value is the namespace WEBSITE_NAME, a single space, then the XSD name. This pairing
        // is the form xsi:schemaLocation expects.
        rootElement.setAttribute(XML_SCHEMA_LOCATION_TAG,
                WEBSITE_NAME + " " + xsdName);
        // Subclasses return false from addToBackupArchive to leave the attribute out. By default
        // it is always written, using the root's current backupArchive value.
        if (addToBackupArchive()) {
            rootElement.setAttribute("tmng:backupArchive", configRoot.getBackupArchive());
        }

        /* add a comment for the configuration client to the xml document */
        String commentStr = createFullComment(xmlName);
        // The comment is appended to the document before the root element, so it comes first in
        // the output. Swapping these two appends would put the comment after the closing root tag.
        Comment comment = doc.createComment(commentStr);
        doc.appendChild(comment);

        doc.appendChild(rootElement);

        return rootElement;
    }

    /**
     * Builds four lines, each starting with a label left-aligned in 15 characters. For example,
     * "Document:" gets six trailing spaces so the values line up. The string starts and ends with
     * a newline so the XML comment markers sit on their own lines. The date is formatted as
     * day/month/year with a 24-hour time. Author falls back to an empty string when user.name is
     * missing. Client has no fallback, so String.format writes "null" when netbeans.buildnumber is
     * unset.
     */
    public static String createFullComment(String fileName) {
        StringBuilder result = new StringBuilder();
        result.append("\n");
        result.append(String.format("%-15s %s", "Document:", fileName));
        result.append("\n");

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String date = dateFormat.format(new Date());
        result.append(String.format("%-15s %s", "Created on:", date));
        result.append("\n");
        result.append(String.format("%-15s %s", "Author:", System.getProperty("user.name", "")));
        result.append("\n");
        result.append(String.format("%-15s %s", "Client:", System.getProperty("netbeans.buildnumber")));
        result.append("\n");

        return result.toString();
    }

    /**
     * Serialises with a plain Transformer and no indentation properties. On TransformerException
     * it logs a warning and returns null, so callers must handle a null result.
     */
    protected String getStringFromDocument(Document doc) {
        /* converts a dom document to a string */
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
            return null;
        }
    }

    /**
     * Hook that decides whether createDOMTree writes the backupArchive attribute.
     */
    protected boolean addToBackupArchive() {
        return true;
    }

    /**
     * The version passed in is the source package's config version, and the target package
     * supplies the file and schema names. See export.
     */
    protected abstract Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException;

    @Override
    public void export(OutputStream outStream, ConfigPackage sourcePackage, ConfigPackage targetPackage) throws IOException {
        try {
            // The format version comes from the source package, but names are resolved against the
            // target package. This lets a configuration be written with its own version into
            // another package.
            Document doc = createOutputDocument(sourcePackage.getConfigVersion(), targetPackage);
            Source source = new DOMSource(doc);
            // The caller's stream is wrapped in a LineBreakAwareOutputStream given "\n". Together
            // with the line-separator property below, this asks for "\n" line endings.
            StreamResult result = new StreamResult(new LineBreakAwareOutputStream(outStream, "\n"));

            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // These two keys are Xalan output properties. indent-amount sets two spaces per
            // nesting level, which INDENT alone does not fix.
            xformer.setOutputProperty("{http://xml.apache.org/xalan}line-separator", "\n");
            xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
            xformer.transform(source, result);
        } catch (ParserConfigurationException | TransformerException ex) {
            // Parser and transform failures are wrapped in IOException, so export's callers only
            // deal with the exception the ConfigFile contract declares.
            throw new IOException(ex);
        }
    }
}
