package de.braveto.bpng.client.lin.ldfparser.grammar;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.antlr.runtime.Token;
import org.antlr.runtime.tree.CommonTree;

/**
 * Encapsulates an AST as provided by the LDFLexer/LDFParser in a
 * {@link CommonTree}.
 */
public class LDFTree extends CommonTree {

    /**
     * Matches the whole text against identifier rules: a letter or underscore first, then letters,
     * digits or underscores.
     */
    private static final Pattern PATTERN_LDF_IDENTIFIER = Pattern.compile("[a-zA-Z_][a-zA-Z_0-9]*");
    /**
     * Accepts signed decimals such as -12, or hex such as 0x1F; signed hex and decimal fractions
     * do not match.
     */
    private static final Pattern PATTERN_LDF_INTEGER = Pattern.compile("(-?[0-9]+)|(0[xX][a-fA-F0-9]+)");

    private static final Logger LOG = Logger.getLogger(LDFTree.class.getName());

    public LDFTree() {
        super();
    }

    LDFTree(Token payload) {
        super(payload);
    }

    /**
     * Returns the text representation of the node.
     *
     * If the tree node is an LDFString (containing the text of a
     * @link{LDFString} enclosed in quotes) the container quotes will be
     * removed.
     *
     * @return the node text, or {@code null} if the node has no text.
     */
    @Override
    public String getText() {
        final String origText = super.getText();
        // The length check keeps a lone quote character from being treated as a quoted pair and
        // cut to nothing.
        if (origText != null && (origText.length()) >= 2 && origText.startsWith("\"") && origText.endsWith("\"")) {
            return origText.substring(1, origText.length() - 1);
        } else {
            return origText;
        }
    }

    /**
     * Tests if the tree node contains an LDFIdentifier.
     *
     * @return {@code true} if the character sequence of the node is similar to
     * an LDF identifier, {@code false} otherwise.
     */
    public boolean isLDFIdentifier() {
        // Throws NullPointerException when the node has no text.
        return PATTERN_LDF_IDENTIFIER.matcher(getText()).matches();
    }

    /**
     * Check whether tree node represents an LDFInteger.
     *
     * @return If the tree node represents an LDFInteger
     */
    public boolean isLDFInteger() {
        // Matching a pattern does not guarantee a value fits in an int; for example, 0xFFFFFFFFF
        // matches here but fails in convertToInt.
        return PATTERN_LDF_INTEGER.matcher(getText()).matches();
    }

    @Override
    public String toString() {
        return getText();
    }

    public List<LDFTree> getChildContainer(String containerName) {
        final List<LDFTree> result = new ArrayList<LDFTree>();
        // A leaf node has no children list, because CommonTree keeps none until a child is
        // added.
        if (this.getChildren() == null) {
            return result;
        }
        for (LDFTree child : this.getChildren()) {
            // Children are compared by their unquoted text, so a child written as "Frames" in
            // quotes also matches Frames.
            if (child.getText().equals(containerName)) {
                result.add(child);
            }
        }
        return result;
    }

    public boolean childExists(String containerName) {
        return !getChildContainer(containerName).isEmpty();
    }

    @Override
    public List<LDFTree> getChildren() {
        // The override narrows the element type so callers can iterate LDFTree nodes; this depends
        // on the adaptor creating only LDFTree nodes.
        return (List<LDFTree>) super.getChildren();
    }

    /**
     * Gets the text of the child at the specified index.
     *
     * @param position child index, 0-based relative
     * @param objectName name of the calling object, used for logging
     * @param childName name of the child, used for logging
     * @return the text of the requested child
     */
    public String getChildAsString(int position, String objectName, String childName) {
        try {
            return getChildren().get(position).getText();
        } catch (IndexOutOfBoundsException | NullPointerException ex) {
            LOG.log(Level.WARNING, String.format("%s: Cannot find %s.", objectName, childName), ex);
            return null;
        }
    }

    /**
     * Gets the child as a byte value.
     *
     * @param position child index, 0-based
     * @param objectName name of the calling object, used for logging
     * @param childName name of the child, used for logging
     * @return the child as byte or {@code null} if child text is no valid byte
     */
    public Byte getChildAsByte(int position, String objectName, String childName) {
        final String text = getChildAsString(position, objectName, childName);
        try {
            if (text == null) {
                return null;
            }
            // Byte.decode accepts decimal, 0x and # hex, and a leading 0 for octal, so "010" gives
            // 8; values outside -128..127 are rejected.
            return Byte.decode(text);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, String.format("%s: Cannot convert %s \"%s\" to an byte.", objectName, childName, text), ex);
            return null;
        }
    }

    /**
     * Gets the child an an integer value.
     *
     * @param position child index, 0-based
     * @param objectName name of the calling object, used for logging
     * @param childName name of the child, used for logging
     * @return the child as integer or {@code null} if the child text is no
     * valid integer
     */
    public Integer getChildAsInteger(int position, String objectName, String childName) {
        final String text = getChildAsString(position, objectName, childName);
        try {
            if (text == null) {
                return null;
            }
            // Same radix rules as Byte.decode; for example, "0x10" gives 16 and "010" gives 8.
            return Integer.decode(text);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, String.format("%s: Cannot convert %s \"%s\" to an integer.", objectName, childName, text), ex);
            return null;
        }
    }

    /**
     * Gets the child an an long value.
     *
     * @param position child index, 0-based
     * @param objectName name of the calling object, used for logging
     * @param childName name of the child, used for logging
     * @return the child as long or {@code null} if the child text is no valid
     * long
     */
    public Long getChildAsLong(int position, String objectName, String childName) {
        final String text = getChildAsString(position, objectName, childName);
        try {
            if (text == null) {
                return null;
            }
            return Long.decode(text);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, String.format("%s: Cannot convert %s \"%s\" to a long.", objectName, childName, text), ex);
            return null;
        }
    }

    /**
     * Gets the child an an double value.
     *
     * @param position child index, 0-based
     * @param objectName name of the calling object, used for logging
     * @param childName name of the child, used for logging
     * @return the child as double or {@code null} if the child text is no valid
     * double
     */
    public Double getChildAsDouble(int position, String objectName, String childName) {
        final String text = getChildAsString(position, objectName, childName);
        try {
            if (text == null) {
                return null;
            }
            return Double.parseDouble(text);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, String.format("%s: Cannot convert %s \"%s\" to a double.", objectName, childName, text), ex);
            return null;
        }
    }

    /**
     * Tries to convert the content of the node to an integer.
     *
     * @return an integer representation of the tree
     * @throws NumberFormatException if the text cannot be converted to a
     * (hexa)decimal value fitting into an int.
     * @see Integer#decode(java.lang.String)
     */
    public int convertToInt() throws NumberFormatException {
        // Unlike the getChildAs methods, this throws on bad input instead of returning null.
        return Integer.decode(getText());
    }

    /**
     * Tries to convert the content of the node to an long.
     *
     * @return an long representation of the tree
     * @throws NumberFormatException if the text cannot be converted to a
     * (hexa)decimal value fitting into a long.
     * @see Long#decode(java.lang.String)
     */
    public long convertToLong() throws NumberFormatException {
        return Long.decode(getText());
    }

    /**
     * Tries to convert the content of the node to an BigInteger.
     *
     * @return an big-integer representation of the tree
     * @throws NumberFormatException if the text cannot be converted to a
     * (hexa)decimal value.
     * @see BigInteger
     */
    public BigInteger convertToBigInteger() throws NumberFormatException {
        // Lower-casing first lets an upper-case prefix such as 0X1F be recognised.
        final String strValue = getText().toLowerCase();
        if (strValue.contains("0x")) {
            // Every "0x" in the text is removed, not just a leading one; a sign before the prefix
            // survives, so -0x10 gives -16.
            return new BigInteger(strValue.replace("0x", ""), 16);
        } else {
            return new BigInteger(strValue);
        }
    }

    public Double convertToDouble() throws NumberFormatException {
        return Double.parseDouble(getText());
    }
}
