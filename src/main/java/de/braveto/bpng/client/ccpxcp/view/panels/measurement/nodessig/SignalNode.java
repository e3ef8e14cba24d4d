/*
 * Leaf node that shows one signal in the explorer, with a property sheet for its start condition,
 * measurement mode and interval, plus edit and remove actions. The node's lookup holds the device
 * and the signal, which is how EditSignalAction finds the signal. Start condition and mode changes
 * are applied by the custom editors' setAsText rather than setValue. setAsText calls the shared
 * SignalManager and may first ask the user to confirm a wider change. A listener on the signal
 * re-fires its startEvent change as the node's startCondition property change.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodessig;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Event;
import de.braveto.bpng.client.ccpxcp.model.measurement.Mode;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalManager;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.RemoveSignalAction;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq.IntervalProperty;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

/**
 * Node for a single signal.
 *
 */
public class SignalNode extends AbstractNode {

    private final SignalT signalT;
    private final SignalManager signalManager;
    private final AbstractDeviceT deviceT;

    /**
     * Looks up a localized text under this node class, formatting any args into it.
     */
    private static String bundle(final String bundleKey, Object... args) {
        return NbBundle.getMessage(SignalNode.class, bundleKey, args);
    }

    public SignalNode(SignalManager signalManager, SignalT signalT, AbstractDeviceT deviceT) {
        // Children.LEAF because a signal has no child nodes. The fixed lookup exposes device and
        // signal to the actions.
        super(Children.LEAF, Lookups.fixed(deviceT, signalT));
        this.signalT = signalT;
        this.signalManager = signalManager;
        this.deviceT = deviceT;
        setDisplayName(signalT.getName());

        // The re-fired name startCondition matches StartSignalProperty.NAME, so listeners on that
        // sheet property are told of the change.
        signalT.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("startEvent".equals(evt.getPropertyName())) {
                    SignalNode.this.firePropertyChange("startCondition", evt.getOldValue(), evt.getNewValue());
                }
            }
        });
    }

    @Override
    public Image getIcon(int type) {
        return ImageGetter.getImage("signal.png");
    }

    @Override
    protected Sheet createSheet() {

        final Sheet result = new Sheet();
        final Sheet.Set set = new Sheet.Set();
        result.put(set);

        // Both properties use the node's SignalManager, the one the factory built for this device,
        // so their tag lists and changes are computed by the same manager.
        final PropertySupport.ReadWrite<Event> startCondition = new StartSignalProperty(signalT, signalManager);
        final PropertySupport.ReadWrite<Mode> mode = new MeasureModeProperty(signalT, signalManager);

        set.put(startCondition);
        set.put(mode);

        // The interval property is built from the device and signal directly, without the manager.
        final IntervalProperty intervalProperty = new IntervalProperty(deviceT, signalT);
        set.put(intervalProperty);

        return result;
    }

    @Override
    public Action[] getActions(boolean context) {

        // SystemAction.get returns one shared instance per class, so the device is set on each
        // action just before the menu is returned. The last node asked decides the device both
        // actions use.
        final EditSignalAction editAction = (EditSignalAction) SystemAction.get(EditSignalAction.class);
        editAction.setDeviceT(deviceT);

        final RemoveSignalAction removeAction = (RemoveSignalAction) SystemAction.get(RemoveSignalAction.class);
        removeAction.setDeviceT(deviceT);

        // The null entry shows as a separator between edit and remove in the popup menu.
        return new Action[]{
                    editAction,
                    null,
                    removeAction
                };
    }

    /**
     * Start condition property. Its editor lists the display names of the start events the manager
     * offers for the signal and turns a chosen name back into an Event.
     */
    private static class StartSignalProperty extends PropertySupport.ReadWrite<Event> {

        public static final String NAME = "startCondition";

        private final SignalManager signalManager;
        private final SignalT signalT;

        public StartSignalProperty(SignalT signal, SignalManager signalManager) {
            super(NAME, Event.class, bundle("SignalNode.startCondition"), bundle("SignalNode.startCondition.toolTip"));
            signalT = signal;
            this.signalManager = signalManager;
        }

        @Override
        public Event getValue() throws IllegalAccessException, InvocationTargetException {
            Event event = signalT.getStartEvent();
            return event;
        }

        @Override
        public void setValue(Event event) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {

        }

        @Override
        public PropertyEditor getPropertyEditor() {

            return new PropertyEditorSupport() {

                @Override
                public String[] getTags() {
                    // Tags come from getAllStartEvents, the full list including events not
                    // currently available; setAsText sorts those out. For example, three events
                    // returned give a three-name array in the collection's iteration order.
                    Collection<Event> availableModes = signalManager.getAllStartEvents(signalT);
                    String[] result = new String[availableModes.size()];
                    Iterator<Event> iterator = availableModes.iterator();
                    for (int i = 0; iterator.hasNext(); i++) {
                        Event mode = iterator.next();
                        result[i] = mode.getDisplayName();
                    }
                    return result;
                }

                @Override
                public void setAsText(String displayName) {

                    // Choosing the name already shown returns at once, so re-selecting the current
                    // event neither calls the manager nor shows a confirmation.
                    if (signalT.getStartEvent().getDisplayName().equals(displayName)) {
                        return;
                    }

                    // The chosen text is matched by display name against the full event list.
                    for (Event event : signalManager.getAllStartEvents(signalT)) {
                        if (event.getDisplayName().equals(displayName)) {
                            // An event that is currently available is set on the signal directly.
                            // Otherwise setDaqStartEvent is called only after the user confirms
                            // with OK, and Cancel leaves everything unchanged.
                            if (signalManager.getCurrentAvailStartEvents(signalT).contains(event)) {
                                signalManager.setStartEvent(signalT, event);
                            } else {
                                NotifyDescriptor question = new NotifyDescriptor.Confirmation(
                                        SignalNode.bundle("SignalNode.startCondition.changeDaqStartEvent"),
                                        NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.INFORMATION_MESSAGE);
                                Object result = DialogDisplayer.getDefault().notify(question);
                                if (NotifyDescriptor.OK_OPTION.equals(result)) {
                                    signalManager.setDaqStartEvent(signalT, event);
                                }
                            }
                        }
                    }
                }

                @Override
                public String getAsText() {
                    return getValue().toString();
                }
            };
        }
    }

    /**
     * Measurement mode property, read from the manager rather than from the signal. Its editor
     * uses mode names as tags.
     */
    private static class MeasureModeProperty extends PropertySupport.ReadWrite<Mode> {

        public static final String NAME = "mode";
        private final SignalT signalT;
        private final SignalManager signalManager;

        public MeasureModeProperty(SignalT signalT, SignalManager signalManager) {
            super(NAME, Mode.class, bundle("SignalNode.measureMode"), bundle("SignalNode.measureMode.desc"));
            this.signalT = signalT;
            this.signalManager = signalManager;
        }

        @Override
        public Mode getValue() throws IllegalAccessException, InvocationTargetException {
            Mode event = signalManager.getMode(signalT);
            return event;
        }

        @Override
        public void setValue(Mode mode) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        }

        @Override
        public PropertyEditor getPropertyEditor() {

            return new PropertyEditorSupport() {

                @Override
                public String[] getTags() {
                    // All modes the manager offers for this signal, including those that need a
                    // start-event change to apply.
                    Collection<Mode> availableModes = signalManager.getAllAvailableModes(signalT);
                    String[] result = new String[availableModes.size()];
                    Iterator<Mode> iterator = availableModes.iterator();
                    for (int i = 0; iterator.hasNext(); i++) {
                        Mode mode = iterator.next();
                        result[i] = mode.getName();
                    }
                    return result;
                }

                @Override
                public void setAsText(String displayName) {
                    for (Mode mode : signalManager.getAllAvailableModes(signalT)) {
                        if (mode.getName().equals(displayName)) {
                            // Modes in getAvailableModesWithFixEvent are set directly. For any
                            // other mode the user must confirm, and setMode then also receives the
                            // signal's current start-event list.
                            if (signalManager.getAvailableModesWithFixEvent(signalT).contains(mode)) {
                                signalManager.setMode(signalT, mode);
                            } else {
                                NotifyDescriptor question = new NotifyDescriptor.Confirmation(
                                        SignalNode.bundle("SignalNode.measureMode.changeSignalStartEvent"),
                                        NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.INFORMATION_MESSAGE);
                                Object result = DialogDisplayer.getDefault().notify(question);
                                if (NotifyDescriptor.OK_OPTION.equals(result)) {
                                    signalManager.setMode(signalT, mode, signalT.getStartEvents().getEventList());
                                }
                            }
                        }
                    }
                }

                @Override
                public String getAsText() {
                    Mode mode = (Mode) getValue();
                    // A null mode shows as an empty string instead of failing.
                    return mode == null ? "" : mode.getName();
                }
            };
        }
    }
}
