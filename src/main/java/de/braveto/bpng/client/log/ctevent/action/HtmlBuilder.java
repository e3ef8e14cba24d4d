/*
 * Builds an HTML string by appending tags to one StringBuilder that starts with the html opening
 * tag. Callers open and close rows and tables themselves, add header or data cells, and call
 * toHtml last to close the document and get the text.
 */
package de.braveto.bpng.client.log.ctevent.action;

/**
 * Minimal HTML builder; values are appended without escaping.
 */
public class HtmlBuilder {

    private final StringBuilder builder = new StringBuilder("<html>");

    public HtmlBuilder(String tableAttributes) {
    }

    public void th(Object... value) {
        tha(null, value);
    }

    /**
     * The attributes string is inserted as given after the tag name, and null leaves it out.
     */
    public void tha(String attributes, Object... value) {
        appendElem("th", attributes, value);
    }

    public void td(Object... value) {
        tda(null, value);
    }

    public void tda(String attributes, Object... value) {
        appendElem("td", attributes, value);
    }

    public void trStart() {
        builder.append("<tr>");
    }

    public void trStart(String attributes) {
        builder.append("<tr ").append(attributes).append('>');
    }

    public void trEnd() {
        builder.append("</tr>");
    }

    /**
     * Values are appended one after another with no separator, and a null value appears as the
     * text null. For example, tda("align=right", 1, "x") gives <td align=right>1x</td>.
     */
    private void appendElem(String name, String attributes, Object... value) {
        builder.append('<').append(name);
        if (attributes != null) {
            builder.append(' ');
            builder.append(attributes);
        }
        builder.append('>');

        for (Object val : value) {
            builder.append(val);
        }
        builder.append("</").append(name).append('>');
    }

    public String toHtml() {
        // The closing tag is appended on every call, so call this once, after all content has been
        // added.
        builder.append("</html>");
        return builder.toString();
    }

    void tableStart(String attributes) {
        builder.append("<table ").append(attributes).append('>');
    }

    void tableEnd() {
        builder.append("</table>");
    }

    void br() {
        builder.append("<br/>");
    }

}
