/*
 * Base for configuration files that are written as XML and serve as their own configuration root.
 * Subclasses build their DOM through createOutputDocument, with helpers such as createDocument and
 * createDOMTree, which add the namespace and schema-location attributes and a leading comment.
 * export serializes that DOM to a caller's stream and reports failures as IOException.
 * convertToByteArray and createXmlFile turn a document into bytes and then into the package's XML
 * file. File names come from the ConfigPackage for this instance's config type, and the instance
 * also holds the bus spec, package id and backup archive name.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.io.LineBreakAwareOutputStream;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFile;
import de.braveto.bpng.client.configmanager.api.ConfigFileDOM;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Deque;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.openide.util.NbBundle;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * The class provides base abstractions on configuration data.
 *
 */
public abstract class ConfigFileBase extends ConfigSAXHandler<ConfigFileBase> implements ConfigFile, ConfigRoot {

    private final static Logger LOG = Logger.getLogger(ConfigFileBase.class.getName());

    protected static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
    protected static final String W3C_XML_SCHEMA_INSTANCE = "http://www.w3.org/2001/XMLSchema-instance";
    protected static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    protected static final String WEBSITE_NAME = "http://www.braveto.de/bpng";

    protected static final String VALIDATION_FEATURE = "http://xml.org/sax/features/validation";
    protected static final String SCHEMA_FEATURE = "http://apache.org/xml/features/validation/schema";

    /**
     * Attribute names set on the root element in createDOMTree; the tmng prefix is bound to
     * WEBSITE_NAME.
     */
    protected static final String XML_NS_TAG = "xmlns:tmng";
    protected static final String XML_NS_XSI_TAG = "xmlns:xsi";
    protected static final String XML_SCHEMA_LOCATION_TAG = "xsi:schemaLocation";

    protected final Deque<String> currentElementsStack = new LinkedList<String>();

    /**
     * Starts as BusSpec.EMPTY rather than null.
     */
    private BusSpec busSpec = BusSpec.EMPTY;

    protected boolean configWritingMode = false;

    /**
     * Written as the tmng:backupArchive root attribute when addToBackupArchive returns true.
     */
    private String backupArchiveName;

    private int packageId;

    public ConfigFileBase(ConfigFileType type) {
        super(type);
    }

    public ConfigFileType getConfigType() {
        return configType;
    }

    @Override
    public void setBackupArchive(String backupArchiveName) {
        this.backupArchiveName = backupArchiveName;
    }

    @Override
    public String getBackupArchive() {
        return backupArchiveName;
    }

    public BusSpec getBusSpec() {
        return busSpec;
    }

    public void setBusSpec(BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    /**
     * The file is its own configuration root.
     */
    @Override
    public ConfigFileBase getConfigRoot() {
        return this;
    }

    @Override
    public void export(OutputStream outStream, ConfigPackage sourcePackage, ConfigPackage targetPackage) throws IOException {
        try {
            // The version comes from the source package, while the target package is handed to the
            // subclass, which decides the document contents for it.
            final Document doc = createOutputDocument(sourcePackage.getConfigVersion(), targetPackage);
            final Source source = new DOMSource(doc);
            // Output goes through a LineBreakAwareOutputStream that is given '\n' as its line
            // separator.
            final StreamResult result = new StreamResult(new LineBreakAwareOutputStream(outStream, "\n"));

            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            // Indentation is on, with two spaces per level and '\n' as the line separator through
            // the Xalan output keys; the separator is also set as a transformer parameter.
            xformer.setOutputProperty(OutputKeys.INDENT, "yes");
            xformer.setOutputProperty("{http://xml.apache.org/xalan}line-separator", "\n");
            xformer.setParameter("{http://xml.apache.org/xalan}line-separator", "\n");
            xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
            xformer.transform(source, result);
        } catch (ParserConfigurationException | TransformerException ex) {
            throw new IOException(ex);
        }
    }

    protected abstract Document createOutputDocument(TMVersionNumber version, ConfigPackage targetPackage) throws ParserConfigurationException;

    /**
     * Writes the serialized document to a file named by the package's XML name for this config
     * type; if that name is not absolute, it is resolved against the working directory. Returns
     * true on success. On any exception it logs, reports a critical error with the file name and
     * exception message, and returns false instead of throwing.
     */
    protected boolean createXmlFile(ByteArrayOutputStream doc, ConfigPackage configPackage) {

        boolean retVal = true;
        String exceptionMessage = "";
        try {
            // The bytes are parsed again as a stream source, so the transformer re-indents the
            // content while copying it into the file.
            Source source = new StreamSource(new ByteArrayInputStream(doc.toByteArray()));
            File xmlfile = new File(getConfigFileXMLName(configPackage));
            StreamResult result = new StreamResult(xmlfile);
            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            // add some indenting
            xformer.setOutputProperty(OutputKeys.INDENT, "yes");
            xformer.setOutputProperty("{http://xml.apache.org/xalan}line-separator", "\n");
            xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
            // write the output
            xformer.transform(source, result);
            LOG.log(Level.INFO, "{0} is successfully created", getConfigFileXMLName(configPackage));

        } catch (TransformerConfigurationException e) {
            retVal = false;
            LOG.log(Level.SEVERE, "[ERROR] createXmlFile() failed, Filename: " + getConfigFileXMLName(configPackage), e);
            exceptionMessage = e.getMessage();
        } catch (TransformerException e) {
            retVal = false;
            LOG.log(Level.SEVERE, "[ERROR] createXmlFile() failed, Filename: " + getConfigFileXMLName(configPackage), e);
            exceptionMessage = e.getMessage();
        } catch (Exception exception) {
            retVal = false;
            LOG.log(Level.SEVERE, "[ERROR] createXmlFile() failed, Filename: " + getConfigFileXMLName(configPackage), exception);
            exceptionMessage = exception.getMessage();
        }

        // The user-facing report is made once after the try, whichever handler ran.
        if (!retVal) {
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ConfigFileBase.class, "ConfigFileBase.createXmlFile.error") + ": " + getConfigFileXMLName(configPackage) + "\n" + exceptionMessage);
        }

        return retVal;
    }

    /**
     * Namespace awareness is enabled on the factory. A configuration failure is logged, reported
     * as critical with the config type and then rethrown, so callers still see the exception.
     */
    protected Document createDocument() throws ParserConfigurationException {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);

        DocumentBuilder builder;
        try {
            builder = dbf.newDocumentBuilder();
            doc = builder.newDocument();
        } catch (ParserConfigurationException pce) {
            LOG.log(Level.SEVERE, "[ERROR] createDocument() failed {0}", pce);
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ConfigFileBase.class, "ConfigFileBase.createDocument.error") + ": " + configType.toString());
            throw pce;
        }

        return doc;
    }

    /**
     * Creates DOM tree for the config file, appends root element, comment to DOM tree.
     *
     * @param doc
     * @param configPackage
     */
    protected Element createDOMTree(String documentTagName, Document doc, ConfigPackage configPackage) {
        //root element with namespaces and schemaloation
        Element rootElement = doc.createElement(documentTagName);
        // Binds tmng to WEBSITE_NAME and xsi to the schema-instance namespace. The schema location
        // pairs the namespace with the package's XSD name, separated by a space.
        rootElement.setAttribute(XML_NS_TAG, WEBSITE_NAME);
        rootElement.setAttribute(XML_NS_XSI_TAG, W3C_XML_SCHEMA_INSTANCE);
        rootElement.setAttribute(XML_SCHEMA_LOCATION_TAG, WEBSITE_NAME + " " + getConfigFileXSDName(configPackage));
        // Subclasses that return false from addToBackupArchive leave this attribute out.
        if (addToBackupArchive()) {
            rootElement.setAttribute("tmng:backupArchive", backupArchiveName);
        }

        // The comment is appended before the root element, so it comes ahead of the root in the
        // serialized document.
        String commentStr = ConfigFileDOM.createFullComment(configPackage.getXMLName(configType));
        Comment comment = doc.createComment(commentStr);
        doc.appendChild(comment);
        doc.appendChild(rootElement);

        // Callers attach their child elements to the returned root.
        return rootElement;
    }

    /**
     * Convert xml document to string.
     *
     * @param doc Element
     *
     * @return String representation of xml file.
     */
    protected String getStringFromDocument(Document doc) {
        // The transformer has no indentation settings, so the output is not pretty-printed. On a
        // transformer failure a warning is logged and null is returned.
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
     * File.length gives 0 for a missing file, so such a path is logged as 0.0 KB. Example: 3072
     * bytes are logged as 3.0 KB.
     */
    protected void logFileSize(String filePath) {
        final File file = new File(filePath);
        final long filesize = file.length();
        final double filesizeInKB = (double) filesize / 1024;
        LOG.log(Level.INFO, "addFileSizeInLogReport():  Filename: {0} , Size: {1} KB", new Object[]{filePath, filesizeInKB});
    }

    /**
     * Converts an XML document to a byte array.
     *
     * @param doc
     *
     * @return The byte array or null, if an error occurred during conversion.
     */
    protected ByteArrayOutputStream convertToByteArray(Document doc) {
        // Uses the same formatting as export, apart from the line-separator parameter. Returns
        // null on any transformer failure, so callers must check the result before use.
        final ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();

        try {
            final Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xalan}line-separator", "\n");
            transformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
            transformer.transform(new DOMSource(doc), new StreamResult(byteOutStream));

            return byteOutStream;
        } catch (final TransformerConfigurationException ex) {
            LOG.log(Level.SEVERE, "convertToByteArray(Document): Failed to convert Document into byte array, Exception: {0}", ex.getMessage());
        } catch (final TransformerException ex) {
            LOG.log(Level.SEVERE, "convertToByteArray(Document): Failed to convert Document into byte array, Exception: {0}", ex.getMessage());
        }
        return null;

    }

    protected final String getConfigFileXMLName(ConfigPackage configPackage) {
        return configPackage.getXMLName(configType);
    }

    protected final String getConfigFileBaseName(ConfigPackage configPackage) {
        // Keeps the text before the first dot, e.g. 'a.b.xml' gives 'a'; a name without a dot is
        // returned whole.
        return getConfigFileXMLName(configPackage).split("\\.")[0];
    }

    protected final InputStream getConfigXmlAsStream(ConfigPackage configPackage) throws IOException {
        return configPackage.getXMLFileAsStream(configType);
    }

    private String getConfigFileXSDName(ConfigPackage configPackage) {
        return configPackage.getXSDName(configType);
    }

    public abstract SchemaFileBase getSchemaFile();

    /**
     * Hook for subclasses; by default the backup archive attribute is written.
     */
    protected boolean addToBackupArchive() {
        return true;
    }

    // config class
    @Override
    public ConfigFileType getConfigClass() {
        // Returns the same config type as getConfigType.
        return configType;
    }

}
