/*
 * Wraps one Ethernet spy channel as a NetBeans node in one of two variants, picked by the factory
 * method used. The tree variant from createForTree holds a config panel provider whose
 * PanelPresenterFactory builds a presenter from the channel context, and it leaves sheet, actions
 * and preferred action to the base class. The overview-panel variant shows a property sheet and
 * offers go-to, activate and deactivate actions bound to the given ExplorerManager. It also
 * re-fires every group change, plus a keepAwake change whenever wakeUp changes, so the displayed
 * values refresh.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernetspy.ui.overview.EthernetSpyKeepAwakeProperty;
import de.braveto.bpng.client.log.ethernetspy.ui.overview.EthernetSpyLoggingProperty;
import de.braveto.bpng.client.log.ethernetspy.ui.overview.EthernetSpyPortForwardingProperty;
import de.braveto.bpng.client.log.ethernetspy.ui.overview.EthernetSpySendProperty;
import de.braveto.bpng.client.log.ethernetspy.ui.overview.EthernetSpyWakeUpProperty;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;

/**
 * The Class EthernetSpyChannelNode to display EthernetSpy channel items with the two different node
 * views.
 *
 */
public class EthernetSpyChannelNode extends ActivatableItemNode<EthernetSpyChannelProperties>
{
	/**
	 * Supplies the channel, its group, the UI service and the standalone flag used throughout the
	 * node.
	 */
	private final EthernetSpyChannelContext context;
	/**
	 * Set only by the overview-panel constructor, so it stays null in the tree variant; getActions
	 * reads it only when panelView is false.
	 */
	private ExplorerManager explorerManager;
	/**
	 * True only for nodes made by createForTree; createSheet, getActions and getPreferredAction
	 * check it to fall back to base-class behaviour.
	 */
	private final boolean panelView;


	/**
	 * Creates a new instance of the EthernetSpyChannel node
	 * for the tree view.
	 *
	 * @param context the context
	 * @return the ethernet spy channel node
	 */
	public static EthernetSpyChannelNode createForTree(EthernetSpyChannelContext context)
	{
		// The provider gets a factory rather than a presenter, so the presenter is built from the
		// context only when the provider asks for it.
		return new EthernetSpyChannelNode(context,
										  new ConfigPanelProviderDefault(
												  new PanelPresenterFactory(context)));
	}

	public static EthernetSpyChannelNode createForOverviewPanel(EthernetSpyChannelContext context,
																ExplorerManager explorerManager)
	{
		return new EthernetSpyChannelNode(context, explorerManager);
	}

	private EthernetSpyChannelNode(EthernetSpyChannelContext context,
								   ConfigPanelProvider panelProvider)
	{
		super(context.getSpyChannel(), panelProvider, context.getUiService());
		panelView = true;
		this.context = context;
	}

	private EthernetSpyChannelNode(final EthernetSpyChannelContext context,
								   ExplorerManager explorerManager)
	{
		super(context.getSpyChannel(), context.getUiService());
		panelView = false;
		this.context = context;
		this.explorerManager = explorerManager;

		// Group changes are re-fired under the same name so sheet properties built on the group,
		// such as port forwarding, see them through this node.
		context.getSpyGroup().addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(final PropertyChangeEvent evt)
			{
				// forward group property changes to this node
				EthernetSpyChannelNode.this.firePropertyChange(evt.getPropertyName(),
															   evt.getOldValue(),
															   evt.getNewValue());
			}
		});

		// Channel changes are watched here only for wakeUp, which keepAwake depends on.
		context.getSpyChannel().addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(final PropertyChangeEvent evt)
			{
				// update keepAwake when wakeUp changes
				if(evt.getPropertyName().equals("wakeUp"))
				{
					// The old keepAwake value is not known here, so null is passed and the current
					// value read from the channel is sent as the new one.
					EthernetSpyChannelNode.this.firePropertyChange("keepAwake",
																   null,
																   context
																		   .getSpyChannel()
																		   .isKeepAwake());
				}
			}
		});
	}

	@Override
	protected void setNodeDisplayName()
	{
		super.setNodeDisplayName();
	}

	@Override
	protected Sheet createSheet()
	{
		final Sheet sheet = new Sheet();
		// Only the overview variant gets properties; the tree variant returns an empty sheet.
		if(!panelView)
		{
			sheet.put(createPropertySet());
		}
		return sheet;
	}

	@Override
	public Action[] getActions(boolean isContextAction)
	{
		if(panelView)
		{
			return super.getActions(isContextAction);
		}

		// SystemAction.get returns one shared instance per class, so the explorer manager is set
		// again on each call to point the actions at this panel's selection.
		final ActivateItemAction activateChannelAction =
				(ActivateItemAction)SystemAction.get(ActivateItemAction.class);
		final DeactivateItemAction deactivateChannelAction =
				(DeactivateItemAction)SystemAction.get(DeactivateItemAction.class);

		activateChannelAction.setExplorerManager(explorerManager);
		deactivateChannelAction.setExplorerManager(explorerManager);

		// The null entry shows as a separator between navigation and the activate/deactivate pair
		// in the popup menu.
		return new Action[]{new GoToNodeAction(uiService, context.getSpyChannel()),
				null,
				activateChannelAction,
				deactivateChannelAction};
	}

	/**
	 * Properties appear in the order they are put; device name and wake-up are added only when
	 * their conditions hold.
	 */
	private Sheet.Set createPropertySet() // only displayed in the overview panel
	{
		Sheet.Set result = new Sheet.Set();

		// A standalone context has no device to name, so that column is left out.
		if(!context.isStandalone())
		{
			result.put(new DeviceNameProperty(context.getSpyChannel()));
		}
		result.put(new ChannelActiveProperty(context.getSpyChannel()));

		result.put(new EthernetSpyLoggingProperty(context.getSpyChannel()));
		result.put(new EthernetSpySendProperty(context.getSpyChannel()));
		result.put(new EthernetSpyPortForwardingProperty(context.getSpyGroup()));

		// Wake-up is shown only for channels that support it, while keepAwake is always shown.
		if(context.getSpyChannel().isWakeUpSupported())
		{
			result.put(new EthernetSpyWakeUpProperty(context.getSpyChannel()));
		}
		result.put(new EthernetSpyKeepAwakeProperty(context.getSpyChannel()));

		return result;
	}

	@Override
	public Action getPreferredAction()
	{
		if(panelView)
		{
			return super.getPreferredAction();
		}

		// The default action, such as a double click in the overview, selects the node in the tree
		// whose lookup holds this channel.
		return new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent ae)
			{
				uiService.selectNodeByLookupContent(context.getSpyChannel());
			}
		};
	}

	/**
	 * Each call builds a new presenter from the same channel context.
	 */
	static class PanelPresenterFactory implements ConfigPanelPresenterFactory
	{
		private final EthernetSpyChannelContext context;

		public PanelPresenterFactory(EthernetSpyChannelContext context)
		{
			this.context = context;
		}

		@Override
		public ConfigPanelPresenter createConfigPanelPresenter()
		{
			return EthernetSpyPanelPresenter.create(context);
		}
	}
}
