package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.NameItem;
import de.braveto.bpng.client.configmanager.api.interfaces.TSLItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Helper methods shared by the event presenters.
 */
public final class EventPresenterHelper {

    /**
     * Not instantiable; the class holds only static helpers.
     */
    private EventPresenterHelper() {
    }

    /**
     * Keeps the channel entries of a combo box current: when a channel's name or TSL offset
     * changes, the combo box is repainted so that it shows the new channel text.
     *
     * @param channels the channels shown in the combo box
     * @param channelBox the combo box listing the channels
     */
    public static void addNameChangeListeners(List<? extends Channel> channels, final JComboBox channelBox) {
        // One listener instance is shared by all channels. Calling this twice for the same
        // channels registers a second listener, so each change then repaints twice.
        PropertyChangeListener listener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (NameItem.PROP_NAME.equals(evt.getPropertyName())
                        || TSLItem.PROP_TSL_OFFSET.equals(evt.getPropertyName())) {
                    // The combo box model is left unchanged. Only a repaint is requested, so the
                    // existing entries are drawn again.
                    channelBox.repaint();
                }
            }
        };
        for (Channel channel : channels) {
            channel.addPropertyChangeListener(listener);
        }
    }
}
