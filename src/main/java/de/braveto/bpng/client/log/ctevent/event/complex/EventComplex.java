/*
 * A complex event that delegates its content to an element container, which supplies the HTML
 * text, the ini and config text, the view text and the per-bus signal collections. The event keeps
 * the CAN channel list of the context it was built with, and uses it only for the channel count.
 * Its own PropertyChangeSupport republishes the container's view-text and ini-string changes, with
 * this event as the source. Each public constructor attaches that forwarder exactly once.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.CompleteViewText;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.List;

import org.openide.util.NbBundle;

public class EventComplex extends CTEventBase {

    public static final String PROP_INI_STRING = "iniString";
    public static final String PROP_VIEW_TEXT_STRING = "viewTextString";
    public static final String PROPERTY_UPDATE = "COMPLEX_PROPERTY_UPDATE";
    /**
     * Fixed type identifier returned by getEventTypeString, unlike the localized label returned by
     * toString.
     */
    public static final String EVENT_TYPE_STRING = "Complex";    
    private final EventComplexElements eleContainer;
    private final List<CANChannel> canChannels;
    /**
     * Created with this event as the source, so listeners see the event rather than the container
     * as the origin of forwarded changes.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public EventComplex(EventComplexBuilder builder) {
        // The builder's elements are used as given; their container changes are relayed too.
        this(builder.getContext(), builder.getEventIndex(), builder.buildElements());
        forwardContainerChanges();
    }

    public EventComplex(CTContext context, int eventIndex) {
        // Starts from a new container created from the same context.
        this(context, eventIndex, new EventComplexElements(context));
        forwardContainerChanges();
    }

    /**
     * Forwards container changes, but only for the view text and ini string properties; others are
     * dropped.
     */
    private void forwardContainerChanges() {
        eleContainer.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if (PROP_VIEW_TEXT_STRING.equals(pce.getPropertyName()) || PROP_INI_STRING.equals(pce.getPropertyName())) {
                    // Old and new values are passed through unchanged. PropertyChangeSupport skips
                    // the event when both are equal and non-null.
                    pcs.firePropertyChange(pce.getPropertyName(), pce.getOldValue(), pce.getNewValue());
                }
            }
        });
    }
    
    /**
     * This constructor attaches no forwarder. Each caller must call forwardContainerChanges
     * afterwards, or container changes never reach this event's listeners. The context must be
     * non-null, because its channel list is read here.
     */
    private EventComplex(CTContext context, int eventIndex, EventComplexElements elements) {
        super(eventIndex);
        // The reference to the list is kept, so the count reflects the list object the context
        // returned.
        this.canChannels = context.getCanChannels();
        this.eleContainer = elements;
    }

    /**
     * Copy constructor: the channel list is shared, the element container is copied, and its
     * changes are forwarded like those of the original.
     */
    public EventComplex(EventComplex evtComplex) {
        super(evtComplex);
        this.canChannels = evtComplex.canChannels;
        // The copy gets its own container, so later edits to one event's elements go through a
        // separate container from the other's.
        this.eleContainer = new EventComplexElements(evtComplex.eleContainer);
        // This runs before the forwarder is attached, so any notification raised by the refresh is
        // not passed on to this event's listeners.
        this.eleContainer.updateViewText();
        forwardContainerChanges();
    }

    public int getCanChannelCount() {
        return canChannels.size();
    }

    @Override
    public String displayColumnString() {
        // The column shows the localized event label, not the expression itself.
        return this.toString();
    }

    @Override
    public String getHtmlText() {
        return eleContainer.getHtmlText();
    }

    @Override
    public String toIniString() {
        // Builds the ini output from the container's config text. getIniString, further down,
        // instead asks the container for its ini string.
        return eleContainer.getConfigText();
    }

    public boolean isPredefinedEventExisting(String eventName) {
        return this.eleContainer.isPredefinedEventExist(eventName);
    }

    @Override
    public String toString() {
        // Looks up the key "EventComplex.text" in the resource bundle of this class's package.
        return NbBundle.getMessage(EventComplex.class, "EventComplex.text");
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCompositeCanSignals() {
        // Each composite getter returns the container's collection for one bus or input type.
        return eleContainer.getCanSignals();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getCompositeLinSignals() {
        return eleContainer.getLinSignals();
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getCompositeFlexRaySignals() {
        return eleContainer.getFlexRaySignals();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getCompositeEthernetSignals() {
        return eleContainer.getEthernetSpySignals();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getCompositeGPSSignals() {
        return eleContainer.getGPSSpySignals();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getCompositeLoggerSignals() {
        return eleContainer.getLoggerSpySignals();
    }    
    
    @Override
    @SuppressWarnings("unchecked")
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getCompositeAnalogInputs() {
        return eleContainer.getAnalogInputs();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getCompositeDigitalInputs() {
        return eleContainer.getDigitalInputs();
    }

    public EventComplexElements getElementContainer() {
        // Exposes the live container. Changes made through it reach this event's listeners only
        // for the two forwarded properties.
        return eleContainer;
    }

    public List<ElementRemoteControlFunctionKey> getElementFunctionKeys() {
        return eleContainer.getElementFunctionKeys();
    }
    
    public int getElementSize() {
        return eleContainer.getElementSize();
    }

    public CompleteViewText getCompleteViewText() {
        return eleContainer.getCompleteViewText();
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Registered listeners receive only the view-text and ini-string changes forwarded from
        // the container.
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public String getViewTextString() {
        return eleContainer.getViewTextString();
    }

    public String getIniString() {
        return eleContainer.getIniString();
    }
}
