/*
 * Builds a Swing form with three titled sections stacked top to bottom. The first is a grid of
 * twelve ValidatorTextField inputs configured with NUMBERS_ONLY, each with a caption label and a
 * hint label. The second holds a checkbox beside a label with a warning icon, above a wide hint
 * label. The third holds one checkbox with a tooltip. Captions, hints, initial field texts,
 * tooltips and border titles all come from the resource bundle beside this class. The class
 * attaches no listeners and never reads the values; it builds the widgets once and hands out live
 * references through getters, so loading, saving and enabling logic belongs to callers.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.images.ImageGetter;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel's only state is the component fields declared below. Nothing else is computed or
 * stored, so each instance owns its own widgets and shares nothing with other instances.
 */
public class TSLCascadePanel extends javax.swing.JPanel {

    /**
     * Every component field is null until initComponents runs, and initComponents assigns every
     * declared field. The getters therefore return a non-null component on any constructed
     * instance.
     */
    public TSLCascadePanel() {
        initComponents();
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any property or layout call touches them. The layout
        // blocks reference every label, field and sub-panel, so a component added to the form must
        // be created in this block first.
        cascadePanel = new javax.swing.JPanel();
        // Each channel row in the cascade section is made of three parts: a caption label, a
        // ValidatorTextField, and a hint label shown to the right of the field.
        canChannelHintLabel = new javax.swing.JLabel();
        LINLabel = new javax.swing.JLabel();
        cameraLabel = new javax.swing.JLabel();
        fpgaEHintLabel = new javax.swing.JLabel();
        // Each cascade field is a ValidatorTextField built with NUMBERS_ONLY. The first
        // constructor argument is 2 for every field except the FPGA-E field, which receives 3. The
        // fields are declared as JTextField, so callers going through the getters see only the
        // JTextField API.
        cascadeLINTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );
        cameraHintLabel = new javax.swing.JLabel();
        ethernetLabel = new javax.swing.JLabel();
        // This field is built with 3, unlike the 2 passed for the other eleven cascade fields. The
        // argument goes straight to ValidatorTextField, so keep the difference when editing or
        // reordering these constructions.
        cascadeFpgaETextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY );
        cascadeCANTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );
        CANLabel = new javax.swing.JLabel();
        cascadeCameraTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );
        flexRayLabel = new javax.swing.JLabel();
        serialLabel = new javax.swing.JLabel();
        cascadeSerialTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );
        serialHintLabel = new javax.swing.JLabel();
        ethernetHintLabel = new javax.swing.JLabel();
        cascadeEthernetTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );
        linChannelHintLabel = new javax.swing.JLabel();
        fpgaELabel = new javax.swing.JLabel();
        cascadeFlexRayTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );
        flexRayHintLabel = new javax.swing.JLabel();
        digitalInLabel = new javax.swing.JLabel();
        analogLabel = new javax.swing.JLabel();
        cascadeDigitalInTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );
        cascadeAnalogTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );
        digitalInHintLabel = new javax.swing.JLabel();
        analogHintLabel = new javax.swing.JLabel();
        ccpxcpLabel = new javax.swing.JLabel();
        cascadeCcpXcpTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );
        ccpxcpHintLabel = new javax.swing.JLabel();
        miiLabel = new javax.swing.JLabel();
        cascadeMiiTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );

        miiHintLabel = new javax.swing.JLabel();
        digitalOutLabel = new javax.swing.JLabel();
        digitalOutHintLabel = new javax.swing.JLabel();
        cascadeDigitalOutTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY );

        // InterfacePanel and the three components created next form the second titled section.
        // partialNetworkOperationPanel and its single checkbox form the third.
        InterfacePanel = new javax.swing.JPanel();
        disableFirstIfaceHintLabel = new javax.swing.JLabel();
        disableFirstIfaceActivatedHintLabel = new javax.swing.JLabel();
        disableFirstIfaceCheckBox = new javax.swing.JCheckBox();
        partialNetworkOperationPanel = new javax.swing.JPanel();
        partialNetworkOperationActiveCheckBox = new javax.swing.JCheckBox();

        // NbBundle.getMessage looks each key up in the Bundle resource of this class's package. If
        // a key is missing, the lookup throws MissingResourceException and the constructor fails,
        // so renaming a component also means renaming its "TSLCascadePanel.<name>.<property>"
        // keys.
        cascadePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadePanel.border.title"))); // NOI18N

        // Mnemonics.setLocalizedText sets the label text from the bundle string. Where the string
        // marks a character with an ampersand, it removes the marker and registers that character
        // as the mnemonic, so the bundle text can define keyboard shortcuts without code changes.
        org.openide.awt.Mnemonics.setLocalizedText(canChannelHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.canChannelHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(LINLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.LINLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(cameraLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cameraLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(fpgaEHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.fpgaEHintLabel.text")); // NOI18N

        // setColumns(6) only changes the field's own preferred width. The horizontal layout below
        // adds each cascade field with minimum, preferred and maximum all fixed at 50 pixels (51
        // for analog), so in this panel that fixed width, not the column count, decides how wide
        // the field is drawn.
        cascadeLINTextField.setColumns(6);
        // The initial text comes from the bundle, so a channel's default value is edited in the
        // properties file rather than here. setName stores a bundle-supplied component name that
        // can later be read back through getName.
        cascadeLINTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeLINTextField.text")); // NOI18N
        cascadeLINTextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeLINTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(cameraHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cameraHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(ethernetLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.ethernetLabel.text")); // NOI18N

        cascadeFpgaETextField.setColumns(6);
        cascadeFpgaETextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeFpgaETextField.text")); // NOI18N
        cascadeFpgaETextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeFpgaETextField.name")); // NOI18N

        cascadeCANTextField.setColumns(6);
        cascadeCANTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeCANTextField.text")); // NOI18N
        cascadeCANTextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeCANTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(CANLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.CANLabel.text")); // NOI18N

        cascadeCameraTextField.setColumns(6);
        cascadeCameraTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeCameraTextField.text")); // NOI18N
        cascadeCameraTextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeCameraTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(flexRayLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.flexRayLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(serialLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.serialLabel.text")); // NOI18N

        cascadeSerialTextField.setColumns(6);
        cascadeSerialTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeSerialTextField.text")); // NOI18N
        cascadeSerialTextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeSerialTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(serialHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.serialHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(ethernetHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.ethernetHintLabel.text")); // NOI18N

        cascadeEthernetTextField.setColumns(6);
        cascadeEthernetTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeEthernetTextField.text")); // NOI18N
        cascadeEthernetTextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeEthernetTextField.name")); // NOI18N

        // Only this hint label sets centred horizontal alignment. The centring places its text
        // within whatever width the layout gives the label.
        linChannelHintLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(linChannelHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.linChannelHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(fpgaELabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.fpgaELabel.text")); // NOI18N

        cascadeFlexRayTextField.setColumns(6);
        cascadeFlexRayTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeFlexRayTextField.text")); // NOI18N
        cascadeFlexRayTextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeFlexRayTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(flexRayHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.flexRayHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(digitalInLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.digitalInLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(analogLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.analogLabel.text")); // NOI18N

        cascadeDigitalInTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeDigitalInTextField.text")); // NOI18N
        cascadeDigitalInTextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeDigitalInTextField.name")); // NOI18N

        // In the horizontal layout, the analog field is the only one given 51 pixels and a fixed
        // 10-pixel gap before its hint. The other fields get 50 pixels and an UNRELATED preferred
        // gap.
        cascadeAnalogTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeAnalogTextField.text")); // NOI18N
        cascadeAnalogTextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeAnalogTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(digitalInHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.digitalInHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(analogHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.analogHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(ccpxcpLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.ccpxcpLabel.text")); // NOI18N

        // In the horizontal layout this field follows a 19-pixel gap, while the fields in the
        // serial, ethernet and camera column follow 18 pixels. Its left edge therefore sits one
        // pixel to the right of theirs.
        cascadeCcpXcpTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeCcpXcpTextField.text")); // NOI18N
        cascadeCcpXcpTextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeCcpXcpTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(ccpxcpHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.ccpxcpHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(miiLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.miiLabel.text")); // NOI18N

        cascadeMiiTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeMiiTextField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(miiHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.miiHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(digitalOutLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.digitalOutLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(digitalOutHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.digitalOutHintLabel.text")); // NOI18N

        cascadeDigitalOutTextField.setColumns(6);
        cascadeDigitalOutTextField.setText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeDigitalOutTextField.text")); // NOI18N
        cascadeDigitalOutTextField.setName(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeDigitalOutTextField.name")); // NOI18N

        // GroupLayout needs every child placed in both a horizontal and a vertical group. A
        // component present in only one of them makes GroupLayout throw IllegalStateException at
        // layout time, so any field added or removed must be changed in both setHorizontalGroup
        // and setVerticalGroup.
        javax.swing.GroupLayout cascadePanelLayout = new javax.swing.GroupLayout(cascadePanel);
        cascadePanel.setLayout(cascadePanelLayout);
        // The rows are not a uniform grid. Serial/ethernet/camera, fpgaE/mii and
        // digitalIn/analog/digitalOut labels each form a column followed by an 18-pixel gap and
        // their fields. The CAN, LIN and CCP/XCP labels are added directly to the outer parallel
        // group, and their fields hang off the serial/ethernet/camera column. The FlexRay row is a
        // plain sequence of label, 18-pixel gap, field and hint. The trailing container gap is at
        // least 263 pixels and can grow to Short.MAX_VALUE, so extra width goes to the right edge
        // instead of widening fields.
        cascadePanelLayout.setHorizontalGroup(
            cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(cascadePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(cascadePanelLayout.createSequentialGroup()
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(serialLabel)
                            .addComponent(ethernetLabel)
                            .addComponent(cameraLabel))
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                .addGap(19, 19, 19)
                                .addComponent(cascadeCcpXcpTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(ccpxcpHintLabel))
                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, cascadePanelLayout.createSequentialGroup()
                                        .addComponent(cascadeCANTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(canChannelHintLabel))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, cascadePanelLayout.createSequentialGroup()
                                        .addComponent(cascadeLINTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(linChannelHintLabel))
                                    .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(cascadePanelLayout.createSequentialGroup()
                                            .addComponent(cascadeCameraTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addComponent(cameraHintLabel))
                                        .addGroup(cascadePanelLayout.createSequentialGroup()
                                            .addComponent(cascadeEthernetTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addComponent(ethernetHintLabel))
                                        .addGroup(cascadePanelLayout.createSequentialGroup()
                                            .addComponent(cascadeSerialTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addComponent(serialHintLabel)))))))
                    .addComponent(CANLabel)
                    .addComponent(ccpxcpLabel)
                    .addComponent(LINLabel)
                    .addGroup(cascadePanelLayout.createSequentialGroup()
                        .addComponent(flexRayLabel)
                        .addGap(18, 18, 18)
                        .addComponent(cascadeFlexRayTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(flexRayHintLabel))
                    .addGroup(cascadePanelLayout.createSequentialGroup()
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(fpgaELabel)
                            .addComponent(miiLabel))
                        .addGap(18, 18, 18)
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                .addComponent(cascadeMiiTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(miiHintLabel))
                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                .addComponent(cascadeFpgaETextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(fpgaEHintLabel))))
                    .addGroup(cascadePanelLayout.createSequentialGroup()
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(digitalInLabel)
                            .addComponent(analogLabel)
                            .addComponent(digitalOutLabel))
                        .addGap(18, 18, 18)
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                .addComponent(cascadeDigitalOutTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(digitalOutHintLabel))
                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                .addComponent(cascadeAnalogTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(analogHintLabel))
                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                .addComponent(cascadeDigitalInTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(digitalInHintLabel)))))
                .addContainerGap(263, Short.MAX_VALUE))
        );

        // linkSize HORIZONTAL makes these nine fields share one width. The analog, MII and
        // digital-out fields are not in this set, so they keep only the widths given to them in
        // the horizontal group.
        cascadePanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cascadeCANTextField, cascadeCameraTextField, cascadeCcpXcpTextField, cascadeDigitalInTextField, cascadeEthernetTextField, cascadeFlexRayTextField, cascadeFpgaETextField, cascadeLINTextField, cascadeSerialTextField});

        // Linking ten caption labels to one width lines up fields that follow different label
        // columns. The CAN, LIN and CCP/XCP labels are not placed in a sequence with their fields.
        // Their fields start after the serial/ethernet/camera label column, and this link makes
        // that column as wide as the CAN, LIN and CCP/XCP labels. The MII and digital-out labels
        // are not linked, but each shares a parallel column with linked labels, so those columns
        // are at least the linked width.
        cascadePanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {CANLabel, LINLabel, analogLabel, cameraLabel, ccpxcpLabel, digitalInLabel, ethernetLabel, flexRayLabel, fpgaELabel, serialLabel});

        // Vertically the rows run in this order: CAN, LIN, serial, FlexRay, FPGA-E, MII, Ethernet,
        // analog, digital-in, digital-out, camera, CCP/XCP. This differs from the horizontal
        // nesting. Each row is a BASELINE parallel group, so caption, field text and hint share a
        // baseline. Rows are separated by RELATED gaps, except a fixed 7-pixel gap after the MII
        // row. Fields are fixed at their preferred height, and the last gap can grow without
        // limit, so extra height collects below the final row.
        cascadePanelLayout.setVerticalGroup(
            cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(cascadePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(canChannelHintLabel)
                    .addComponent(cascadeCANTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(CANLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeLINTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(LINLabel)
                    .addComponent(linChannelHintLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeSerialTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(serialHintLabel)
                    .addComponent(serialLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeFlexRayTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(flexRayHintLabel)
                    .addComponent(flexRayLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeFpgaETextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fpgaEHintLabel)
                    .addComponent(fpgaELabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(miiLabel)
                    .addComponent(cascadeMiiTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)

                    .addComponent(miiHintLabel))
                .addGap(7, 7, 7)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeEthernetTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ethernetHintLabel)
                    .addComponent(ethernetLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(analogLabel)
                    .addComponent(cascadeAnalogTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(analogHintLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeDigitalInTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(digitalInHintLabel)
                    .addComponent(digitalInLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(digitalOutLabel)
                    .addComponent(digitalOutHintLabel)
                    .addComponent(cascadeDigitalOutTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeCameraTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cameraHintLabel)
                    .addComponent(cameraLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ccpxcpLabel)
                    .addComponent(cascadeCcpXcpTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccpxcpHintLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The second section's border title also comes from the bundle. The section holds the
        // checkbox and warning label on one row, with a long hint label beneath them.
        InterfacePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.InterfacePanel.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(disableFirstIfaceHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.disableFirstIfaceHintLabel.text")); // NOI18N

        // The warning icon is fetched through ImageGetter under the name "warning.png" and is
        // drawn before the label's bundle text.
        disableFirstIfaceActivatedHintLabel.setIcon(ImageGetter.getIcon("warning.png")); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(disableFirstIfaceActivatedHintLabel, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.disableFirstIfaceActivatedHintLabel.text")); // NOI18N
        // These calls pin the label at 169 by 23 for layouts that honour component sizes.
        // InterfacePanel's GroupLayout instead passes fixed sizes of 205 wide and 16 high for this
        // label, and those are the sizes used here.
        disableFirstIfaceActivatedHintLabel.setMaximumSize(new java.awt.Dimension(169, 23));
        disableFirstIfaceActivatedHintLabel.setMinimumSize(new java.awt.Dimension(169, 23));
        disableFirstIfaceActivatedHintLabel.setPreferredSize(new java.awt.Dimension(169, 23));

        // This checkbox starts unselected, the JCheckBox default, because initComponents never
        // calls setSelected on it.
        org.openide.awt.Mnemonics.setLocalizedText(disableFirstIfaceCheckBox, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.disableFirstIfaceCheckBox.text")); // NOI18N
        // The left inset of -2 pulls the box and its text two pixels to the left, toward the
        // section's border.
        disableFirstIfaceCheckBox.setMargin(new java.awt.Insets(0, -2, 2, 2));
        // The horizontal layout adds this checkbox with PREFERRED_SIZE, DEFAULT_SIZE,
        // PREFERRED_SIZE, which fixes its width at its own preferred width of 211 set just below.
        // The 17-pixel minimum and maximum therefore do not decide its width here. Vertically the
        // layout fixes its height at 27.
        disableFirstIfaceCheckBox.setMaximumSize(new java.awt.Dimension(17, 23));
        disableFirstIfaceCheckBox.setMinimumSize(new java.awt.Dimension(17, 23));
        disableFirstIfaceCheckBox.setPreferredSize(new java.awt.Dimension(211, 23));

        // InterfacePanel has its own GroupLayout, and the same rule applies: each child must
        // appear in both the horizontal and the vertical group.
        javax.swing.GroupLayout InterfacePanelLayout = new javax.swing.GroupLayout(InterfacePanel);
        InterfacePanel.setLayout(InterfacePanelLayout);
        // Two alternative rows share the horizontal parallel group. The hint label can stretch
        // from its default size through a preferred 701 pixels up to Short.MAX_VALUE, followed by
        // a container gap. The other row is the fixed-width checkbox, an 18-pixel gap, the
        // 205-pixel warning label, and a gap that can shrink to zero or grow without limit to
        // absorb extra width.
        InterfacePanelLayout.setHorizontalGroup(
            InterfacePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(InterfacePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(InterfacePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(InterfacePanelLayout.createSequentialGroup()
                        .addComponent(disableFirstIfaceHintLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 701, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(InterfacePanelLayout.createSequentialGroup()
                        .addComponent(disableFirstIfaceCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(disableFirstIfaceActivatedHintLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 205, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        // Vertically, after a fixed 3-pixel top gap, the checkbox (27 high) and the warning label
        // (16 high) share a baseline. An UNRELATED gap then separates them from the hint label,
        // which keeps its preferred height.
        InterfacePanelLayout.setVerticalGroup(
            InterfacePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(InterfacePanelLayout.createSequentialGroup()
                .addGap(3, 3, 3)
                .addGroup(InterfacePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(disableFirstIfaceCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(disableFirstIfaceActivatedHintLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(disableFirstIfaceHintLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The third section's title, and the text and tooltip of its only checkbox, come from the
        // bundle like every other text on the form.
        partialNetworkOperationPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.partialNetworkOperationPanel.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(partialNetworkOperationActiveCheckBox, org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.partialNetworkOperationActiveCheckBox.text")); // NOI18N
        // The tooltip text is the only tooltip set anywhere on the form.
        partialNetworkOperationActiveCheckBox.setToolTipText(org.openide.util.NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.partialNetworkOperationActiveCheckBox.toolTipText")); // NOI18N

        // The checkbox sits between a leading container gap and a trailing gap that can grow
        // without limit. It therefore stays left-aligned at its own width however wide the section
        // becomes.
        javax.swing.GroupLayout partialNetworkOperationPanelLayout = new javax.swing.GroupLayout(partialNetworkOperationPanel);
        partialNetworkOperationPanel.setLayout(partialNetworkOperationPanelLayout);
        partialNetworkOperationPanelLayout.setHorizontalGroup(
            partialNetworkOperationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(partialNetworkOperationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(partialNetworkOperationActiveCheckBox)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        // No top gap comes before the checkbox, so it sits directly under the titled border. The
        // bottom gap prefers 11 pixels and may grow.
        partialNetworkOperationPanelLayout.setVerticalGroup(
            partialNetworkOperationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(partialNetworkOperationPanelLayout.createSequentialGroup()
                .addComponent(partialNetworkOperationActiveCheckBox)
                .addContainerGap(11, Short.MAX_VALUE)
            )
        );

        // The panel's own GroupLayout only stacks the three sections. Each section lays out its
        // own children with the layout built above.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // All three sections share one parallel group with a maximum of Short.MAX_VALUE, so each
        // stretches to the panel's full width between the container gaps. InterfacePanel is
        // TRAILING-aligned, which only matters if it ends up narrower than the group.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cascadePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(InterfacePanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(partialNetworkOperationPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
                .addContainerGap())
        );
        // Each section is fixed at its preferred height, with UNRELATED gaps between sections and
        // a trailing gap that can grow. When the panel is taller than needed, the extra space
        // stays empty at the bottom rather than enlarging any section. GroupLayout skips invisible
        // components by default, so hiding a section removes it from this stack.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cascadePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(InterfacePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(partialNetworkOperationPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel CANLabel;
    private javax.swing.JPanel InterfacePanel;
    private javax.swing.JLabel LINLabel;
    private javax.swing.JLabel analogHintLabel;
    private javax.swing.JLabel analogLabel;
    private javax.swing.JLabel cameraHintLabel;
    private javax.swing.JLabel cameraLabel;
    private javax.swing.JLabel canChannelHintLabel;
    /**
     * These fields are typed as JTextField although initComponents stores ValidatorTextField
     * instances in them. Code here, and callers using the getters, reach only JTextField methods
     * unless they cast.
     */
    private javax.swing.JTextField cascadeAnalogTextField;
    private javax.swing.JTextField cascadeCANTextField;
    private javax.swing.JTextField cascadeCameraTextField;
    private javax.swing.JTextField cascadeCcpXcpTextField;
    private javax.swing.JTextField cascadeDigitalInTextField;
    private javax.swing.JTextField cascadeDigitalOutTextField;
    private javax.swing.JTextField cascadeEthernetTextField;
    private javax.swing.JTextField cascadeFlexRayTextField;
    private javax.swing.JTextField cascadeFpgaETextField;
    private javax.swing.JTextField cascadeLINTextField;
    private javax.swing.JTextField cascadeMiiTextField;
    private javax.swing.JPanel cascadePanel;
    private javax.swing.JTextField cascadeSerialTextField;
    private javax.swing.JLabel ccpxcpHintLabel;
    private javax.swing.JLabel ccpxcpLabel;
    private javax.swing.JLabel digitalInHintLabel;
    private javax.swing.JLabel digitalInLabel;
    private javax.swing.JLabel digitalOutHintLabel;
    private javax.swing.JLabel digitalOutLabel;
    private javax.swing.JLabel disableFirstIfaceActivatedHintLabel;
    /**
     * This checkbox and the partial-network checkbox are the form's only toggles. No listener is
     * registered on either in this class, so reacting to their state is left to the code that
     * obtains them.
     */
    private javax.swing.JCheckBox disableFirstIfaceCheckBox;
    private javax.swing.JLabel disableFirstIfaceHintLabel;
    private javax.swing.JLabel ethernetHintLabel;
    private javax.swing.JLabel ethernetLabel;
    private javax.swing.JLabel flexRayHintLabel;
    private javax.swing.JLabel flexRayLabel;
    private javax.swing.JLabel fpgaEHintLabel;
    private javax.swing.JLabel fpgaELabel;
    private javax.swing.JLabel linChannelHintLabel;
    private javax.swing.JLabel miiHintLabel;
    private javax.swing.JLabel miiLabel;
    /**
     * Like the other checkbox, this one starts unselected, because initComponents sets only its
     * text and tooltip.
     */
    private javax.swing.JCheckBox partialNetworkOperationActiveCheckBox;
    private javax.swing.JPanel partialNetworkOperationPanel;
    private javax.swing.JLabel serialHintLabel;
    private javax.swing.JLabel serialLabel;
    // End of variables declaration//GEN-END:variables

    //<editor-fold defaultstate="collapsed" desc="Getter Functions">//GEN-BEGIN:getters
public JTextField getCascadeCANTextField() {
        // Each getter returns the live component, not a copy, so text read or written through it
        // is exactly what the user sees. This class never reads field contents, so any parsing of
        // the entered numbers happens in the caller.
        return cascadeCANTextField;
    }
    public JTextField getCascadeCameraTextField() {
        return cascadeCameraTextField;
    }
    public JTextField getCascadeEthernetTextField() {
        return cascadeEthernetTextField;
    }
    public JTextField getCascadeFlexRayTextField() {
        return cascadeFlexRayTextField;
    }
    public JTextField getCascadeLINTextField() {
        return cascadeLINTextField;
    }
    /**
     * The field returned here is the one whose ValidatorTextField was built with 3 rather than 2.
     */
    public JTextField getCascadeFpgaETextField() {
        return cascadeFpgaETextField;
    }
    public JTextField getCascadeSerialTextField() {
        return cascadeSerialTextField;
    }
    public JTextField getCascadeDigitalInTextField() {
        return cascadeDigitalInTextField;
    }

    public JTextField getCascadeDigitalOutTextField() {
        return cascadeDigitalOutTextField;
    }
    /**
     * Besides the digital-out field, its caption and hint labels are also handed out, so callers
     * can change those labels directly after construction.
     */
    public JLabel getDigitalOutLabel(){
        return digitalOutLabel;
    }
    public JLabel getDigitalOutHintLabel(){
        return digitalOutHintLabel;
    }

    public JTextField getCascadeAnalogTextField() {
        return cascadeAnalogTextField;
    }
    public JTextField getCascadeCcpXcpTextField() {
        return cascadeCcpXcpTextField;
    }
    public JTextField getCascadeMiiTextField() {
        return cascadeMiiTextField;
    }

    /**
     * The three Interface-section components are exposed separately. Any link between the checkbox
     * state and the warning or hint labels has to be made by the caller, since this class creates
     * none.
     */
    public JLabel getDisableFirstIfaceHintLabel() {
        return disableFirstIfaceHintLabel;
    }

    public JCheckBox getDisableFirstIfaceCheckBox() {
        return disableFirstIfaceCheckBox;
    }

    public JLabel getDisableFirstIfaceActivatedHintLabel() {
        return disableFirstIfaceActivatedHintLabel;
    }

    /**
     * The whole third-section panel is returned, not just its checkbox, so a caller can act on the
     * section as a unit. If the panel is hidden with setVisible(false), the outer GroupLayout,
     * which ignores invisible components by default, gives it no space.
     */
    public JPanel getPartialNetworkOperationPanel() {
        return partialNetworkOperationPanel;
    }

    /**
     * The returned checkbox is the one inside the panel from the getter above. Its tooltip comes
     * from the bundle, and its selected state starts at the JCheckBox default.
     */
    public JCheckBox getPartialNetworkOperationActiveCheckBox() {
        return partialNetworkOperationActiveCheckBox;
    }
    //</editor-fold>//GEN-END:getters




}
