package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;
import de.braveto.bpng.client.downloadconversion.gui.MarkerBlockSelectionPanel;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * Lets the user choose between all data and marker-only data. It tracks whether the choice is
 * valid and fires PROP_VALID_STATE_CHANGED when that changes.
 */
public class TerminalDataSelectionPanel extends JPanel implements PropertyChangeListener
{
	/**
	 * Property fired if the validation status has changed.
	 */
	public final static String PROP_VALID_STATE_CHANGED = "TerminalDataSelectionPanelValidStateChanged";
	private final MarkerBlockSelectionPanel markerBlockSelectionPanel;
	private boolean validSettings;

	/**
	 * Creates new form TerminalDataSelectionPanel
	 */
	public TerminalDataSelectionPanel(boolean onlyMarkerData, MarkerSelectionProperties prop)
	{
		// initComponents must run first, because markerBlockPlaceHolder is created there.
		initComponents();

		markerBlockSelectionPanel = new MarkerBlockSelectionPanel(prop);
		markerBlockSelectionPanel.addPropertyChangeListener(this);

		markerBlockPlaceHolder.add(markerBlockSelectionPanel);
		// The marker panel starts enabled according to the argument, but the radio buttons keep
		// their form default (all data) until setOnlyMarkerData is called.
		markerBlockSelectionPanel.setEnabled(onlyMarkerData);

		// The cached state is the baseline. Only transitions from it are fired later.
		validSettings = isValidSettings();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents()
	{

		topGroup = new javax.swing.ButtonGroup();
		markerDataRadioButton = new javax.swing.JRadioButton();
		allDataRadioButton = new javax.swing.JRadioButton();
		markerBlockPlaceHolder = new javax.swing.JPanel();

		setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(TerminalDataSelectionPanel.class, "TerminalDataSelectionPanel.border.title"))); // NOI18N
		setFocusable(false);

		topGroup.add(markerDataRadioButton);
		org.openide.awt.Mnemonics.setLocalizedText(markerDataRadioButton, org.openide.util.NbBundle.getMessage(TerminalDataSelectionPanel.class, "TerminalDataSelectionPanel.markerDataRadioButton.text")); // NOI18N
		markerDataRadioButton.setFocusPainted(false);
		// The state change keeps the marker panel enabled only while marker data is selected. This
		// also runs on programmatic selection through setOnlyMarkerData.
		markerDataRadioButton.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				markerDataRadioButtonStateChanged(evt);
			}
		});
		markerDataRadioButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				markerDataRadioButtonActionPerformed(evt);
			}
		});

		topGroup.add(allDataRadioButton);
		// All data is the default, so a new panel is valid whatever the marker settings are.
		allDataRadioButton.setSelected(true);
		org.openide.awt.Mnemonics.setLocalizedText(allDataRadioButton, org.openide.util.NbBundle.getMessage(TerminalDataSelectionPanel.class, "TerminalDataSelectionPanel.allDataRadioButton.text")); // NOI18N
		allDataRadioButton.setFocusPainted(false);
		allDataRadioButton.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				allDataRadioButtonStateChanged(evt);
			}
		});
		allDataRadioButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				allDataRadioButtonActionPerformed(evt);
			}
		});

		markerBlockPlaceHolder.setLayout(new javax.swing.BoxLayout(markerBlockPlaceHolder, javax.swing.BoxLayout.LINE_AXIS));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(markerDataRadioButton)
				.addComponent(allDataRadioButton)))
				.addGroup(layout.createSequentialGroup()
				.addGap(27, 27, 27)
				.addComponent(markerBlockPlaceHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)))
				.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addComponent(allDataRadioButton)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(markerDataRadioButton)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(markerBlockPlaceHolder, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
	}// </editor-fold>//GEN-END:initComponents

	private void markerDataRadioButtonStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_markerDataRadioButtonStateChanged
	{//GEN-HEADEREND:event_markerDataRadioButtonStateChanged
		markerBlockSelectionPanel.setEnabled(markerDataRadioButton.isSelected());
	}//GEN-LAST:event_markerDataRadioButtonStateChanged

	private void allDataRadioButtonStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_allDataRadioButtonStateChanged
	{//GEN-HEADEREND:event_allDataRadioButtonStateChanged

		// Radio selection changes validity, for example switching to marker data with invalid
		// marker settings makes it invalid. Firing happens only on an actual change, before the
		// cache is updated, so the old value is passed as the old value.
		boolean valid = isValidSettings();
		if( valid != validSettings )
		{
			this.firePropertyChange(PROP_VALID_STATE_CHANGED, validSettings, valid);
			validSettings = valid;
		}
	}//GEN-LAST:event_allDataRadioButtonStateChanged

	private void allDataRadioButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_allDataRadioButtonActionPerformed
	{//GEN-HEADEREND:event_allDataRadioButtonActionPerformed
		// Action events come only from user clicks, so programmatic setSelected calls do not mark
		// the options as changed.
		TerminalOptionsPanelController.getChangeHandler().changed();
	}//GEN-LAST:event_allDataRadioButtonActionPerformed

	private void markerDataRadioButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_markerDataRadioButtonActionPerformed
	{//GEN-HEADEREND:event_markerDataRadioButtonActionPerformed
		TerminalOptionsPanelController.getChangeHandler().changed();
	}//GEN-LAST:event_markerDataRadioButtonActionPerformed

	/**
	 * Set the data selection to online marker data or to all data.
	 *
	 * @param onlyMarkerData If true, the online marker data radio button is selected, else
	 * the all data radio button.
	 */
	public void setOnlyMarkerData(boolean onlyMarkerData)
	{
		markerDataRadioButton.setSelected(onlyMarkerData);
		allDataRadioButton.setSelected(!onlyMarkerData);
	}

	/**
	 * Set marker selection properties.
	 *
	 * @param prop The marker selection properties.
	 */
	public void setMarkerSelectionProperties(MarkerSelectionProperties prop)
	{
		markerBlockSelectionPanel.setProperties(prop);
	}

	/**
	 * Get the currently set marker selection properties.
	 *
	 * @return The currently set marker selection properties
	 */
	public MarkerSelectionProperties getMarkerSelectionProperties()
	{
		return markerBlockSelectionPanel.getProperties();
	}

	/**
	 * Get the state of the online marker data selection.
	 *
	 * @return True, if the online marker data selection is currently selected,
	 * else false.
	 */
	public boolean isOnlineMarkerDataSelected()
	{
		return markerDataRadioButton.isSelected();
	}

	/**
	 * Enable or disable the components concerning the marker data selection.
	 * If enabled, the marker settings and data selection panel is editable
	 * if the online marker data selection is selected.
	 *
	 * @param enabled If true, enable this panel, else disable this panel.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		allDataRadioButton.setEnabled(enabled);
		markerDataRadioButton.setEnabled(enabled);
		// The marker panel is editable only when the whole panel is enabled and marker data is
		// chosen.
		markerBlockSelectionPanel.setEnabled(enabled && markerDataRadioButton.isSelected());
	}

	/**
	 * Check the settings.
	 *
	 * @return True, if either marker settings are valid or if all data has been
	 * selected. If marker data has been selected, but the marker settings are
	 * invalid, return false.
	 */
	public boolean isValidSettings()
	{
		// either marker settings must be valid, or all data must be selected.
		boolean allSelected = allDataRadioButton.isSelected();
		boolean validMarkerSelection = markerBlockSelectionPanel.isValidSettings();
		return allSelected || validMarkerSelection;
	}

	/**
	 * Property change handler. Listens on changes in marker selection panel.
	 *
	 * @param evt The property change event.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		String propName = evt.getPropertyName();
		// The event names match properties fired by MarkerBlockSelectionPanel. Renaming them there
		// would silence these branches.
		if( propName.equals("MarkerBlockSelectionPanelValidStateChanged") )
		{
			boolean valid = isValidSettings();

			if( valid != validSettings )
			{
				this.firePropertyChange(PROP_VALID_STATE_CHANGED, validSettings, valid);
				validSettings = valid;

			}
			// Every marker validity event marks the settings as changed, even if the combined
			// validity stays the same.
			TerminalOptionsPanelController.getChangeHandler().changed();
		}
		else if( propName.equals("MarkerBlockSelectionSettingsChanged") )
		{
			TerminalOptionsPanelController.getChangeHandler().changed();
		}
	}
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JRadioButton allDataRadioButton;
	private javax.swing.JPanel markerBlockPlaceHolder;
	private javax.swing.JRadioButton markerDataRadioButton;
	private javax.swing.ButtonGroup topGroup;
	// End of variables declaration//GEN-END:variables
}
