/*
 * Builds a form of labelled text fields and two checkboxes for one WakeUpLine channel. The
 * constructor sets a titled border, then initComponents creates every component, fills initial
 * texts, component names and mnemonic captions from the resource bundle, and arranges them with a
 * GroupLayout. The panel holds no channel data and never reads its fields back; the getters hand
 * the components to outside code, which fills and reads them.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * GUI viewing and editing one channel of a {@code WakeUpLine} configuration.
 */
public class WakeUpLinePanel extends JPanel {

    /**
     * Each text field has a caption label to its left; amplitude, duration and pause duration also
     * have a unit label to their right, while count has none.
     */
    private JLabel amplitudeLabel;
    private JTextField amplitudeTextField;
    private JLabel amplitudeUnitLabel;
    private JLabel countLabel;
    /**
     * The count field is laid out with a fixed preferred width of 60 and is also in the horizontal
     * size link with the amplitude, duration and pause duration fields.
     */
    private JTextField countTextField;
    private JLabel durationLabel;
    private JTextField durationTextField;
    private JLabel durationUnitLabel;
    /**
     * Checkbox at the top of the form; initComponents selects it, so a new panel starts as active.
     */
    private JCheckBox isActive;
    private JLabel nameLabel;
    /**
     * The only text field given a fixed width of 407 pixels, and the only one left out of the
     * horizontal size link.
     */
    private JTextField nameTextField;
    private JLabel pauseDurationLabel;
    private JTextField pauseDurationTextField;
    private JLabel pauseDurationUnitLabel;
    /**
     * Checkbox placed alone at the bottom, after a wider gap than the one between the rows above.
     */
    private JCheckBox recordOwnPulseCheckBox;

    public WakeUpLinePanel() {
        // The border is set before initComponents; the layout installed there leaves the border in
        // place.
        this.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.BorderTitle"))); // NOI18N
        initComponents();
    }

    /**
     * Creates all fifteen components first and configures them afterwards, because the GroupLayout
     * groups below refer to every one of them.
     */
    private void initComponents() {

        nameTextField = new JTextField();
        nameLabel = new JLabel();
        isActive = new JCheckBox();
        amplitudeLabel = new JLabel();
        amplitudeTextField = new JTextField();
        durationLabel = new JLabel();
        durationTextField = new JTextField();
        amplitudeUnitLabel = new JLabel();
        durationUnitLabel = new JLabel();
        pauseDurationLabel = new JLabel();
        pauseDurationTextField = new JTextField();
        pauseDurationUnitLabel = new JLabel();
        countLabel = new JLabel();
        countTextField = new JTextField();
        recordOwnPulseCheckBox = new JCheckBox();

        // The initial text and the component name come from two separate bundle keys; the name
        // lets code tell this field apart from the others through getName, independent of its
        // caption.
        nameTextField.setText(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.nameTextField.text")); // NOI18N
        nameTextField.setName(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.name.name")); // NOI18N

        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as the mnemonic
        // marker: it removes it from the shown caption and makes the following letter the keyboard
        // mnemonic.
        Mnemonics.setLocalizedText(nameLabel, NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.nameLabel.text")); // NOI18N

        // A new panel shows the channel as active until outside code clears the checkbox.
        isActive.setSelected(true);
        Mnemonics.setLocalizedText(isActive, NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.isActive.text")); // NOI18N

        Mnemonics.setLocalizedText(amplitudeLabel, NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.amplitudeLabel.text")); // NOI18N

        // Same pattern as the name field: the starting text and the component name are read from
        // their own bundle keys.
        amplitudeTextField.setText(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.amplitudeTextField.text")); // NOI18N
        amplitudeTextField.setName(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.amplitude.name")); // NOI18N

        Mnemonics.setLocalizedText(durationLabel, NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.durationLabel.text")); // NOI18N

        durationTextField.setText(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.durationTextField.text")); // NOI18N
        durationTextField.setName(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.duration.name")); // NOI18N

        Mnemonics.setLocalizedText(amplitudeUnitLabel, NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.amplitudeUnitLabel.text")); // NOI18N
        Mnemonics.setLocalizedText(durationUnitLabel, NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.durationUnitLabel.text")); // NOI18N
        Mnemonics.setLocalizedText(pauseDurationLabel, NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.pauseDurationLabel.text"));

        pauseDurationTextField.setText(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.pauseDurationTextField.text"));
        pauseDurationTextField.setName(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.pauseDuration.name")); // NOI18N

        Mnemonics.setLocalizedText(pauseDurationUnitLabel, NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.pauseDurationUnitLabel.text"));

        Mnemonics.setLocalizedText(countLabel, NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.countLabel.text"));

        countTextField.setText(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.countTextField.text"));
        countTextField.setName(NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.count.name")); // NOI18N

        // The recordOwnPulse checkbox gets only a caption; unlike isActive it is not preselected,
        // so it starts unchecked.
        Mnemonics.setLocalizedText(recordOwnPulseCheckBox, NbBundle.getMessage(WakeUpLinePanel.class, "WakeUpLinePanel.recordOwnPulseCheckBox.text")); // NOI18N

        // GroupLayout needs every component in both a horizontal and a vertical group; each of the
        // fifteen components appears once in each.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the form is one column between container gaps: isActive first, then a block
        // for name and amplitude whose labels share a leading column and whose name field is fixed
        // at 407 pixels, then a block for duration, pause duration and count whose unit labels sit
        // in a column to the right, then recordOwnPulse. Both field blocks use non-resizable
        // parallel groups, so they keep their preferred size instead of stretching with the panel.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(isActive)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(amplitudeLabel)
                                                                .addComponent(nameLabel))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 407, GroupLayout.PREFERRED_SIZE)
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addComponent(amplitudeTextField)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(amplitudeUnitLabel))))
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                        .addComponent(durationLabel)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(durationTextField))
                                                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                        .addComponent(pauseDurationLabel)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(pauseDurationTextField))
                                                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                        .addComponent(countLabel)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(countTextField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(pauseDurationUnitLabel)
                                                                .addComponent(durationUnitLabel, GroupLayout.Alignment.TRAILING)))
                                        .addComponent(recordOwnPulseCheckBox))
                                        .addContainerGap())
        );

        // All caption labels take the width of the widest one, so the fields of both blocks begin
        // at the same x position; the name field is left out of the field link because it has its
        // own fixed width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{amplitudeLabel, countLabel, durationLabel, nameLabel, pauseDurationLabel});
        // The amplitude, count, duration and pause duration fields all take the largest preferred
        // width among them.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{amplitudeTextField, countTextField, durationTextField, pauseDurationTextField});

        // Vertically the rows run isActive, name, amplitude, duration, pause duration, count, each
        // aligned on the text baseline so that label, field and unit line up. Related gaps
        // separate the rows, and a wider unrelated gap comes before recordOwnPulse. The closing
        // container gap prefers 14 pixels and may grow to Short.MAX_VALUE, so extra panel height
        // collects below the last checkbox instead of spreading out the rows.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(isActive)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(nameLabel))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(amplitudeLabel)
                                                .addComponent(amplitudeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(amplitudeUnitLabel))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(durationLabel)
                                                .addComponent(durationTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(durationUnitLabel))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(pauseDurationLabel)
                                                .addComponent(pauseDurationTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(pauseDurationUnitLabel))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(countLabel)
                                                .addComponent(countTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(recordOwnPulseCheckBox)
                                        .addContainerGap(14, Short.MAX_VALUE))
        );

        // All caption labels share one height, and all five text fields, this time including the
        // name field, share another, so every row keeps the same height even if one component
        // prefers a different one.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{amplitudeLabel, countLabel, durationLabel, nameLabel, pauseDurationLabel});
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{amplitudeTextField, countTextField, durationTextField, nameTextField, pauseDurationTextField});

    }

    /**
     * The getters return the live components, so callers set and read values, listeners and
     * enabled state directly on the form.
     */
    public JTextField getAmplitudeTextField() {
        return amplitudeTextField;
    }

    /**
     * Unit labels are returned as well, so outside code can replace the caption that
     * initComponents set from the bundle.
     */
    public JLabel getAmplitudeUnitLabel() {
        return amplitudeUnitLabel;
    }

    public JTextField getCountTextField() {
        return countTextField;
    }

    public JTextField getDurationTextField() {
        return durationTextField;
    }

    public JLabel getDurationUnitLabel() {
        return durationUnitLabel;
    }

    public JCheckBox getIsActive() {
        return isActive;
    }

    public JTextField getNameTextField() {
        return nameTextField;
    }

    public JTextField getPauseDurationTextField() {
        return pauseDurationTextField;
    }

    public JLabel getPauseDurationUnitLabel() {
        return pauseDurationUnitLabel;
    }

    public JLabel getAmplitudeLabel() {
        return amplitudeLabel;
    }

    public JLabel getCountLabel() {
        return countLabel;
    }

    public JLabel getDurationLabel() {
        return durationLabel;
    }

    public JLabel getNameLabel() {
        return nameLabel;
    }

    public JLabel getPauseDurationLabel() {
        return pauseDurationLabel;
    }

    public JCheckBox getRecordOwnPulseCheckBox() {
        return recordOwnPulseCheckBox;
    }
}
