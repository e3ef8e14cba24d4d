/*
 * Builds a Swing panel with a localized titled border that holds one row of label, spinner and
 * second label, with a button below it. Every visible text and tooltip comes from the NetBeans
 * resource bundle next to this class. The panel sets no spinner model and no listeners, so callers
 * use the two getters to configure the spinner and to wire up the button.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import javax.swing.JButton;
import javax.swing.JSpinner;

import org.openide.util.NbBundle;

class ComplexFilterGeneralPanel extends javax.swing.JPanel {

    public ComplexFilterGeneralPanel() {
        // Creates all child components and fields, so the getters return non-null values only
        // after construction finishes.
        initComponents();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton exportCSVButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JSpinner ringBufferSizeSpinner;
    // End of variables declaration//GEN-END:variables

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        ringBufferSizeSpinner = new javax.swing.JSpinner();
        exportCSVButton = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();

        // The bundle key is resolved against this class's package, so the properties file must sit
        // beside it.
        setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(ComplexFilterGeneralPanel.class, "ComplexFilterGeneralPanel.border.title"))); // NOI18N

        // Mnemonics.setLocalizedText sets the label text and takes its keyboard mnemonic from an
        // ampersand marker in the bundle string, if one is present.
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(ComplexFilterGeneralPanel.class, "ComplexFilterGeneralPanel.jLabel1.text")); // NOI18N
        // The spinner and both labels use the same tooltip key, so hovering anywhere on the row
        // shows the same hint.
        jLabel1.setToolTipText(org.openide.util.NbBundle.getMessage(ComplexFilterGeneralPanel.class, "ComplexFilterGeneralPanel.ringbuffer.tooltip")); // NOI18N

        ringBufferSizeSpinner.setToolTipText(org.openide.util.NbBundle.getMessage(ComplexFilterGeneralPanel.class, "ComplexFilterGeneralPanel.ringbuffer.tooltip")); // NOI18N
        // Minimum, preferred and maximum sizes are all 45 by 20, so the layout never stretches or
        // shrinks the spinner.
        ringBufferSizeSpinner.setMaximumSize(new java.awt.Dimension(45, 20));
        ringBufferSizeSpinner.setMinimumSize(new java.awt.Dimension(45, 20));
        ringBufferSizeSpinner.setPreferredSize(new java.awt.Dimension(45, 20));

        org.openide.awt.Mnemonics.setLocalizedText(exportCSVButton, org.openide.util.NbBundle.getMessage(ComplexFilterGeneralPanel.class, "ComplexFilterGeneralPanel.exportCSVButton.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(ComplexFilterGeneralPanel.class, "ComplexFilterGeneralPanel.jLabel2.text")); // NOI18N
        jLabel2.setToolTipText(org.openide.util.NbBundle.getMessage(ComplexFilterGeneralPanel.class, "ComplexFilterGeneralPanel.ringbuffer.tooltip")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // In the first group, a gap that can grow up to Short.MAX_VALUE pushes the button to the
        // right edge. In the second group, the container gap at the end absorbs any extra width,
        // which keeps the label and spinner row packed against the left.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(exportCSVButton))
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ringBufferSizeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The row sits at the top with no gap and lines up on its text baseline, while a gap that
        // can grow pushes the button to the bottom edge.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel1)
                                .addComponent(ringBufferSizeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(exportCSVButton))
        );
    }

    /**
     * No model is set here, so the spinner uses the default model until a caller sets its range
     * and reads its value.
     */
    public JSpinner getRingBufferSizeSpinner() {
        return ringBufferSizeSpinner;
    }
    
    /**
     * The button does nothing until a caller adds an action listener.
     */
    public JButton getExportCSVButton() {
        return this.exportCSVButton;
    }

}
