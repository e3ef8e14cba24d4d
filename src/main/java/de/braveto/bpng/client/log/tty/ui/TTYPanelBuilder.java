/*
 * Lays out one row per TTYPanelSet in a GridBagLayout root panel, then builds a presenter over all
 * sets. createPresenter must run before initValidators, because that hands the presenter to each
 * set; initBindings only delegates to the sets.
 */
package de.braveto.bpng.client.log.tty.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JPanel;

public class TTYPanelBuilder implements ConfigPanelBuilderInterface {

    private JPanel rootPanel;
    private TTYPanelPresenter presenter;
    private final List<TTYPanelSet> panels;

    public TTYPanelBuilder(List<TTYPanelSet> panels) {
        this.panels = panels;
    }

    @Override
    public void createPresenter() {
        rootPanel = new JPanel();
        rootPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        // Rows go top to bottom in list order, each at full width weight and anchored northwest.
        for (TTYPanelSet set : panels) {
            rootPanel.add(set.getPanel(), gbc);
            gbc.gridy++;
        }
        // A trailing empty panel with weighty 1 takes the spare height, keeping the rows packed at
        // the top.
        gbc.weighty = 1.0d;
        rootPanel.add(new JPanel(), gbc);
        presenter = new TTYPanelPresenter(panels, rootPanel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initBindings() {
        for (TTYPanelSet set : panels) {
            set.initBindings();
        }
    }

    @Override
    public void initValidators() {
        for (TTYPanelSet set : panels) {
            set.initValidators(presenter);
        }
    }
}
