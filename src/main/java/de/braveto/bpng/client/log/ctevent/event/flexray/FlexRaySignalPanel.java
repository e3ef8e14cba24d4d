/*
 * Builds a Swing form for entering a FlexRay signal: channel, slot ID, static or dynamic frame
 * type, base cycle, cycle repetition, start bit, data length, data value and byte order, plus a
 * read-only HTML pane framed by start and end byte labels and a button to pick a frame. The
 * constructor only creates and lays out the components. Outside code uses the getters to fill the
 * channel and cycle-repetition lists, read the entered values and react to the two buttons.
 * Validation is attached later by addValidator, and setValidationEnabled does nothing until that
 * has run.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.ui.AutoWidthComboBox;
import de.braveto.bpng.client.log.ctevent.ByteOrderPanel;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class FlexRaySignalPanel extends JPanel implements ByteOrderPanel {

    /**
     * Stays null until addValidator runs, which is why setValidationEnabled checks it before use.
     */
    private FlexRayMessageValidations validator;

    /**
     * Creates new form FlexRaySignalPanel
     */
    public FlexRaySignalPanel() {
        // Once this returns every component exists, so each getter returns a non-null component;
        // no validation is attached yet.
        initComponents();
    }

    public AutoWidthComboBox getChannelBox() {
        // The list starts empty because initComponents sets an empty model, so the caller must add
        // channels before one can be chosen.
        return channelBox;
    }

    public JTextField getDataLengthField() {
        // Returns the text field inside the spinner's editor rather than the spinner, so callers
        // and validators work on the typed text. The cast holds because a spinner on a
        // SpinnerNumberModel gets a NumberEditor, which is a subclass of DefaultEditor.
        return ((JSpinner.DefaultEditor) dataLengthSpinner.getEditor()).getTextField();
    }

    @Override
    public JLabel getStartBitDesc() {
        return startBitDesc;
    }

    public JTextField getStartBitField() {
        // Unwraps the start-bit spinner the same way. After setFlexRayLengthModel swaps the model,
        // the spinner has a new editor, so a text field fetched before that call no longer belongs
        // to the spinner.
        return ((JSpinner.DefaultEditor) startBitField.getEditor()).getTextField();
    }


    public JTextPane getBinaryMessageField() {
        // The pane has the text/html content type and is not editable, so text set on it is
        // rendered as HTML and the user cannot change it.
        return binaryMessageField;
    }

    @Override
    public JComboBox getByteOrderComboBox() {
        // Holds "Little Endian" at index 0 and "Big Endian" at index 1; the model selects the
        // first item, so little endian is the default.
        return byteOrderComboBox;
    }

    @Override
    public JLabel getLittleEndianNote() {
        return littleEndianNote;
    }

    public JButton getGotoChannelButton() {
        // Shown to the right of the channel box in the same row.
        return gotoChannelButton;
    }

    public JButton getChooseMessageButton() {
        // The method name differs from the field name: it returns chooseFrameButton, the button
        // below the binary pane.
        return chooseFrameButton;
    }

    public JTextField getDataValueField() {
        // A plain text field with no input filter of its own; its value is checked only once
        // addValidator registers addSignalValueValidator on it.
        return dataValueField;
    }

    public JTextField getFlexRaySlotIdField() {
        // Checked against the FlexRayDBSignal passed to addValidator, once validation is attached.
        return slotIDField;
    }

    public JRadioButton getFrameTypeStatic() {
        // Selected when the panel is created.
        return flexRayTypeStatic;
    }

    public JRadioButton getFrameTypeDynamic() {
        return flexRayTypeDynamic;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any is configured or laid out, because the layout
        // groups further down refer to every one of them.
        jLabel1 = new JLabel();
        channelBox = new AutoWidthComboBox();
        jLabel3 = new JLabel();
        startBitField = new JSpinner();
        jLabel4 = new JLabel();
        gotoChannelButton = new HyperlinkButton();
        flexRayTypeStatic = new JRadioButton();
        flexRayTypeDynamic = new JRadioButton();
        jLabel6 = new JLabel();
        this.slotIDField = new JTextField();
        jLabel7 = new JLabel();
        dataValueField = new JTextField();
        jLabel8 = new JLabel();
        byteOrderComboBox = new JComboBox<>();
        jLabel9 = new JLabel();
        chooseFrameButton = new JButton();
        littleEndianNote = new JLabel();
        dataLengthSpinner = new JSpinner();
        jLabel2 = new JLabel();
        // No model is set here, so this combo box stays empty until a caller fills it through
        // getCycleRepetitionComboBox.
        cycleRepetitionComboBox = new JComboBox<>();
        jLabel5 = new JLabel();
        // Unlike the other text fields, this one is built with ValidatorTextField's NUMBERS_ONLY
        // type; addValidator later adds the base-cycle check on top of it.
        baseCycleTextField = new ValidatorTextField(0x03,ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        jScrollPane1 = new JScrollPane();
        binaryMessageField = new JTextPane();
        startBitDesc = new JLabel();
        startByteLabel = new JLabel();
        endByteLabel = new JLabel();

        // Mnemonics.setLocalizedText reads an ampersand in the bundle text as the mnemonic marker
        // and removes it from the label that is shown.
        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.jLabel1.text")); // NOI18N

        channelBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{}));

        Mnemonics.setLocalizedText(jLabel3, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.jLabel3.text")); // NOI18N

        // The start bit ranges from 0 to 16 * 127 = 2032 in steps of 1 and starts at 0.
        // setFlexRayLengthModel replaces this model.
        startBitField.setModel(new SpinnerNumberModel(0, 0, 16 * 127, 1));

        Mnemonics.setLocalizedText(jLabel4, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.jLabel4.text")); // NOI18N

        Mnemonics.setLocalizedText(gotoChannelButton, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.gotoChannelButton.text")); // NOI18N

        flexRayTypeStatic.setSelected(true);
        Mnemonics.setLocalizedText(flexRayTypeStatic, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.flexRayTypeStatic.text")); // NOI18N
        flexRayTypeStatic.setToolTipText(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.flexRayTypeStatic.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(flexRayTypeDynamic, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.flexRayTypeDynamic.text")); // NOI18N
        flexRayTypeDynamic.setToolTipText(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.flexRayTypeDynamic.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(jLabel6, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.jLabel6.text")); // NOI18N

        // Trailing alignment right-aligns the number inside the field.
        slotIDField.setHorizontalAlignment(JTextField.TRAILING);
        // The starting text comes from the resource bundle rather than from a literal in the code.
        slotIDField.setText(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.slotIDField.text")); // NOI18N
        slotIDField.setName(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.name"));

        Mnemonics.setLocalizedText(jLabel7, NbBundle.getMessage(FlexRaySignalPanel.class,"FlexRaySignalPanel.jLabel7.text")); // NOI18N

        dataValueField.setHorizontalAlignment(JTextField.TRAILING);
        dataValueField.setText(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.dataValueField.text")); // NOI18N
        // The component name uses the same bundle key as the field's starting text.
        dataValueField.setName(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.dataValueField.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel8, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.jLabel8.text")); // NOI18N

        // These item labels are English literals, while the other texts here come from the bundle.
        byteOrderComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Little Endian", "Big Endian"}));

        Mnemonics.setLocalizedText(jLabel9, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.jLabel9.text")); // NOI18N

        Mnemonics.setLocalizedText(chooseFrameButton, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.chooseFrameButton.text")); // NOI18N

        Mnemonics.setLocalizedText(littleEndianNote, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.littleEndianNote.text")); // NOI18N

        // Fetches the text field of the editor the spinner created for its default model, before
        // setModel below runs; the name and alignment set next apply to that first editor.
        final JTextField dataLengthField = ((JSpinner.DefaultEditor) dataLengthSpinner.getEditor()).getTextField();
		dataLengthField.setName(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.dataLengthField.name")); // NOI18N
		dataLengthField.setHorizontalAlignment(JTextField.LEADING);
		// Same range as the start bit, 0 to 2032 in steps of 1. setModel replaces an editor the
		// spinner created itself, so the following line names the new editor's text field again.
		dataLengthSpinner.setModel(new SpinnerNumberModel(0, 0, 16 * 127, 1));
		((JSpinner.DefaultEditor) dataLengthSpinner.getEditor()).getTextField().setName(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.dataLengthField.name")); // NOI18N

        // Reads the same bundle as the getMessage calls elsewhere in this method; a missing key
        // throws MissingResourceException.
        Mnemonics.setLocalizedText(jLabel2, NbBundle.getBundle(FlexRaySignalPanel.class).getString("FlexRaySignalPanel.jLabel2.text")); // NOI18N
		
		Mnemonics.setLocalizedText(jLabel5, NbBundle.getBundle(FlexRaySignalPanel.class).getString("FlexRaySignalPanel.jLabel5.text")); // NOI18N

        baseCycleTextField.setHorizontalAlignment(JTextField.TRAILING);
        baseCycleTextField.setText(NbBundle.getBundle(FlexRaySignalPanel.class).getString("FlexRaySignalPanel.BaseCycle.text")); // NOI18N
        // Unlike the other component names, this one is a fixed English string and is not read
        // from the bundle.
        baseCycleTextField.setName("Base Cycle"); // NOI18N

        binaryMessageField.setEditable(false);
        binaryMessageField.setContentType("text/html");
        binaryMessageField.setToolTipText(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.binaryMessageField.toolTipText")); // NOI18N
        // The layout fixes the scroll pane at 585 by 30 pixels, so longer content scrolls instead
        // of enlarging the form.
        jScrollPane1.setViewportView(binaryMessageField);

        Mnemonics.setLocalizedText(startBitDesc, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.startBitDesc.text")); // NOI18N

        Mnemonics.setLocalizedText(startByteLabel, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.startByteLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(endByteLabel, NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.endByteLabel.text")); // NOI18N

        // GroupLayout needs every component in both the horizontal and the vertical group; a
        // component left out of either makes GroupLayout throw IllegalStateException during
        // layout.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, a label column indented 35 + 11 pixels sits 18 pixels left of the field
        // column. The channel and slot ID fields share a width, and the link button and type
        // radios sit to their right. The start bit and byte order each have their note after them.
        // A flexible gap pushes the start and end byte labels to the two ends of the pane's width.
        // The choose-frame button starts at the 35 pixel indent, left of the labels, at 191 pixels
        // wide.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(35, 35, 35)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(11, 11, 11)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel3)
                                                        .addComponent(jLabel4)
                                                        .addComponent(jLabel6)
                                                        .addComponent(jLabel7)
                                                        .addComponent(jLabel5)
                                                        .addComponent(jLabel8)
                                                        .addComponent(jLabel2)
                                                        .addComponent(jLabel9))
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(18, 18, 18)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                        .addComponent(slotIDField)
                                                                                        .addComponent(channelBox, 0, 162, Short.MAX_VALUE))
                                                                                .addGap(18, 18, 18)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                .addComponent(flexRayTypeStatic)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(flexRayTypeDynamic))
                                                                                        .addComponent(gotoChannelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(startBitField, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)
                                                                                .addGap(18, 18, 18)
                                                                                .addComponent(startBitDesc))
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                                .addComponent(dataValueField)
                                                                                .addComponent(dataLengthSpinner, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE))
                                                                        .addComponent(baseCycleTextField)
                                                                        .addComponent(cycleRepetitionComboBox, 0, 162, Short.MAX_VALUE)))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(18, 18, 18)
                                                                .addComponent(byteOrderComboBox, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(littleEndianNote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(18, 18, 18)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                            .addGroup(layout.createSequentialGroup()
                                                                                    .addComponent(startByteLabel)
                                                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                    .addComponent(endByteLabel))
                                                                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 585, GroupLayout.PREFERRED_SIZE)))))
                                        .addComponent(chooseFrameButton, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(25, Short.MAX_VALUE))
        );

        // Forces these eight inputs to one shared width, the largest preferred width among them,
        // so the field column lines up; several of them prefer 162 pixels.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{baseCycleTextField, byteOrderComboBox, channelBox, cycleRepetitionComboBox, dataLengthSpinner, dataValueField, slotIDField, startBitField});

        // Rows from the top: jLabel1 with the channel and link button, jLabel6 with the slot ID
        // and both type radios, jLabel5 with the base cycle, jLabel2 with the cycle repetition,
        // jLabel3 with the start bit and its description, jLabel4 with the data length, jLabel7
        // with the data value, jLabel8 with the byte order and note, and jLabel9 beside the binary
        // pane with the byte labels under it, then the choose-frame button. Baseline alignment
        // keeps each label level with its input.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(25, 25, 25)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(channelBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(gotoChannelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(slotIDField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(flexRayTypeStatic)
                                        .addComponent(flexRayTypeDynamic)
                                        .addComponent(jLabel6))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(baseCycleTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel5))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(cycleRepetitionComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel3)
                                        .addComponent(startBitField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(startBitDesc))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel4)
                                        .addComponent(dataLengthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel7)
                                        .addComponent(dataValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel8)
                                        .addComponent(byteOrderComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(littleEndianNote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel9)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(startByteLabel)
                                                        .addComponent(endByteLabel))))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(chooseFrameButton)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        (((JSpinner.DefaultEditor) startBitField.getEditor()).getTextField()).setName(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.startBitField.name"));
        ((JSpinner.NumberEditor) startBitField.getEditor()).getFormat().setGroupingUsed(false);
        ((JSpinner.NumberEditor) dataLengthSpinner.getEditor()).getFormat().setGroupingUsed(false);
    }//GEN-END:initComponents

    /**
     * Builds a new FlexRayMessageValidations on the given group and registers one check per input,
     * then calls init last, after every add call. The spinners are checked through their text
     * fields. The data-length check also gets the channel box and the CTProperties, as the channel
     * check does, so its outcome can depend on the selected channel. A second call replaces the
     * validator field with a new instance.
     */
    void addValidator(ValidationGroup validationGroup, FlexRayDBSignal flexRayDBSignal, CTProperties ct) {
        validator = new FlexRayMessageValidations(validationGroup);
        validator.addChannelValidator(channelBox, ct);
        validator.addFlexRaySlotIDValidator(getFlexRaySlotIdField(), flexRayDBSignal);
        validator.addStartBitValidator(getStartBitField());
        validator.addSignalLengthValidator(getDataLengthField(), flexRayDBSignal, channelBox, ct);
        validator.addSignalValueValidator(dataValueField, flexRayDBSignal);
        validator.addFlexRayBaseCycleValidator(baseCycleTextField);
        // Runs only after all checks have been added to the validator.
        validator.init();
    }

    /**
     * Before addValidator has run this does nothing, because validator is still null.
     */
    void setValidationEnabled(boolean validationEnabled) {
        if (validator != null) {
            validator.setValidationEnabled(validationEnabled);
        }
    }

    /**
     * The name speaks of length, but this replaces the start-bit spinner's model. The model must
     * be a SpinnerNumberModel, or the NumberEditor cast throws ClassCastException. setModel gives
     * the spinner a new editor, so the field name and the no-grouping format are set again.
     * Without grouping, 2032 shows as "2032" rather than "2,032" in locales that group thousands.
     */
    public void setFlexRayLengthModel(SpinnerModel model) {
        startBitField.setModel(model);
        ((JSpinner.DefaultEditor) startBitField.getEditor()).getTextField().setName(NbBundle.getMessage(FlexRaySignalPanel.class, "FlexRaySignalPanel.startBitField.name"));
        ((JSpinner.NumberEditor) startBitField.getEditor()).getFormat().setGroupingUsed(false);
    }

    /**
     * Empty until a caller adds items, since initComponents sets no model for it.
     */
    public JComboBox getCycleRepetitionComboBox() { return cycleRepetitionComboBox; }

    public JTextField getBaseCycleTextField() { return baseCycleTextField; }

    /**
     * Placed at the right end under the binary pane, with its starting text from the bundle.
     */
    public JLabel getEndByteLabel() { return endByteLabel; }

    /**
     * Placed at the left end under the binary pane, opposite endByteLabel.
     */
    public JLabel getStartByteLabel() { return startByteLabel; }

    //GEN-BEGIN:variables
    private JTextField baseCycleTextField;
    private JTextPane binaryMessageField;
    private JComboBox byteOrderComboBox;
    /**
     * Holds the channel list that the caller supplies; the channel and data-length checks both
     * receive it.
     */
    private AutoWidthComboBox channelBox;
    private JButton chooseFrameButton;
    private JComboBox cycleRepetitionComboBox;
    /**
     * Callers reach its text through getDataLengthField and not through the spinner.
     */
    private JSpinner dataLengthSpinner;
    private JTextField dataValueField;
    private JLabel endByteLabel;
    private JRadioButton flexRayTypeDynamic;
    private JRadioButton flexRayTypeStatic;
    /**
     * Declared as HyperlinkButton but returned as a JButton by getGotoChannelButton.
     */
    private HyperlinkButton gotoChannelButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JLabel littleEndianNote;
    private JTextField slotIDField;
    private JLabel startBitDesc;
    /**
     * A JSpinner despite its name; getStartBitField returns the text field of its editor.
     */
    private JSpinner startBitField;
    private JLabel startByteLabel;
    //GEN-END:variables
}
