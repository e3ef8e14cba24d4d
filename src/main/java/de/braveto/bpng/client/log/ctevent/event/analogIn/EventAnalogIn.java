/*
 * Holds one analog-input trigger condition: a signal, its analog channel, the channel group
 * covering that channel, and an inclusive start/end value range. The first constructor parses an
 * ini condition in either a single-value form (AI.n == v) or a range form (AI.n >= a && AI.n <=
 * b), and resolves the channel through the importer's ID mapping. The copy constructor shares all
 * references with its source. toIniString always writes the range form, so an imported
 * single-value condition comes back out with equal bounds. Setters fire bean property changes that
 * the presenter's bindings listen to.
 */
package de.braveto.bpng.client.log.ctevent.event.analogIn;

import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings.ImportChannelType;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.NbBundle;

/**
 * Model for individual Analog In trigger elements.
 */
public class EventAnalogIn extends CTEventBase {

    /**
     * Each PROP_ name matches a getter/setter pair, because the presenter's BeanProperty bindings
     * find the property by this string.
     */
    public static String PROP_AI_CHANNEL = "aiChannel";
    public static final String PROP_START_VALUE = "startValue";
    public static final String PROP_END_VALUE = "endValue";
    public static final String EVENT_TYPE_STRING = "AnalogIn";
    private static final Logger LOG = Logger.getLogger(EventAnalogIn.class.getName());
    /**
     * Listeners are per instance; the copy constructor gives the copy its own empty support, so
     * listeners are not carried over.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    
    /**
     * Taken as given from the caller and searched by the find methods; the copy constructor shares
     * these same list objects.
     */
    private final List<AIChannel> aiChannels;
    private AIChannel aiChannel;
    private final List<AICommon> aiCommons;
    private AICommon aiCommon;
    private double startValue;
    private double endValue;

    /**
     * Its signal ID is what toIniString writes. It is never null once construction ends, because
     * the constructor fills in a default when parsing left it unset.
     */
    private DBSignalConfigEntry<AnalogDBInput> analogInputEntry;
    

    /**
     * Parsing runs first. When neither ini form matches, channel ID 0 and its group become the
     * defaults, and either lookup still gives null if no channel has ID 0. A default entry with
     * signal 0 and scale 1000 is made only if the entry is still null, either because no form
     * matched or because a form matched but its numbers failed before an entry was assigned.
     */
    public EventAnalogIn(String iniString, ImportState importer, List<AIChannel> aiChannels, List<AICommon> aiCommons, int eventIndex) {
        super(eventIndex);

        // obtain and store channel list; it can't be changed
        this.aiChannels = aiChannels;
        this.aiCommons = aiCommons;

        // try to parse ini string. If the ini string can't be parsed set the signal and the value to zero
        if (!setupFromIniString(iniString, importer)) {
            // Start and end values stay at 0.0 on this path.
            this.aiChannel = findAIChannelByID(0);
            this.aiCommon = findAICommonById(0);
        }

        if (analogInputEntry == null) {
            AnalogDBInput input = new AnalogDBInput();
            input.setScale(1000);
            analogInputEntry = new DBSignalConfigEntry<>(0, input);
        }
    }

    /**
     * Returns true whenever either pattern is found, even if number parsing then fails and only a
     * warning is logged; returns false only when neither pattern matches. find() lets the
     * condition sit anywhere in the string, and the unescaped dot after AI accepts any single
     * character.
     */
    private boolean setupFromIniString(String iniString, ImportState importer) {
        // check if this is an old-style analog input
        Pattern oldAnalogInPattern = Pattern.compile("AI.(\\d+)\\s*==\\s*(-?\\d+(\\.\\d+)*)");
        Matcher oldAnalogInMatcher = oldAnalogInPattern.matcher(iniString);
        if (oldAnalogInMatcher.find()) {
            String channelText = oldAnalogInMatcher.group(1);
            String valueText = oldAnalogInMatcher.group(2);

            if(channelText == null || valueText == null) {
                return true; // iniString not parseable, but still setup complete
            }

            try {
                int channelIndex = Integer.parseInt(channelText);
                startValue = Double.parseDouble(valueText);
                // A single value becomes a range with equal bounds, so "AI.3 == 1.5" gives start
                // 1.5 and end 1.5.
                endValue = startValue;

                // The raw index is translated to a configured channel ID through the importer, and
                // the group is the one whose index range holds that same mapped ID; the new entry
                // is built from the raw, unmapped index.
                aiChannel = findAIChannelByID(importer.getMappedID(ImportChannelType.ANALOG_IN, channelIndex));
                aiCommon = findAICommonById(importer.getMappedID(ImportChannelType.ANALOG_IN, channelIndex));
                analogInputEntry = new DBSignalConfigEntry<>(channelIndex, new AnalogDBInput());
            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING, String.format("Invalid ini string \"%s\"", iniString), ex);
            }

            return true;
        }

        // check if this is an new-style analog input
        Pattern newAnalogInPattern = Pattern.compile("AI.(\\d+)\\s*>=\\s*(-?\\d+(\\.\\d+)*)\\s*&&\\s*AI.(\\d+)\\s*<=\\s*(-?\\d+(\\.\\d+)*)");
        Matcher newAnalogInMatcher = newAnalogInPattern.matcher(iniString);
        if (newAnalogInMatcher.find()) {
            String signalText = newAnalogInMatcher.group(1);
            String startText = newAnalogInMatcher.group(2);
            String endText = newAnalogInMatcher.group(5);

            if (signalText == null || startText == null || endText == null) {
                return true; // ini string not parseable, but still setup complete
            }

            try {
                int signalIndex = Integer.parseInt(signalText);
                // A signal the importer already parsed is reused, and its stored channel rather
                // than the signal index is mapped to find the channel and group. A new entry is
                // built from the index itself only when this lookup gives null.
                analogInputEntry = importer.getParsedAnalogInputs().get(signalIndex);

                startValue = Double.parseDouble(startText);
                endValue = Double.parseDouble(endText);

                if (analogInputEntry == null) {
                    aiChannel = findAIChannelByID(importer.getMappedID(ImportChannelType.ANALOG_IN, signalIndex));
                    aiCommon = findAICommonById(importer.getMappedID(ImportChannelType.ANALOG_IN, signalIndex));
                    analogInputEntry = new DBSignalConfigEntry<>(signalIndex, new AnalogDBInput());
                } else {
                    aiChannel = findAIChannelByID(importer.getMappedID(ImportChannelType.ANALOG_IN, analogInputEntry.getChannel()));
                    aiCommon = findAICommonById(importer.getMappedID(ImportChannelType.ANALOG_IN, analogInputEntry.getChannel()));
                }

            } catch (NumberFormatException ex) {
                LOG.log(Level.WARNING, String.format("Invalid ini string \"%s\"", iniString), ex);
            }

            return true;
        }

        return false;
    }

    /**
     * Shallow copy constructor
     */
    public EventAnalogIn(EventAnalogIn eventAnalogIn) {
        super(eventAnalogIn);

        // Plain reference copies, so calling setAiChannel on either instance changes the channel
        // of the same shared signal entry object.
        this.aiChannels = eventAnalogIn.aiChannels;
        this.aiCommons = eventAnalogIn.aiCommons;
        this.aiChannel = eventAnalogIn.aiChannel;
        this.aiCommon = eventAnalogIn.aiCommon;
        this.startValue = eventAnalogIn.getStartValue();
        this.endValue = eventAnalogIn.getEndValue();
        this.analogInputEntry = eventAnalogIn.analogInputEntry;
    }

    @Override
    public String displayColumnString() {
        // A missing channel shows a localized placeholder instead of calling toIniString, which
        // throws in that case.
        if (aiChannel == null) {
            return NbBundle.getMessage(EventAnalogIn.class, "EventAnalogIn.displayString.channelMissing");
        } else {
            return toIniString();
        }
    }

    @Override
    public String toIniString() {
        // Build ini string
        StringBuilder viewText = new StringBuilder();
        // Always written in range form with no spaces. For example, signal 2, start 10 and end 20
        // give "AI.2>=10.0&&AI.2<=20.0", which the range pattern in setupFromIniString parses
        // back. A channel is required even though only the signal ID and the values are written.
        if (aiChannel == null) {
            throw new IllegalStateException("AnalogIn channel was not set");
        }
        viewText.append("AI.").append(analogInputEntry.getSignalId()).append(">=").append(startValue);
        viewText.append("&&");
        viewText.append("AI.").append(analogInputEntry.getSignalId()).append("<=").append(endValue);
        return viewText.toString();
    }

    /**
     * Linear search that returns the first channel with exactly this ID, or null if none matches.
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
     * Returns the first group whose inclusive index range holds the ID; a group spanning 0..7
     * matches ID 7 but not 8. Returns null when no group covers the ID.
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
     * Set start value.
     *
     * @param value new value to set
     */
    public void setStartValue(double value) {
        // The old value is kept so the event carries both. PropertyChangeSupport fires nothing
        // when old and new values are equal, so setting the same value is silent.
        double oldValue = startValue;
        startValue = value;
        pcs.firePropertyChange(PROP_START_VALUE, oldValue, startValue);
    }

    /**
     * Get start value.
     */
    public double getStartValue() {
        return startValue;
    }

    /**
     * Set end value.
     *
     * @param value new value to set
     */
    public void setEndValue(double value) {
        double oldValue = endValue;
        endValue = value;
        pcs.firePropertyChange(PROP_END_VALUE, oldValue, endValue);
    }

    /**
     * Get end value.
     */
    public double getEndValue() {
        return endValue;
    }

    public AIChannel getAiChannel() {
        return aiChannel;
    }

    public DBSignalConfigEntry<AnalogDBInput> getAnalogInputEntry() {
        return analogInputEntry;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getCompositeAnalogInputs() {
        // The single entry is wrapped as an immutable one-element list.
        return Collections.singletonList(analogInputEntry);
    }

    public AICommon getAiCommon() {
        return aiCommon;
    }

    public void setAiChannel(AIChannel aiChannel) {
        AIChannel oldAiChannel = this.aiChannel;
        this.aiChannel = aiChannel;
        // The group is re-resolved from the new channel's ID, and the entry's channel is updated
        // before the event fires, so listeners see consistent state. The argument must not be
        // null, since its ID is read directly.
        this.aiCommon = findAICommonById(this.aiChannel.getChannelID());
        analogInputEntry.setChannel(aiChannel.getChannelID());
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
        // Uses only the channel and the two bounds, the same fields equals compares; the signal
        // entry and base-class state are left out.
        int hash = 5;
        hash = 83 * hash + Objects.hashCode(this.aiChannel);
        hash = 83 * hash + (int) (Double.doubleToLongBits(this.startValue) ^ (Double.doubleToLongBits(this.startValue) >>> 32));
        hash = 83 * hash + (int) (Double.doubleToLongBits(this.endValue) ^ (Double.doubleToLongBits(this.endValue) >>> 32));
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EventAnalogIn other = (EventAnalogIn) obj;
        // Bounds are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ, which
        // keeps equals consistent with hashCode.
        if (Double.doubleToLongBits(this.startValue) != Double.doubleToLongBits(other.startValue)) {
            return false;
        }
        if (Double.doubleToLongBits(this.endValue) != Double.doubleToLongBits(other.endValue)) {
            return false;
        }
        return Objects.equals(this.aiChannel, other.aiChannel);
    }

    @Override
    public String toString() {
        // Gives the localized type name rather than the condition; displayColumnString and
        // toIniString give the condition text.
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
