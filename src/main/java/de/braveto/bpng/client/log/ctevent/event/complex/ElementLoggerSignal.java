/*
 * Represents one logger signal inside a complex event expression and renders it two ways: a view
 * text shown to the user and a config text written to the configuration. The constructor stores
 * the fields first and then sets the element's end index from the length of the rendered view
 * text, so the element's range in the view matches its string exactly. When showFormatParam is
 * set, the signal is rendered as a formatted parameter. Otherwise it is rendered as a plain signal
 * or a comparison. Which element types may follow it depends on whether both comparator and value
 * are set.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ElementLoggerSignal extends ElementBase implements ElementInterface {

    private final String signalName;
    private final String comparator;
    private final String value;
    private final String valueViewText;
    private final boolean showFormatParam;

    public ElementLoggerSignal(int position, String signal, String comparator, String value, String viewText,
            boolean showFormat) {
        super(ElementType.ET_LOGGER_SIGNAL, Color.BLUE);
        this.signalName = signal;
        this.comparator = comparator;
        this.value = value;
        this.valueViewText = viewText;
        this.showFormatParam = showFormat;
        this.startIndexInView = position;
        // This must run after the fields are assigned, because getViewText reads them. Example:
        // position 10, signal "Speed", comparator "==", view text "5" and no format give "Speed =
        // 5", which is 9 characters long, so the end index is 19.
        this.endIndexInView = startIndexInView + getViewTextSize();
    }

    @Override
    protected ElementBase duplicate() {
        // Only the start index is passed on; the constructor recomputes the end index from the
        // same fields.
        return new ElementLoggerSignal(this.startIndexInView, this.signalName, this.comparator, this.value, this.valueViewText, this.showFormatParam);
    }

    @Override
    public String getViewText() {
        StringBuilder viewText = new StringBuilder();
        if (showFormatParam) {
            viewText.append("[");
        }
        viewText.append(signalName);
        // The comparison is shown only when both comparator and value are non-null. The view uses
        // valueViewText, while the config text uses the raw value.
        if (comparator != null && value != null) {
            // "==" is shortened to "=" for display only. Example: "Speed == 5" is shown as "Speed
            // = 5".
            String comp = comparator.equals("==") ? "=" : comparator;
            viewText.append(" ").append(comp).append(" ").append(valueViewText);
        }
        if (showFormatParam) {
            viewText.append("]");
        }
        return viewText.toString();
    }

    @Override
    public String getConfigText() {
        StringBuilder configText = new StringBuilder();
        if (showFormatParam) {
            configText.append("${");
        }
        configText.append(signalName);
        // With showFormatParam set, comparator and value are left out of the config text even when
        // present. Example: the result is "${Speed, DEC, 2}".
        if (!showFormatParam) {
            if (comparator != null && value != null) {
                configText.append(" ").append(comparator).append(" ").append(value);
            }
        }
        if (showFormatParam) {
            configText.append(", DEC, 2}");
        }
        return configText.toString();
    }

    @Override
    public final int getViewTextSize() {
        return getViewText().length();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
    
    boolean hasComparatorAndValue() {
        return comparator != null && value != null;
    }

    @Override
    public List<ElementType> getValidSubsequentElements() {
        List<ElementType> list = new ArrayList<ElementBase.ElementType>();        
        // A complete comparison may be followed only by a closing bracket or a logic operator. A
        // bare signal must be followed by a compare or a not element.
        if (hasComparatorAndValue()){
            list.add(ElementType.ET_BRACKET_CLOSE);
            list.add(ElementType.ET_LOGIC);
        }
        else {
            list.add(ElementType.ET_COMPARE);
            list.add(ElementType.ET_NOT);
        }
        return list;
    }    
}
