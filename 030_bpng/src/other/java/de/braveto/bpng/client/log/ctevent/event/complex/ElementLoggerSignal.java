/*
 * Models a logger-signal element in an edited expression that renders one text for display and
 * another for configuration. The format flag switches the view to a bracketed form and the config
 * to a placeholder without any comparison. The constructor derives the element's end index from
 * the current view text.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

public class ElementLoggerSignal
    extends ElementBase {

    private final String signalName;
    private final String comparator;
    private final String value;
    private final String valueViewText;
    private final boolean showFormatParam;

    public ElementLoggerSignal(int position, String signal, String comparator, String value, String viewText, boolean showFormat) {
        super(ElementType.ET_LOGGER_SIGNAL, Color.BLUE);
        this.signalName = signal;
        this.comparator = comparator;
        this.value = value;
        this.valueViewText = viewText;
        this.showFormatParam = showFormat;
        // The end index is the start plus the view text length, so all fields must be assigned
        // first. For example, position 5 with view text "[Speed]" (7 chars) gives 12.
        startIndexInView = position;
        endIndexInView = startIndexInView + getViewTextSize();
    }

    @Override
    protected ElementBase duplicate() {
        return new ElementLoggerSignal(startIndexInView, signalName, comparator, value, valueViewText, showFormatParam);
    }

    @Override
    public String getViewText() {
        StringBuilder viewText = new StringBuilder();
        
        if (showFormatParam) {
            viewText.append("[");
        }
        
        viewText.append(signalName);

        if ((comparator != null) && (value != null)) {
            String comp = comparator;
            
            // "==" is shortened to "=" in the view only; the config text keeps the comparator as
            // given.
            if (comparator.equals("==")) {
                comp = "=";
            }
            
            // The display value shown here is valueViewText, but the null check above tests value
            // instead.
            viewText.append(" ").append(comp).append(" ").append(valueViewText);
        }
        
        if (showFormatParam) {
            viewText.append("]");
        }        

        return viewText.toString();
    }

    @Override
    public String getConfigText() {
        final StringBuilder configText = new StringBuilder();
        
        if (showFormatParam) {
            configText.append("${");
        }
        
        configText.append(signalName);
        
        // With the format flag set, any comparison is left out of the config text.
        if (!showFormatParam) {
            if ((comparator != null) && (value != null)) {
                configText.append(" ").append(comparator).append(" ").append(value);
            }
        }
        
        if (showFormatParam) {
            // For example, signal "Speed" with the flag set yields "${Speed, DEC, 0}".
            configText.append(", DEC, 0}");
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
        // Only a closing bracket or a logic element may follow this one.
        return Arrays.asList(ElementType.ET_BRACKET_CLOSE,
                             ElementType.ET_LOGIC);
    }

}
