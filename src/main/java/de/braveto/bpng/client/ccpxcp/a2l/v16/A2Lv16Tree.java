/*
 * Tree node for parsed A2L data, adding name-based navigation and typed value reading on top of
 * CommonTree. A container is a node whose own text is its name and whose children are its
 * contents, so lookups compare a child's getText() with a name. getText() strips quotes and
 * escapes, and every comparison sees that cleaned text. Values are read by position, either as the
 * sibling right after a tag or by child index, and read failures are logged and returned as null.
 * getDocumentPath casts parents to this class, so it needs every ancestor to be an A2Lv16Tree.
 */
package de.braveto.bpng.client.ccpxcp.a2l.v16;

import de.braveto.bpng.client.ccpxcp.a2l.api.A2LTree;
import de.braveto.bpng.client.ccpxcp.a2l.api.A2LTreeFinder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.tree.CommonTree;

public class A2Lv16Tree extends CommonTree implements A2LTree, A2LTreeFinder {

    private static final Logger LOG = Logger.getLogger(A2Lv16Tree.class.getName());

    /**
     * Set through setState by code in this package and returned by getState; it is null until
     * then.
     */
    private RecognizerSharedState state;

    public A2Lv16Tree() {
    }

    public A2Lv16Tree(Token payload) {
        super(payload);
    }

    @Override
    public List<A2Lv16Tree> getChildren() {
        // CommonTree has no child list for a leaf; the empty list lets callers iterate without a
        // null check.
        final List result = super.getChildren();
        if (result == null) {
            return Collections.emptyList();
        }

        return result;
    }

    @Override
    public String getText() {
        final String origText = super.getText();
        // Only text wrapped in a pair of double quotes is unescaped. Anything else, including a
        // lone quote of length 1, is returned unchanged.
        if (origText == null || origText.length() < 2 || !origText.startsWith("\"") || !origText.endsWith("\"")) {
            return origText;
        }

        // For example, "a""b\tc" loses its outer quotes, the doubled quote collapses, and \t
        // becomes a tab, giving a"b, a tab, then c.
        String result = origText.substring(1, origText.length() - 1);

        result = result.replace("\"\"", "\"");  // doubled quotes

        result = result.replace("\\´", "´");  // escaped acute accents
        result = result.replace("\\\"", "\"");  // escaped quotes
        // Backslashes, \n, \r and \t are unescaped in one pass, so a source \\n ends up as a
        // backslash followed by n rather than a newline.
        result = unescapeControls(result);  // escaped backslashes, newlines, carriage returns, tabs

        return result;
    }

    /**
     * Turns \\, \n, \r and \t into their characters in one scan. Any other backslash pair and a
     * trailing lone backslash are kept as written, so \q stays \q.
     */
    private static String unescapeControls(String text) {
        final StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                final char next = text.charAt(i + 1);
                if (next == '\\' || next == 'n' || next == 'r' || next == 't') {
                    sb.append(next == 'n' ? '\n' : next == 'r' ? '\r' : next == 't' ? '\t' : '\\');
                    // Skips the escaped character so it is not read again as the start of another
                    // escape.
                    i++;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Returns the first direct child whose text equals name, or logs a warning and returns null.
     * For an IF_DATA node the warning also gives its first child's text, so the message shows
     * which IF_DATA block was searched.
     */
    @Override
    public A2Lv16Tree findChildContainer(String name) {
        A2Lv16Tree result = null;
        if (childExists(name)) {
            result = getChildContainer(name).get(0);
        } else {
            String ident = "";
            if ("IF_DATA".equals(getText()) && !getChildren().isEmpty()) {
                ident = " " + getChildren().get(0).getText();
            }
            LOG.warning(String.format("Could not find '%s' in container '%s%s'", name, getText(), ident));
        }
        return result;
    }

    @Override
    public A2Lv16Tree findChildContainerRecursive(String name) {
        return findChildContainerRecursive(name, this);
    }

    /**
     * Searches depth-first: the direct children of container are checked first, then each child's
     * subtree in order, and the first hit wins. The hit is therefore not always the shallowest
     * one: with children [X, Y], a match deep inside X is returned before one directly under Y.
     * childExists is checked first, so findChildContainer's warning is never logged here.
     */
    private A2Lv16Tree findChildContainerRecursive(String name, A2Lv16Tree container) {
        if (container.childExists(name)) {
            return container.findChildContainer(name);
        } else {
            for (A2Lv16Tree subTree : container.getChildren()) {
                A2Lv16Tree result = findChildContainerRecursive(name, subTree);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Returns the value after the first occurrence of the tag, or null when the tag is absent or
     * has no value.
     */
    public A2Lv16Tree findTaggedChild(String name) {
        List<A2Lv16Tree> allResults = this.findTaggedChildren(name);
        if (allResults.isEmpty()) {
            return null;
        } else {
            return allResults.get(0);
        }
    }

    /**
     * Builds the path by prepending each ancestor on the way up to the root, so node A under B
     * under root R gives "/R/B/A". IF_DATA levels appear as "IF_DATA" followed by their first
     * child's text.
     */
    public String getDocumentPath() {
        StringBuilder result = new StringBuilder();

        result.append("/").append(getContainerText());

        A2Lv16Tree currentParent = (A2Lv16Tree) getParent();
        while (currentParent != null) {
            result.insert(0, currentParent.getContainerText());
            result.insert(0, '/');

            currentParent = (A2Lv16Tree) currentParent.getParent();
        }

        return result.toString();
    }

    private String getContainerText() {
        if ("IF_DATA".equals(getText()) && !getChildren().isEmpty()) {
            // IF_DATA is shown together with its first child
            return (getText() + " " + getChildren().get(0).getText());
        } else {
            return getText();
        }
    }

    /**
     * Children are read as a flat list of tag and value pairs: with children [ADDR, 0x10, SIZE,
     * 4], findTaggedChildren("SIZE") gives [4]. Every child whose text equals name counts as a
     * tag, including one that is itself a value. If the tag is the last child, reading its value
     * throws, a warning is logged, and the matches found before it are still returned.
     */
    public List<A2Lv16Tree> findTaggedChildren(String name) {
        final List<A2Lv16Tree> result = new ArrayList<>();

        try {
            int index = 0;
            for (A2Lv16Tree child : getChildren()) {
                if (child.getText().equals(name)) {
                    result.add(getChildren().get(index + 1));
                }
                index++;
            }
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, String.format("Keyword '%s' found in element '%s', but no value found.", name, getText()), ex);
        }

        return result;
    }

    /**
     * Returns the text of the child at pos, or logs a warning and returns null when there is no
     * such child; name and childName are used only in the message.
     */
    public String getChildAsString(final int pos, final String name, final String childName) {
        try {
            return getChildren().get(pos).getText();
        } catch (IndexOutOfBoundsException | NullPointerException ex) {
            LOG.log(Level.WARNING, String.format("%s: Cannot find %s.", name, childName), ex);
            return null;
        }
    }

    /**
     * Byte.decode accepts decimal, 0x or # hex, and leading-0 octal, e.g. "0x1F" gives 31 and
     * "010" gives 8. Values outside -128..127, such as "0xFF", fail, are logged, and give null.
     */
    public Byte getChildAsByte(final int pos, final String name, final String childName) {
        final String text = getChildAsString(pos, name, childName);
        try {
            if (text == null) {
                // we already warned about a missing argument.
                return null;
            }
            return Byte.decode(text);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, String.format("%s: Cannot convert %s \"%s\" to an byte.", name, childName, text), ex);
            return null;
        }
    }

    /**
     * Uses the same decoding rules as getChildAsByte with the int range; out-of-range or malformed
     * text is logged and gives null.
     */
    public Integer getChildAsInteger(final int pos, final String name, final String childName) {
        final String text = getChildAsString(pos, name, childName);
        try {
            if (text == null) {
                // we already warned about a missing argument.
                return null;
            }
            return Integer.decode(text);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, String.format("%s: Cannot convert %s \"%s\" to an integer.", name, childName, text), ex);
            return null;
        }
    }

    public Long getChildAsLong(final int pos, final String name, final String childName) {
        final String text = getChildAsString(pos, name, childName);
        try {
            if (text == null) {
                // we already warned about a missing argument.
                return null;
            }
            return Long.decode(text);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, String.format("%s: Cannot convert %s \"%s\" to a long.", name, childName, text), ex);
            return null;
        }
    }

    /**
     * Double.parseDouble takes decimal and exponent forms such as "1.5e3"; text like "0x10" is
     * rejected, logged, and gives null.
     */
    public Double getChildAsDouble(final int pos, final String name, final String childName) {
        final String text = getChildAsString(pos, name, childName);
        try {
            if (text == null) {
                // we already warned about a missing argument.
                return null;
            }
            return Double.parseDouble(text);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, String.format("%s: Cannot convert %s \"%s\" to a double.", name, childName, text), ex);
            return null;
        }
    }

    /**
     * Returns all direct children named name, in child order; the list is empty when none match
     * and never null.
     */
    @Override
    public List<A2Lv16Tree> getChildContainer(String name) {
        final List<A2Lv16Tree> result = new ArrayList<>();

        for (A2Lv16Tree child : getChildren()) {
            if (child.getText().equals(name)) {
                result.add(child);
            }
        }

        return result;
    }

    public boolean childExists(String name) {
        return !getChildContainer(name).isEmpty();
    }

    /**
     * Returns the children whose text matches any of names, in child order. A child is added once
     * per matching entry, so a name given twice adds its children twice.
     */
    public List<A2Lv16Tree> getChildren(String... names) {
        List<A2Lv16Tree> result = new ArrayList<>();

        for (A2Lv16Tree child : getChildren()) {
            for (String name : names) {
                if (child.getText().equals(name)) {
                    result.add(child);
                }
            }
        }

        return result;
    }

    /**
     * Follows names as a path of container levels and collects every match at the last level. For
     * example, ("A", "B") gives all B children of all A children, in tree order. Passing no names
     * gives an empty list.
     */
    public List<A2Lv16Tree> getChildContainerFromPath(String... names) {
        final List<A2Lv16Tree> result = new ArrayList<>();
        addChildren(names, result);
        return result;
    }

    private void addChildren(String[] names, List<A2Lv16Tree> result) {
        if (names.length > 1) {
            for (A2Lv16Tree child : this.getChildContainer(names[0])) {
                // Recurses with the first name removed, going one level deeper for each name.
                child.addChildren(Arrays.copyOfRange(names, 1, names.length), result);
            }
        } else if (names.length == 1) {
            for (A2Lv16Tree child : getChildContainer(names[0])) {
                result.add(child);
            }
        }
    }

    /**
     * Unlike the getChildAs* methods, the convert* methods throw on bad text instead of logging
     * and returning null.
     */
    public int convertToInt() throws NumberFormatException {
        return Integer.decode(getText());
    }

    public long convertToLong() throws NumberFormatException {
        return Long.decode(getText());
    }

    /**
     * Any text containing 0x, in either letter case, is read as hex after every 0x is removed,
     * e.g. "0X1F" gives 31 and "-0x10" gives -16. Other text is read as decimal.
     */
    public BigInteger convertToBigInteger() throws NumberFormatException {
        String strValue = getText().toLowerCase();
        if (strValue.contains("0x")) {
            return new BigInteger(strValue.replace("0x", ""), 16);
        } else {
            return new BigInteger(strValue);
        }
    }

    /**
     * Package-private, so only code in this package can attach the parser state.
     */
    void setState(RecognizerSharedState state) {
        this.state = state;
    }

    @Override
    public RecognizerSharedState getState() {
        return state;
    }

    public Double convertToDouble() throws NumberFormatException {
        return Double.parseDouble(getText());
    }

}
