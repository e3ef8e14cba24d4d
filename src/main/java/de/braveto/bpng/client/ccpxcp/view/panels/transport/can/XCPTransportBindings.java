/*
 * Binds two radio buttons to the CANTransport's single maxDLC flag in both directions. A click
 * writes TRUE for maximal or FALSE for optimal, and each button listens for "maxDLC" changes on
 * the model to update its own selection. The optimal button always shows the inverse of the flag,
 * and the maximal button shows the flag itself.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.ccpxcp.model.configuration.CANTransport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JRadioButton;

public class XCPTransportBindings extends CANTransportBindings {

    void addMessageSizeOptimalBinding(final CANTransport transport, final JRadioButton messageOptimal) {
        // Optimal and maximal are opposite states of one flag: optimal is selected when maxDLC is
        // false or was never set.
        messageOptimal.setSelected(!Boolean.TRUE.equals(transport.getMaxDLC()));
        messageOptimal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // The resulting "maxDLC" event also reaches the maximal button's listener, which
                // clears that button.
                transport.setMaxDLC(Boolean.FALSE);
            }
        });
        transport.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("maxDLC".equals(evt.getPropertyName())) {
                    // The new value is the maxDLC flag itself, so optimal is selected only when it
                    // is false.
                    boolean isOptimalDLC = (Boolean) evt.getNewValue();
                    messageOptimal.setSelected(!isOptimalDLC);
                }
            }
        });
    }

    void addMessageSizeMaximalBinding(final CANTransport transport, final JRadioButton messageMaximal) {
        // Sets the initial state from the model; a maxDLC that was never set reads as false.
        messageMaximal.setSelected(Boolean.TRUE.equals(transport.getMaxDLC()));
        messageMaximal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // The resulting "maxDLC" event also reaches the optimal button's listener, which
                // clears that button.
                transport.setMaxDLC(Boolean.TRUE);
            }
        });
        transport.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("maxDLC".equals(evt.getPropertyName())) {
                    // Unlike the optimal button, this button takes the flag's new value directly.
                    messageMaximal.setSelected((Boolean) evt.getNewValue());
                }
            }
        });
    }
}
