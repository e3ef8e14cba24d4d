/*
 * Builds one port's configuration panel and its presenter from a single socket model and the
 * device configuration. Feature flags on the device configuration decide which controls are shown,
 * which bindings are registered and which filter tabs (MAC, IP, VLAN) are added. Every binding is
 * only registered on the shared bindings object until the single bind() call near the end
 * activates them together. Nested listeners keep state outside the panel: the hex/decimal choice
 * for VLAN IDs is written to and read back from module preferences, and active and speed are
 * copied onto a tap partner socket. getPresenter returns null until createPresenter has run.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.ethernet.IpAddressValidator;
import de.braveto.bpng.client.log.ethernet.MacAddressValidator;
import de.braveto.bpng.client.log.ethernet.VlanIdValidator;
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.EthernetFilter;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbPreferences;

public class PortConfigChildPanelBuilder
{

	/**
	 * The bundle path comes from the package name with dots turned into slashes, so package a.b.ui
	 * resolves to the resource base name a/b/ui/Bundle.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(PortConfigChildPanelBuilder.class.getPackage().getName().replace(".", "/") + "/Bundle"); //NOI18N
	/**
	 * Preference key written by the hex radio button listener and read by LoadHexSettingListener,
	 * so the hex/decimal choice persists across panels.
	 */
	private static final String PREF_VLAN_FILTER_HEX_ACTIVE = "VLAN.EthPorts.isHexActive";
	private final EthSocketConfig ethSocket;
	private final FPGAEConfig fpgaeConfig;
	private final PortConfigChildBindings portConfigBindings;
	/**
	 * Both stay null until createPresenter runs, and each later call replaces them with new
	 * instances.
	 */
	private PortConfigChildPanel panel;
	private PortConfigChildPanelPresenter presenter;

	PortConfigChildPanelBuilder(EthSocketConfig ethSocket, FPGAEConfig fpgaeConfig, PortConfigChildBindings portConfigBindings)
	{
		this.ethSocket = ethSocket;
		this.fpgaeConfig = fpgaeConfig;
		this.portConfigBindings = portConfigBindings;
	}

	/**
	 * Order matters: the panel and presenter come first, then visibility and editability are set,
	 * then bindings and validators are registered, then bind() activates them, and last the tap
	 * listener is attached to the socket.
	 */
	void createPresenter()
	{
		panel = new PortConfigChildPanel();
		presenter = new PortConfigChildPanelPresenter(ethSocket, panel);

		// The BroadRReach flag is read twice: here to set up the panel, and again below to decide
		// whether the mode binding is registered at all.
		panel.setBroadRReachSupported(fpgaeConfig.isBroadRReachFeatureActive());
		panel.getBusListCheckBox().setVisible(fpgaeConfig.getBusSpec().isAvailable());
		// The name field is editable only when the configuration version is equal to or higher
		// than CLIENT_CONFIG_VERSION_8_2_3.
		panel.getNameField().setEditable(fpgaeConfig.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3));

		// These calls only record bindings in portConfigBindings, and nothing is synchronised with
		// the socket until bind() runs.
		portConfigBindings.addActiveBinding(panel.getActiveCheckBox());
		portConfigBindings.addSpyBinding(panel.getSpyLoggingCheckBox());
		// Keep-awake receives the device's enabled flag along with the combo box, unlike the other
		// single-control bindings.
		portConfigBindings.addKeepAwakeBinding(panel.getKeepAwakeBox(), fpgaeConfig.isKeepAwakeEnabled());
		portConfigBindings.addSpeedBinding(panel.getSpeedBox());
		portConfigBindings.bindSpeedDesc(panel.getSpeedDescLabel());
		portConfigBindings.addChannelNoBinding(panel.getChannelNoDesc());
		portConfigBindings.addPortNameBinding(panel);
		portConfigBindings.addSocketTypeBinding(panel.getSocketTypeBox());
		if (fpgaeConfig.isBroadRReachFeatureActive())
		{
			portConfigBindings.addBroadRReachTypeBinding(panel.getBroadRReachMode());
		}

		// The same flag sets the field's visibility and guards its binding and validators, so a
		// hidden field adds no validation rules to the group.
		panel.setPacketLengthVisible(fpgaeConfig.isMaxPacketLengthSupported());
		if (fpgaeConfig.isMaxPacketLengthSupported())
		{
			portConfigBindings.addMaxLengthBinding(panel.getMaxLengthField());

			// Three rules stack on one field: the text must parse as an integer, lie between 0 and
			// 65532, and pass DoublyEvenValidator. For example, "abc" fails the first rule and
			// 70000 fails the second.
			presenter.getValGroup().add(panel.getMaxLengthField(), StringValidators.REQUIRE_VALID_INTEGER);
			presenter.getValGroup().add(panel.getMaxLengthField(), StringValidators.numberRange(0, 65532));
			presenter.getValGroup().add(panel.getMaxLengthField(), new DoublyEvenValidator());
		}

		if (fpgaeConfig.isCombinedFilterModeFeatureActive())
		{
			portConfigBindings.addFilterModeBinding(panel, ethSocket);
		}
		else
		{
			// Without combined filter mode, no filter-mode binding is registered and the port
			// filter area is hidden.
			panel.setPortFilterVisible(false);
		}

		if (fpgaeConfig.isMacFilterSupported())
		{
			// Source and destination each get their own validator instance and panel, and both are
			// capped at the same maximum number of table entries.
			FilterPanel macFilterSourcePanel = createFilterPanel(new MacAddressValidator(true));
			macFilterSourcePanel.setMaxTableEntries(fpgaeConfig.getMaxMacFilters());
			// The name is set before createTabTitle runs, because the tab label copies its text
			// from getName().
			macFilterSourcePanel.setName(BUNDLE.getString("PortConfigChildPanelBuilder.filterName.macSrc")); //NOI18N
			macFilterSourcePanel.setTableHeadName(BUNDLE.getString("PortConfigChildPanelBuilder.tableHeadName.macSrc")); //NOI18N

			FilterPanel macFilterDestPanel = createFilterPanel(new MacAddressValidator(true));
			macFilterDestPanel.setMaxTableEntries(fpgaeConfig.getMaxMacFilters());
			macFilterDestPanel.setName(BUNDLE.getString("PortConfigChildPanelBuilder.filterName.macDest")); //NOI18N
			macFilterDestPanel.setTableHeadName(BUNDLE.getString("PortConfigChildPanelBuilder.tableHeadName.macDest")); //NOI18N

			// Tabs appear in the order MAC source, MAC destination, IP source, IP destination,
			// VLAN, and only the supported ones are added.
			panel.addFilterPanel(macFilterSourcePanel, createTabTitle(macFilterSourcePanel, ethSocket.getMacFilterSource()));
			panel.addFilterPanel(macFilterDestPanel, createTabTitle(macFilterDestPanel, ethSocket.getMacFilterDest()));

			portConfigBindings.addFilterBinding(macFilterSourcePanel, ethSocket.getMacFilterSource());
			portConfigBindings.addFilterBinding(macFilterDestPanel, ethSocket.getMacFilterDest());
		}

		if (fpgaeConfig.isIpFilterSupported())
		{
			FilterPanel ipFilterSourcePanel = createFilterPanel(new IpAddressValidator(true));
			ipFilterSourcePanel.setMaxTableEntries(fpgaeConfig.getMaxIpFilters());
			ipFilterSourcePanel.setName(BUNDLE.getString("PortConfigChildPanelBuilder.filterName.ipSrc")); //NOI18N
			ipFilterSourcePanel.setTableHeadName(BUNDLE.getString("PortConfigChildPanelBuilder.tableHeadName.ipSrc")); //NOI18N

			FilterPanel ipFilterDestPanel = createFilterPanel(new IpAddressValidator(true));
			ipFilterDestPanel.setMaxTableEntries(fpgaeConfig.getMaxIpFilters());
			ipFilterDestPanel.setName(BUNDLE.getString("PortConfigChildPanelBuilder.filterName.ipDest"));
			ipFilterDestPanel.setTableHeadName(BUNDLE.getString("PortConfigChildPanelBuilder.tableHeadName.ipDest"));

			panel.addFilterPanel(ipFilterSourcePanel, createTabTitle(ipFilterSourcePanel, ethSocket.getIpFilterSource()));
			panel.addFilterPanel(ipFilterDestPanel, createTabTitle(ipFilterDestPanel, ethSocket.getIpFilterDest()));

			portConfigBindings.addFilterBinding(ipFilterSourcePanel, ethSocket.getIpFilterSource());
			portConfigBindings.addFilterBinding(ipFilterDestPanel, ethSocket.getIpFilterDest());
		}

		if (fpgaeConfig.isVlanFilterSupported())
		{
			VlanHexDecRadioButtonPanel extPanel = new VlanHexDecRadioButtonPanel();
			// The stored hex/decimal choice is applied each time the extension panel is added to a
			// displayed hierarchy, not only once.
			extPanel.addAncestorListener(new LoadHexSettingListener(extPanel));
			extPanel.getHexRadioButton().addItemListener(new ItemListener()
			{

				@Override
				public void itemStateChanged(ItemEvent ie)
				{
					// Only the hex button is observed: it stores true when selected and false when
					// deselected.
					final boolean hexSelected = ie.getStateChange() == ItemEvent.SELECTED;
					NbPreferences.forModule(PortConfigChildPanelBuilder.class).putBoolean(PREF_VLAN_FILTER_HEX_ACTIVE, hexSelected);
				}
			});

			// The same validator instance goes to both the filter table and the extension panel,
			// so both work against one validator object.
			VlanIdValidator vlanValidator = new VlanIdValidator(new TMRange<Integer>(1, 4094));
			FilterPanel vlanFilterPanel = createFilterPanel(vlanValidator);
			vlanFilterPanel.setMaxTableEntries(fpgaeConfig.getMaxVlanFilters());
			vlanFilterPanel.setName(BUNDLE.getString("PortConfigChildPanelBuilder.filterName.vlan")); //NOI18N
			vlanFilterPanel.setTableHeadName(BUNDLE.getString("PortConfigChildPanelBuilder.tableHeadName.vlan")); //NOI18N
			vlanFilterPanel.setExtension(extPanel);
			extPanel.setVlanFilterPanel(vlanFilterPanel, vlanValidator);

			panel.addFilterPanel(vlanFilterPanel, createTabTitle(vlanFilterPanel, ethSocket.getVlanFilter()));

			// The VLAN binding also receives the extension panel, unlike the MAC and IP filter
			// bindings.
			portConfigBindings.addFilterBinding(vlanFilterPanel, ethSocket.getVlanFilter(), extPanel);
		}

		// Older configurations, at or below CLIENT_CONFIG_VERSION_8_0_0, also validate the speed
		// box, and the item listener revalidates the group each time the selection changes.
		if (fpgaeConfig.getConfigVersion().isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0))
		{
			// add legacy validation for older config versions
			presenter.getValGroup().add(panel.getSpeedBox(), new EthernetSpeed1GValidator());
			panel.getSpeedBox().addItemListener(new ValidateItemListener(presenter.getValGroup()));
		}

		portConfigBindings.addNameBinding(panel, ethSocket, fpgaeConfig.getBusSpec());

		// bind() runs after every add call above, so all registered bindings are activated
		// together.
		portConfigBindings.bind();

		// Each createPresenter call adds a further TapModeListener to the same socket.
		ethSocket.addPropertyChangeListener(new TapModeListener(ethSocket, fpgaeConfig));
	}

	/**
	 * Returns a tab label whose enabled state mirrors the filter's active flag, both at creation
	 * and on every later "active" property change.
	 */
	private JLabel createTabTitle(FilterPanel filterPanel, EthernetFilter filter)
	{
		final JLabel title = new JLabel(filterPanel.getName());
		title.setEnabled(filter.isActive());

		filter.addPropertyChangeListener(new PropertyChangeListener()
		{

			@Override
			public void propertyChange(PropertyChangeEvent pce)
			{
				if ("active".equals(pce.getPropertyName()))
				{
					title.setEnabled((Boolean) pce.getNewValue());
				}
			}
		});
		return title;
	}

	/**
	 * Returns null unless createPresenter has been called first.
	 */
	ConfigPanelPresenter getPresenter()
	{
		return presenter;
	}

	/**
	 * creates a FilterPanel and initializes its filter table with the given
	 * validators.
	 *
	 * @param validators validators which are used for validation of table
	 * model data
	 * @return returns a initialized filter panel
	 */
	private FilterPanel createFilterPanel(Validator<String>... validators)
	{
		FilterPanel result = new FilterPanel();
		result.initValidators(validators);
		return result;
	}

	/**
	 * Restores the persisted hex/decimal choice whenever the extension panel is added to a
	 * displayed hierarchy, selecting decimal when nothing is stored.
	 */
	private static class LoadHexSettingListener implements AncestorListener
	{

		private final VlanHexDecRadioButtonPanel extPanel;

		public LoadHexSettingListener(VlanHexDecRadioButtonPanel extPanel)
		{
			this.extPanel = extPanel;
		}

		@Override
		public void ancestorAdded(AncestorEvent ae)
		{
			boolean hexActive = NbPreferences.forModule(PortConfigChildPanelBuilder.class).getBoolean(PREF_VLAN_FILTER_HEX_ACTIVE, false);
			extPanel.getHexRadioButton().setSelected(hexActive);
			extPanel.getDecRadioButton().setSelected(!hexActive);
		}

		@Override
		public void ancestorMoved(AncestorEvent ae)
		{
			// NOP
		}

		@Override
		public void ancestorRemoved(AncestorEvent ae)
		{
			// NOP
		}
	}

	/**
	 * Keeps a tap socket and its partner in step: any tapMode change triggers alignment, while
	 * active or speed changes trigger it only when the socket is in tap mode.
	 */
	private static class TapModeListener implements PropertyChangeListener
	{

		private final EthSocketConfig ethSocket;
		private final FPGAEConfig fpgaeConfig;

		public TapModeListener(EthSocketConfig ethSocket, FPGAEConfig fpgaeConfig)
		{
			this.ethSocket = ethSocket;
			this.fpgaeConfig = fpgaeConfig;
		}

		@Override
		public void propertyChange(PropertyChangeEvent pce)
		{
			if ("tapMode".equals(pce.getPropertyName()))
			{
				alignTapSockets();
			}
			else if (("active".equals(pce.getPropertyName()) || "speed".equals(pce.getPropertyName())) && ethSocket.isTapMode())
			{
				alignTapSockets();
			}
		}

		private void alignTapSockets()
		{
			// A missing partner raises IllegalStateException from inside the property change
			// dispatch.
			final EthSocketConfig partnerSocket = ethSocket.getTapPartner();
			if (partnerSocket == null)
			{
				throw new IllegalStateException("Tap partner socket not found");
			}

			// Setters are called only when values differ. If the partner reports the change back,
			// it finds equal values and sets nothing. For example, changing speed on this socket
			// sets the partner's speed once.
			if (ethSocket.isActive() != partnerSocket.isActive())
			{
				partnerSocket.setActive(ethSocket.isActive());
			}

			if (ethSocket.getSpeed() != partnerSocket.getSpeed())
			{
				partnerSocket.setSpeed(ethSocket.getSpeed());
			}
		}
	}
}
