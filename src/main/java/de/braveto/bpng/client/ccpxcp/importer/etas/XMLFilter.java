/*
 * Builds the fragments char by char in a list of StringBuilders, and only the last one is written
 * to. A builder is emptied as soon as it stops matching the start of the opening tag. A new
 * builder begins after the current one has received the closing tag. getXMLDocuments then returns
 * only builders that hold both tags.
 */
package de.braveto.bpng.client.ccpxcp.importer.etas;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * XML char filter
 *
 * Filter that splits out all char sequences that start with a given tag name
 */
public class XMLFilter {

    private final CharsetEncoder encoder;
    private final String xmlEnd;
    private final String xmlStart;
    private final List<StringBuilder> builders = new ArrayList<>();

    public XMLFilter(String rootTagName, String encoding) {
        encoder = Charset.forName(encoding).newEncoder();
        xmlStart = "<" + rootTagName;
        xmlEnd = "</" + rootTagName + ">";
        addNewBuilder();
    }

    public void addChar(int nextChar) {
        char ch = (char) nextChar;
        // Chars the encoder can't represent are dropped before any matching.
        if (encoder.canEncode(ch)) {
            // Checked before the append, so the char after a closing tag starts a fresh builder
            // rather than extending the finished fragment.
            if (isXmlEnd()) {
                addNewBuilder();
            }
            getCurrentBuilder().append(ch);
            // Compares only as many chars as the builder holds: "<Rec" is kept and "<Rx" is
            // cleared. Past the full tag name any text passes, so a tag such as
            // <RecorderCollectionX also starts a fragment.
            if (!isXmlStart()) {
                getCurrentBuilder().delete(0, getCurrentBuilder().length());
            }
        }
    }

    private StringBuilder getCurrentBuilder() {
        return builders.get(builders.size() - 1);
    }

    private void addNewBuilder() {
        builders.add(new StringBuilder());
    }

    public List<String> getXMLDocuments() {
        List<String> result = new ArrayList<>(builders.size());
        for (StringBuilder builder : builders) {
            // The last builder, if still open at end of input or empty, fails this check and is
            // dropped; an empty builder passes the start test but is shorter than the end tag.
            if (builderStartsWith(builder, xmlStart) && builderEndsWith(builder, xmlEnd)) {
                result.add(builder.toString());
            }
        }
        return result;
    }

    private boolean isXmlStart() {
        return builderStartsWith(getCurrentBuilder(), xmlStart);
    }

    private boolean isXmlEnd() {
        return builderEndsWith(getCurrentBuilder(), xmlEnd);
    }

    private boolean builderStartsWith(StringBuilder builder, String xmlStart) {
        for (int i = 0; i < Math.min(builder.length(), xmlStart.length()); i++) {
            if (builder.charAt(i) != xmlStart.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private boolean builderEndsWith(StringBuilder builder, String xmlEnd) {
        // builder shorter than xml end
        if (builder.length() < xmlEnd.length()) {
            return false;
        }
        for (int i = 0; i < xmlEnd.length(); i++) {
            int index = builder.length() - xmlEnd.length() + i;
            if (builder.charAt(index) != xmlEnd.charAt(i)) {
                return false;
            }
        }
        return true;
    }

}
