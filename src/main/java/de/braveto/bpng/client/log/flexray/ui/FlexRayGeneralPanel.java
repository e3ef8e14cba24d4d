/*
 * Stacks the FlexRay general settings vertically: first one wake-up/keep-awake row per wake-up
 * entry of the common settings, then one baud-rate panel per controller, each from its own
 * FlexRayControllerPresenter. The channels of all controllers are gathered into one list, which
 * createName uses to turn a row's channel numbers into display IDs. The panel listens to every
 * channel. A change to mappingActive or mappingChannelID reruns updateLabels, which rewrites each
 * row's checkbox texts and asks every presenter to retitle its panel. The panel adds no input
 * checks, so validation always succeeds.
 */
package de.braveto.bpng.client.log.flexray.ui;

import de.braveto.bpng.client.app.util.ChannelGroup;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.config.gui.WakeUpAndKeepAwakePanel;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayController;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

import org.openide.util.NbBundle;

/**
 * Panel class for the FlexRay general settings.
 */
@Deprecated
public class FlexRayGeneralPanel extends ConfigPanelBase implements PropertyChangeListener {
	
	private final FlexRayCommon flexRayCommon;
	private final List<FlexRayController> controllers;
	private final List<FlexRayControllerPresenter> frControllerPresenters = new ArrayList<>();
	
	/**
	 * Holds every channel of every controller, in controller order; createName searches it by
	 * channel ID.
	 */
	private final List<FlexRayChannel> channels = new ArrayList<>();
	
	/**
	 * Constructor for the FlexRayGeneralPanel, basically just sets the layout,
	 * sets up and adds the baudrate panels and updates the labels.
	 * 
	 * @param flexRayCommon
	 * @param uiService
	 */
	public FlexRayGeneralPanel(final FlexRayCommon flexRayCommon, ConfigurationUIService uiService) {
		super(uiService);
		controllers = flexRayCommon.getFlexRayControllerList();
		for (FlexRayController controller : controllers) {
			channels.addAll(controller.getFlexRayChannels());
		}
		for (FlexRayChannel channel : channels) {
			channel.addPropertyChangeListener(this);
		}
		// The vertical layout is set before any child is added. Rows then appear in insertion
		// order, with the wake-up rows above the controller panels.
		initComponents();
		this.flexRayCommon = flexRayCommon;
		initWakeUpKeepAwakeCheckBoxes(flexRayCommon.getWakeUpList(true), flexRayCommon.getKeepAwakeList(true));

		for (FlexRayController controller : controllers) {
			FlexRayControllerPresenter presenter = new FlexRayControllerPresenter(controller);
			frControllerPresenters.add(presenter);
			add(presenter.getFlexRayControllerPanel());
		}
		// Runs after all presenters are added, since updateLabels also relabels every presenter in
		// frControllerPresenters.
		showActiveFeatures();

		initChangeListener();

		// register input change listener for ChannelOffset update
		flexRayCommon.addPropertyChangeListener(new ChannelOffsetChangedListener(this));

		revalidate();
		repaint();
		this.updateUI();
	}

	private void initComponents() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	public void updatePanelFromProp() {
		// nothing to do
	}

	public void updatePropFromPanel() {
		// nothing to do
	}

	/**
	 * Validates the GUI input.
	 */
	public ConfigError validateConfigImpl() {
		// no input can be made that leads to a invalid config
		return ConfigError.NO_ERROR;
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// The presenters listen to the same channels, so a mapping change also reaches each
		// presenter directly. Retitling twice gives the same border.
		switch (evt.getPropertyName()) {
			case "mappingActive":
			case "mappingChannelID":
				updateLabels();
				break;
			default:
				break;
		}
	}

	private void showActiveFeatures() {
		updateLabels();
		this.updateUI();
	}

	/**
	 * Each wake-up entry gets its own row. The keep-awake checkbox is filled from the first
	 * keep-awake entry whose channel IDs equal the wake-up entry's. A keep-awake entry with no
	 * matching wake-up entry gets no row.
	 */
	private void initWakeUpKeepAwakeCheckBoxes(List<WakeUpEntry> wakeUpConfigs, List<KeepAwakeEntry> keepAwakeConfigs){
		for (WakeUpEntry wakeUpConfig : wakeUpConfigs){
			WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = new WakeUpAndKeepAwakePanel(null);
			wakeUpAndKeepAwakePanel.setWakeupCheckBox(wakeUpConfig);
			for (KeepAwakeEntry keepAwakeConfig : keepAwakeConfigs){
				if(wakeUpConfig.getChannelIDs().equals(keepAwakeConfig.getChannelIDs())){
					wakeUpAndKeepAwakePanel.setKeepAwakeCheckBox(keepAwakeConfig);
					break;
				}
			}
			add(wakeUpAndKeepAwakePanel);
		}
	}
	
	private void updateLabels() {
		
		String wakeupText, keepAwakeText;
		// Only WakeUpAndKeepAwakePanel children are relabelled. Each text is the localized label,
		// " (", the channel word and the createName suffix, for example ending in " 1A 1B)".
		for (int i = 0; i < getComponents().length; i++) {
			if (getComponent(i) instanceof WakeUpAndKeepAwakePanel) {
				WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = (WakeUpAndKeepAwakePanel) getComponent(i);
				wakeupText = NbBundle.getMessage(FlexRayGeneralPanel.class, "FlexRayGeneralPanel.wakeup.text") + " (" + NbBundle.getMessage(FlexRayGeneralPanel.class, "FlexRayGeneralPanel.channel.text");
				keepAwakeText = NbBundle.getMessage(FlexRayGeneralPanel.class, "FlexRayGeneralPanel.keepAwake.text") + " (" + NbBundle.getMessage(FlexRayGeneralPanel.class, "FlexRayGeneralPanel.channel.text");
				wakeupText += createName(wakeUpAndKeepAwakePanel);
				keepAwakeText += createName(wakeUpAndKeepAwakePanel);
				wakeUpAndKeepAwakePanel.getWakeUpCheckBox().setText(wakeupText);
				wakeUpAndKeepAwakePanel.getKeepAwakeCheckBox().setText(keepAwakeText);
			}
		}
		
		for (FlexRayControllerPresenter presenter : frControllerPresenters) {
			presenter.updateLabels();
		}
	}

	/**
	 * A row's channels are 1-based and are matched against channelID + 1 of the gathered channels;
	 * numbers with no match are dropped. A match yields mappingChannelID + 1 when mapping is
	 * active, else channelID + tslOffset, the same rule the presenter uses. For example, group
	 * channels 1 and 2 against channels 0 and 1 with offset 0 give " 1A 1B)". The HashSet removes
	 * duplicates, so two channels mapped to one target show once, and it does not guarantee order.
	 */
	private String createName(ChannelGroup channelGroup){
		StringBuilder result = new StringBuilder();
		Set<Integer> mappedChannels = new HashSet<>();
		for (Integer channel : channelGroup.getChannels()) {
			for (FlexRayChannel ch : channels) {
				// The Integer is unboxed because the right side is an int, so this compares
				// numbers, not references.
				if (channel == ch.getChannelID()+1) {
					mappedChannels.add(ch.isMappingActive()
						? ch.getMappingChannelID() + 1
						: channel - 1 + ch.getTslOffset());
					break;
				}

			}
		}
		for (Integer i: mappedChannels) {
			result.append(' ').append(getDisplayID(i));
		}
		return result.append(')').toString();
	}

	/**
	 * Converts a 1-based channel ID into its display form: the channel pair number
	 * followed by 'A' or 'B'.
	 */
	public static String getDisplayID(int channelID) {
		StringBuilder builder = new StringBuilder();
		// The ID is made 0-based: even means the A channel, odd the B channel, and the pair number
		// is ceil((id + 1) / 2) in both branches. So 1 gives 1A, 2 gives 1B, 3 gives 2A and 4
		// gives 2B. An input of 0 becomes -1, which is odd, and gives 0B.
		--channelID;
		if ((channelID & 1) == 0) {
			builder.append((int) Math.ceil((channelID + 1) / 2.d));
			builder.append('A');
		} else {
			builder.append((int) Math.ceil((channelID + 1) / 2.d));
			builder.append('B');
		}
		return builder.toString();
	}

	/**
	 * The border title comes from the base class's generateBorderTitle, using the localized panel
	 * name and the common settings' package ID. updateLabels then refreshes the rows and the
	 * controller panels too.
	 */
	protected void setDisplayedLabels() {
		setBorder(BorderFactory.createTitledBorder(
				generateBorderTitle(NbBundle.getMessage(FlexRayGeneralPanel.class, "FlexRayGeneralPanel.name"), flexRayCommon.getPackageId())));
		updateLabels();
	}
}
