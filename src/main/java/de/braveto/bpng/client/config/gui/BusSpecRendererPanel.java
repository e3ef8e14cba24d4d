/*
 * Two-label panel used as a list cell. Under a line-axis BoxLayout, the bus name sits at the left
 * and a horizontal filler that can stretch to 32767 pixels takes the spare width, pushing the bus
 * ID label to the right edge. Setters replace the label texts, and one colour is applied to both
 * labels.
 */
package de.braveto.bpng.client.config.gui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.awt.Mnemonics;

public class BusSpecRendererPanel extends JPanel {

    private final DefaultListCellRenderer cellRenderer = new DefaultListCellRenderer();

    public BusSpecRendererPanel() {
        initComponents();
        cellRenderer.setOpaque(false);
    }

    public void setBusNameText(String busNameText) {
        busNameLabel.setText(busNameText);
    }

    public void setBusIdText(String busIdText) {
        busIDLabel.setText(busIdText);
    }

    /**
     * The renderer passes the row's foreground here so both labels follow the selection colouring.
     */
    void setLabelsForground(Color foreground) {
        busNameLabel.setForeground(foreground);
        busIDLabel.setForeground(foreground);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        busNameLabel = new JLabel();
        filler = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));
        busIDLabel = new JLabel();

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        // These are placeholder texts; the renderer overwrites both labels on every call.
        Mnemonics.setLocalizedText(busNameLabel, "BusName"); // NOI18N
        add(busNameLabel);
        add(filler);

        Mnemonics.setLocalizedText(busIDLabel, "BusID"); // NOI18N
        add(busIDLabel);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel busIDLabel;
    private JLabel busNameLabel;
    private Box.Filler filler;
    // End of variables declaration//GEN-END:variables

}
