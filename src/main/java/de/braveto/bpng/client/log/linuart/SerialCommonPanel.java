/*
 * Shows one row of wake up and keep awake check boxes for each configured entry of the common
 * serial settings, offering the channels collected from all given providers. The constructor first
 * lays out an empty vertical container, then fills it from the settings' wake up and keep awake
 * lists, then hides the check boxes of any feature with no entries, and finally registers a
 * ChannelOffsetChangedListener on the settings. The update hooks of ConfigPanelBase are empty, so
 * the panel itself copies no values between the panel and the settings, and its validation always
 * reports no error.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.config.gui.WakeUpAndKeepAwakePanel;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

public class SerialCommonPanel extends ConfigPanelBase {

	private final SerialCommon propBase;
	/**
	 * Every check box row receives the channels of all these providers merged into one list.
	 */
	private final List<? extends SerialChannelProvider> channelProvider;
    private JPanel wakeupKeepAwakePanel;

	public SerialCommonPanel(SerialCommon serialCommon,  List<? extends SerialChannelProvider> channelProvider, ConfigurationUIService uiService) {
	    super(uiService);
        // Must run first, because it creates wakeupKeepAwakePanel, which the later calls fill and
        // inspect.
        initComponents();
	    // Assigned before setWakeUpKeepAwakeCheckBoxes, which iterates these providers.
	    this.channelProvider = channelProvider;

	    propBase = serialCommon;
	    if(propBase != null){
	    	setWakeUpKeepAwakeCheckBoxes(propBase.getWakeUpList(), propBase.getKeepAwakeList());
	    }
	    // Runs after the rows exist, since it only adjusts rows that have already been added.
	    showActiveFeatures();
	    initChangeListener();
	    propBase.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
	}

    // initializing the components
    private void initComponents() {
        wakeupKeepAwakePanel = new JPanel();

        // This title has no package id; setDisplayedLabels replaces it with one that includes the
        // id.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SerialCommonPanel.class, "SerialCommonPanel.border.title")));

        wakeupKeepAwakePanel.setLayout(new BoxLayout(wakeupKeepAwakePanel, BoxLayout.Y_AXIS));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The container keeps its preferred width, and a trailing gap that can stretch to
        // Short.MAX_VALUE takes up any extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
	 * Nothing to update here.
	 */
	@Override
	public void updatePanelFromProp() {
	}

	/**
	 * Nothing to update here.
	 */
	@Override
	public void updatePropFromPanel() {
	}

	/**
	 * No validation needed.
	 */
	@Override
	public ConfigError validateConfigImpl() {
		return ConfigError.NO_ERROR;
	}

	/**
	 * Show wakeup & keepAwake CheckBoxes only if wakeup or keepAwake entries
	 * are configured.
	 */
	private void showActiveFeatures() {
		// show the wakeup and/or keepawake checkbox if the features are used
		for(int i = 0; i < wakeupKeepAwakePanel.getComponents().length; i++){
			// Only WakeUpAndKeepAwakePanel children are changed. Visibility depends on whether the
			// whole list is empty, not on the entry of that row: two wake up entries and no keep
			// awake entries hide the keep awake box in both rows.
			if(wakeupKeepAwakePanel.getComponent(i) instanceof WakeUpAndKeepAwakePanel){
				WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = (WakeUpAndKeepAwakePanel)wakeupKeepAwakePanel.getComponent(i);
				wakeUpAndKeepAwakePanel.setWakeupCBVisible(!propBase.getWakeUpList().isEmpty());
				wakeUpAndKeepAwakePanel.setKeepAwakeCBVisible(!propBase.getKeepAwakeList().isEmpty());
			}
		}
	}


	/**
	 * Add WakeUp and KeepAwake checkboxes for each entry with the fitting values.
	 *
	 * @param wakeUpConfigs the configured wake up entries
	 * @param keepAwakeConfigs the configured keep awake entries
	 */
	private void setWakeUpKeepAwakeCheckBoxes(List<WakeUpEntry> wakeUpConfigs, List<KeepAwakeEntry> keepAwakeConfigs) {

		// Channels of all providers, in provider order; an empty provider list gives every row an
		// empty channel list.
		List<SerialChannel> channels = new ArrayList<SerialChannel>();
		for (SerialChannelProvider provider : channelProvider) {
			channels.addAll(provider.getSerialChannels());
		}
		// Clears earlier rows so that the rows do not pile up if this runs again.
		wakeupKeepAwakePanel.removeAll();
		
        // if wakeUps were configured, add a panel per wake up
        if(!wakeUpConfigs.isEmpty()){
            // One row per wake up entry. A keep awake entry is attached only when its channel ID
            // string equals that of the wake up entry.
            for(int i=0; i < wakeUpConfigs.size(); i++){
                WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = new WakeUpAndKeepAwakePanel(channels);

                wakeUpAndKeepAwakePanel.setWakeupCheckBox(wakeUpConfigs.get(i));

                //check if there is a keepAwake with the same ChannelIDs
                for(int j=0; j < keepAwakeConfigs.size(); j++){
                    // The first match wins. In this branch, keep awake entries with no matching
                    // wake up entry get no row: wake ups A and B with keep awakes B and C give two
                    // rows, the second one also showing B, and C does not appear.
                    if(wakeUpConfigs.get(i).getChannelIDs().equals(keepAwakeConfigs.get(j).getChannelIDs())){
                        wakeUpAndKeepAwakePanel.setKeepAwakeCheckBox(keepAwakeConfigs.get(j));
                        break;
                    }
                }

				wakeupKeepAwakePanel.add(wakeUpAndKeepAwakePanel);
            }
        }// if there are only keepAwakes, but no wakeups
        else{
            // add panels for keep awakes
            for(int i=0; i < keepAwakeConfigs.size(); i++){
                // With no wake up entries, each keep awake entry gets its own row with the wake up
                // box hidden.
                WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = new WakeUpAndKeepAwakePanel(channels);

                wakeUpAndKeepAwakePanel.setKeepAwakeCheckBox(keepAwakeConfigs.get(i));
                wakeUpAndKeepAwakePanel.setWakeupCBVisible(false);

				wakeupKeepAwakePanel.add(wakeUpAndKeepAwakePanel);
            }
        }
        // Revalidating and repainting are needed because the rows changed after the container was
        // laid out.
        wakeupKeepAwakePanel.revalidate();
        wakeupKeepAwakePanel.repaint();
        updateUI();
	}

    @Override
    protected void setDisplayedLabels() {
        // generateBorderTitle adds the package id to the title.
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(SerialCommonPanel.class, "SerialCommonPanel.border.title"), propBase.getPackageId())));
    }

}
