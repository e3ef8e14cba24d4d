package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.CanDBSignalEntry;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Expression element for one CAN signal. Its view span is derived from the length of its view
 * text.
 */
public class ElementCanSignal extends ElementBase implements ElementInterface {

    private final static Logger LOG = Logger.getLogger(ElementCanSignal.class.getName());

    // <editor-fold defaultstate="collapsed" desc="private variables">
    /**
     * Contains all relevant can signal and id information
     */
    private CanDBSignalEntry canDBSignalEntry = null;
    /**
     * Does the signal exist in the CAN DB?
     */
    private boolean isExistInDB = true;
    /**
     * Show signal parameters e.g. numprecision, hex/dec while
     * representing the element in the config and view text
     */
    private boolean showFormatParam = false;
    // </editor-fold>

    /**
     * Constructor
     *
     * @param position Start index of the signal in view
     * @param signal CANDB signal
     * @param showFormatParam Show format parameters in view and text.
     */
    public ElementCanSignal(int position, CanDBSignalEntry signal, boolean showFormatParam) {
        super(ElementType.ET_CAN_SIGNAL, Color.BLUE);
        startIndexInView = position;
        canDBSignalEntry = signal;
        this.showFormatParam = showFormatParam;

        // The end index follows from the text length. At position 10 with view text "CAN1.Speed"
        // (10 chars), the end index is 20. It is not recomputed when showFormatParam or the signal
        // entry changes later.
        endIndexInView = startIndexInView + getViewTextSize();
    }

    // <editor-fold defaultstate="collapsed" desc="implementation of ElementInterface">
    /**
     * @return True - a CAN signal element is selectable
     */
    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public String getViewText() {
        StringBuilder viewText = new StringBuilder();

        CanDBSignal signal = canDBSignalEntry.getCanDBSignal();

        // The view shows the channel 1-based, so channel 0 reads "CAN1". With format parameters a
        // decimal signal with precision 2 reads "[CAN1.Speed, DEC, 2]".
        if (showFormatParam) {
            viewText.append("[")
                    .append("CAN").append(canDBSignalEntry.getChannel() + 1)
                    .append(".").append(signal.getName())
                    .append(", ");
            // A format type outside these three adds no label, leaving ", , " in the text.
            switch (signal.getFormatType()) {
                case DECIMAL:
                    viewText.append("DEC");
                    break;
                case HEX_DECIMAL:
                    viewText.append("HEX");
                    break;
                case BINARY:
                    viewText.append("BIN");
                    break;
            }

            viewText.append(", ")
                    .append(signal.getNumPrecision())
                    .append("]");
        } else {
            viewText.append("CAN").append(canDBSignalEntry.getChannel() + 1)
                    .append(".").append(signal.getName());
        }
        return viewText.toString();
    }

    /**
     * Get text representation of a CAN signal
     *
     * @return Text representation of a can signal
     */
    @Override
    public String getConfigText() {
        StringBuilder configText = new StringBuilder();

        CanDBSignal signal = canDBSignalEntry.getCanDBSignal();
        // case 1 :: with formattype
        if (showFormatParam) {
            // An id of -1 means the signal was not found. The config text is then empty and only a
            // log entry records it.
            int sigIndex = canDBSignalEntry.getSignalId();
            if (sigIndex != -1) {
                // create text for signal
                configText.append("${").append("CAN.signal").append(sigIndex).append(",");
                switch (signal.getFormatType()) {
                    case DECIMAL:
                        configText.append("DEC");
                        break;
                    case HEX_DECIMAL:
                        configText.append("HEX");
                        break;
                    case BINARY:
                        configText.append("BIN");
                        break;
                }
                configText.append(",").append(signal.getNumPrecision()).append("}");
            } else {
                // signal id is unknown
                LOG.log(Level.SEVERE, "Signal not found");
                configText.append("");
            }
        } else {
            // case 2 :: without formattype
            int sigIndex = canDBSignalEntry.getSignalId();
            if (sigIndex != -1) {
                // create text for signal
                configText.append("CAN.signal").append(sigIndex);
            } else {
                LOG.log(Level.SEVERE, "Signal not found");
                configText.append("");
            }
        }
        return configText.toString();
    }

    @Override
    public final int getViewTextSize() {
        // This is final because the constructor calls it. Its value depends on showFormatParam, so
        // it must be set before this is called.
        return getViewText().length();
    }
    // </editor-fold>

    public boolean isExistInDB() {
        return isExistInDB;
    }

    public void setCanDBStatus(boolean isExistInDB) {
        this.isExistInDB = isExistInDB;
    }

    public boolean isShowFormatParam() {
        return showFormatParam;
    }

    /**
     * Changing this alters the view text length, but endIndexInView is not updated here.
     */
    public void setShowFormatParam(boolean showFormatParam) {
        this.showFormatParam = showFormatParam;
    }

    public CanDBSignal getCanDBSignal() {
        return canDBSignalEntry.getCanDBSignal();
    }

    public void setCanDBSignalEntry(CanDBSignalEntry canDBSignal) {
        this.canDBSignalEntry = canDBSignal;
    }

    public CanDBSignalEntry getCanDBSignalEntry() {
        return this.canDBSignalEntry;
    }

    /**
     * @return channel
     */
    public int getChannel() {
        return canDBSignalEntry.getChannel();
    }

    public boolean isManuallyDefined() {
        return getCanDBSignal().isManuallyDefined();
    }

    @Override
    protected ElementBase duplicate() {
        // The signal entry is copied through its copy constructor, so the duplicate does not share
        // the entry object. isExistInDB is not passed on and starts as true in the copy.
        return new ElementCanSignal(startIndexInView, new CanDBSignalEntry(canDBSignalEntry), showFormatParam);
    }
}
