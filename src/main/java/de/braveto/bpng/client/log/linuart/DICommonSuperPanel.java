package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.standard.digitalin.DICommonEntry;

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
 * Super Panel containing only a title label and multiple {@link DICommonPanel}s.
 */
@Deprecated
public class DICommonSuperPanel extends ConfigPanelBase {

    private final List<DICommonEntry> diCommonEntryList;
    private final List<DICommonPanel> diCommonPanels;

    /**
     * Creates new form DICommonSuperPanel.
     *
     * @param diCommonEntryList List of all DICommons
     * @param channelProviders List of DIChannel providers
     * @param uiService configuration UI service
     */
    public DICommonSuperPanel(List<DICommonEntry> diCommonEntryList,
                              List<DIChannelProvider> channelProviders,
                              ConfigurationUIService uiService) {
        super(uiService);

        this.diCommonEntryList = diCommonEntryList;
        this.diCommonPanels = new ArrayList<>();
        // Sort by first index so the panels are added in index order
        Collections.sort(diCommonEntryList, new Comparator<DICommonEntry>() {
            @Override
            public int compare(DICommonEntry o1, DICommonEntry o2) {
                return Integer.compare(o1.getCommon().getFirstIndex(), o2.getCommon().getFirstIndex());
            }
        });
        this.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // Each entry gets its own row, in the next gridy below the previous one, and is given only
        // the channels of providers with the same package id.
        for (DICommonEntry d : diCommonEntryList) {
            DICommonPanel commonPanel = new DICommonPanel(d.getCommon(),
                    getChannelsForPackageId(channelProviders, d.getPackageId()), getValGroup(),
                    uiService);
            this.add(commonPanel, gbc);
            diCommonPanels.add(commonPanel);
            gbc.gridy += 1;
        }

        // Filler component takes up the remaining vertical space
        gbc.weighty = 1.0;
        this.add(new JPanel(), gbc);

        initChangeListener();
        // Throws NoSuchElementException on an empty list; only the first entry after sorting is
        // listened to for offset changes.
        diCommonEntryList.iterator().next().addPropertyChangeListener(
                new ChannelOffsetChangedListener(this));
    }

    /**
     * Collects the channels of every provider with a matching package id, in provider order; if
     * none match, the result is empty.
     */
    private List<DIChannel> getChannelsForPackageId(List<DIChannelProvider> channelProviders,
                                                    int packageId) {
        List<DIChannel> retVal = new ArrayList<>();
        for (DIChannelProvider provider : channelProviders) {
            if (provider.getPackageId() == packageId) {
                retVal.addAll(provider.getDIChannels());
            }
        }
        return retVal;
    }

    public void updatePanelFromProp() {
        for (DICommonPanel panel : diCommonPanels) {
            panel.updatePanelFromProp();
        }
    }

    public void updatePropFromPanel() {
        for (DICommonPanel panel : diCommonPanels) {
            panel.updatePropFromPanel();
        }
    }

    @Override
    protected void setDisplayedLabels() {
        // The title uses the package id of the first entry after sorting; an empty list would
        // throw here.
        this.setBorder(BorderFactory.createTitledBorder(
                generateBorderTitle(
                        NbBundle.getMessage(AICommonPanel.class, "DICommonSuperPanel.title"),
                        diCommonEntryList.get(0).getPackageId())));
    }

    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
