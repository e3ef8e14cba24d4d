/*
 * UI contract for a panel that edits a bus spec of type T. It exposes the panel's Swing controls
 * so callers can wire them, checks the entered values into a ConfigError, and fills the controls
 * from a given T configuration.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public interface BusSpecPanel<T extends BusSpecDefinition> {
    JLabel getNameLabel();

    JTextField getNameTextField();

    JLabel getBusSpecNameLabel();

    JCheckBox getBuslistCheckBox();

    JComboBox<? extends BusSpecDefinition> getBusSpecComboBox();

    ConfigError validateConfig();

    void updateGUIFromBuslistConfig(T busSpecConfig);
}
