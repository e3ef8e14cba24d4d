/*
 * Stacks one AICommonPanel for each AICommon vertically, ordered by first channel index, and gives
 * each child the analog channels whose provider has the same package id. The loading and storing
 * of values are passed on to every child in list order. All children share this panel's validation
 * group, and validateConfigImpl itself reports no error.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Panel for the LinUartCan AI interval common configuration.
 */
@Deprecated
public class AICommonSuperPanel extends ConfigPanelBase {

	private final List<AICommon> aiCommons;
	private final List<AICommonPanel> aiCommonPanels;

	public AICommonSuperPanel(List<AICommon> aiCommons, List<AIChannelProvider> channelProviders, ConfigurationUIService uiService) {
		super(uiService);
		this.aiCommons = aiCommons;
		aiCommonPanels = new ArrayList<>();

		// The caller's list is sorted in place, so the order of the panels and of aiCommons.get(0)
		// follows ascending first index.
		Collections.sort(aiCommons, new Comparator<AICommon>() {
			@Override
			public int compare(AICommon o1, AICommon o2) {
				return Integer.compare(o1.getFirstIndex(), o2.getFirstIndex());
			}
		});

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		for (AICommon aiCommon : aiCommons) {
			AICommonPanel commonPanel = new AICommonPanel(
				  aiCommon, getChannelsForPackageId(channelProviders, aiCommon.getPackageId()), getValGroup(), uiService);
			add(commonPanel, gbc);
			aiCommonPanels.add(commonPanel);
			// Each child goes into the next row of column 0, and weightx 1.0 lets it widen
			// horizontally.
			gbc.gridy++;
		}
		gbc.weighty = 1.0; //request any extra vertical space
		// The empty filler in the last row takes all the extra height, which keeps the child
		// panels pinned to the top-left.
		add(new JPanel(), gbc); //dummy filler panel
		initChangeListener();
		// The list must not be empty, because iterator().next() throws NoSuchElementException when
		// there is no element. Only the first AICommon gets the listener for this panel.
		aiCommons.iterator().next().addPropertyChangeListener(
			new ChannelOffsetChangedListener(this));
	}

  /**
   * Joins the channel lists of every provider with a matching package id, in provider order. If no
   * provider matches, the result is an empty list.
   */
  private List<AIChannel> getChannelsForPackageId(List<AIChannelProvider> channelProviders, int packageId) {
    List<AIChannel> retVal = new ArrayList<>();
    for (AIChannelProvider provider : channelProviders) {
      if (provider.getPackageId() == packageId) {
        retVal.addAll(provider.getAIChannels());
      }
    }
    return retVal;
  }

  @Override
  public void updatePanelFromProp() {
    for (AICommonPanel panel : aiCommonPanels) {
      panel.updatePanelFromProp();
    }
  }

  @Override
  public void updatePropFromPanel() {
    for (AICommonPanel panel : aiCommonPanels) {
      panel.updatePropFromPanel();
    }
  }

	@Override
	protected void setDisplayedLabels() {
		// The package id comes from the first AICommon after sorting.
		setBorder(BorderFactory.createTitledBorder(generateBorderTitle(
				NbBundle.getMessage(AICommonPanel.class, "DICommonSuperPanel.title"),
				aiCommons.get(0).getPackageId())));
	}

	@Override
	public ConfigError validateConfigImpl() {
		return ConfigError.NO_ERROR;
	}

}
