/*
 * Represents a CAN, FlexRay or LIN bus signal as a selectable, blue expression element, built only
 * through the static factory, which picks the element kind from the signal's bus. The view text
 * names the signal by its event prefix, one-based channel and name. The configuration text refers
 * to it by prefix and signal id instead. Both can add format type and numeric precision, and the
 * end index is computed once in the constructor from the view text length.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.app.util.DBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to model Bus Signal Element for visualization
 *
 * @param <T> the bus signal type
 */
public class ElementBusSignal<T extends DBSignal> extends ElementBase implements ElementInterface {

    private static final Logger LOG = Logger.getLogger(ElementBusSignal.class.getName());
    /**
     * This variable is used to hold Signal object
     */
    private DBSignalConfigEntry<T> dBSignalEntry = null;

    /**
     * This variable indicate that signal exist in the DB Manager
     */
    private boolean isExistInDB = true;

    /**
     * We should display Format parameter of signal or not
     */
    private boolean showFormatParam = false;

    /**
     * Any bus other than the three handled ones raises an AssertionError carrying the bus name, so
     * callers must pass only entries from these buses.
     */
    public static ElementBusSignal getElementBusSignalIntance(int position, DBSignalConfigEntry signal, boolean showFormatParam) {
        switch (signal.getBus()) {
            case BUSID_CAN:
                return new ElementBusSignal<>(position, signal, showFormatParam, ElementType.ET_CAN_SIGNAL);
            case BUSID_FLEXRAY:
                return new ElementBusSignal<>(position, signal, showFormatParam, ElementType.ET_FLEXRAY_SIGNAL);
            case BUSID_LIN:
                return new ElementBusSignal<>(position, signal, showFormatParam, ElementType.ET_LIN_SIGNAL);
            default:
                throw new AssertionError(signal.getBus().name());
        }
    }

    /**
     * Constructor
     *
     * @param position parameter indicates element position in a text
     * @param signal parameter indicate Bus Signal
     * @param showFormatParam show format parameter of signal or not
     * @param type element type of the bus signal
     */
    private ElementBusSignal(int position, DBSignalConfigEntry signal, boolean showFormatParam, ElementType type) {
        super(type, Color.BLUE);
        this.startIndexInView = position;
        this.dBSignalEntry = signal;
        this.showFormatParam = showFormatParam;

        // Runs after the entry and the format flag are assigned, because getViewTextSize reads
        // both to build the view text.
        this.endIndexInView = startIndexInView + getViewTextSize();
    }

    @Override
    public String getViewText() {
        StringBuilder viewText = new StringBuilder();
        
        DBSignal signal = dBSignalEntry.getDBSignal();
        if (showFormatParam) {
            // Channel numbering in the view is one-based, so channel 0 with DECIMAL and precision
            // 2 gives "[" + prefix + "1." + name + ", DEC, 2]".
            viewText.append("[").append(signal.getEventElementString())
                    .append(dBSignalEntry.getChannel() + 1).append(".").append(signal.getName()).append(", ");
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
                // Other format types add nothing, so the format field between the separators stays
                // empty.
                default:
                    break;
            }
            viewText.append(", ").append(signal.getNumPrecision()).append("]");
        } else {
            viewText.append(signal.getEventElementString())
                    .append(dBSignalEntry.getChannel() + 1).append(".").append(signal.getName());
        }
        
        return viewText.toString();
    }

    @Override
    public String getConfigText() {
        StringBuilder configText = new StringBuilder();

        DBSignal signal = dBSignalEntry.getDBSignal();
        if (showFormatParam) {
            // The configuration text identifies the signal by its id, not by name or channel; an
            // id of -1 is logged as severe and leaves the result empty, so callers receive an
            // empty string for an unresolved signal.
            int sigIndex = dBSignalEntry.getSignalId();
            if (sigIndex != -1) {
                // With id 7, DECIMAL and precision 2 the token is "${" + prefix +
                // ".signal7,DEC,2}", with no spaces.
                configText.append("${").append(signal.getEventElementString())
                        .append(".signal").append(sigIndex).append(",");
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
                    default:
                        break;
                }
                configText.append(",").append(signal.getNumPrecision()).append("}");
            } else {
                LOG.log(Level.SEVERE, "Signal not found");
                configText.append("");
            }
        } else {
            int sigIndex = dBSignalEntry.getSignalId();
            if (sigIndex != -1) {
                configText.append(signal.getEventElementString())
                        .append(".signal").append(sigIndex);
            } else {
                LOG.log(Level.SEVERE, "Signal not found");
                configText.append("");
            }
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

    /**
     * Defaults to true and changes only through setDBStatus; none of the text building in this
     * class reads it.
     */
    public boolean isExistInDB() {
        return isExistInDB;
    }

    public void setDBStatus(boolean isExistInDB) {
        this.isExistInDB = isExistInDB;
    }

    public boolean isShowFormatParam() {
        return showFormatParam;
    }

    /**
     * Changing this flag changes the view text length, but endIndexInView is not recomputed here,
     * so callers that rely on the span must update it.
     */
    public void setShowFormatParam(boolean showFormatParam) {
        this.showFormatParam = showFormatParam;
    }

    /**
     * Get DBSignal object
     *
     * @return DBSignal object
     */
    public T getDBSignal() {
        return dBSignalEntry.getDBSignal();
    }

    /**
     * Set DBSignal object
     *
     * @param dBSignal DBSignal object
     */
    public void setDBSignalEntry(DBSignalConfigEntry<T> dBSignal) {
        this.dBSignalEntry = dBSignal;
    }

    /**
     * Get DBSignal config entry
     *
     * @return DBSignal config entry
     */
    public DBSignalConfigEntry<T> getDBSignalEntry() {
        return dBSignalEntry;
    }

    public int getChannel() {
        return dBSignalEntry.getChannel();
    }

    public boolean isManuallyDefined() {
        return getDBSignal().isManuallyDefined();
    }

    @Override
    protected ElementBase duplicate() {

        // Passes the stored entry to the DBSignalConfigEntry constructor to build a new entry for
        // the copy, keeping position, format flag and element kind; the copy measures its own end
        // index.
        return new ElementBusSignal(startIndexInView, new DBSignalConfigEntry(dBSignalEntry), showFormatParam, elementType);
    }

}
