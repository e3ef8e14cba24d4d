/*
 * Leaf tree node for one channel, named and labelled by the channel's toString. The public
 * constructor creates a DigitalOutPanelProvider, puts it and the channel in the lookup, hands it
 * to ValidatingNode and starts change listening. The protected constructor, used by the table-row
 * subclass, puts only the channel in the lookup and registers no listener.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;

import java.util.ResourceBundle;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

class DigitalOutNode extends ValidatingNode {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            DigitalOutNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    /**
     * Captured once at construction; setNodeDisplayName reuses it, so later changes to the
     * channel's toString do not alter the label.
     */
    private final String channelString;

    public DigitalOutNode(DigitalOutChannel channel, LicenseProvider licenseProvider) {
        // Delegating to the private constructor lets one provider instance be both in the lookup
        // and passed to the super constructor.
        this(channel, new DigitalOutPanelProvider(channel, licenseProvider));
    }

    private DigitalOutNode(DigitalOutChannel channel, DigitalOutPanelProvider panelProvider) {
        super(Children.LEAF, Lookups.fixed(new Object[]{channel, panelProvider}), panelProvider);
        this.setName(channel.toString());
        this.channelString = channel.toString();
        initChangeListener();
    }
    
    protected DigitalOutNode(DigitalOutChannel channel) {
        super(Children.LEAF, Lookups.fixed(new Object[]{channel}));
        this.setName(channel.toString());
        this.channelString = channel.toString();
    }

    @Override
    protected void setNodeDisplayName() {
        this.setDisplayName(this.channelString);
    }
}
