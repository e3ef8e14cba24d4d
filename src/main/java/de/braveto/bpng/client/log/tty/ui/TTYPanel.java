/*
 * Lays out a Swing form for TTY channel settings as three titled sub-panels stacked top to bottom.
 * The first holds an active check box and a name field; the second adds a key text area in a
 * scroll pane; the third adds a read-only configuration file field with a choose button. Every
 * visible text is read from the class's NetBeans resource bundle. The panel attaches no listeners
 * and keeps no model, so other code reaches the widgets through the getters to load and store
 * values.
 */
package de.braveto.bpng.client.log.tty.ui;

import javax.swing.JPanel;

public class TTYPanel extends JPanel {

    /**
     * initComponents must run here, since every getter returns a field that stays null until it
     * has run.
     */
    public TTYPanel() {

        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any is configured, because each layout below refers to
        // several of them at once.
        androidGatewayPanel = new javax.swing.JPanel();
        androidGatewayActiveCheckBox = new javax.swing.JCheckBox();
        androidGatewayNameLabel = new javax.swing.JLabel();
        androidGatewayNameTextField = new javax.swing.JTextField();
        ttyKeyLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        ttyKeyTextArea = new javax.swing.JTextArea();
        mlbevoPanel = new javax.swing.JPanel();
        mlbevoNameTextField = new javax.swing.JTextField();
        mlbevoNameLabel = new javax.swing.JLabel();
        mlbevoActiveCheckBox = new javax.swing.JCheckBox();
        qxdmPanel = new javax.swing.JPanel();
        qxdmNameTextField = new javax.swing.JTextField();
        qxdmNameLabel = new javax.swing.JLabel();
        qxdmActiveCheckBox = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        configurationFileTextField = new javax.swing.JTextField();
        chooseConfigurationFileButton = new javax.swing.JButton();

        // Titles and texts are looked up by key, so renaming a key means changing the bundle's
        // properties file as well.
        androidGatewayPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.androidGatewayPanel.border.title"))); // NOI18N

        // Mnemonics.setLocalizedText strips an '&' marker from the text and makes the character
        // after it the check box's mnemonic.
        org.openide.awt.Mnemonics.setLocalizedText(androidGatewayActiveCheckBox, org.openide.util.NbBundle.getBundle(TTYPanel.class).getString("TTYPanel.androidGatewayActiveCheckBox.text"));

        org.openide.awt.Mnemonics.setLocalizedText(androidGatewayNameLabel, org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.androidGatewayNameLabel.text")); // NOI18N

        // The field's starting text and its component name are read from the same bundle key.
        androidGatewayNameTextField.setText(org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.androidGatewayNameTextField.text")); // NOI18N
        // A 400 by 20 minimum size stops the layout from shrinking the name field below 400 pixels
        // wide.
        androidGatewayNameTextField.setMinimumSize(new java.awt.Dimension(400, 20));
        androidGatewayNameTextField.setName(org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.androidGatewayNameTextField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(ttyKeyLabel, org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.ttyKeyLabel.text")); // NOI18N

        // 20 columns by 5 rows set the area's preferred size; longer text scrolls inside
        // jScrollPane1.
        ttyKeyTextArea.setColumns(20);
        // Style 0 is Font.PLAIN; a fixed-pitch face at size 13 is requested for the key text.
        ttyKeyTextArea.setFont(new java.awt.Font("Consolas", 0, 13)); // NOI18N
        ttyKeyTextArea.setRows(5);
        jScrollPane1.setViewportView(ttyKeyTextArea);

        javax.swing.GroupLayout androidGatewayPanelLayout = new javax.swing.GroupLayout(androidGatewayPanel);
        androidGatewayPanel.setLayout(androidGatewayPanelLayout);
        // Horizontally the check box sits alone; below it one column holds the two labels and the
        // next holds the scroll pane and the name field, which may grow to Short.MAX_VALUE to fill
        // the width.
        androidGatewayPanelLayout.setHorizontalGroup(
                androidGatewayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(androidGatewayPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(androidGatewayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(androidGatewayActiveCheckBox)
                                .addGroup(androidGatewayPanelLayout.createSequentialGroup()
                                        .addGroup(androidGatewayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(ttyKeyLabel)
                                                .addComponent(androidGatewayNameLabel))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(androidGatewayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jScrollPane1)
                                                .addComponent(androidGatewayNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))) // NOI18N
                        .addContainerGap())
        );

        // linkSize gives both labels the width of the wider one, so the name field and the key
        // area start at the same x position.
        androidGatewayPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{androidGatewayNameLabel, ttyKeyLabel});

        // Vertically: the check box, then the name label and field aligned on their text baseline,
        // then the key label top-aligned beside the scroll pane, whose preferred height of 186 may
        // grow without limit.
        androidGatewayPanelLayout.setVerticalGroup(
                androidGatewayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(androidGatewayPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(androidGatewayActiveCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(androidGatewayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(androidGatewayNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(androidGatewayNameLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(androidGatewayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(androidGatewayPanelLayout.createSequentialGroup()
                                        .addComponent(ttyKeyLabel)
                                        .addContainerGap())
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)))
        );

        // This sub-panel holds only the check box and the name row.
        mlbevoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.mlbevoPanel.border.title"))); // NOI18N

        mlbevoNameTextField.setText(org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.mlbevoNameTextField.text")); // NOI18N
        // The same key also names the QXDM name field, so the two fields share one component name
        // and cannot be told apart by it.
        mlbevoNameTextField.setName(org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.nameField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(mlbevoNameLabel, org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.mlbevoNameLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(mlbevoActiveCheckBox, org.openide.util.NbBundle.getBundle(TTYPanel.class).getString("TTYPanel.mlbevoActiveCheckBox.text"));

        javax.swing.GroupLayout mlbevoPanelLayout = new javax.swing.GroupLayout(mlbevoPanel);
        mlbevoPanel.setLayout(mlbevoPanelLayout);
        // The name label is given a preferred width of 45 and the name field takes the rest of the
        // row.
        mlbevoPanelLayout.setHorizontalGroup(
                mlbevoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mlbevoPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(mlbevoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(mlbevoPanelLayout.createSequentialGroup()
                                        .addComponent(mlbevoNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 45, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(mlbevoNameTextField))
                                .addComponent(mlbevoActiveCheckBox)) // NOI18N
                        .addContainerGap())
        );
        // The trailing container gap may grow to Short.MAX_VALUE, so any extra height collects
        // below the name row.
        mlbevoPanelLayout.setVerticalGroup(
                mlbevoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mlbevoPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(mlbevoActiveCheckBox) // NOI18N
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mlbevoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(mlbevoNameLabel)
                                .addComponent(mlbevoNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        qxdmPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.qxdmPanel.border.title"))); // NOI18N

        // As in the other sub-panels, the name field starts with text from the bundle until a
        // caller overwrites it.
        qxdmNameTextField.setText(org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.qxdmNameTextField.text")); // NOI18N
        qxdmNameTextField.setName(org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.nameField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(qxdmNameLabel, org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.qxdmNameLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(qxdmActiveCheckBox, org.openide.util.NbBundle.getBundle(TTYPanel.class).getString("TTYPanel.qxdmActiveCheckBox.text"));

        // jLabel1 is the label of the configuration file row.
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.jLabel1.text")); // NOI18N

        // Users cannot type a path here; setText from code still changes what is shown.
        configurationFileTextField.setEditable(false);
        configurationFileTextField.setText(org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.configurationFileTextField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(chooseConfigurationFileButton, org.openide.util.NbBundle.getMessage(TTYPanel.class, "TTYPanel.chooseConfigurationFileButton.text")); // NOI18N

        javax.swing.GroupLayout qxdmPanelLayout = new javax.swing.GroupLayout(qxdmPanel);
        qxdmPanel.setLayout(qxdmPanelLayout);
        // Horizontally three rows: the file label, path field and choose button; the name label at
        // width 45 and the name field with a preferred width of 548 that may grow; the check box
        // alone.
        qxdmPanelLayout.setHorizontalGroup(
                qxdmPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(qxdmPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(qxdmPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(qxdmPanelLayout.createSequentialGroup()
                                        .addComponent(jLabel1)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(configurationFileTextField)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(chooseConfigurationFileButton))
                                .addGroup(qxdmPanelLayout.createSequentialGroup()
                                        .addComponent(qxdmNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 45, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(qxdmNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE))
                                .addComponent(qxdmActiveCheckBox)) // NOI18N
                        .addContainerGap())
        );

        // Equal widths for the file label and the name label line up the path field with the name
        // field.
        qxdmPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{jLabel1, qxdmNameLabel});

        // The gap before the file row may grow, so when the sub-panel is taller than needed the
        // file row stays at the bottom while the check box and name row stay at the top.
        qxdmPanelLayout.setVerticalGroup(
                qxdmPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(qxdmPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(qxdmActiveCheckBox) // NOI18N
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(qxdmPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(qxdmNameLabel)
                                .addComponent(qxdmNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(qxdmPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel1)
                                .addComponent(configurationFileTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(chooseConfigurationFileButton)))
        );

        // Outer layout of the panel itself: each sub-panel stretches across the full width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(mlbevoPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(androidGatewayPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(qxdmPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The sub-panels stack at their preferred heights in the order mlbevo, Android gateway,
        // QXDM, separated by related gaps, with zero-size gaps above and below so they touch the
        // panel's edges.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(mlbevoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(androidGatewayPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(qxdmPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0))
        );
    }// </editor-fold>

    /**
     * Each getter returns the instance created in initComponents, so changes made through it show
     * directly in this panel.
     */
    public javax.swing.JCheckBox getAndroidGatewayActiveCheckBox() {
        return androidGatewayActiveCheckBox;
    }

    public javax.swing.JTextField getAndroidGatewayNameTextField() {
        return androidGatewayNameTextField;
    }

    /**
     * Returning a whole sub-panel lets callers show, hide or enable its group of widgets at once.
     */
    public javax.swing.JPanel getAndroidGatewayPanel() {
        return androidGatewayPanel;
    }

    public javax.swing.JPanel getMLBevoPanel() {
        return mlbevoPanel;
    }

    public javax.swing.JCheckBox getMLBevoActiveCheckBox() {
        return mlbevoActiveCheckBox;
    }

    public javax.swing.JTextField getMLBevoNameTextField() {
        return mlbevoNameTextField;
    }

    /**
     * This is the text area itself, not jScrollPane1 around it, so text is read and written here.
     */
    public javax.swing.JTextArea getTtyKeyTextArea() {
        return ttyKeyTextArea;
    }

    public javax.swing.JCheckBox getQxdmActiveCheckBox() {
        return qxdmActiveCheckBox;
    }

    public javax.swing.JTextField getQxdmNameTextField() {
        return qxdmNameTextField;
    }

    public javax.swing.JPanel getQxdmPanel() {
        return qxdmPanel;
    }

    /**
     * No action is attached to this button here; whoever fetches it must add the listener that
     * fills configurationFileTextField.
     */
    public javax.swing.JButton getChooseConfigurationFileButton() {
        return chooseConfigurationFileButton;
    }

    public javax.swing.JTextField getConfigurationFileTextField() {
        return configurationFileTextField;
    }
    // Variables declaration - do not modify
    private javax.swing.JCheckBox androidGatewayActiveCheckBox;
    /**
     * The labels and the scroll pane have no getters and are reachable only inside this class.
     */
    private javax.swing.JLabel androidGatewayNameLabel;
    private javax.swing.JTextField androidGatewayNameTextField;
    private javax.swing.JPanel androidGatewayPanel;
    private javax.swing.JButton chooseConfigurationFileButton;
    private javax.swing.JTextField configurationFileTextField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JCheckBox mlbevoActiveCheckBox;
    private javax.swing.JLabel mlbevoNameLabel;
    private javax.swing.JTextField mlbevoNameTextField;
    private javax.swing.JPanel mlbevoPanel;
    private javax.swing.JCheckBox qxdmActiveCheckBox;
    private javax.swing.JLabel qxdmNameLabel;
    private javax.swing.JTextField qxdmNameTextField;
    private javax.swing.JPanel qxdmPanel;
    private javax.swing.JLabel ttyKeyLabel;
    private javax.swing.JTextArea ttyKeyTextArea;
    // End of variables declaration//GEN-END:variables
}
