package de.braveto.bpng.client.log.taf.ui;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Panel of the TAF page: one check box switching TAF on or off. The titled border with the
 * logger name is set by TAFConfigurationPanelBindings.
 */
@SuppressWarnings("serial")
public class TAFConfigurationPanel extends JPanel {

    private JCheckBox activeBox;

    public TAFConfigurationPanel() {
        initComponents();
    }

    private void initComponents() {
        activeBox = new JCheckBox();

        // Mnemonics takes the mnemonic from an ampersand in the bundle text. A missing key makes
        // NbBundle throw MissingResourceException when the panel is built.
        Mnemonics.setLocalizedText(activeBox, NbBundle.getMessage(TAFConfigurationPanel.class, "TAFConfigurationPanel.activeBox.text")); // NOI18N
        activeBox.setToolTipText(NbBundle.getMessage(TAFConfigurationPanel.class, "TAFConfigurationPanel.activeBox.toolTipText")); // NOI18N

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The trailing gap may grow to Short.MAX_VALUE in both directions, so the check box stays
        // at the top left however large the panel gets.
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
     * Returned so the bindings can tie its selection to the configuration's active flag.
     */
    public JCheckBox getActiveBox() {
        return activeBox;
    }
}
