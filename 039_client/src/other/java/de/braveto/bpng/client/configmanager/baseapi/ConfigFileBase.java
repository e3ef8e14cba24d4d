/*
 * Abstract base for one configuration file type that turns its content into an XML document and
 * writes it either to a stream or to a file named for the package. Subclasses build the document
 * in createOutputDocument, using createDocument and createDOMTree, which adds the namespace and
 * schema location attributes and a leading comment. export serialises that document with two-space
 * indentation. For file output a document is serialised into a byte buffer by convertToByteArray
 * and then written by createXmlFile, which reports any failure to the error handler. The object
 * also carries the package id, bus specification and backup archive name that belong to this file.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.SchemaFileBase;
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
import javax.xml.transform.Result;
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

public abstract class ConfigFileBase extends ConfigSAXHandler<ConfigFileBase> implements ConfigFile, ConfigRoot {
    private static final Logger LOG = Logger.getLogger(ConfigFileBase.class.getName());

    /**
     * Standard schema namespaces and parser property and feature identifiers, plus the namespace
     * of the written files and the attribute names under which createDOMTree writes it.
     */
    protected static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
    protected static final String W3C_XML_SCHEMA_INSTANCE = "http://www.w3.org/2001/XMLSchema-instance";
    protected static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    protected static final String WEBSITE_NAME = "http://www.vendor.example/bpng";
    protected static final String VALIDATION_FEATURE = "http://xml.org/sax/features/validation";
    protected static final String SCHEMA_FEATURE = "http://apache.org/xml/features/validation/schema";
    protected static final String XML_NS_TAG = "xmlns:tmng";
    protected static final String XML_NS_XSI_TAG = "xmlns:xsi";
    protected static final String XML_SCHEMA_LOCATION_TAG = "xsi:schemaLocation";

    protected final Deque<String> currentElementsStack = new LinkedList<>();

    /**
     * Starts as BusSpec.EMPTY rather than null, so getBusSpec returns a non-null value unless null
     * is set explicitly.
     */
    private BusSpec busSpec = BusSpec.EMPTY;

    protected boolean configWritingMode = false;

    private String backupArchiveName;

    /**
     * Stays 0 until setPackageId is called.
     */
    private int packageId;

    public ConfigFileBase(final ConfigFileType type) {
        super(type);
    }

    public ConfigFileType getConfigType() {
        return configType;
    }

    @Override
    public void setBackupArchive(final String backupArchiveName) {
        this.backupArchiveName = backupArchiveName;
    }

    @Override
    public String getBackupArchive() {
        return backupArchiveName;
    }

    public BusSpec getBusSpec() {
        return busSpec;
    }

    public void setBusSpec(final BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    @Override
    public void setPackageId(final int packageId) {
        this.packageId = packageId;
    }

    @Override
    public ConfigFileBase getConfigRoot() {
        return this;
    }

    @Override
    public void export(final OutputStream outStream, final ConfigPackage sourcePackage, final ConfigPackage targetPackage) throws IOException {
        try {
            // The configuration version comes from the source package, while the target package is
            // the one the subclass builds the document for.
            Document doc = createOutputDocument(sourcePackage.getConfigVersion(), targetPackage);
            Source source = new DOMSource(doc);

            Result result = new StreamResult(outStream);
            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Sets the indentation to two spaces per level; the caller's stream is written to but
            // not closed here.
            xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
            xformer.transform(source, result);
        } catch (ParserConfigurationException | TransformerException ex) {
            // Parser and transformer failures both reach the caller as an IOException with the
            // original exception as cause.
            throw new IOException(ex);
        }
    }

    protected abstract Document createOutputDocument(final TMVersionNumber configVersion, final ConfigPackage configPackage)
        throws ParserConfigurationException;

    /**
     * Re-parses the serialised bytes and writes them, re-indented, to the package's XML file name
     * resolved as a File path. Returns true on success. Any exception, including a null buffer,
     * which fails at toByteArray, returns false after logging and a critical error report that
     * holds the file name and message.
     */
    protected boolean createXmlFile(final ByteArrayOutputStream doc, final ConfigPackage configPackage) {
        boolean retVal = true;
        String exceptionMessage = "";
        try {
            // Use a Transformer for output
            Source source = new StreamSource(new ByteArrayInputStream(doc.toByteArray()));

            // Write the DOM document to the file
            File xmlfile = new File(getConfigFileXMLName(configPackage));
            Result result = new StreamResult(xmlfile);

            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.setOutputProperty(OutputKeys.INDENT, "yes");
            xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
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
        if (!retVal) {
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ConfigFileBase.class, "STR_CONFIG_WRITING_ERROR") + ": " + getConfigFileXMLName(configPackage) + "\n" + exceptionMessage);
        }
        return retVal;
    }

    /** create new XML Document and return pointer to it if successful */
    protected Document createDocument() throws ParserConfigurationException {
        // create a namespace aware DocumentBuilder and an empty Document
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);

        try {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            Document doc = builder.newDocument();
            return doc;
        } catch (ParserConfigurationException pce) {
            // The failure is logged and reported as critical, then rethrown so the caller still
            // sees it.
            LOG.log(Level.SEVERE, "[ERROR] createDocument() failed {0}", pce);
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ConfigFileBase.class, "STR_XML_CREATION_ERROR") + ": " + configType.toString());
            throw pce;
        }
    }

    /** add a Element as a Root to Document */
    protected Element createDOMTree(final String documentTagName, final Document doc, final ConfigPackage configPackage) {
        // get BpngXML and XSD Names
        final String xmlName = configPackage.getXMLName(configType);
        final String xsdName = configPackage.getXSDName(configType);

        // create the root element of the document
        Element rootElement = doc.createElement(documentTagName);
        rootElement.setAttribute(XML_NS_TAG, WEBSITE_NAME);
        rootElement.setAttribute(XML_NS_XSI_TAG, W3C_XML_SCHEMA_INSTANCE);
        // schemaLocation holds a namespace and a schema file, separated by a single space.
        rootElement.setAttribute(XML_SCHEMA_LOCATION_TAG, WEBSITE_NAME + " " + xsdName);
        // Subclasses return false from addToBackupArchive to leave the backupArchive attribute
        // out; by default it is written.
        if (addToBackupArchive()) {
            rootElement.setAttribute("tmng:backupArchive", backupArchiveName);
        }

        final String commentStr = ConfigFileDOM.createFullComment(xmlName);
        Comment comment = doc.createComment(commentStr);
        // The comment is appended before the root element so it comes first in the document; the
        // returned root is already attached and receives the subclass's content.
        doc.appendChild(comment);
        doc.appendChild(rootElement);

        return rootElement;
    }

    protected String getStringFromDocument(final Document doc) {
        try {
            DOMSource domSource = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            // Unlike the other writers no indentation is set, so the string is unformatted; on
            // failure a warning is logged and null is returned.
            transformer.transform(domSource, result);
            return writer.toString();
        } catch (TransformerException ex) {
            LOG.log(Level.WARNING, "Fail to convert xml document to string {0}", ex.getMessage());
        }
        return null;
    }

    /** logging filesize in KB **/
    protected void logFileSize(final String filePath) {
        File file = new File(filePath);
        long filesize = file.length(); // size in Byte
        // Bytes divided by 1024, so 2048 bytes logs 2.0 KB; a file that does not exist has length
        // 0 and logs 0.0.
        double filesizeInKB = (double) filesize / (double) 1024;
        LOG.log(Level.INFO, "addFileSizeInLogReport():  Filename: {0} , Size: {1} KB", new Object[] { filePath, filesizeInKB });
    }

    /**
     * Returns the indented document bytes, or null after logging when the transformer fails;
     * createXmlFile treats a null buffer as a failed write.
     */
    protected ByteArrayOutputStream convertToByteArray(final Document doc) {
        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
            transformer.transform(new DOMSource(doc), new StreamResult(byteOutStream));
            return byteOutStream;
        } catch (TransformerConfigurationException ex) {
            LOG.log(Level.SEVERE, "convertToByteArray(Document): Failed to convert Document into byte array, Exception: {0}", ex.getMessage());
        } catch (TransformerException ex) {
            LOG.log(Level.SEVERE, "convertToByteArray(Document): Failed to convert Document into byte array, Exception: {0}", ex.getMessage());
        }
        return null;
    }

    protected final String getConfigFileXMLName(final ConfigPackage configPackage) {
        return configPackage.getXMLName(configType);
    }

    protected final String getConfigFileBaseName(final ConfigPackage configPackage) {
        // The part of the XML name before its first dot, so config.xml gives config; a name
        // without a dot comes back whole.
        return getConfigFileXMLName(configPackage).split("\\.")[0];
    }

    protected final InputStream getConfigXmlAsStream(final ConfigPackage configPackage) throws IOException {
        return configPackage.getXMLFileAsStream(configType);
    }

    private String getConfigFileXSDName(final ConfigPackage configPackage) {
        return configPackage.getXSDName(configType);
    }

    public abstract SchemaFileBase getSchemaFile();

    protected boolean addToBackupArchive() {
        return true;
    }

    /**
     * Returns the same type as getConfigType.
     */
    @Override
    public ConfigFileType getConfigClass() {
        return configType;
    }
}
