/*
 * Models a GPS signal element in an expression, holding a signal name, an optional comparator and
 * value, and rendering a view text and a config text. In format mode, the view text is bracketed
 * and the config text becomes a "${name, DEC, 2}" placeholder without any comparison. Otherwise
 * the comparison is appended. The element's span in the view is fixed at construction from its
 * position and view-text length.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

public class ElementGPSSignal extends ElementBase {


    private final boolean showFormatParam;
    private final GpsSignalNames signalName;
    private final String comparator;
    private final String value;
    private final String valueViewText;

    public ElementGPSSignal(int position, String signalName, String comparator, String value, String viewText, boolean showFormat) {
        this(position, GpsSignalNames.convert(signalName), comparator, value, viewText, showFormat);
    }

    @SuppressWarnings("ConstructorWithTooManyParameters")
    public ElementGPSSignal(int position, GpsSignalNames signalName, String comparator, String value, String viewText, boolean showFormat) {
        super(ElementType.ET_GPS_SIGNAL, Color.BLUE);
        this.signalName = signalName;
        this.comparator = comparator;
        this.value = value;
        this.valueViewText = viewText;
        showFormatParam = showFormat;
        startIndexInView = position;
        // This must run after all fields are set, because the length comes from the rendered view
        // text. For example, position 5 with a 7-character view text gives an end of 12.
        endIndexInView = startIndexInView + getViewTextSize();
    }


    @Override
    protected ElementBase duplicate() {
        // The copy keeps the current start index and recomputes the end from its own text.
        return new ElementGPSSignal(startIndexInView, signalName, comparator, value, valueViewText, showFormatParam);
    }

    @Override
    public String getViewText() {
        StringBuilder viewText = new StringBuilder();

        if(showFormatParam) {
            viewText.append("[");
        }
        viewText.append(signalName);

        // The comparison appears only when both comparator and value are non-null, and the view
        // shows valueViewText rather than the raw value.
        if(comparator != null && value != null) {
            // "==" is shortened to "=" only for display, while the config text keeps "==".
            String comp = comparator.equals("==") ? "=" : comparator;
            viewText.append(" ").append(comp).append(" ").append(valueViewText);
        }

        if(showFormatParam) {
            viewText.append("]");
        }
        return viewText.toString();
    }

    @Override
    public String getConfigText() {
        StringBuilder configText = new StringBuilder();

        if(showFormatParam) {
            configText.append("${");
        }
        configText.append(signalName);

        // In format mode the comparison is dropped even when one is set.
        if(!showFormatParam && comparator != null && value != null) {
            configText.append(" ").append(comparator).append(" ").append(value);
        }

        if(showFormatParam) {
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

    @Override
    public List<ElementType> getValidSubsequentElements() {
        // Only a closing bracket or a logic element may follow this element.
        return Arrays.asList(
                ElementType.ET_BRACKET_CLOSE,
                ElementType.ET_LOGIC
        );
    }
}
