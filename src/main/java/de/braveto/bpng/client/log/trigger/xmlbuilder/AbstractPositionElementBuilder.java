/*
 * Turns position fields into single DOM elements. Each create method looks up the tag name in the
 * names object for the chosen config version and wraps one value of the position as text.
 * Subclasses add more fields through createTextElement and reach the names through getNames.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.PositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class AbstractPositionElementBuilder<V extends PositionField, S extends SignalElementNames> {
    
    private final Document doc;
    private final S names;

    protected AbstractPositionElementBuilder(Document doc, S names) {
        this.doc = doc;
        this.names = names;
    }

    Element createStartBit(V position) {
        return createTextElement(names.getStartBit(), Integer.toString(position.getStartBit()));
    }

    Element createMessage(V position) {
        return createTextElement(names.getMessage(), position.getMessage());
    }

    Element createSenderName(V position) {
        return createTextElement(names.getSenderName(), position.getSenderName());
    }

    /**
     * The element is created by, but not attached to, the shared document, and DOM only lets it be
     * appended to nodes of that same document.
     */
    protected Element createTextElement(String name, String content) {
        Element result = doc.createElement(name);
        Text text = doc.createTextNode(content);
        result.appendChild(text);
        return result;
    }

    protected S getNames() {
        return names;
    }
    
}
