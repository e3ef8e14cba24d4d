/*
 * Leaf node for one digital-out channel. Its name is derived from the channel and is rebuilt
 * whenever the channel's tslOffset changes. The factory method builds a tree node whose lookup
 * holds the channel and its own DigitalOutPanelProvider. The protected constructor serves
 * subclasses such as the table row node, and omits the panel provider and the initChangeListener
 * call.
 */
package de.braveto.bpng.client.log.digout;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

class DigitalOutNode extends ValidatingNode {

    private final String postFix5V = " (5V)";
    private String channelString = "";
    private DigitalOutChannel channel;

    /**
     * Each call creates a separate panel provider, so each tree node gets its own configuration
     * panel.
     */
    public static DigitalOutNode getInstance(DigitalOutChannel channel, ConfigurationUIService uiService) {
        return new DigitalOutNode(channel, new DigitalOutPanelProvider(channel, uiService), uiService);
    }

    private DigitalOutNode(DigitalOutChannel channel, DigitalOutPanelProvider panelProvider, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(channel, panelProvider), panelProvider, uiService);
        this.channel = channel;
        setName(buildChannelString());
        initChangeListener();
        channel.addPropertyChangeListener(new DisplayNameChangeListener());
    }

    /**
     * Sets up only the name and the tslOffset listener; no panel provider is placed in the lookup.
     */
    protected DigitalOutNode(DigitalOutChannel channel, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(channel), uiService);
        this.channel = channel;
        setName(buildChannelString());
        channel.addPropertyChangeListener(new DisplayNameChangeListener());
    }

    @Override
    protected void setNodeDisplayName() {
        setDisplayName(channelString);
    }

    protected String buildChannelString() {
        String channelPrefix = "DigitalOut #";
        // " (5V)" is added only when the channel is flagged BPRapidD3 and its id is 3.
        String channelPostfix = channel.isBPRapidD3() && (channel.getChannelID() == 3) ? postFix5V : "";

        StringBuilder sb = new StringBuilder(channel.toString())
                .append(" (").append(channelPrefix).append((channel.getChannelID() + 1))
                .append(")").append(channelPostfix);

        // Caches the result for setNodeDisplayName. For a channel whose toString is T, with id 3
        // on a BPRapidD3 device, the result is "T (DigitalOut #4) (5V)", because the shown number
        // is id plus one.
        return channelString = sb.toString();
    }

    private class DisplayNameChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            switch (pce.getPropertyName()) {
                // Only tslOffset changes trigger a rename; all other property names are ignored.
                case "tslOffset":
                    setName(buildChannelString());
                    break;
                default:
                    break;
            }
        }
    }
}
