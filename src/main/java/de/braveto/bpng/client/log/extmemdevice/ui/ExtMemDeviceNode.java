/*
 * Builds a leaf node for the configuration tree whose only content is a panel provider with one
 * settings panel set per external-memory device configuration. The public constructor first turns
 * the device list into a ConfigPanelProviderDefault. It then passes that provider to the private
 * constructor, which puts it in the node's fixed lookup and hands it to the ValidatingNode base
 * with the UI service. For any device whose product is a BluePiraTRapid, external logging is
 * switched off in the model and its row is hidden in the panel.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.app.products.BluePiraTRapid;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;
import de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class ExtMemDeviceNode extends ValidatingNode
{
	public ExtMemDeviceNode(final ConfigFileList<? extends ExtMemDevice> extMemDeviceConfigFile, 
	                        final ConfigFileList<? extends DeviceConfig> deviceConfig, 
							final ConfigurationUIService uiService)
	{
		// The provider has to exist before super(...) runs, so it is built by a static factory
		// inside the this(...) call, where instance methods cannot be used.
		this(createExtMemDevicePanelProvider(extMemDeviceConfigFile, deviceConfig, uiService), uiService);
	}

    private ExtMemDeviceNode(final ConfigPanelProviderDefault panelProvider, final ConfigurationUIService uiService)
	{
		// Children.LEAF gives the node no children, and the fixed lookup lets others find the node
		// by the provider it holds.
		super(Children.LEAF, Lookups.fixed(panelProvider), panelProvider, uiService);
		// The method is final, so this constructor call cannot reach a subclass override before
		// the subclass is initialised.
		setNodeDisplayName();
	}

	protected final void setNodeDisplayName()
	{
		this.setDisplayName(NbBundle.getMessage(ExtMemDeviceNode.class, "ExtMemDeviceNode.name")); //$NON-NLS-1$
	}

	/**
	 * This node offers no context-menu actions.
	 */
	@Override
	public Action[] getActions(boolean context)
	{
		return new Action[0];
	}

	private static ConfigPanelProviderDefault 
		createExtMemDevicePanelProvider(final ConfigFileList<? extends ExtMemDevice> extMemDeviceConfigFile, 
												  final ConfigFileList<? extends DeviceConfig> deviceConfig, 
												  final ConfigurationUIService uiService)
	{
		final List<ExtMemDevicePanelSet> panels = new ArrayList<>();

		for (final ExtMemDevice config : extMemDeviceConfigFile)
		{
			// isAssignableFrom also matches subclasses of BluePiraTRapid.
			final boolean isRapid = BluePiraTRapid.class.isAssignableFrom(config.getConfigVariant().getProduct().getClass());

			//BluePiraTRapid: force external logging off
			if (isRapid)
			{
				// The model is changed before the panel set is built, so its bindings read OFF as
				// the starting value.
				config.setExternalLoggingMode(ExternalLoggingType.OFF);
			}

			final ExtMemDevicePanelSet extMemDevicePanelSet = new ExtMemDevicePanelSet(config, config.getConfigVariant().getDeviceType(), uiService);
			//NOTE: don't show external logging for BluePiraTRapid
			extMemDevicePanelSet.getPanel().setExternalLogging(!isRapid);
			panels.add(extMemDevicePanelSet);
		}
		
		// The version comes from the first device only; an empty list makes next() throw
		// NoSuchElementException.
		final TMVersionNumber configVersion = extMemDeviceConfigFile.iterator().next().getConfigVariant().getConfigVersion();
		return new ConfigPanelProviderDefault(new ExtMemDevicePanelBuilder(panels, configVersion));
	}
}
