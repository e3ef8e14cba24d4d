package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DigitalDBInput;

import java.awt.Color;

/**
 * This class is used to model a digital input input in a text
 *
 */
public class ElementDigitalInput extends ElementBase implements ElementInterface {

    /**
     * Active status type
     */
    public static enum ActiveStatus {

        /**
         * digital input is only set without any value
         */
        NO_STATUS,
        /**
         * digital input is set to value 0
         */
        NOT_ACTIVE,
        /**
         * digital input is set to value 1
         */
        ACTIVE
    }

    /**
     * Status of digital input: NO_STATUS, ACTIVE, NOT_ACTIVE
     */
    private ActiveStatus status = ActiveStatus.NO_STATUS;
    /**
     * digital input channel
     */
    private int index = 0;

    /**
     * Information Using optional parameters
     */
    private final boolean showFormatParam;

    /**
     * Constructor
     *
     * @param position element position in the element list
     * @param status status of digital input
     * @param index digital input index
     * @param showFormatParam if using optional parameters
     */
    public ElementDigitalInput(int position, ActiveStatus status, int index, boolean showFormatParam) {
        // Digital input element; index is zero-based, shown one-based in the view.
        super(ElementType.ET_DIGITAL_IN, Color.BLUE);
        startIndexInView = position;
        this.status = status;
        this.index = index;
        this.showFormatParam = showFormatParam;
        endIndexInView = startIndexInView + getViewTextSize();
    }

    /**
     * Get digital input index
     *
     * @return digital input index
     */
    public int getIndex() {
        return index;
    }

    @Override
    public String getViewText() {
        
        StringBuilder viewText = new StringBuilder();
        // With format parameters the status is ignored and the text is always "[DI.n, BIN, 0]".
        if (showFormatParam) {
            viewText.append("[").append("DI").append(".").append(index + 1)
                    .append(", ");
            viewText.append("BIN");
            viewText.append(", ").append(0).append("]");
        } else {
            // Without format parameters the view reads "DIGIN#n", with " = 0" or " = 1" added for
            // a set status; e.g. index 2, ACTIVE gives "DIGIN#3 = 1".
            viewText.append("DIGIN").append("#").append(index + 1);
            switch (status) {
                case NOT_ACTIVE:
                    viewText.append(" = ").append("0");
                    break;
                case ACTIVE:
                    viewText.append(" = ").append("1");
                    break;
                default:
                    break;
            }
        }
        return viewText.toString();
    }

    @Override
    public String getConfigText() {
        StringBuilder viewText = new StringBuilder();
        if (showFormatParam) {
            // The config form uses the zero-based index, e.g. index 2 gives "${DI.2,BIN,0}".
            viewText.append("${").append("DI").append(".").append(index)
                    .append(",BIN,0}");
        } else {
            // Config without format reads "DI.n" plus "==0" or "==1" with no spaces; NO_STATUS
            // adds nothing.
            viewText.append("DI").append(".").append(index);
            switch (status) {
                case NOT_ACTIVE:
                    viewText.append("==").append("0");
                    break;
                case ACTIVE:
                    viewText.append("==").append("1");
                    break;
                default:
                    break;
            }
        }
        return viewText.toString();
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
        return new ElementDigitalInput(startIndexInView, status, index, showFormatParam);
    }

    /**
     * Builds a new input and entry on each call from the index alone, so status and format are not
     * carried over.
     */
    public DBSignalConfigEntry<DigitalDBInput> getDBSignalEntry() {
        
        DigitalDBInput retVal = new DigitalDBInput();
        retVal.setChannel(index);
        
        return new DBSignalConfigEntry<>(index, retVal);
    }
}
