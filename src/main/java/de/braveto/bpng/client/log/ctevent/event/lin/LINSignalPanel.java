/*
 * Builds a Swing form for one LIN signal event. It holds a channel selector with a link button, a
 * frame ID field with a protected-ID readout, start-bit and length spinners and a value field. It
 * also has a byte-order choice with a little-endian note, a read-only HTML view of the message
 * bits and a button to pick a frame. The constructor lays everything out with a GroupLayout, and
 * the getters hand the widgets to outside code that fills them and reacts to them. Validation is
 * wired separately: addValidator must run once the signal and properties are known, and
 * setValidationEnabled has no effect before that.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.app.ui.AutoWidthComboBox;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.log.ctevent.ByteOrderPanel;
import de.braveto.bpng.client.log.ctevent.CTProperties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.netbeans.validation.api.ui.ValidationGroup;

public class LINSignalPanel extends JPanel implements ByteOrderPanel {

    /**
     * Null until addValidator runs, which is why setValidationEnabled checks it; each addValidator
     * call replaces it with a new set of validators bound to the given group.
     */
    private LINMessageValidations validator;

    /**
     * Every widget exists once initComponents returns, so all getters can be used right after
     * construction, but no validators are attached until addValidator is called.
     */
    public LINSignalPanel() {
        initComponents();
    }

    /**
     * Returns the frame ID text field; addValidator passes this same field to the LIN ID
     * validator.
     */
    public JTextField getLinIdField() {
        return frameIdField;
    }

    public AutoWidthComboBox getChannelBox() {
        return channelBox;
    }

    /**
     * A spinner shows its value through its editor's text field, and this unwraps it. The cast
     * holds because a spinner with a number model gets a JSpinner.DefaultEditor subclass as its
     * default editor. The field belongs to the current editor, so it would be a different object
     * if the spinner's model were replaced.
     */
    public JTextField getDataLengthField() {
        return ((JSpinner.DefaultEditor) dataLengthSpinner.getEditor()).getTextField();
    }

    @Override
    public JLabel getStartBitDesc() {
        return startBitDesc;
    }

    /**
     * Same unwrapping as getDataLengthField, for signalOffsetField; initComponents never sets a
     * model on that spinner, so it keeps the default unbounded number model.
     */
    public JTextField getStartBitField() {
        return ((JSpinner.DefaultEditor) signalOffsetField.getEditor()).getTextField();
    }

    /**
     * The pane is read-only and its content type is text/html, so callers set its content as HTML
     * markup rather than plain text.
     */
    public JTextPane getBinaryMessageField() {
        return binaryMessageField;
    }

    /**
     * Holds "Little Endian" at index 0 and "Big Endian" at index 1; the combo box model selects
     * the first item, little endian, when it is created.
     */
    @Override
    public JComboBox getByteOrderComboBox() {
        return byteOrderComboBox;
    }

    @Override
    public JLabel getLittleEndianNote() {
        return littleEndianNote;
    }

    /**
     * The field is declared as HyperlinkButton and returned here as a plain JButton.
     */
    public JButton getGotoChannelButton() {
        return gotoChannelButton;
    }

    public JButton getChooseMessageButton() {
        return chooseFrameButton;
    }

    public JTextField getDataValueField() {
        return dataValueField;
    }

    /**
     * Package-private, so only classes in this package can reach the protected ID readout shown
     * beside the frame ID field.
     */
    JLabel getProtectedIdLabel() {
        return protectedIdLabel;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        chooseFrameButton = new javax.swing.JButton();
        frameIdLabel = new javax.swing.JLabel();
        frameIdField = new javax.swing.JTextField();
        signalOffsetField = new javax.swing.JSpinner();
        dataLengthSpinner = new javax.swing.JSpinner();
        byteOrderLabel = new javax.swing.JLabel();
        byteOrderComboBox = new javax.swing.JComboBox<>();
        byte0Label = new javax.swing.JLabel();
        byte8Label = new javax.swing.JLabel();
        littleEndianNote = new javax.swing.JLabel();
        gotoChannelButton = new de.braveto.bpng.client.app.ui.HyperlinkButton();
        jLabel1 = new javax.swing.JLabel();
        dataValueField = new javax.swing.JTextField();
        protectedIdLabel = new javax.swing.JLabel();
        protectedIdDesc = new javax.swing.JLabel();
        startBitDesc = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        binaryMessageField = new javax.swing.JTextPane();
        channelBox = new de.braveto.bpng.client.app.ui.AutoWidthComboBox();

        // Label texts come from the class's resource bundle; Mnemonics.setLocalizedText also turns
        // an ampersand marker in a text into the component's mnemonic key.
        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.jLabel3.text_1")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel4, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.jLabel4.text_1")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel7, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.jLabel7.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel6, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.jLabel6.text_1")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(chooseFrameButton, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.chooseFrameButton.text_1")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(frameIdLabel, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.frameIdLabel.text")); // NOI18N

        // Right-aligned, with its starting text and tooltip read from the bundle; its component
        // name is a literal string here, while the other named fields take theirs from the bundle.
        frameIdField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        frameIdField.setText(org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.FrameId.text")); // NOI18N
        frameIdField.setToolTipText(org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.linIdField.toolTipText")); // NOI18N
        frameIdField.setName("Frame ID (Hex)"); // NOI18N

        JTextField dataLengthField = ((JSpinner.DefaultEditor) dataLengthSpinner.getEditor()).getTextField();
        dataLengthField.setName(org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.dataLengthField.name"));
        // Length range is 0 to 64 in steps of 1, starting at 0. Setting the model makes the
        // spinner install a new default editor with a new text field, so the name is set once more
        // on that new field on the following line.
        dataLengthSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 64, 1));
        ((JSpinner.DefaultEditor) dataLengthSpinner.getEditor()).getTextField().setName(org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.dataLengthField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(byteOrderLabel, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.byteOrderLabel.text")); // NOI18N

        byteOrderComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Little Endian", "Big Endian"}));

        org.openide.awt.Mnemonics.setLocalizedText(byte0Label, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.byte0Label.text_1")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(byte8Label, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.byte8Label.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(littleEndianNote, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.littleEndianNote.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(gotoChannelButton, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.gotoChannelButton.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.jLabel1.text_1")); // NOI18N

        // Right-aligned like the frame ID field; its starting text and component name come from
        // the bundle.
        dataValueField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        dataValueField.setText(org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.dataValueField.text")); // NOI18N
        dataValueField.setName(org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.dataValueField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(protectedIdLabel, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.protectedIdLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(protectedIdDesc, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.protectedIdDesc.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(startBitDesc, org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.startBitDesc.text")); // NOI18N

        // Made read-only and switched to HTML before it is placed in the scroll pane, so callers
        // can render the bits with markup.
        binaryMessageField.setEditable(false);
        binaryMessageField.setContentType("text/html"); // NOI18N
        binaryMessageField.setToolTipText(org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.binaryMessageField.toolTipText")); // NOI18N
        // The layout fixes this scroll pane at 514 pixels wide and 27 high; byte0Label and
        // byte8Label sit in the row beneath it, one at each end.
        jScrollPane1.setViewportView(binaryMessageField);

        // The horizontal plan puts, after the container gap, three columns side by side: labels,
        // inputs, and a third column with the little-endian note, the protected ID pair, the link
        // button and the start-bit description. Beneath them the binary row and the frame-select
        // button span the width. In the binary row a stretchable gap between byte0Label and
        // byte8Label, inside a group as wide as the 514-pixel pane, pushes byte8Label to the
        // pane's right edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(chooseFrameButton, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel4)
                                                .addComponent(jLabel7)
                                                .addComponent(frameIdLabel)
                                                .addComponent(jLabel3)
                                                .addComponent(byteOrderLabel)
                                                .addComponent(jLabel1))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                .addComponent(dataLengthSpinner)
                                                .addComponent(signalOffsetField)
                                                .addComponent(frameIdField)
                                                .addComponent(byteOrderComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(dataValueField)
                                                .addComponent(channelBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(littleEndianNote, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                .addComponent(protectedIdDesc)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(protectedIdLabel))
                                                        .addComponent(gotoChannelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addComponent(startBitDesc)))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel6)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(byte0Label)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(byte8Label))
                                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 514, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Forces the six inputs to one shared width, the widest of their preferred widths, so
        // their edges line up as a single column.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{byteOrderComboBox, channelBox, dataLengthSpinner, dataValueField, frameIdField, signalOffsetField});

        // Gives every left-hand label the same width; jLabel6 is included although it belongs to
        // the binary row, which keeps the binary pane's left edge in line with the inputs above
        // it.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{byteOrderLabel, frameIdLabel, jLabel1, jLabel3, jLabel4, jLabel6, jLabel7});

        // Rows run from top to bottom: channel with link button, frame ID with protected ID, start
        // bit with its description, data length, then a stretchable gap that absorbs extra height.
        // After the gap come value with the little-endian note, byte order, the binary pane, its
        // byte labels and finally the frame-select button. Each row uses baseline alignment so
        // labels and fields share a text line.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel7)
                                .addComponent(gotoChannelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(channelBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(frameIdLabel)
                                .addComponent(frameIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(protectedIdLabel)
                                .addComponent(protectedIdDesc))
                        .addGap(6, 6, 6)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(signalOffsetField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(startBitDesc)
                                .addComponent(jLabel4))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel3)
                                .addComponent(dataLengthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(dataValueField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(littleEndianNote, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel1))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(byteOrderComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(byteOrderLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel6)
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(byte0Label)
                                .addComponent(byte8Label))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chooseFrameButton)
                        .addContainerGap())
        );

        ((JSpinner.DefaultEditor) signalOffsetField.getEditor()).getTextField().setName(org.openide.util.NbBundle.getMessage(LINSignalPanel.class, "LINSignalPanel.signalOffsetField.name"));
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel byte0Label;
    private javax.swing.JLabel byte8Label;
    /**
     * Raw-typed combo box holding the two byte-order strings set in initComponents.
     */
    private javax.swing.JComboBox byteOrderComboBox;
    private javax.swing.JLabel byteOrderLabel;
    /**
     * Channel selector; addValidator passes it to both the channel validator and the length
     * validator, so the length check can take the chosen channel into account.
     */
    private de.braveto.bpng.client.app.ui.AutoWidthComboBox channelBox;
    private javax.swing.JButton chooseFrameButton;
    /**
     * Signal length spinner, limited to 0 through 64 by its number model.
     */
    private javax.swing.JSpinner dataLengthSpinner;
    /**
     * Signal value input; addValidator checks it against the signal passed in.
     */
    private javax.swing.JTextField dataValueField;
    private javax.swing.JLabel frameIdLabel;
    /**
     * Returned by getLinIdField; its component name is the literal "Frame ID (Hex)".
     */
    private javax.swing.JTextField frameIdField;
    /**
     * Link-style button in the channel row, returned as a JButton by getGotoChannelButton.
     */
    private de.braveto.bpng.client.app.ui.HyperlinkButton gotoChannelButton;
    /**
     * Read-only HTML pane placed inside jScrollPane1.
     */
    private javax.swing.JTextPane binaryMessageField;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel littleEndianNote;
    /**
     * Readout shown to the right of protectedIdDesc in the frame ID row.
     */
    private javax.swing.JLabel protectedIdLabel;
    private javax.swing.JLabel protectedIdDesc;
    /**
     * Spinner whose text field getStartBitField returns; its component name is set at the very end
     * of initComponents, after layout.
     */
    private javax.swing.JSpinner signalOffsetField;
    private javax.swing.JLabel startBitDesc;
    // End of variables declaration//GEN-END:variables

    public void addValidator(ValidationGroup valGroup, LinDBSignal linSignal, CTProperties ct) {
        validator = new LINMessageValidations(valGroup);
        validator.addChannelValidator(channelBox, ct);
        validator.addLinIDValidator(getLinIdField());
        validator.addSignalOffsetValidator(getStartBitField());
        validator.addSignalLengthValidator(getDataLengthField(), linSignal, channelBox, ct);
        validator.addSignalValueValidator(dataValueField, linSignal);
        validator.init();
    }

    /**
     * Does nothing until addValidator has run, so calls made earlier are dropped rather than
     * failing.
     */
    public void setValidationEnabled(boolean validationEnabled) {
        if (validator != null) {
            validator.setValidationEnabled(validationEnabled);
        }
    }
}
