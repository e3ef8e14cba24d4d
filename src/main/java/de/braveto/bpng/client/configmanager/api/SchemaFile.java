/*
 * Reads typed values from a configuration schema XML document by XPath. Lookup and parsing go to
 * one XPathResolver, and a caller-supplied default is used when a value is absent. The integer and
 * long getters check that the element exists and catch NumberFormatException, logging a warning in
 * both fallback cases. The boolean and string getters check existence but neither log nor catch.
 * The range getters skip the existence check and rely on the resolver returning null.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.XPathResolver;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.pair.BytePair;
import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.app.util.pair.LongPair;
import de.braveto.bpng.client.app.util.pair.SameTypePair;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public class SchemaFile {

    private static final Logger LOG = Logger.getLogger(SchemaFile.class.getName());

    private final Document schema;
    private final XPathResolver xPathResolver;

    public SchemaFile(Document configSchemaFile) {
        schema = configSchemaFile;
        xPathResolver = new XPathResolver();
    }

    public boolean isElementExisting(String xPathExpression) {
        return xPathResolver.isElementExistInSchema(schema, xPathExpression);
    }

    /**
     * @param xPathExpression
     * @param defaultValue
     * @return the value at the given xpath or the default value if no such element could be found or the value is
     * not a valid number.
     */
    public int getIntegerValue(String xPathExpression, int defaultValue) {
        try {
            // Existence is checked first, so a missing element yields the default without a
            // resolver call. A present but unparsable value is caught below and also yields the
            // default, logged with the exception attached.
            if (isElementExisting(xPathExpression)) {
                return xPathResolver.getIntegerValue(schema, xPathExpression);
            } else {
                LOG.log(Level.WARNING, "Not a valid number at \"{0}\". Using default value \"{1}\"", new Object[]{xPathExpression, defaultValue});
                return defaultValue;
            }
        } catch (NumberFormatException ex) {
            // MessageFormat fills the placeholders here because the log overload that takes a
            // Throwable accepts no parameter array. The message text matches the missing-element
            // case.
            LOG.log(Level.WARNING, MessageFormat.format("Not a valid number at \"{0}\". Using default value \"{1}\"", xPathExpression, defaultValue), ex);
            return defaultValue;
        }
    }

    /**
     * @param xPathExpression
     * @param defaultValue
     * @return the value at the given xpath or the default value if no such element could be found or the value is
     * not a valid number.
     */
    public long getLongValue(String xPathExpression, long defaultValue) {
        try {
            // Same flow as getIntegerValue, for 64-bit values.
            if (isElementExisting(xPathExpression)) {
                return xPathResolver.getLongValue(schema, xPathExpression);
            } else {
                LOG.log(Level.WARNING, "Not a valid number at \"{0}\". Using default value \"{1}\"", new Object[]{xPathExpression, defaultValue});
                return defaultValue;
            }
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, MessageFormat.format("Not a valid number at \"{0}\". Using default value \"{1}\"", xPathExpression, defaultValue), ex);
            return defaultValue;
        }
    }

    public boolean getBooleanValue(String xPathExpression, boolean defaultValue) {
        if (isElementExisting(xPathExpression)) {
            // There is no NumberFormatException handler here, so the handling of unreadable text
            // rests entirely with the resolver.
            return xPathResolver.getBooleanValue(schema, xPathExpression);
        } else {
            return defaultValue;
        }
    }

    public String getStringValue(String xPathExpression, String defaultValue) {
        if (isElementExisting(xPathExpression)) {
            return xPathResolver.getStringValue(schema, xPathExpression);
        } else {
            return defaultValue;
        }
    }

    public final TMRange<Byte> getByteRange(String xPathExpression, TMRange<Byte> defaultValue) {
        // A null pair from the resolver is the only fallback signal; a found pair is wrapped in a
        // new TMRange built from that pair.
        final BytePair pair = xPathResolver.getByteRangeValue(schema, xPathExpression);
        if (pair == null) {
            return defaultValue;
        }
        return new TMRange((SameTypePair) pair);
    }

    public final TMRange<Integer> getIntegerRange(String xPathExpression, TMRange<Integer> defaultValue) {
        // Same null-to-default rule as getByteRange, for Integer bounds.
        final IntegerPair pair = xPathResolver.getIntegerRangeValue(schema, xPathExpression);
        if (pair == null) {
            return defaultValue;
        }
        return new TMRange((SameTypePair) pair);
    }

    public final TMRange<Long> getLongRange(String xPathExpression, TMRange<Long> defaultValue) {
        // Same null-to-default rule, for Long bounds.
        final LongPair pair = xPathResolver.getLongRangeValue(schema, xPathExpression);
        if (pair == null) {
            return defaultValue;
        }
        return new TMRange((SameTypePair) pair);
    }
}
