package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import org.openide.util.NbBundle;

/**
 * Builds and initializes the panel for display of the primary TSL trigger
 * fields.
 */
public class TSLSingleConfigurationPanelBuilder implements ConfigPanelBuilderInterface {

	/**
	 * The panel and presenter stay null until createPresenter() runs, and initBindings() needs
	 * them, so it must come after.
	 */
	private TSLSingleConfigurationPanel panel;
	private final TSLConfiguration tslConfiguration;
	private final TSLSingleConfigurationPanelBindings bindings;
	private TSLSingleConfigurationPanelPresenter presenter;
	private final ConfigurationUIService uiService;

	/**
	 * A builder for the noneCascaded TSL panel.
	 *
	 * @param tslConfig tsl configuration linked to panel
	 * @param bindings bindings
	 * @param uiService uiService
	 */
	public TSLSingleConfigurationPanelBuilder(
			TSLConfiguration tslConfig,
			TSLSingleConfigurationPanelBindings bindings,
			ConfigurationUIService uiService
	) {
		this.bindings = bindings;
		this.tslConfiguration = tslConfig;
		this.uiService = uiService;
	}

	@Override
	public void createPresenter() {
		panel = new TSLSingleConfigurationPanel();
		presenter = new TSLSingleConfigurationPanelPresenter(panel);
	}

	@Override
	public ConfigPanelPresenter getPresenter() {
		return presenter;
	}

	@Override
	public void initBindings() {
		bindings.addActiveBinding(tslConfiguration, panel.getTslActiveCheckBox());

		// Below config version 8.3.0, or with only one TSL port, all three first-interface
		// components are hidden, and only the active binding is added.
		if (this.tslConfiguration.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_3_0)) {
			// ethernet access multiple ports. --> disable first port
			if (this.tslConfiguration.getProduct().getTSLPortCount() > 1) {
				bindings.addDisableFirstIfaceBinding(tslConfiguration, panel.getDisableFirstIfaceCheckBox(), panel.getDisableFirstIfaceActivatedHintLabel());
			} else {
				//hide ethernet fields
				panel.getDisableFirstIfaceCheckBox().setVisible(false);
				panel.getDisableFirstIfaceHintLabel().setVisible(false);
				panel.getDisableFirstIfaceActivatedHintLabel().setVisible(false);
			}
		} else {
			//hide ethernet fields
			panel.getDisableFirstIfaceCheckBox().setVisible(false);
			panel.getDisableFirstIfaceHintLabel().setVisible(false);
			panel.getDisableFirstIfaceActivatedHintLabel().setVisible(false);
		}

		// bind() runs after every binding has been added, so the conditional ethernet binding is
		// included.
		bindings.bind();

		addDisplayLabelChangeListener();
	}

	/**
	 * Add listener to ensure display of logger name consistent with cascaded
	 * settings UI treeview.
	 */
	private void addDisplayLabelChangeListener() {
		// only for configurations with a package id
		if (this.tslConfiguration.getPackageId() != -1) {
			// update panel name
			panel.updateBorderedTitle(
					ValidatingNode.generateNodeName(
							NbBundle.getMessage(TSLSingleConfigurationPanelBuilder.class, "TSLSingleConfigurationPanel.border.title"),
							this.tslConfiguration.getPackageId()
					)
			);

			// listen to changes of the current TSL logger
			this.uiService.addCurrentTSLLoggerChangeListener((event) -> {
				// update panel name
				panel.updateBorderedTitle(
						ValidatingNode.generateNodeName(
								NbBundle.getMessage(TSLSingleConfigurationPanelBuilder.class, "TSLSingleConfigurationPanel.border.title"),
								this.tslConfiguration.getPackageId()
						)
				);
			});
		}
	}
}
