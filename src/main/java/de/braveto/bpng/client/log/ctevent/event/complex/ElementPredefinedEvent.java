/*
 * Represents a named predefined event inside a complex event expression. Its view text is the name
 * in angle brackets, and its config text wraps the name in a PredefinedEvent call. The end index
 * in the view is derived from the length of the view text.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

public class ElementPredefinedEvent extends ElementBase {

    private final String name;
    
    public ElementPredefinedEvent(int position, String name) {
        super(ElementType.ET_PREDEFINED_EVENT, Color.BLUE);
        this.startIndexInView = position;
        this.name = name;
        // Example: name "Start" at position 3 renders as "<Start>", which is 7 characters long, so
        // the end index is 10.
        this.endIndexInView = startIndexInView + getViewTextSize();
    }

    @Override
    public String getViewText() {
        return new StringBuilder("<").append(name).append(">").toString();
    }

    @Override
    public String getConfigText() {
        // Example: name "Start" yields PredefinedEvent.("Start").
        return new StringBuilder().append("PredefinedEvent").append(".(\"").append(name).append("\")").toString();
    }

    @Override
    public final int getViewTextSize() {
        return getViewText().length();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    public String getName() {
        return name;
    }

    @Override
    protected ElementBase duplicate() {
        return new ElementPredefinedEvent(startIndexInView, name);
    }
}
