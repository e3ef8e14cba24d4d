/*
 * Read-only table property that shows the mapping string of the hardware channel a bus signal is
 * assigned to. The constructor obtains a ChannelProvider and picks the channel list that matches
 * the signal's bus type for the configuration's package ID. It then keeps the matching channel,
 * and getValue only reads that stored result. Because the channel is resolved once, a later change
 * to the signal's channel is not seen by this instance.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.GPSChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerInternChannel;
import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

class ChannelProperty extends PropertySupport.ReadOnly<String>
{

	public static final String NAME = NbBundle.getMessage(ChannelProperty.class, "ChannelProperty.ChannelCol.text");
	private Channel channel;
	private final int packageId;

	ChannelProperty(BusSignal busSignal, WebAppConfiguration webappConfig)
	{
		super(NAME, String.class, NAME, NAME);
		ChannelProvider channelProvider;
		// Uses the ChannelProvider from the configuration's lookup when one is registered.
		// Otherwise it builds a new one over the same lookup.
		if (webappConfig.getConfig().getLookup().lookup(ChannelProvider.class) != null)
		{
			channelProvider = webappConfig.getConfig().getLookup().lookup(ChannelProvider.class);
		}
		else
		{
			channelProvider = new ChannelProvider(webappConfig.getConfig().getLookup());
		}
		packageId = webappConfig.getPackageId();

		List<? extends Channel> channels;
		// GPIO signals use digital input channels and MII signals use Ethernet spy channels. GPS
		// and logger-internal signals are matched against one newly made channel each. Any other
		// bus type throws AssertionError carrying the enum name.
		switch (busSignal.getBusType())
		{
			case ANALOG:
				channels = channelProvider.getAnalogChannels(packageId);
				break;
			case CAN:
				channels = channelProvider.getCANChannels(packageId);
				break;
			case FLEX_RAY:
				channels = channelProvider.getFlexRayChannels(packageId);
				break;
			case GPIO:
				channels = channelProvider.getDigitalInChannels(packageId);
				break;
			case LIN:
				channels = channelProvider.getLINChannels(packageId);
				break;
			case MII:
				channels = channelProvider.getEthernetSpyChannels(packageId);
				break;
			case GPS:
				channels = Collections.singletonList(new GPSChannel());
				break;
			case LOGGER_INTERN:
				channels = Collections.singletonList(new LoggerInternChannel());
				break;
			default:
				throw new AssertionError(busSignal.getBusType().name());
		}
		// The first channel whose ID equals the signal's channel is kept. With no match channel
		// stays null and getValue returns an empty string.
		for (Channel ch : channels)
		{
			if (ch.getChannelID() == busSignal.getChannel())
			{
				channel = ch;
				break;
			}
		}
	}

	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException
	{
		if (channel == null)
		{
			return "";
		}
		// For a matched channel, the column text is exactly its mapping string.
		return channel.getMappingString();
	}

	@Override
	public PropertyEditor getPropertyEditor()
	{
		return new PropertyEditorSupport()
		{
			@Override
			public boolean supportsCustomEditor()
			{
				return false;
			}
		};
	}
}
