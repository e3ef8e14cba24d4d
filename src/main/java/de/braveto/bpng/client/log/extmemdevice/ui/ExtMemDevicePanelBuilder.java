/*
 * Implements the panel builder contract in three steps. createPresenter stacks one panel per
 * device set in a single column, adds a buffer hint panel when the config version is at least
 * CLIENT_CONFIG_VERSION_8_8_2, then adds a filler, and wraps the result in a presenter.
 * initBindings and initValidators then wire each set. Both depend on createPresenter having run:
 * initValidators passes the presenter, and initBindings tests bufferHintPanel, which only
 * createPresenter sets.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.general.DataStorageProperties;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

public class ExtMemDevicePanelBuilder implements ConfigPanelBuilderInterface
{
	/**
	 * Stays null unless createPresenter ran with a qualifying version; initBindings reads null as
	 * "no hint panel".
	 */
	private BufferSettingsHintPanel bufferHintPanel;
	private final TMVersionNumber configVersion;
	private JPanel rootPanel;
	private ExtMemDevicePanelPresenter presenter;
	private final List<ExtMemDevicePanelSet> panels;

	public ExtMemDevicePanelBuilder(final List<ExtMemDevicePanelSet> panels, final TMVersionNumber configVersion)
	{
		this.panels = panels;
		this.configVersion = configVersion;
	}

	@Override
	public void createPresenter()
	{
		rootPanel = new JPanel();
		rootPanel.setLayout(new GridBagLayout());
		// One constraints object is reused; GridBagLayout copies the constraints on each add, so
		// raising gridy afterwards moves only the next component down.
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		for (final ExtMemDevicePanelSet set : panels)
		{
			rootPanel.add(set.getPanel(), gbc);
			++gbc.gridy;
		}
		if (configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_2))
		{
			bufferHintPanel = new BufferSettingsHintPanel();
			rootPanel.add(bufferHintPanel, gbc);
			++gbc.gridy;
		}

		// The last row gets all spare height and pushes the others to the top. For example, with
		// two devices and a qualifying version, rows 0 and 1 hold the panels, row 2 the hint and
		// row 3 the filler.
		gbc.weighty = 1.0;
		rootPanel.add(new JPanel(), gbc);
		this.presenter = new ExtMemDevicePanelPresenter(this.panels, rootPanel);
	}

	@Override
	public ConfigPanelPresenter getPresenter()
	{
		return this.presenter;
	}

	@Override
	public void initBindings()
	{
		for (final ExtMemDevicePanelSet set : panels)
		{
			set.initBindings();
		}
		if (null != bufferHintPanel)
		{
			initBufferHintBindings();
		}
	}

	private void initBufferHintBindings()
	{
		bufferHintPanel.addGotoBufferAction(new ActionListener()
		{

			@Override
			public void actionPerformed(final ActionEvent e)
			{
				// The first panel set is read at click time, so its data storage and bindings are
				// used for every device; an empty list would make next() throw.
				DataStorageProperties dataStorage = panels.iterator().next()
						.getConfig()
						.getDataStorageProperties();
				panels.iterator().next().getBindings().selectDataStorageNode(dataStorage);
			}
		});
	}

	@Override
	public void initValidators()
	{
		for (final ExtMemDevicePanelSet set : panels)
		{
			// Each set receives the presenter built by createPresenter, which is still null if
			// that method has not run.
			set.initValidators(this.presenter);
		}
	}
}
