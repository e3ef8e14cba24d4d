package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

/**
 * Builds the panel as seen by the user to change data of signals etc. of the web application.
 * 
 */
class WebAppPanelBuilder implements ConfigPanelBuilderInterface {

	private final WebAppConfiguration webApp;
	private final WebAppBindings bindings;
	private final DBConfigFile dbcCfg;
	private final ChannelProvider channelProvider;
	private WebAppPanel panel;
	private WebAppPanelPresenter presenter;
	private final ConfigurationUIService uiService;

	/**
	 * Creates a new WebAppPanelBuilder.
	 * 
	 * @param webApp The web application configuration.
	 * @param bindings Special listeners for this panel provided by {@link WebAppBindings}.
	 * @param dbcCfg The associated {@link DBConfigFile}.
	 * @param channelProvider To get the channel belonging to the signal
	 * @param uiService Provides UI-specific methods
	 */
	public WebAppPanelBuilder(WebAppConfiguration webApp, WebAppBindings bindings, DBConfigFile dbcCfg, ChannelProvider channelProvider, ConfigurationUIService uiService) {
		this.webApp = webApp;
		this.bindings = bindings;
		this.dbcCfg = dbcCfg;
		this.channelProvider = channelProvider;
		this.uiService = uiService;
	}

	/**
	 * The panel must exist before the presenter gets it, and initBindings relies on both having
	 * been created here.
	 */
	@Override
	public void createPresenter() {
		panel = new WebAppPanel();
		presenter = new WebAppPanelPresenter(panel);
	}

	@Override
	public ConfigPanelPresenter getPresenter() {
		return presenter;
	}

	@Override
	public void initBindings() {
		// Set properties of panel
		panel.setRootNodeVisible(false);
		// Columns come before the root context and before readSettings, because readSettings needs
		// the table settings that setColumns creates.
		panel.setColumns(BusSignalNode.getColumnProperties());
		// Children are built by BusSignalFactory; the false flag makes them be created
		// synchronously rather than in the background.
		panel.getExplorerManager().setRootContext(new AbstractNode(Children.create(new BusSignalFactory(webApp, panel.getExplorerManager()), false)));

		panel.readSettings();
		// Saves the table layout when the configuration closes, so column changes carry over to
		// the next time it is opened.
		uiService.addCloseHandle(new ConfigurationUIService.CloseHandle() {

			@Override
			public void onConfigClosing() {
				panel.writeSettings();
			}

		});

		bindings.initLoadFromDataBaseButtonClickedEvent(panel, dbcCfg, webApp, channelProvider, uiService);
		// Keeps the package id label in step with the configuration's package id value.
		bindings.addDisplayLabelChangeListener(webApp.getPackageId(), panel.getPackageIdLabel());
	}

}
