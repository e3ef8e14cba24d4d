package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.openide.util.NbBundle;

public class RCMonitorEntry {

    /**
     * The toString values are localized for display. toXMLString gives fixed names that do not
     * depend on the locale.
     */
    public enum RepresentationType {

        DEC {
                    @Override
                    public String toString() {
                        return NbBundle.getMessage(FormatProperty.class, "FormatProperty.value.decimal.text");
                    }
                },
        HEX {
                    @Override
                    public String toString() {
                        return NbBundle.getMessage(FormatProperty.class, "FormatProperty.value.hex.text");
                    }
                },
        BIN {
                    @Override
                    public String toString() {
                        return NbBundle.getMessage(FormatProperty.class, "FormatProperty.value.bin.text");
                    }
                };

        public String toXMLString() {
            switch (this) {
                case DEC:
                    return "DEC";
                case HEX:
                    return "HEX";
                case BIN:
                    return "BIN";
                default:
                    return "";
            }
        }
    }
    /**
     * Property names used in change events fired to listeners.
     */
    public static final String REPRESENATION_TYPE = "representationType";
    public static final String DISPLAY_TEXT = "displayText";
    public static final String NUM_PRECISION = "numPrecision";
    public static final String POSITION = "position";
    public static final String SIGNALCHANNEL_CHANGED = "signalEntryChanged";

    private String displayText = "";
    private RepresentationType representationType = RepresentationType.DEC;
    private int numPrecision = 2;
    private final DBSignalConfigEntry dBSignalEntry;
    private int position;

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);


    public RCMonitorEntry(DBSignalConfigEntry dBSignalEntry) {
        this.dBSignalEntry = dBSignalEntry;
    }

    /**
     * Copy constructor. It copies the signal through getCopy, keeps the channel, text, format and
     * precision, and leaves position at 0.
     */
    public RCMonitorEntry(RCMonitorEntry pEntry) {
        DBSignal signal = pEntry.getDBSignalEntry().getDBSignal().getCopy();
        this.dBSignalEntry = new DBSignalConfigEntry(pEntry.getDBSignalEntry().getChannel(), signal);
        this.displayText = pEntry.displayText;
        this.representationType = pEntry.getRepresentationType();
        this.numPrecision = pEntry.numPrecision;
    }

    public DBSignalConfigEntry getDBSignalEntry() {
        return dBSignalEntry;
    }

    public long getSignalIndex() {
        return dBSignalEntry.getSignalId();
    }

    public void setRepresentationType(RepresentationType representationType) {
        RepresentationType oldType = this.representationType;
        this.representationType = representationType;

        // GPIO signals are digital, so changing the representation always resets precision to 0.
        if (dBSignalEntry.getBus().equals(BusId.BUSID_GPIO)) {
            setNumPrecision(0);
        }

        pcs.firePropertyChange(REPRESENATION_TYPE, oldType, this.representationType);
    }

    public RepresentationType getRepresentationType() {
        return this.representationType;
    }

    public void setDisplayText(String displayText) {
        String oldValue = this.displayText;
        this.displayText = displayText;

        pcs.firePropertyChange(DISPLAY_TEXT, oldValue, this.displayText);
    }

    public String getDisplayText() {
        return this.displayText;
    }

    public void setNumPrecision(int numPrecision) {
        int oldValue = this.numPrecision;
        this.numPrecision = numPrecision;

        pcs.firePropertyChange(NUM_PRECISION, oldValue, this.numPrecision);
    }

    public int getNumPrecision() {
        return this.numPrecision;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Callers can pass false to move an entry without firing a change event.
     */
    public void setPosition(int position, boolean propertyChangeEnabled) {
        int oldValue = this.position;
        this.position = position;
        if (propertyChangeEnabled) {
            pcs.firePropertyChange(POSITION, oldValue, this.position);
        }
    }

    public String toXMLString() {
        // The format uses toXMLString and not the localized toString, so the output does not depend
        // on the locale.
        return String.format("%s, %s, %d", this.displayText, representationType.toXMLString(), this.numPrecision);
    }

    @Override
    public String toString() {
        return String.format("<item signal=\"%s\">%s, %s, %s</item>",
                String.valueOf(dBSignalEntry.getSignalId()), this.displayText, representationType.toString(), String.valueOf(this.numPrecision));
    }

    /**
     * Any identifier equal to -1 marks the signal as unresolved and the entry as not usable.
     */
    public boolean isEntryOk() {
        for (Long id : dBSignalEntry.getDBSignal().getIdentifiers()) {
            if (id == -1) {
                return false;
            }
        }
        return true;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void channelChanged(int newChannel) {
        // The old value is always -1, which differs from any real channel, so
        // PropertyChangeSupport does not drop the event as "unchanged".
        pcs.firePropertyChange(SIGNALCHANNEL_CHANGED, -1, newChannel);
    }
}
