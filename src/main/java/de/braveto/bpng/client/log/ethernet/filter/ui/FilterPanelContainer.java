/*
 * Declares how a FilterPanel is handed to its host, together with a label and a config validator
 * unit.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;

import javax.swing.JLabel;

public interface FilterPanelContainer {
    void addFilterPanel(FilterPanel panel, JLabel label, ConfigValidatorUnit configValidator);
}
