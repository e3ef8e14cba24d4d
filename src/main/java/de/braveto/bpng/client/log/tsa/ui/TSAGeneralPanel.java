package de.braveto.bpng.client.log.tsa.ui;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Panel of the TSA general page: one check box switching TSA on or off. The titled border with the
 * package id is set by TSAGeneralBindings.
 */
@SuppressWarnings("serial")
public class TSAGeneralPanel extends JPanel {

    private JCheckBox activeBox;

    public TSAGeneralPanel() {
        initComponents();
    }

    private void initComponents() {
        activeBox = new JCheckBox();

        // Mnemonics.setLocalizedText treats an ampersand in the text as the mnemonic marker and
        // removes it from the shown label.
        Mnemonics.setLocalizedText(activeBox, NbBundle.getMessage(TSAGeneralPanel.class, "TSAGeneralPanel.activeBox.text")); // NOI18N
        activeBox.setToolTipText(NbBundle.getMessage(TSAGeneralPanel.class, "TSAGeneralPanel.activeBox.toolTipText")); // NOI18N

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // In both directions the trailing container gap can grow up to Short.MAX_VALUE. As a
        // result the check box stays at the top left when the panel grows.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(activeBox)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(activeBox)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * The check box bound to the configuration's active flag.
     */
    public JCheckBox isActive() {
        // Returns the component, not a boolean. Its isSelected state holds the flag.
        return activeBox;
    }
}
