/*
 * Represents an analog input channel as one selectable, blue element of an expression, producing a
 * one-based label for display and a zero-based token for the configuration string. The constructor
 * wraps the given input in a config entry keyed by the input's own channel. It then measures the
 * finished view text to fix the element's end position, so the view text, its length and the
 * stored span agree at creation.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.app.util.AnalogDBInput;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;

import java.awt.Color;

public class ElementAnalogInput extends ElementBase implements ElementInterface {

    private final DBSignalConfigEntry<AnalogDBInput> input;

    private final boolean showFormatParam;

    public ElementAnalogInput(int position, AnalogDBInput input, boolean showFormatParam) {
        super(ElementType.ET_ANALOG_IN, Color.BLUE);
        startIndexInView = position;
        this.input = new DBSignalConfigEntry<>(input.getChannel(), input);
        this.showFormatParam = showFormatParam;
        // Must run after input and showFormatParam are assigned, because the length depends on
        // both; for example channel 0 without format parameters gives "AI.1", so a start of 5
        // yields an end of 9.
        endIndexInView = startIndexInView + getViewTextSize();
    }

    public int getIndex() {
        return input.getChannel();
    }

    @Override
    public final String getViewText() {
        StringBuilder viewText = new StringBuilder();
        if (showFormatParam) {
            // Display numbering is one-based: channel 0 with DECIMAL and precision 2 renders as
            // "[AI.1, DEC, 2]".
            viewText.append("[").append("AI").append(".").append(input.getChannel() + 1)
                .append(", ");
            switch (input.getDBSignal().getFormatType()) {
                case DECIMAL:
                    viewText.append("DEC");
                    break;
                case HEX_DECIMAL:
                    viewText.append("HEX");
                    break;
                case BINARY:
                    viewText.append("BIN");
                    break;
                // Any other format type adds nothing, leaving the format field between the two
                // separators empty.
                default:
                    break;
            }
            viewText.append(", ").append(input.getDBSignal().getNumPrecision()).append("]");
        } else {
            viewText.append("AI").append(".").append(input.getChannel() + 1);
        }
        return viewText.toString();
    }

    @Override
    public String getConfigText() {
        StringBuilder configText = new StringBuilder();
        if (showFormatParam) {
            // The configuration token keeps the zero-based channel and uses no spaces, so the same
            // input gives "${AI.0,DEC,2}".
            configText.append("${").append("AI").append(".").append(input.getChannel()).append(",");
            switch (input.getDBSignal().getFormatType()) {
                case DECIMAL:
                    configText.append("DEC");
                    break;
                case HEX_DECIMAL:
                    configText.append("HEX");
                    break;
                case BINARY:
                    configText.append("BIN");
                    break;
                default:
                    break;
            }
            configText.append(",").append(input.getDBSignal().getNumPrecision()).append("}");
        } else {
            configText.append("AI").append(".").append(input.getChannel());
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
    protected ElementBase duplicate() {
        // Rebuilds from the wrapped signal, so the copy's channel comes from the signal's own
        // channel number, and its end index is measured anew.
        return new ElementAnalogInput(startIndexInView, input.getDBSignal(), showFormatParam);
    }

    public DBSignalConfigEntry<AnalogDBInput> getDBSignalEntry() {
        return input;
    }
}
