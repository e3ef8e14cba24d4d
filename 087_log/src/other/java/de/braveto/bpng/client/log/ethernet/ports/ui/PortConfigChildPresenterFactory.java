/*
 * Creates presenters by delegating to a builder, so each call rebuilds the panel and presenter
 * from scratch.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

class PortConfigChildPresenterFactory implements ConfigPanelPresenterFactory
{

	private final PortConfigChildPanelBuilder builder;

	public PortConfigChildPresenterFactory(PortConfigChildPanelBuilder builder)
	{
		this.builder = builder;
	}

	@Override
	public ConfigPanelPresenter createConfigPanelPresenter()
	{
		// getPresenter would return null without the preceding createPresenter call.
		builder.createPresenter();
		return builder.getPresenter();
	}
}
