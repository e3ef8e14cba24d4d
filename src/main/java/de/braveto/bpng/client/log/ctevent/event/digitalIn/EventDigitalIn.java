/*
 * Models a digital-input event that tests one DI channel for condition 1 (active) or 0 (inactive).
 * The parsing constructor reads an ini string such as "DI.0==1", resolves the signal and channel
 * through the ImportState, and always leaves a non-null input entry; toIniString writes the same
 * form back. Setting the channel also updates its covering DICommon and the entry's channel, and
 * changes are announced through PropertyChangeSupport. Equality and hash code use only the
 * condition and the channel.
 */
package de.braveto.bpng.client.log.ctevent.event.digitalIn;

import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.NbBundle;

public class EventDigitalIn extends CTEventBase {

    public static String PROP_DI_CHANNEL = "diChannel";

    private final static Logger LOG = Logger.getLogger(EventDigitalIn.class.getName());

    public static final String PROP_CONDITION = "condition";
    public static final String EVENT_TYPE_STRING = "DigitalIn";

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final List<DIChannel> diChannels;
    /**
     * Stays 1 when the ini string does not match or its numbers fail to parse.
     */
    private int condition = 1;
    private DIChannel diChannel;
    private final List<DICommon> diCommons;
    private DICommon diCommon;
    private DBSignalConfigEntry<DigitalDBInput> digitalInputEntry;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(EventDigitalIn.class, bundleKey, args);
    }

    public EventDigitalIn(String iniString, ImportState importer, List<DIChannel> diChannels, List<DICommon> diCommons, int eventIndex) {
        super(eventIndex);

        this.diChannels = diChannels;
        this.diCommons = diCommons;

        //Syntax: "DI.0==1", "DI.1==0"
        String DigInPattern = "DI.(\\d+)\\s*==\\s*(\\d+)";
        Pattern digInPat = Pattern.compile(DigInPattern);
        Matcher digInMatcher = digInPat.matcher(iniString);

        // find searches anywhere in the string, so surrounding text is ignored; "DI.2==0" gives
        // signal index 2 and condition 0.
        if (digInMatcher.find()) {
            String signalIndexText = digInMatcher.group(1);
            String conditionText = digInMatcher.group(2);

            if (signalIndexText != null && conditionText != null) {
                try {
                    int signalIndex = Integer.parseInt(signalIndexText);
                    condition = Integer.parseInt(conditionText);

                    // A signal already parsed under this index keeps its own channel; otherwise
                    // the index itself is mapped to a channel ID and a new entry is created under
                    // that index.
                    digitalInputEntry = importer.getParsedDigitalInputs().get(signalIndex);

                    if (digitalInputEntry == null) {
                        diChannel = findDIChannelByID(importer.getMappedID(ImportChannelMappings.ImportChannelType.DIGITAL_IN, signalIndex));
                        diCommon = findDICommonById(importer.getMappedID(ImportChannelMappings.ImportChannelType.DIGITAL_IN, signalIndex));

                        digitalInputEntry = new DBSignalConfigEntry<>(signalIndex, new DigitalDBInput());

                    } else {
                        diChannel = findDIChannelByID(importer.getMappedID(ImportChannelMappings.ImportChannelType.DIGITAL_IN, digitalInputEntry.getChannel()));
                        diCommon = findDICommonById(importer.getMappedID(ImportChannelMappings.ImportChannelType.DIGITAL_IN, digitalInputEntry.getChannel()));
                    }
                } catch (NumberFormatException ex) {
                    LOG.log(Level.WARNING, String.format("Invalid ini string \"%s\"", iniString), ex);
                }
            }
        } else {
            // Without a match the event uses channel ID 0 and the common range containing it.
            diChannel = findDIChannelByID(0);
            diCommon = findDICommonById(0);
        }

        if (digitalInputEntry == null) {
            digitalInputEntry = new DBSignalConfigEntry<>(0, new DigitalDBInput());
        }
     }

    /**
     * Copies share the channel lists and the same input entry object, so setDiChannel on either
     * copy changes the entry's channel for both.
     */
    public EventDigitalIn(EventDigitalIn eventDigitalIn) {
        super(eventDigitalIn);
        this.diChannels = eventDigitalIn.diChannels;
        this.diCommons = eventDigitalIn.diCommons;
        this.diChannel = eventDigitalIn.diChannel;
        this.diCommon = eventDigitalIn.diCommon;
        this.condition = eventDigitalIn.getCondition();
        this.digitalInputEntry = eventDigitalIn.digitalInputEntry;
    }

    @Override
    public String displayColumnString() {
        // The shown channel number is one-based, so channel ID 0 appears as 1. Conditions other
        // than 0 or 1 get the invalid text.
        if (diChannel == null) {
            return bundle("EventDigitalIn.displayString.channelMissing");
        }
        if (condition == 1) {
            return bundle("EventDigitalIn.displayString.active", (diChannel.getChannelID() + 1));
        } else if (condition == 0) {
            return bundle("EventDigitalIn.displayString.inactive", (diChannel.getChannelID() + 1));
        }
        return bundle("EventDigitalIn.displayString.invalid");
    }

    @Override
    public String toIniString() {
        StringBuilder viewText = new StringBuilder();
        if (diChannel == null) {
            throw new IllegalStateException("DigitalIn channel was not set");
        }

        // Writes the entry's signal ID, not the channel ID; signal 2 with condition 1 gives
        // "DI.2==1". Any condition other than 0 or 1 is written as 0.
        viewText.append("DI").append(".").append(digitalInputEntry.getSignalId()).append("==");

        switch (condition) {
            case 0:
                viewText.append("0");
                break;
            case 1:
                viewText.append("1");
                break;
            default:
                viewText.append("0");
                break;
        }
        return viewText.toString();
    }

    /**
     * Linear search that returns the first channel with the given ID, or null when none matches.
     */
    private DIChannel findDIChannelByID(int channelID) {
        for (DIChannel channel: diChannels) {
            if (channel.getChannelID() == channelID) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Ranges include both ends, so a common with first index 0 and last index 7 covers channel 5.
     * The first matching common wins, and the result is null if none matches.
     */
    private DICommon findDICommonById(int channelID) {
        for (DICommon dic: diCommons) {
            if (dic.getFirstIndex() <= channelID && dic.getLastIndex() >= channelID) {
                return dic;
            }
        }
        return null;
    }

    public void setCondition(int condition) {
        int oldValue = this.condition;
        this.condition = condition;
        // PropertyChangeSupport sends no event when the old and new condition are equal.
        pcs.firePropertyChange(PROP_CONDITION, oldValue, this.condition);
    }

    public int getCondition() {
        return condition;
    }

    public DIChannel getDiChannel() {
        return diChannel;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getCompositeDigitalInputs() {
        // The list never holds null, because each constructor leaves the entry set.
        return Collections.singletonList(digitalInputEntry);
    }

    public DICommon getDiCommon() {
        return diCommon;
    }

    /**
     * The channel must not be null, since its ID is read right away. The common and the entry's
     * channel are updated before listeners are told, so listeners see all three in agreement.
     */
    public void setDiChannel(DIChannel diChannel) {
        DIChannel oldDiChannel = this.diChannel;
        this.diChannel = diChannel;
        this.diCommon = findDICommonById(this.diChannel.getChannelID());

        this.digitalInputEntry.setChannel(this.diChannel.getChannelID());

        pcs.firePropertyChange(PROP_DI_CHANNEL, oldDiChannel, diChannel);
    }

    public List<DIChannel> getDiChannels() {
        return diChannels;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Uses the same two fields as equals, which keeps the two consistent; the event index and
        // the input entry play no part.
        hash = 17 * hash + this.condition;
        hash = 17 * hash + (this.diChannel != null ? this.diChannel.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EventDigitalIn other = (EventDigitalIn) obj;
        if (this.condition != other.condition) {
            return false;
        }
        return this.diChannel == other.diChannel || (this.diChannel != null && this.diChannel.equals(other.diChannel));
    }

    @Override
    public String toString() {
        return bundle("EventDigitalIn.displayName");
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
