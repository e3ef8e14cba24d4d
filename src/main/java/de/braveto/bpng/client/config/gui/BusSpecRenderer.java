/*
 * Renders BusSpecDefinition items with the bus name and a padded bus ID. For list rows it returns
 * one shared BusSpecRendererPanel filled with the item's values and the row's colours. For a
 * negative column it returns the label itself, which carries HTML text with the name and the ID.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.SwingConstants;

public class BusSpecRenderer extends DefaultListCellRenderer {

    private final BusSpecRendererPanel displayPanel = new BusSpecRendererPanel();
    
    public BusSpecRenderer() {
        super();
    }

    @Override
    public Component getListCellRendererComponent(JList jlist, Object item, int column, boolean isSelected, boolean hasFocus) {
        // A blank value is passed so the superclass still applies selection colours and the border
        // without showing the item's toString; the real text is set below.
        final Component component = super.getListCellRendererComponent(jlist, " ", column, isSelected, hasFocus);
        setHorizontalAlignment(SwingConstants.LEFT);

        if (item instanceof BusSpecDefinition) {
            
            final BusSpecDefinition definition = (BusSpecDefinition) item;
            
            displayPanel.setBusNameText(definition.getName());
            displayPanel.setBusIdText("BusID: " + getContainerIdText(definition));
            displayPanel.setSize(component.getSize());
            
            setText(String.format("<html>%s&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(BusID: %d)</html>", definition.getName(), definition.getContainerID()));
        } else {
            setText("");
            displayPanel.setBusNameText("");
            displayPanel.setBusIdText("");
        }
        
        displayPanel.setBackground(component.getBackground());
            
        // JComboBox asks for index -1 when drawing its selected-value area, and there the label
        // with its HTML text is used instead of the panel.
        if (column < 0) {
            return component;
        }
        displayPanel.setLabelsForground(component.getForeground());
        
        return displayPanel;        
        
    }
    
    private StringBuilder getContainerIdText(BusSpecDefinition definition) {
        final StringBuilder containerIdText = new StringBuilder(String.valueOf(definition.getContainerID()));
        
        // The ID is padded on the left with en spaces up to six characters so the IDs line up. For
        // example, ID 42 gets four en spaces, and an ID with six or more digits gets none.
        final int spaceAugmentCount = 6 - containerIdText.length();
        
        if (spaceAugmentCount > 0) {
            for (int i = 0; i < spaceAugmentCount; i++) {
                containerIdText.insert(0, "\u2002");
            }
        }
        return containerIdText;
    }
}
