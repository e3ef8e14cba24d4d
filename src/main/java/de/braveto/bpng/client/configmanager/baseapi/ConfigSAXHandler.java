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

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is the superclass which is used by all Classes which extends the SAXHandler class and which are used for
 * parsing configs.
 *
 * @param <T> the configroot type (e.g. FirmwareConfig)
 */
public abstract class ConfigSAXHandler<T extends ConfigRoot> extends DefaultHandler {

    /**
     * Set on the reader during parsing to select W3C XML Schema as the schema language.
     */
    protected static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

    private static final Logger log = Logger.getLogger(ConfigSAXHandler.class.getName());

    protected String currentElement;
    protected final ConfigFileType configType;

    public ConfigSAXHandler(ConfigFileType configFileType) {
        this.currentElement = "";
        this.configType = configFileType;
    }

    /**
     * Returns the configuration in a hierarchicly structure.
     *
     * @return the (hierarchical) configuration.
     */
    public abstract T getConfigRoot();

    /**
     * Receive notification of a recoverable error. The error is only logged.
     *
     * @param exception the error information encoded as an exception.
     */
    @Override
    public void error(SAXParseException exception) throws SAXParseException {
        // Recoverable errors are only logged, so parsing continues and the result may be partly
        // filled.
        log.log(Level.SEVERE, "Config parsing error occured");
        log.log(Level.INFO, "", exception);
    }

    /**
     * Receive notification of a warning. The warning is only logged.
     *
     * @param exception the warning information encoded as an exception.
     */
    @Override
    public void warning(SAXParseException exception) throws SAXParseException {
        log.log(Level.WARNING, "Config parsing warning occured");
        log.log(Level.INFO, "", exception);
    }

    /**
     * Receive notification of a non-recoverable error.
     *
     * @param exception the error information encoded as an exception.
     * @throws SAXParseException always, the given exception is rethrown.
     */
    @Override
    public void fatalError(SAXParseException exception) throws SAXParseException {
        log.log(Level.WARNING, "Config parsing failed");
        log.log(Level.INFO, "", exception);
        // Rethrowing stops the parse; parseImportFile then wraps the error in an IOException.
        throw exception;
    }

    /**
     * Lets subclasses record the element currently being parsed, for use in the content callbacks;
     * it starts as an empty string.
     */
    public void setCurrentElement(String startElement) {
        this.currentElement = startElement;
    }

    /**
     * Parses like parseImportFile, then stamps the package ID of the source package onto the
     * result.
     */
    public static <S extends ConfigRoot> S parseConfigFile(ConfigPackage configPackage, ConfigSAXHandler<S> saxParser)
            throws IOException {
        S result = parseImportFile(configPackage, saxParser);
        result.setPackageId(configPackage.getPackageId());
        return result;
    }

    /**
     * The handler is used as both content and error handler; its root is returned after a
     * successful parse.
     */
    public static <S extends ConfigRoot> S parseImportFile(ConfigPackage configPackage, ConfigSAXHandler<S> saxParser)
            throws IOException {
        try {
            // The stream is closed by try-with-resources even when parsing fails.
            try (InputStream inStream = configPackage.getXMLFileAsStream(saxParser.configType)) {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                spf.setNamespaceAware(true);
                spf.setValidating(false);
                // do not resolve external entities or DTDs
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                SAXParser sp = spf.newSAXParser();
                XMLReader reader = sp.getXMLReader();
                // This property is set even though validation is disabled on the factory above.
                reader.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
                reader.setErrorHandler(saxParser);
                reader.setContentHandler(saxParser);
                reader.parse(new InputSource(inStream));
                return saxParser.getConfigRoot();
            }
        } catch (IOException | ParserConfigurationException | SAXException ex) {
            log.log(Level.INFO, "XML Filename:{0}", configPackage.getXMLName(saxParser.configType));
            log.log(Level.INFO, "XSD Filename:{0}", configPackage.getXSDName(saxParser.configType));
            log.log(Level.INFO, "{0}", ex.getLocalizedMessage());
            // Every parser, configuration and I/O failure reaches the caller as an IOException
            // that names the XML file; the stack trace is dropped and only the message text is
            // kept.
            throw new IOException(configPackage.getXMLName(saxParser.configType) + ": " + ex.getMessage());
        }
    }
}
