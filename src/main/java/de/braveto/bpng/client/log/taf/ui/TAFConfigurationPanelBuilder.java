/*
 * Stacks the panel of each TAFConfigurationPanelSet vertically in one root panel and wraps the
 * sets and that panel in a presenter. createPresenter has to run before getPresenter returns
 * anything but null, and initBindings passes the binding setup on to every set.
 */
package de.braveto.bpng.client.log.taf.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;

import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Builder class for the ConfigurationPanel.
 */
public class TAFConfigurationPanelBuilder implements ConfigPanelBuilderInterface {
    private JPanel rootPanel;
    private TAFConfigurationPanelPresenter presenter;
    /**
     * Kept exactly as the caller passes it; its order fixes the top-to-bottom order of the panels.
     */
    private final List<TAFConfigurationPanelSet> panels;

    public TAFConfigurationPanelBuilder(List<TAFConfigurationPanelSet> panelList) {
        this.panels = panelList;
    }

    @Override
    public void createPresenter() {
        // Each call builds a new root panel and presenter and replaces the earlier ones.
        rootPanel = new JPanel();
        rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.PAGE_AXIS));

        for (TAFConfigurationPanelSet panelSet : panels) {
            rootPanel.add(panelSet.getPanel());
        }
        // Trailing glue takes up spare vertical space, so the panel sets stay packed at the top.
        rootPanel.add(Box.createVerticalGlue());
        
        presenter = new TAFConfigurationPanelPresenter(panels, rootPanel);
    }

    @Override
    public void initBindings() {
        for (TAFConfigurationPanelSet panelSet : panels) {
            panelSet.initBindings();
        }
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }
}
