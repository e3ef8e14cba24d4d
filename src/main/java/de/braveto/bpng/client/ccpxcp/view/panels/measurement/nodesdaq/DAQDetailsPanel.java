/*
 * Read-only Swing form for one DAQ: non-editable fields for signal count, CAN ID and byte size
 * above a scrollable ODT view. The fields start with default texts from the bundle.
 * DAQDetailsPresenter fills or hides the CAN ID and size fields through the getters, and setDaq
 * supplies the signal count and hands the DAQ to the ODT view. GroupLayout places the labels in
 * one column and the fields in a second, with the scroll pane spanning the full width below them.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class DAQDetailsPanel extends JPanel {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DAQDetailsPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private JTextField canIDField;
    private JLabel canIdLabel;
    private JTextField daqSizeField;
    private JLabel daqSizeLabel;
    private JScrollPane jScrollPane1;
    private ODTViewPanel odtViewPanel;
    private JTextField signalCountField;
    private JLabel signalCountLabel;

    public DAQDetailsPanel() {
        initComponents();
    }

    /**
     * Exposed so the presenter can write the CAN ID or, together with the label getter, hide the
     * whole row.
     */
    public JTextField getCanIDField() {
        return canIDField;
    }

    public JLabel getCanIdLabel() {
        return canIdLabel;
    }

    public JTextField getDaqSizeField() {
        return daqSizeField;
    }

    public JLabel getDaqSizeLabel() {
        return daqSizeLabel;
    }

    /**
     * Must run before any getter or setDaq is used, since every component field is null until it
     * is created here; the constructor calls it once.
     */
    private void initComponents() {
        canIDField = new JTextField();
        canIdLabel = new JLabel();
        daqSizeField = new JTextField();
        daqSizeLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        odtViewPanel = new ODTViewPanel();
        signalCountLabel = new JLabel();
        signalCountField = new JTextField();

        canIDField.setEditable(false);
        canIDField.setText(BUNDLE.getString("DAQDetailsPanel.canIDField.text"));

        canIdLabel.setText(BUNDLE.getString("DAQDetailsPanel.canIdLabel.text"));

        daqSizeField.setEditable(false);
        daqSizeField.setText(BUNDLE.getString("DAQDetailsPanel.daqSizeField.text"));

        daqSizeLabel.setText(BUNDLE.getString("DAQDetailsPanel.daqSizeLabel.text"));
        daqSizeLabel.setToolTipText(BUNDLE.getString("DAQDetailsPanel.daqSizeLabel.toolTipText"));

        // An explicitly set preferred size takes precedence over what the layout manager computes,
        // so the scroll pane sees 300x50 as the view's preferred size.
        odtViewPanel.setPreferredSize(new Dimension(300, 50));

        // The ODT panel gets a layout with no components, only a stretchable gap in each
        // direction.
        javax.swing.GroupLayout odtViewPanelLayout = new javax.swing.GroupLayout(odtViewPanel);
        odtViewPanel.setLayout(odtViewPanelLayout);
        odtViewPanelLayout.setHorizontalGroup(
            odtViewPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 788, Short.MAX_VALUE)
        );
        odtViewPanelLayout.setVerticalGroup(
            odtViewPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 228, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(odtViewPanel);

        signalCountLabel.setText(BUNDLE.getString("DAQDetailsPanel.signalCountLabel.text"));
        signalCountLabel.setToolTipText(BUNDLE.getString("DAQDetailsPanel.signalCountLabel.toolTipText"));

        signalCountField.setEditable(false);
        signalCountField.setText(BUNDLE.getString("DAQDetailsPanel.signalCountField.text"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the label column, a related gap and the field column form one row, and a
        // trailing gap with zero minimum width takes up any extra width. The field column is
        // created non-resizable, so it stays at its preferred width, which the 254-pixel preferred
        // width of daqSizeField helps set. The scroll pane runs parallel to this row and stretches
        // from a preferred width of 790.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(canIdLabel)
                            .addComponent(daqSizeLabel)
                            .addComponent(signalCountLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(canIDField)
                            .addComponent(daqSizeField, GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE)
                            .addComponent(signalCountField))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the rows run signal count, CAN ID, then DAQ size, each aligned on the text
        // baseline with fields fixed at their preferred height; the scroll pane takes the
        // remaining height from a preferred 230.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(signalCountLabel)
                    .addComponent(signalCountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(canIdLabel)
                    .addComponent(canIDField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(daqSizeLabel)
                    .addComponent(daqSizeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE))
        );
    }

    /**
     * The signal count is a snapshot of the array length at call time, and nothing in this class
     * updates it later.
     */
    void setDaq(Daq daq) {
        odtViewPanel.setDaq(daq);
        signalCountField.setText(Integer.toString(daq.getSignals().length));
    }
}
