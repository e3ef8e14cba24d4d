/*
 * Tree node for a serial channel, built on ActivatableItemNode. The public constructor builds a
 * SerialPanelProvider from the channel, group, bus specification and config variant, then passes
 * it to the superclass through a private constructor. Subclasses use the protected constructor,
 * which passes no panel provider.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelGroup;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import javax.swing.Action;

/**
 * Node for a serial channel.
 *
 */
public class SerialChildNode extends ActivatableItemNode<SerialChannel> {

	public SerialChildNode(SerialChannel device, SerialChannelGroup serialChannelGroup, BusSpec busSpec, ConfigVariant configVariant, ConfigurationUIService uiService) {
		// The provider has to be created inside the this(...) call, because no statement can run
		// before the chained constructor.
		this(device, new SerialPanelProvider(device, configVariant, busSpec, uiService, serialChannelGroup), uiService);
	}

    /**
	 * Private constructor taking the panel provider of the channel.
	 */
	private SerialChildNode(SerialChannel channel, SerialPanelProvider panelProvider, ConfigurationUIService uiService) {
		super(channel, panelProvider, uiService);
	}
	
	/**
     * Protected constructor for subclasses, without a panel provider.
	 */
	protected SerialChildNode(SerialChannel channel, ConfigurationUIService uiService) {
    	super(channel, uiService);
	}
	
	@Override
	public Action[] getActions(boolean popup) {
		// Returns the actions of ActivatableItemNode unchanged.
		Action[] actions = super.getActions(popup);
		return actions;
	}
	

}
