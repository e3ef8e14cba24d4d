/*
 * A Swing form with three labelled combo boxes, for external logging mode, configuration update
 * mode and firmware update mode. The external logging label and combo sit in their own nested
 * panel, so the whole row can be shown or hidden at once. The combo boxes are created empty, and
 * their items and selection come from outside through the getters. Label texts are read from the
 * class's resource bundle through Mnemonics.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.log.extmemdevice.model.ConfigUpdateType;
import de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType;
import de.braveto.bpng.client.log.extmemdevice.model.FwUpdateType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class ExtMemDevicePanel extends JPanel
{
	private JComboBox<ConfigUpdateType> configurationUpdateModeComboBox;
	private JLabel configurationUpdateModeLabel;
	private JComboBox<ExternalLoggingType> externalLoggingModeComboBox;
	private JLabel externalLoggingModeLabel;
	/**
	 * Holds only the external logging label and combo, so setExternalLogging can hide both
	 * together.
	 */
	private JPanel externalLoggingPanel;
	private JComboBox<FwUpdateType> fwUpateModeComboBox;
	private JLabel fwUpateModeLabel;

	public ExtMemDevicePanel()
	{
		// The whole component tree is built here, so the getters return real components as soon as
		// construction ends.
		initComponents();
	}

	private void initComponents()
	{
		configurationUpdateModeLabel = new JLabel();
		// Combo boxes start with no items and no model values; callers must fill them.
		configurationUpdateModeComboBox = new JComboBox<>();
		fwUpateModeLabel = new JLabel();
		fwUpateModeComboBox = new JComboBox<>();
		externalLoggingPanel = new JPanel();
		externalLoggingModeLabel = new JLabel();
		externalLoggingModeComboBox = new JComboBox<>();

		// Mnemonics.setLocalizedText treats an ampersand in the text as the mnemonic marker and
		// removes it from the shown label.
		Mnemonics.setLocalizedText(this.configurationUpdateModeLabel,
				NbBundle.getBundle(ExtMemDevicePanel.class).getString("ExtMemDevicePanel.configurationUpdateModeLabel.text")); // NOI18N

		Mnemonics.setLocalizedText(this.fwUpateModeLabel, NbBundle.getBundle(ExtMemDevicePanel.class).getString("ExtMemDevicePanel.fwUpateModeLabel.text")); // NOI18N

		fwUpateModeComboBox.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(final ActionEvent evt)
			{
				ExtMemDevicePanel.this.fwUpateModeComboBoxActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(this.externalLoggingModeLabel,
				NbBundle.getBundle(ExtMemDevicePanel.class).getString("ExtMemDevicePanel.externalLoggingModeLabel.text")); // NOI18N

		// In the nested row the label is fixed at 283 pixels and the combo at 391, and the
		// trailing container gap takes any extra width.
		final GroupLayout externalLoggingPanelLayout = new GroupLayout(externalLoggingPanel);
		externalLoggingPanel.setLayout(externalLoggingPanelLayout);
		externalLoggingPanelLayout.setHorizontalGroup(
			externalLoggingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(externalLoggingPanelLayout.createSequentialGroup()
					.addComponent(externalLoggingModeLabel, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(externalLoggingModeComboBox, GroupLayout.PREFERRED_SIZE, 391, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Label and combo share a baseline, so their text lines up whatever the font height.
		externalLoggingPanelLayout.setVerticalGroup(
			externalLoggingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(externalLoggingPanelLayout.createSequentialGroup()
					.addGroup(externalLoggingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(externalLoggingModeLabel)
						.addComponent(externalLoggingModeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The non-resizable parallel groups give both labels one shared width and both combos
		// another, so the two lower rows line up as columns. The 283-pixel label width matches the
		// nested row, so these combos start near the external logging combo. The nested panel
		// prefers 679 pixels but may stretch.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(externalLoggingPanel, GroupLayout.PREFERRED_SIZE, 679, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(fwUpateModeLabel, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)
								.addComponent(configurationUpdateModeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(configurationUpdateModeComboBox, 0, 392, Short.MAX_VALUE)
								.addComponent(fwUpateModeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Rows run top to bottom as the external logging panel, fixed at 20 pixels high, then
		// configuration update, then firmware update, each pair aligned on its baseline.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(externalLoggingPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(configurationUpdateModeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(configurationUpdateModeLabel))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(fwUpateModeLabel)
						.addComponent(fwUpateModeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}

	private void fwUpateModeComboBoxActionPerformed(final ActionEvent evt)
	{
	}

	/**
	 * Returns the live combo box, so a caller can fill its items and tie its selectedItem to the
	 * model.
	 */
	public JComboBox<ConfigUpdateType> getConfigurationUpdateModeComboBox()
	{
		return configurationUpdateModeComboBox;
	}

	public JComboBox<ExternalLoggingType> getExternalLoggingModeComboBox()
	{
		return externalLoggingModeComboBox;
	}

	/**
	 * Hides or shows the label and combo together; GroupLayout by default leaves no space for
	 * invisible components, so the rows below move up.
	 */
	public void setExternalLogging(final boolean visible)
	{
		externalLoggingPanel.setVisible(visible);
	}

	public JComboBox<FwUpdateType> getFwUpateModeComboBox()
	{
		return fwUpateModeComboBox;
	}
}
