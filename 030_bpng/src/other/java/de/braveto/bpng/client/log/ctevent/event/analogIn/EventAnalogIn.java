/*
 * Models a trigger event that fires when an analog input channel reads a given value, stored as
 * ini text such as AI.3==-1.5. The constructor parses that text, maps the channel number through
 * the importer, and resolves both the AIChannel and the AICommon whose index range covers it. The
 * setters keep the channel and common in step and notify bean listeners, which the presenter's
 * bindings and validation depend on. Equality and hashing consider only the channel and the value.
 */
package de.braveto.bpng.client.log.ctevent.event.analogIn;

import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.NbBundle;

public class EventAnalogIn extends CTEventBase {
    /**
     * The presenter's bean binding uses this property name, so it must match the getAiChannel and
     * setAiChannel accessors.
     */
    public static String PROP_AI_CHANNEL = "aiChannel";

    private static final Logger LOG = Logger.getLogger(EventAnalogIn.class.getName());

    public static final String PROP_VALUE = "value";

    public static final String EVENT_TYPE_STRING = "AnalogIn";

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Holds the candidate channels for lookups and for the combo box items; the copy constructor
     * shares the same list object.
     */
    private final List<AIChannel> aiChannels;

    private AIChannel aiChannel;

    private final List<AICommon> aiCommons;
    /**
     * The common block whose inclusive index range contains the channel ID, or null when no block
     * covers it.
     */
    private AICommon aiCommon;

    private double value;

    public EventAnalogIn(String iniString, ImportState importer, List<AIChannel> aiChannels, List<AICommon> aiCommons, int eventIndex) {
        super(eventIndex);
        this.aiChannels = aiChannels;
        this.aiCommons = aiCommons;
        // Matches AI, any single character, digits, then == with optional spaces and a possibly
        // negative number; for example "AI.3 == -1.5" gives channel "3" and value "-1.5".
        String AnaInPattern = "AI.(\\d+)\\s*==\\s*(-?\\d+(\\.\\d+)*)";
        Pattern anaInPat = Pattern.compile(AnaInPattern);
        Matcher anaInMatcher = anaInPat.matcher(iniString);
        // find takes the first match anywhere in the text, so any surrounding text is ignored.
        if (anaInMatcher.find()) {
            String channelText = anaInMatcher.group(1);
            String valueText = anaInMatcher.group(2);

            if (channelText == null || valueText == null) {
                return;
            }

            try {
                int channelIndex = Integer.parseInt(channelText);
                value = Double.parseDouble(valueText);
                // Both lookups use the same mapped ID, so the channel and its common block agree.
                // An ID with no matching channel leaves aiChannel null.
                aiChannel = findAIChannelByID(importer.getMappedID(ImportChannelMappings.ImportChannelType.ANALOG_IN, channelIndex));
                aiCommon = findAICommonById(importer.getMappedID(ImportChannelMappings.ImportChannelType.ANALOG_IN, channelIndex));
            } catch (NumberFormatException ex) {
                // Text such as "1.2.3", or a channel number too large for int, reaches this point.
                // The channel stays null, and the value keeps 0.0 unless it was already parsed.
                LOG.log(Level.WARNING, String.format("Invalid ini string \"%s\"", iniString), ex);
            }
        } else {
            //no channel set: use channel with ID 0
            aiChannel = findAIChannelByID(0);
            // The value stays 0.0, so when channel 0 exists, text without a match is written back
            // as AI.0==0.0.
            aiCommon = findAICommonById(0);
        }

    }

    /**
     * The new event shares the lists and channel objects of the source and copies its value. It
     * gets its own PropertyChangeSupport, so listeners are not carried over.
     */
    public EventAnalogIn(EventAnalogIn eventDigitalIn, int eventIndex) {
        super(eventIndex);
        this.aiChannels = eventDigitalIn.aiChannels;
        this.aiCommons = eventDigitalIn.aiCommons;
        this.aiChannel = eventDigitalIn.aiChannel;
        this.aiCommon = eventDigitalIn.aiCommon;
        this.value = eventDigitalIn.getValue();
    }

    @Override
    public String displayColumnString() {
        // This avoids toIniString, which throws when no channel is set.
        if (aiChannel == null) {
            return NbBundle.getMessage(EventAnalogIn.class, "EventAnalogIn.displayString.channelMissing");
        }
        return toIniString();
    }

    @Override
    public String toIniString() {
        StringBuilder viewText = new StringBuilder();
        if (aiChannel == null) {
            throw new IllegalStateException("DigitalIn channel was not set");
        }

        // Channel ID 3 with value 2 produces "AI.3==2.0", because the double is appended in
        // Double.toString form.
        viewText.append("AI").append(".").append(aiChannel.getChannelID()).append("==").append(value);

        return viewText.toString();
    }

    /**
     * Runs a linear search and returns the first channel with this ID, or null.
     */
    private AIChannel findAIChannelByID(int channelID) {
        for (AIChannel channel : aiChannels) {
            if (channel.getChannelID() == channelID) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Returns the first block whose inclusive range holds the ID. With ranges 0–3 and 4–7, ID 5
     * gives the second block.
     */
    private AICommon findAICommonById(int channelID) {
        for (AICommon aic : aiCommons) {
            if (aic.getFirstIndex() <= channelID && aic.getLastIndex() >= channelID) {
                return aic;
            }
        }
        return null;
    }

    /**
     * PropertyChangeSupport sends no event when the old and new values are equal.
     */
    public void setValue(double value) {
        double oldValue = this.value;
        this.value = value;
        pcs.firePropertyChange(PROP_VALUE, oldValue, this.value);
    }

    public double getValue() {
        return value;
    }

    public AIChannel getAiChannel() {
        return aiChannel;
    }

    @Override
    public Set<Integer> getCompositeAIChannels() {
        if (aiChannel == null) {
            return Collections.emptySet();
        }
        return Collections.singleton(aiChannel.getChannelID());
    }

    public AICommon getAiCommon() {
        return aiCommon;
    }

    /**
     * The argument must not be null because its ID is read. The common block is recomputed before
     * the event fires, so listeners see a matching pair. No separate event is sent for the common
     * block.
     */
    public void setAiChannel(AIChannel aiChannel) {
        AIChannel oldAiChannel = this.aiChannel;
        this.aiChannel = aiChannel;
        aiCommon = findAICommonById(this.aiChannel.getChannelID());

        pcs.firePropertyChange(PROP_AI_CHANNEL, oldAiChannel, aiChannel);
    }

    public List<AIChannel> getAiChannels() {
        return aiChannels;
    }

    public List<AICommon> getAiCommons() {
        return aiCommons;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 61 * hash + Objects.hashCode(this.aiChannel);
        // doubleToLongBits makes NaN equal to itself and keeps 0.0 and -0.0 distinct, which
        // matches equals.
        hash = 61 * hash + (int) (Double.doubleToLongBits(this.value) ^ (Double.doubleToLongBits(this.value) >>> 32));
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
        final EventAnalogIn other = (EventAnalogIn) obj;
        if (!Objects.equals(this.aiChannel, other.aiChannel)) {
            return false;
        }
        if (Double.doubleToLongBits(this.value) != Double.doubleToLongBits(other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the localized type name, not the event's settings.
        return NbBundle.getMessage(EventAnalogIn.class, "EventAnalogIn.displayName");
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
