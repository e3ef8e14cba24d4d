/*
 * Builds the editor panel for one filter of a complex filter configuration. createPresenter makes
 * the panel and its presenter. initBindings wires the filter's properties and button events to the
 * panel's widgets. initValidators registers field checks and a listener that puts problem icons on
 * tabs. createPresenter must run first, because both other methods dereference the panel and
 * presenter it creates. Each signal tab is filled only when its data source is available and is
 * otherwise removed from the tabbed pane, and every binding is queued on the shared bindings
 * object and activated together by one bind call.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.validation.ComboBoxNotNullValidator;
import de.braveto.bpng.client.app.validation.FileNameValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.global.BusID;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JSpinner;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

public class ComplexFilterFilterPanelBuilder implements ConfigPanelBuilderInterface {

	/**
	 * Left non-final because it is created in createPresenter, not in the constructor; it stays
	 * null until that call.
	 */
	private ComplexFilterFilterPanel panel;
	private final ComplexFilterFilterBindings bindings;
	private final Filter filter;
	private ComplexFilterFilterPanelPresenter presenter;
	private final ComplexFilter file;
	/**
	 * Bus database file; whether it contains a CAN, LIN or FlexRay database decides which bus
	 * signal tabs survive, and its controllers feed the add-signal buttons.
	 */
	private final DBConfigFile dbCANConfigFile;
	private final ConfigurationUIService uiService;

	/**
	 * Constructs a new builder for tabbed panels.
	 */
	public ComplexFilterFilterPanelBuilder(ComplexFilter file, Filter filter, DBConfigFile dBCANConfigFile, ConfigurationUIService uiService, ComplexFilterFilterBindings bindings) {
		this.bindings = bindings;
		this.filter = filter;
		this.file = file;
		dbCANConfigFile = dBCANConfigFile;
		this.uiService = uiService;
	}

	@Override
	public void createPresenter() {
		panel = new ComplexFilterFilterPanel();
		presenter = new ComplexFilterFilterPanelPresenter(filter, panel);
	}

	@Override
	public ConfigPanelPresenter getPresenter() {
		return presenter;
	}

	@Override
	public void initBindings() {
		bindings.addActiveBinding(filter, panel.getActiveBox());
		// True when the configuration version is at or above the CLIENT_CONFIG_VERSION_8_6_0
		// constant; it gates the analog and digital input tabs and is also passed to the event
		// combo box binding.
		boolean withAD = file.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0);
		// Looked up once and shared by the event binding and both input-tab handlers.
		ChannelProvider channelProvider = file.getConfig().lookup(ChannelProvider.class);
		bindings.addEventFieldBinding(filter, panel.getEventComboBox(), withAD, channelProvider);
		bindings.addFilenameInfixBinding(filter, panel.getFilenameInfixField());
		bindings.addNameBinding(filter, panel.getNameField());
		bindings.addEdgeTriggerBinding(filter, panel.getEdgeTriggeringComboBox());
		bindings.addPostBinding(filter, panel.getPostSpinner());
		bindings.addPreBinding(filter, panel.getPreSpinner());
		bindings.addBorderTitlePropertyChangeListener(filter, panel);
		bindings.addSampleRateBinding(filter, panel.getSampleRateSpinner(), panel.getFormatComboBox());
		bindings.addFormatComboBoxBinding(filter, panel.getFormatComboBox(), panel.getSampleRateSpinner(), file.getConfigVariant().getConfigVersion());
		bindings.addDeleteActionEvent(filter, panel, file);
		bindings.addEventPanelChangedEvent(filter, file, panel, presenter, dbCANConfigFile, uiService);
		bindings.addFormatChangedEvent(panel);

		// The tab handlers run after the common bindings and before bind(), so the signal-panel
		// bindings they queue are activated along with the rest.
		handleCanBindings();
		handleAnalogInBindings(withAD, channelProvider);
		handleDigitalInBindings(withAD, channelProvider);
		handleFlexRayBindings();
		handleLinBindings();

		// Must stay last: any binding queued after this call would not be part of this activation.
		bindings.bind();
	}

	private void handleCanBindings() {
		// If a CAN database exists, the outline view gets the signal columns and a root node whose
		// children come from a CAN-scoped BusSignalFactory; passing false to Children.create
		// builds those children synchronously rather than in the background. Without a database
		// the whole tab is removed.
		if (dbCANConfigFile.containsBusDB(BusID.CAN)) {
			panel.getCanSignalOutlineView().setColumns(BusSignalNode.getColumnProperties());
			panel.getCanSignalOutlineView().getExplorerManager().setRootContext(new AbstractNode(Children.create(new BusSignalFactory(filter, file, panel.getCanSignalOutlineView().getExplorerManager(), BusID.CAN), false)));
			bindings.addCanSignalPanelBinding(filter, panel);
			bindings.addAddCanSignalButtonEvent(panel, dbCANConfigFile.getCanDBController(), file, filter);
			bindings.addRemoveSignalsButtonEvent(panel.getRemoveCanSignalsButton(), panel.getCanSignalOutlineView().getExplorerManager(), filter);
		} else {
			panel.getTabbedPane().remove(panel.getCanSignalsTab());
		}
	}

	private void handleLinBindings() {
		// Same steps as the CAN handler, scoped to LIN and its database controller.
		if (dbCANConfigFile.containsBusDB(BusID.LIN)) {
			panel.getLinSignalOutlineView().setColumns(BusSignalNode.getColumnProperties());
			panel.getLinSignalOutlineView().getExplorerManager().setRootContext(new AbstractNode(Children.create(new BusSignalFactory(filter, file, panel.getLinSignalOutlineView().getExplorerManager(), BusID.LIN), false)));
			bindings.addLinSignalPanelBinding(filter, panel);
			bindings.addAddLinSignalButtonEvent(panel, dbCANConfigFile.getLinDBController(), file, filter);
			bindings.addRemoveSignalsButtonEvent(panel.getRemoveLinSignalsButton(), panel.getLinSignalOutlineView().getExplorerManager(), filter);
		} else {
			panel.getTabbedPane().remove(panel.getLinSignalsTab());
		}
	}

	private void handleFlexRayBindings() {
		// Same steps as the CAN handler, scoped to FlexRay and its database controller.
		if (dbCANConfigFile.containsBusDB(BusID.FLEX_RAY)) {
			panel.getFlexRaySignalOutlineView().setColumns(BusSignalNode.getColumnProperties());
			panel.getFlexRaySignalOutlineView().getExplorerManager().setRootContext(new AbstractNode(Children.create(new BusSignalFactory(filter, file, panel.getFlexRaySignalOutlineView().getExplorerManager(), BusID.FLEX_RAY), false)));
			bindings.addFlexRaySignalPanelBinding(filter, panel);
			bindings.addAddFlexRaySignalButtonEvent(panel, dbCANConfigFile.getFlexRayDBController(), file, filter);
			bindings.addRemoveSignalsButtonEvent(panel.getRemoveFlexRaySignalsButton(), panel.getFlexRaySignalOutlineView().getExplorerManager(), filter);
		} else {
			panel.getTabbedPane().remove(panel.getFlexRaySignalsTab());
		}
	}

	private void handleDigitalInBindings(boolean withAD, ChannelProvider channelProvider) {
		// The && short-circuits, so the channel provider is not queried when withAD is false. The
		// digital channel list for the filter's package is fetched here for the test and again for
		// the add button.
		if (withAD && !channelProvider.getDigitalInChannels(filter.getPackageId()).isEmpty()) {
			panel.getDigitalInputOutlineView().setColumns(BusSignalNode.getColumnProperties());
			panel.getDigitalInputOutlineView().getExplorerManager().setRootContext(new AbstractNode(Children.create(new BusSignalFactory(filter, file, panel.getDigitalInputOutlineView().getExplorerManager(), BusID.GPIO), false)));
			bindings.addDigitalInputPanelBinding(filter, panel);
			bindings.addAddDInputButtonEvent(panel, channelProvider.getDigitalInChannels(filter.getPackageId()) ,file, filter);
			bindings.addRemoveSignalsButtonEvent(panel.getRemoveDInputButton(), panel.getDigitalInputOutlineView().getExplorerManager(), filter);
		} else {
			panel.getTabbedPane().remove(panel.getDigitalInputTab());
		}
	}

	private void handleAnalogInBindings(boolean withAD, ChannelProvider channelProvider) {
		// Same gate as the digital handler: withAD must be true and the analog channel list for
		// the filter's package must be non-empty, otherwise the analog tab is removed.
		if (withAD && !channelProvider.getAnalogChannels(filter.getPackageId()).isEmpty()) {
			panel.getAnalogInputOutlineView().setColumns(BusSignalNode.getColumnProperties());
			panel.getAnalogInputOutlineView().getExplorerManager().setRootContext(new AbstractNode(Children.create(new BusSignalFactory(filter, file, panel.getAnalogInputOutlineView().getExplorerManager(), BusID.ANALOG), false)));
			bindings.addAnalogInputPanelBinding(filter, panel);
			bindings.addAddAInputButtonEvent(panel, channelProvider.getAnalogChannels(filter.getPackageId()) ,file, filter);
			bindings.addRemoveSignalsButtonEvent(panel.getRemoveAInputButton(), panel.getAnalogInputOutlineView().getExplorerManager(), filter);
		} else {
			panel.getTabbedPane().remove(panel.getAnalogInputTab());
		}
	}

	@Override
	public void initValidators() {
		presenter.getValGroup().add(panel.getEventComboBox(), new ComboBoxNotNullValidator(NbBundle.getMessage(ComplexFilterFilterPanelBuilder.class, "ComplexFilterFilterPanel.action.noActionSelected")));
		presenter.getValGroup().add(panel.getNameField(), StringValidators.REQUIRE_NON_EMPTY_STRING);
		// The infix must be non-empty and also pass the file name validator, which is wrapped in a
		// SwitchableValidator.
		presenter.getValGroup().add(panel.getFilenameInfixField(), new Validator[]{StringValidators.REQUIRE_NON_EMPTY_STRING, new SwitchableValidator<>(FileNameValidator.getFileNameValidator(), true)});
		// Spinner checks attach to the editor's text field so typed text is validated; the cast
		// requires each spinner to use a JSpinner.DefaultEditor, otherwise it throws
		// ClassCastException. The sample rate check is given the format combo box.
		presenter.getValGroup().add(((JSpinner.DefaultEditor)panel.getSampleRateSpinner().getEditor()).getTextField(), new SampleRateValidator(panel.getFormatComboBox()));
		presenter.getValGroup().add(((JSpinner.DefaultEditor)panel.getPreSpinner().getEditor()).getTextField(), new PrePostTimeRangeValidator(NbBundle.getMessage(ComplexFilterFilterPanelBuilder.class, "ComplexFilterFilterPanel.jLabel5.text")));
		presenter.getValGroup().add(((JSpinner.DefaultEditor)panel.getPostSpinner().getEditor()).getTextField(), new PrePostTimeRangeValidator(NbBundle.getMessage(ComplexFilterFilterPanelBuilder.class, "ComplexFilterFilterPanel.jLabel7.text")));
		// Each bus outline gets two checks: a message id count check tied to the selected format
		// and this filter, and a check of the filter's signals against the database for that bus.
		// These are added whether or not the bus tab was kept.
		presenter.getValGroup().add(panel.getCanSignalOutlineView().getOutline(),
				new Validator[]{new MessageIdCountValidator(panel.getFormatComboBox(), filter), new SignalToDataBaseValidator(filter, dbCANConfigFile, BusID.CAN)});

		presenter.getValGroup().add(panel.getLinSignalOutlineView().getOutline(),
				new Validator[]{new MessageIdCountValidator(panel.getFormatComboBox(), filter), new SignalToDataBaseValidator(filter, dbCANConfigFile, BusID.LIN)});

		presenter.getValGroup().add(panel.getFlexRaySignalOutlineView().getOutline(),
				new Validator[]{new MessageIdCountValidator(panel.getFormatComboBox(), filter), new SignalToDataBaseValidator(filter, dbCANConfigFile, BusID.FLEX_RAY)});
		
		presenter.getValGroup().add(panel.getFormatComboBox(), new FormatSelectionValidator());
		// Reacts only to the presenter's "configError" property; other property names pass through
		// without effect.
		presenter.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// A fatal error about the maximum different signal id count marks all signal tabs,
				// any other fatal error marks the settings tab; no fatal error clears all tab icons.
				if (evt.getPropertyName().equals("configError")) {
					ConfigError error = (ConfigError)evt.getNewValue();
					if (error.isFatal()) {
						// The match drops the first 26 characters of the bundle message and tests
						// whether the problem message contains the rest.
						if (error.getProblem().getMessage().contains(NbBundle.getMessage(ComplexFilterFilterPanelBuilder.class, "mdfMaxDifferentSignalIdCountReached").substring(26))) {
							setIconOnTab(panel.getCanSignalsTab(), error.getProblem().severity().icon());
							setIconOnTab(panel.getLinSignalsTab(), error.getProblem().severity().icon());
							setIconOnTab(panel.getFlexRaySignalsTab(), error.getProblem().severity().icon());
							setIconOnTab(panel.getAnalogInputTab(), error.getProblem().severity().icon());
							setIconOnTab(panel.getDigitalInputTab(), error.getProblem().severity().icon());
						}
						else {
							setIconOnTab(panel.getSettingsTab(), error.getProblem().severity().icon());
						}
					} else {
						// Every tab, including settings, is reset, so an icon from an earlier
						// fatal error never outlives the error.
						setIconOnTab(panel.getSettingsTab(), null);
						setIconOnTab(panel.getCanSignalsTab(), null);
						setIconOnTab(panel.getLinSignalsTab(), null);
						setIconOnTab(panel.getFlexRaySignalsTab(), null);
						setIconOnTab(panel.getAnalogInputTab(), null);
						setIconOnTab(panel.getDigitalInputTab(), null);
					}
				}
			}

			private void setIconOnTab(JPanel tab, Icon icon) {
				// Tabs removed by the handle*Bindings methods are no longer in the pane, so
				// indexOfComponent returns -1 and they are skipped; passing -1 to setIconAt would
				// throw.
				int index = panel.getTabbedPane().indexOfComponent(tab);
				if (index != -1) {
					panel.getTabbedPane().setIconAt(index, icon);
				}
			}
		});
	}

}
