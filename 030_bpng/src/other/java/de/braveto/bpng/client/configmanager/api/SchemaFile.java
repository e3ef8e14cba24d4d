/*
 * Reads typed configuration values from an XML schema document by XPath, returning the caller's
 * default when a value cannot be used. Every getter first asks isElementExisting, which passes the
 * same expression to the shared XPathResolver, and only then asks the resolver for the typed
 * value. The integer and long getters also log a warning and fall back when the resolver throws
 * NumberFormatException. The boolean and string getters fall back silently.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.XPathResolver;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public class SchemaFile {

    /**
     * Shared by all instances, so every fallback warning goes to one logger.
     */
    private static final Logger LOG = Logger.getLogger(de.braveto.bpng.client.configmanager.api.SchemaFile.class.getName());

    private final Document schema;
    /**
     * Created once per instance and used for both the existence check and the value lookup.
     */
    private final XPathResolver xPathResolver;

    /**
     * Creates a SchemaFile for the given schema document.
     *
     * @param configSchemaFile the schema document
     */
    public SchemaFile(Document configSchemaFile) {
        this.schema = configSchemaFile;
        this.xPathResolver = new XPathResolver();
    }

    /**
     * Returns whether the passed element exists.
     *
     * @param xPathExpression XPath expression
     * @return true if the element exists in the schema
     */
    public boolean isElementExisting(String xPathExpression) {
        return this.xPathResolver.isElementExistInSchema(this.schema, xPathExpression);
    }

    /**
     * For example, getIntegerValue("/a/b", 5) returns 5 and logs a warning when /a/b is absent; it
     * also returns 5 when the resolver rejects the text as a number.
     */
    public int getIntegerValue(String xPathExpression, int defaultValue) {
        try {
            // The warning for an absent element uses the same "Not a valid number" text as the
            // parse failure below.
            if (isElementExisting(xPathExpression)) {
                return xPathResolver.getIntegerValue(this.schema, xPathExpression);
            } else {
                LOG.log(Level.WARNING, "Not a valid number at \"{0}\". Using default value \"{1}\"", new Object[]{xPathExpression, defaultValue});
                return defaultValue;
            }
        } catch (NumberFormatException ex) {
            // The Logger overload that takes a Throwable does not substitute parameters, so the
            // message is formatted up front with MessageFormat.
            LOG.log(Level.WARNING, MessageFormat.format("Not a valid number at \"{0}\". Using default value \"{1}\"", xPathExpression, defaultValue), ex);
            return defaultValue;
        }
    }

    public long getLongValue(String xPathExpression, long defaultValue) {
        try {
            if (isElementExisting(xPathExpression)) {
                return xPathResolver.getLongValue(this.schema, xPathExpression);
            } else {
                LOG.log(Level.WARNING, "Not a valid number at \"{0}\". Using default value \"{1}\"", new Object[]{xPathExpression, defaultValue});
                return defaultValue;
            }
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, MessageFormat.format("Not a valid number at \"{0}\". Using default value \"{1}\"", xPathExpression, defaultValue), ex);
            return defaultValue;
        }
    }

    /**
     * No exception is caught here, so anything the resolver throws reaches the caller.
     */
    public boolean getBooleanValue(String xPathExpression, boolean defaultValue) {
        if (isElementExisting(xPathExpression)) {
            return xPathResolver.getBooleanValue(this.schema, xPathExpression);
        }
        return defaultValue;
    }

    /**
     * A null default is returned unchanged when the element is absent.
     */
    public String getStringValue(String xPathExpression, String defaultValue) {
        if (isElementExisting(xPathExpression)) {
            return xPathResolver.getStringValue(this.schema, xPathExpression);
        }
        return defaultValue;
    }

}
