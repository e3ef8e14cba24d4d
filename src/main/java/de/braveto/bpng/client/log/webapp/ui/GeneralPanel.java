/*
 * Swing form for a web app's general settings: a link-style button that opens the web app, then a
 * row with a change-password label, a button and a standard-password label, then a hint label. All
 * texts come from the resource bundle through Mnemonics, so an ampersand in a bundle text marks
 * the mnemonic character and is not shown. The panel only builds and lays out the components.
 * Behaviour is attached by the caller through the three getters, and the two descriptive labels
 * stay static.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.ui.HyperlinkButton;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class GeneralPanel extends JPanel {

    private JButton changePasswordButton;
    private JLabel changePasswordLabel;
    private HyperlinkButton openWebAppButton;
    private JLabel passwordHintLabel;
    private JLabel standardPasswordLabel;

    /**
     * Creates new form GeneralPanel
     */
    public GeneralPanel() {
        initComponents();
    }

    /**
     * All components are created first, because their texts are set next and the GroupLayout
     * groups refer to them.
     */
    private void initComponents() {

        changePasswordButton = new JButton();
        changePasswordLabel = new JLabel();
        openWebAppButton = new HyperlinkButton();
        standardPasswordLabel = new JLabel();
        passwordHintLabel = new JLabel();

        Mnemonics.setLocalizedText(changePasswordButton, NbBundle.getMessage(GeneralPanel.class, "GeneralPanel.changePasswordButton.text")); // NOI18N

        Mnemonics.setLocalizedText(changePasswordLabel, NbBundle.getMessage(GeneralPanel.class, "GeneralPanel.changePasswordLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(openWebAppButton, NbBundle.getMessage(GeneralPanel.class, "GeneralPanel.openWebAppButton.text")); // NOI18N

        Mnemonics.setLocalizedText(standardPasswordLabel, NbBundle.getMessage(GeneralPanel.class, "GeneralPanel.standardPasswordLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(passwordHintLabel, NbBundle.getMessage(GeneralPanel.class, "GeneralPanel.passwordHintLabel.text")); // NOI18N

        // GroupLayout needs every component placed in both the horizontal and the vertical group;
        // if one is left out of either, layout fails at runtime.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the password label, button and standard-password label form one row with
        // an 18-pixel gap before the last; the link button and the hint label start at the same
        // left edge; the trailing gap may grow to Short.MAX_VALUE, so extra width stays on the
        // right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(changePasswordLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(changePasswordButton)
                        .addGap(18, 18, 18)
                        .addComponent(standardPasswordLabel))
                    .addComponent(openWebAppButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(passwordHintLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the order is: link button, an 18-pixel gap, the password row aligned on the
        // text baseline, another 18-pixel gap, then the hint label; the last gap takes any extra
        // height, so the content stays at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(openWebAppButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(changePasswordButton)
                    .addComponent(changePasswordLabel)
                    .addComponent(standardPasswordLabel))
                .addGap(18, 18, 18)
                .addComponent(passwordHintLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Exposed so the presenter can attach the password-change action.
     */
    public JButton getChangePasswordButton() {
        return changePasswordButton;
    }

    public HyperlinkButton getOpenWebAppButton() {
        return openWebAppButton;
    }

    /**
     * Its visibility is set by the caller; the panel never changes it.
     */
    public JLabel getStandardPasswordLabel() {
        return standardPasswordLabel;
    }

}
