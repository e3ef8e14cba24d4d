package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.openide.util.Exceptions;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Abstract base class for SAX handlers used to parse config XML files
 * in the project's config package.<p>
 *
 */
public abstract class ConfigSAXHandler<T extends ConfigRoot> extends DefaultHandler {

    /**
     * Parsing configuration for config XML files. External entities and external DTDs are disabled
     * for every parse.
     */
    protected static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

    private final static Logger log = Logger.getLogger(ConfigSAXHandler.class.getName());

    protected String currentElement = "";
    protected final ConfigFileType configType;

    /**
     * Initialize a ConfigSAXHandler instance for parsing the given type of
     * configuration file.
     *
     * @param configType One of the constants defined in
     *                   {@link ConfigFileType}.
     */
    public ConfigSAXHandler(ConfigFileType configType) {
        this.configType = configType;
    }

    /**
     * Retrieve the root element object for the configuration
     * parsed by this handler. Must be implemented by subclasses.
     * @return An object containing the configuration from the parsed file, or
     * {@code null} if no root element was parsed.
     */
    public abstract T getConfigRoot();

    /**
     * This method is called by the XML parser on a recoverable parsing error.
     * The error is simply logged.
     * @throws SAXParseException
     */
    @Override
    public void error(SAXParseException ex) throws SAXParseException {
        // Recoverable errors are only logged, so parsing continues and may yield a partial root.
        log.log(Level.SEVERE, "Config parsing error occured", ex);
    }

    /**
     * This method is called by the XML parser on a parsing warning.
     * The warning is simply logged.
     * @throws SAXParseException
     */
    @Override
    public void warning(SAXParseException ex) throws SAXParseException {
        log.log(Level.WARNING, "Config parsing warning occured", ex);
    }

    /**
     * This method is called by the XML parser on a fatal parsing error.
     * The error is logged and rethrown.
     * @throws SAXParseException
     */
    @Override
    public void fatalError(SAXParseException ex) throws SAXParseException {
        log.log(Level.WARNING, "Config parsing failed", ex);
        // Rethrowing aborts the parse, and parseImportFile turns it into an IOException.
        throw ex;
    }

    /**
     * Sets the current element.
     * @param localName Name of the XML element last passed to
     *                  {@link #startElement}.
     */
    public void setCurrentElement(String localName) {
        this.currentElement = localName;
    }

    /**
     * Helper method to parse a configuration file contained in the given
     * {@link ConfigPackage}. Results are provided by subclasses via the
     * abstract method {@link #getConfigRoot}.
     *
     * @param configPackage Contains the configuration file to parse.
     * @param saxParser     SAX parser created for the file.
     * @param <S>           Type of the config root object for this type of config file.
     * @return A config root object of type {@code <S extends ConfigRoot>}.
     * @throws IOException
     */
    public static <S extends ConfigRoot> S parseConfigFile(ConfigPackage configPackage, ConfigSAXHandler<S> saxParser) throws IOException {
        // Assumes the handler returned a root; a null root throws NullPointerException here.
        S configRoot = parseImportFile(configPackage, saxParser);
        configRoot.setPackageId(configPackage.getPackageId());
        return configRoot;
    }

    public static <S extends ConfigRoot> S parseImportFile(ConfigPackage configPackage, ConfigSAXHandler<S> saxParser) throws IOException {
        // The stream is closed whether parsing succeeds or fails.
        try(InputStream inStream = configPackage.getXMLFileAsStream(saxParser.configType);) {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            spf.setValidating(false);
            // do not resolve external entities or DTDs
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser sp = spf.newSAXParser();
            XMLReader xmlReader = sp.getXMLReader();
            // Sets the schema language property, but with validation off no schema check is made.
            xmlReader.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
            xmlReader.setErrorHandler(saxParser);
            xmlReader.setContentHandler(saxParser);
            xmlReader.parse(new InputSource(inStream));
            return saxParser.getConfigRoot();
        } catch (IOException | ParserConfigurationException | SAXException ex) {
            // The XML and XSD names are logged to help locate the failing file.
            log.log(Level.INFO,"XML Filename:{0}",configPackage.getXMLName(saxParser.configType));
            log.log(Level.INFO,"XSD Filename:{0}",configPackage.getXSDName(saxParser.configType));
            Exceptions.printStackTrace(ex);
            // Every parser or I/O failure is reported as an IOException prefixed with the XML file
            // name.
            throw new IOException(configPackage.getXMLName(saxParser.configType) + ": " + ex.getMessage());
        }
    }
}
