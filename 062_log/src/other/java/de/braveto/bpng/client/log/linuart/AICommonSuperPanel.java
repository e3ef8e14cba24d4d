/*
 * Stacks one AICommonPanel per AICommon in a vertical column and forwards both update directions
 * to every child. The constructor sorts the models by first index and creates the children against
 * this panel's single validation group. It then adds an empty filler below them so they stay at
 * the top. The border title is built from the package id of the first model.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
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

public class AICommonSuperPanel extends ConfigPanelBase {

    private final List<AICommon> aiCommons;
    private final List<AICommonPanel> aiCommonPanels;

    public AICommonSuperPanel(List<AICommon> aiCommons) {
        this.aiCommons = aiCommons;
        this.aiCommonPanels = new ArrayList<>();

        // Sorts the caller's own list in place by first index, so ranges starting at 4, 0 and 8
        // are shown in the order 0, 4, 8.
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
            // Every child registers its validators on this panel's shared validation group.
            AICommonPanel commonPanel = new AICommonPanel(aiCommon, getValGroup());
            add(commonPanel, gbc);

            aiCommonPanels.add(commonPanel);
            gbc.gridy++;
        }
        // The filler in the final row takes all spare vertical space, keeping the children pinned
        // to the top-left.
        gbc.weighty = 1.0;
        add(new JPanel(), gbc);

        initChangeListener();

        // Only the first model gets the offset listener; an empty list makes next() throw
        // NoSuchElementException.
        aiCommons.iterator().next().addPropertyChangeListener(new ConfigPanelBase.ChannelOffsetChangedListener(this));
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
        // After the constructor's sort, get(0) is the model with the lowest first index, and its
        // package id goes into the title.
        setBorder(BorderFactory.createTitledBorder(
                generateBorderTitle(NbBundle.getMessage(AICommonPanel.class, "DICommonSuperPanel.title"), aiCommons.get(0).getPackageId())
        ));
    }

    @Override
    public ConfigError validateConfigImpl() {
        // Always reports no error; the children's fields are checked through the shared validation
        // group.
        return ConfigError.NO_ERROR;
    }
}
