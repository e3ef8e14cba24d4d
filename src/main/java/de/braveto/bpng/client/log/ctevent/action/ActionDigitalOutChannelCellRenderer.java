/*
 * Renders list entries for digital output channels as the channel's own text plus a one-based
 * "DigitalOut #n" label, adding a 5V suffix for one channel when isBPRapidD3 holds. Any other
 * value keeps the superclass rendering.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ActionDigitalOutChannelCellRenderer extends DefaultListCellRenderer {

    private final String postFix5V = " (5V)";
        
    @Override
    public Component getListCellRendererComponent(JList list,
            Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Sets the colors, border and default text first, so setText below replaces only the text.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        
        if (value instanceof DigitalOutChannel) {
            final DigitalOutChannel channel = (DigitalOutChannel) value;
            setText(buildChannelString(channel));
        }        
        return this;
    }
    
    protected String buildChannelString(final DigitalOutChannel channel) {
        final String channelPrefix = "DigitalOut #";
        final String channelPostfix = (channel.isBPRapidD3() && channel.getChannelID() == 3) ? postFix5V : "";
        
        final StringBuilder sb = new StringBuilder(channel.toString());
        // Channel IDs are zero-based, so ID 3 shows as "#4", giving "name (DigitalOut #4) (5V)"
        // when the suffix applies.
        sb.append(" (").append(channelPrefix).append(channel.getChannelID()+1).append(")").append(channelPostfix);
        return sb.toString();
    }
}
