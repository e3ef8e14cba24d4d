/*
 * Builds a display-only panel that shows four manifest values of a TSA module: name, version,
 * minFW version and architecture. Each value sits in a labelled, non-editable text field inside a
 * titled box. Every label text, every initial field text and the box title come from the resource
 * bundle through NbBundle. The constructor builds the whole panel at once, and the getters then
 * hand the four fields to callers such as TSAPanelBuilder, which bind them to model values.
 */
package de.braveto.bpng.client.log.tsa.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

public class TSAPanel extends JPanel {

    /**
     * Inner titled container that holds all four rows; the outer panel only pads it and pins it to
     * the top-left corner.
     */
    private JPanel manifestPanel;
    private JLabel nameLabel;
    private JTextField nameTextField;

    private JTextField architectureTextField;
    /**
     * jLabel1, jLabel2 and jLabel3 label the version, minFW version and architecture rows; only
     * their placement in the layout below ties each one to its field.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextField minFWVersionTextField;
    private JTextField versionTextField;




    /**
     * The constructor builds everything, so once it returns every field is non-null and the
     * getters never return null.
     */
    public TSAPanel() {
        initComponents();
    }


    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        manifestPanel = new JPanel();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        versionTextField = new JTextField();
        minFWVersionTextField = new JTextField();
        architectureTextField = new JTextField();

        // NbBundle.getMessage throws MissingResourceException when a key is absent from the
        // bundle, so every key used in this method must exist there.
        manifestPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TSAPanel.class, "TSAPanel.manifestPanel.border.title"))); // NOI18N

        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as the mnemonic marker
        // and removes it from the visible label.
        org.openide.awt.Mnemonics.setLocalizedText(nameLabel, NbBundle.getMessage(TSAPanel.class, "TSAPanel.nameLabel.text")); // NOI18N

        // The fields only display values; their initial text is a bundle string that other code
        // can replace through the getters.
        nameTextField.setEditable(false);
        nameTextField.setText(NbBundle.getMessage(TSAPanel.class, "TSAPanel.nameTextField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(TSAPanel.class, "TSAPanel.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(TSAPanel.class, "TSAPanel.jLabel2.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, NbBundle.getMessage(TSAPanel.class, "TSAPanel.jLabel3.text")); // NOI18N

        versionTextField.setEditable(false);
        versionTextField.setText(NbBundle.getMessage(TSAPanel.class, "TSAPanel.versionTextField.text")); // NOI18N

        minFWVersionTextField.setEditable(false);
        minFWVersionTextField.setText(NbBundle.getMessage(TSAPanel.class, "TSAPanel.minFWVersionTextField.text")); // NOI18N

        architectureTextField.setEditable(false);
        architectureTextField.setText(NbBundle.getMessage(TSAPanel.class, "TSAPanel.architectureTextField.text")); // NOI18N

        // Horizontally each row is a label, a related-size gap and a field pinned at 300 pixels,
        // because minimum and maximum are both PREFERRED_SIZE; the trailing gap of 0 to
        // Short.MAX_VALUE absorbs extra width so the rows stay left-aligned.
        GroupLayout manifestPanelLayout = new GroupLayout(manifestPanel);
        manifestPanel.setLayout(manifestPanelLayout);
        manifestPanelLayout.setHorizontalGroup(
            manifestPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(manifestPanelLayout.createSequentialGroup()
                .addGroup(manifestPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(manifestPanelLayout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                    .addGroup(manifestPanelLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(versionTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                    .addGroup(manifestPanelLayout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(minFWVersionTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                    .addGroup(manifestPanelLayout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(architectureTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Linking the four labels gives them all the width of the widest one, so the four text
        // fields start at the same x position.
        manifestPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel1, jLabel2, jLabel3, nameLabel});

        // All four fields are already 300 wide; the link keeps them equal even if one row's size
        // is later edited.
        manifestPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {architectureTextField, minFWVersionTextField, nameTextField, versionTextField});

        // Vertically each row is a BASELINE group so the label text lines up with the field text,
        // fields keep their preferred height, and the final stretchable gap pushes the rows to the
        // top.
        manifestPanelLayout.setVerticalGroup(
            manifestPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(manifestPanelLayout.createSequentialGroup()
                .addGroup(manifestPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(manifestPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(versionTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(manifestPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(minFWVersionTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(manifestPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(architectureTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // The outer layout gives manifestPanel its preferred size between container gaps; the
        // trailing gaps grow, so the titled box does not stretch when the panel is enlarged.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(manifestPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(manifestPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>                        


    /**
     * The getters return the live field instances, so text set on them shows in the panel at once.
     */
    public JTextField getTSAModuleNameTextField() {
        return nameTextField;
    }

    public JTextField getVersionTextField() {
        return versionTextField;
    }


    public JTextField getMinFWVersionTextField() {
        return minFWVersionTextField;
    }


    public JTextField getArchitectureTextField() {
        return architectureTextField;
    }

}
