/*
 * Stacks one DICommonPanel per DICommonEntry in a single GridBag column, ordered by each entry's
 * first channel index, with all children sharing this panel's validation group. A trailing empty
 * panel takes the extra height. updatePanelFromProp and updatePropFromPanel are passed to each
 * child in order, and the outer title joins a bundle text with the first entry's package ID.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigError;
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
 * Groups all DICommonPanel together in one panel.
 *
 */
public class DICommonSuperPanel extends ConfigPanelBase {

    private final List<DICommonEntry> diCommonEntryList;
    private final List<DICommonPanel> diCommonPanels;

    /**
     * Ctor
     *
     * @param diCommonEntryList list with persisted and internal configuration states for DICommon configs
     */
    public DICommonSuperPanel(final List<DICommonEntry> diCommonEntryList) {
        this.diCommonEntryList = diCommonEntryList;
        diCommonPanels = new ArrayList<>();

        // Sorts the caller's list in place by getCommon().getFirstIndex(), so get(0) below is the
        // entry with the lowest first index.
        Collections.sort(diCommonEntryList, new Comparator<DICommonEntry>() {
            @Override
            public int compare(final DICommonEntry o1, final DICommonEntry o2) {
                return Integer.compare(o1.getCommon().getFirstIndex(), o2.getCommon().getFirstIndex());
            }
        });

        this.setLayout(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // weightx 1 lets each block take the full width; gridy grows by one per block.
        gbc.weightx = 1;

        gbc.anchor = GridBagConstraints.NORTHWEST;

        for (final DICommonEntry entry : diCommonEntryList) {
            final DICommonPanel commonPanel = new DICommonPanel(entry.getCommon(), getValGroup());
            this.add(commonPanel, gbc);
            diCommonPanels.add(commonPanel);
            gbc.gridy++;
        }

        // weighty 1 only on this filler, so it takes all spare height and keeps the blocks at the
        // top-left.
        gbc.weighty = 1;
        this.add(new JPanel(), gbc);

        initChangeListener();
        // Needs a non-empty list, since next() throws NoSuchElementException otherwise; only the
        // first entry after sorting gets the offset listener.
        diCommonEntryList.iterator().next()
                .addPropertyChangeListener(new ChannelOffsetChangedListener(this));
    }

    @Override
    public void updatePanelFromProp() {
        for (final DICommonPanel panel : diCommonPanels) {
            panel.updatePanelFromProp();
        }
    }

    @Override
    public void updatePropFromPanel() {
        for (final DICommonPanel panel : diCommonPanels) {
            panel.updatePropFromPanel();
        }
    }

    @Override
    protected void setDisplayedLabels() {
        setBorder(BorderFactory
                .createTitledBorder((generateBorderTitle(NbBundle
                                .getMessage(AICommonPanel.class, "DICommonSuperPanel.title"),
                        diCommonEntryList.get(0).getPackageId()

                ))));
    }

    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
