package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Holds/fires the property change events resulting from changes in message details panel.
 * Communicates with other model classes and respective UI elements for various updates.
 */
public class MessageDetailsModel implements PropertyChangeListener {

    /**
     * Read and written without the mutex, so this flag is not guarded like the message reference.
     */
    private boolean msgUpdateDesired = false;
    private Message message;
    /**
     * Guards only the message reference; property change events are fired outside it so listeners
     * can call back into this model without holding the lock.
     */
    private final Object mutex = new Object();
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public static final String PROP_MSG_DETAILS_SET = "MsgDetailsSet"; //NOI18N
    public static final String PROP_MSG_DETAILS_UPDATE = "MsgDetailsUpdate"; //NOI18N

    /**
     * Decides whether update events are fired; only RUNNING lets them through, so a paused monitor
     * keeps the new message but does not refresh the view.
     */
    private RunningStatus state = RunningStatus.STOPPED;

    /**
     * 
     * @param rs Current running status.
     */
    public MessageDetailsModel(RunningStatus rs) {
        this.message = null;
        this.state = rs;
    }

    /**
     * Adds property change listener.
     * @param listener New property change listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }
     
    /**
     * 
     * @return true if message updates are desired, otherwise false.
     */
    public boolean isMsgUpdateDesired() {
        return msgUpdateDesired;
    }

    /**
     * 
     * @param update new msgUpdateDesired state.
     */
    public void setMsgUpdateDesired(boolean update) {
        this.msgUpdateDesired = update;
    }

    /**
     * 
     * @return msgKey, empty if message is null. 
     */
    public String getMsgKey() {
        synchronized(mutex) {
            if (this.message == null) {
                return "";
            }
            return this.message.getKey();
        }
    }
    
    /**
     * Sets the new message.
     * @param msg new message of type {@link Message}.
     */
    public void setMessage(Message msg) {
        synchronized(mutex) {
            this.message = msg;
        }
        // Old and new values are both null, so PropertyChangeSupport always delivers this event;
        // listeners must reread the state through getMessage().
        pcs.firePropertyChange(PROP_MSG_DETAILS_SET, null, null);
    }

    /**
     * 
     * @return the message.
     */
    public Message getMessage() {
        synchronized(mutex) {
            return this.message;
        }
    }

    /**
     * Clears message, sets new null value to message and then fire new property change.
     */
    public void clear() {
        synchronized(mutex) {
            this.message = null;
        }
        pcs.firePropertyChange(PROP_MSG_DETAILS_SET, null, null);
    }

    /**
     * If current running status is running, then fire property change.
     * Otherwise, does nothing.
     */
    public void updateMessage() {
        // Without the RUNNING check a paused view would refresh with every streamed message.
        if (state.equals(RunningStatus.RUNNING)) { 
            pcs.firePropertyChange(PROP_MSG_DETAILS_UPDATE, null, null);
        }        
    }
   
    /**
     * Updates the message. If current running state is running, then fires property change.
     * Otherwise, just updates the message reference.
     * @param message the new message
     */
    public void updateMessage(Message message) {
        synchronized(mutex) {
            this.message = message;
        }
        if(state.equals(RunningStatus.RUNNING)) {
            pcs.firePropertyChange(PROP_MSG_DETAILS_UPDATE, null, null);
        }
    }
    /**
     * {@inheritDoc}.
     * <p>
     * If the running state has changed from paused, then updates the message.
     * Otherwise, if old state is stopped, then message set to null (cleared).
     * </p>
     * <p>
     * When message order is changed in options, checks the new value of the message order, synchronizes the msgUpdateDesired field,
     * clears the message details UI.
     * </p>
     * <p>
     * When TimeZone value is changed in options, fires the property change.
     * </p>
     * @param evt for property change event.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        switch (propertyName) {
            case "OMRunningStateChanged":
                    RunningStatus newState = (RunningStatus)evt.getNewValue();
                    RunningStatus oldState = (RunningStatus)evt.getOldValue();
                    
                    // The new state is stored before acting, so the updateMessage() call below
                    // sees RUNNING when resuming from a pause.
                    this.state = newState;
                    
                    // Leaving PAUSED pushes one refresh to show messages that arrived during the
                    // pause; leaving STOPPED drops the message left from the last session.
                    if(oldState.equals(RunningStatus.PAUSED)) {
                        updateMessage();
                    }
                    else if(oldState.equals(RunningStatus.STOPPED)) {
                        clear();
                    }
                    break;
            case "OMMessageOrderChanged":
                    // Clearing first fires a details-set event while the flag still holds the
                    // previous order's value.
                    clear();
                    setMsgUpdateDesired((evt.getNewValue()).equals(MessageOrder.FIXED_POSITION)); // sets and synchronizes the message update flag
                    break;
            case "OMTimeZoneSelectionChanged":
                    // Fired regardless of the running state, because the shown time stamps must be
                    // reformatted even while paused.
                    pcs.firePropertyChange(PROP_MSG_DETAILS_UPDATE, null, null);
                    break;
            default:
                break;
        }
    }
    
}
