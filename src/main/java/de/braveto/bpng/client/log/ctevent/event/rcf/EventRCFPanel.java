/*
 * Builds the Swing form for editing an RCF key event: a labelled key combo box above two radio
 * buttons for pressed and released. It only creates and arranges components. The getters hand the
 * radio buttons and combo box to EventRCFPresenter, which binds them to the event and validates
 * the key selection.
 */
package de.braveto.bpng.client.log.ctevent.event.rcf;

import java.util.ResourceBundle;

public class EventRCFPanel extends javax.swing.JPanel {
    /**
     * Derives the bundle base name from the package, so
     * "de.braveto.bpng.client.log.ctevent.event.rcf" becomes
     * "de/braveto/bpng/client/log/ctevent/event/rcf/Bundle", and the label texts come from that
     * package's Bundle.
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(EventRCFPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * All components exist once the constructor returns, so the getters below never return null.
     */
    public EventRCFPanel() {
        initComponents();
    }

    /**
     * Exposed so the presenter can bind the "selected" property of each radio button to the
     * event's key condition.
     */
    public javax.swing.JRadioButton getPressedRadioButton() {
        return pressedRadioButton;
    }

    public javax.swing.JRadioButton getReleasedRadioButton() {
        return releasedRadioButton;
    }
    
    

    public javax.swing.JComboBox getKeyBox() {
        return keyBox;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup = new javax.swing.ButtonGroup();
        pressedRadioButton = new javax.swing.JRadioButton();
        releasedRadioButton = new javax.swing.JRadioButton();
        keyLabel = new javax.swing.JLabel();
        keyBox = new javax.swing.JComboBox();

        // Both radio buttons share one ButtonGroup, so selecting one deselects the other and the
        // user can pick only one condition at a time.
        buttonGroup.add(pressedRadioButton);
        // Mnemonics.setLocalizedText reads an optional mnemonic marker from the bundle text and
        // sets the text and mnemonic from it.
        org.openide.awt.Mnemonics.setLocalizedText(pressedRadioButton, BUNDLE.getString("EventRCFPanel.pressedRadioButton.text")); // NOI18N

        buttonGroup.add(releasedRadioButton);
        org.openide.awt.Mnemonics.setLocalizedText(releasedRadioButton, BUNDLE.getString("EventRCFPanel.releasedRadioButton.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(keyLabel, BUNDLE.getString("EventRCFPanel.keyLabel.text")); // NOI18N

        // Up to 13 keys show in the open list before it scrolls.
        keyBox.setMaximumRowCount(13);
        // This list is the box's initial model; the presenter's combo box binding fills the
        // elements from RCKey.getKeys().
        keyBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the label and combo box share a row and both radio buttons align with the
        // label's leading edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(keyLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(keyBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(pressedRadioButton)
                    .addComponent(releasedRadioButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the label and box align on a baseline, then pressed sits above released,
        // with trailing space absorbing extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(keyLabel)
                    .addComponent(keyBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pressedRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(releasedRadioButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JComboBox keyBox;
    private javax.swing.JLabel keyLabel;
    private javax.swing.JRadioButton pressedRadioButton;
    private javax.swing.JRadioButton releasedRadioButton;
}
