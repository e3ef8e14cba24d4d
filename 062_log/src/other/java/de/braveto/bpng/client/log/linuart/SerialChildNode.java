/*
 * Explorer tree node for one serial channel, built on ActivatableItemNode. The public constructor
 * attaches a SerialPanelProvider made from the channel, bus spec and config variant, while
 * subclasses such as the table row use the protected constructor and get no panel provider.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import javax.swing.Action;

public class SerialChildNode extends ActivatableItemNode<SerialChannel> {

    /**
     * Node for the tree view in Explorer
     */
    public SerialChildNode(SerialChannel serialChannel, BusSpec busSpec, ConfigVariantProvider licenseProvider) {
        // The provider takes the license provider before the bus spec, the reverse of this
        // constructor's parameter order.
        this(serialChannel, new SerialPanelProvider(
                serialChannel,
                licenseProvider,
                busSpec
        ));
    }

    private SerialChildNode(SerialChannel channel, ConfigPanelProvider panelProvider) {
        super(channel, panelProvider);
    }

    protected SerialChildNode(SerialChannel channel) {
        super(channel);
    }

    @Override
    public Action[] getActions(boolean popup) {
        Action[] actions = super.getActions(popup);
        return actions;
    }
}
