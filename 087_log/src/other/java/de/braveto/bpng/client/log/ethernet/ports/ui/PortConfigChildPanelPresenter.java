/*
 * Presents one port's child panel and reports configuration errors taken from its filter panels.
 * Each filter panel's "validationProblem" change triggers validateConfig, which asks
 * validateConfigImpl for the first problem found.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.netbeans.validation.api.Problem;

public class PortConfigChildPanelPresenter extends ConfigPanelPresenterSimple
{

	private final PortConfigChildPanel panel;

	public PortConfigChildPanelPresenter(EthSocketConfig ethSocket, PortConfigChildPanel panel)
	{
		super(panel);
		this.panel = panel;

		// Listeners are attached only to the filter panels that the panel holds when this
		// constructor runs.
		for (FilterPanel filterPanel : panel.getFilterPanels())
		{
			filterPanel.addPropertyChangeListener(new PropertyChangeListener()
			{

				@Override
				public void propertyChange(PropertyChangeEvent pce)
				{
					if ("validationProblem".equals(pce.getPropertyName()))
					{
						validateConfig();
					}
				}
			});
		}
	}

	@Override
	protected ConfigError validateConfigImpl()
	{
		// Panels are checked in order and the first problem wins, so later problems are not
		// reported until it is cleared. With no problems, NO_ERROR is returned.
		for (FilterPanel filterPanel : panel.getFilterPanels())
		{
			Problem problem = filterPanel.getValidationProblem();
			if (problem != null)
			{
				return ConfigError.create(problem);
			}
		}

		// no errors
		return ConfigError.NO_ERROR;
	}
}
