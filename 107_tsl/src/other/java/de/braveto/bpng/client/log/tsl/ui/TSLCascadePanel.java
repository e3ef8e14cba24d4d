/*
 * Builds a Swing form for cascade settings. The form has ten text entry fields, each with a
 * caption label and a hint label, three caption/value label pairs for device name, number and
 * role, and a mode combo box. The constructor puts a localized titled border on the outer panel
 * and then calls initComponents. initComponents creates every component, fills its text from the
 * package Bundle, and places everything on an inner panel with GroupLayout; the inner panel then
 * fills the outer one. The class has no listeners and no logic of its own, so callers read the
 * fields and fill the value labels through the getters at the end.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.ui.ValidatorTextField;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.openide.util.NbBundle;

/**
 * Uses two levels of panels. This panel carries only the titled border and one child,
 * cascadePanel, and every label, field and the combo box live inside cascadePanel. Code that wants
 * the controls must therefore go through the getters rather than walk this panel's direct
 * children.
 */
public class TSLCascadePanel extends JPanel {

    /**
     * Resolves the same Bundle that NbBundle reads, turning the package name into a slash path,
     * e.g. "de.braveto.bpng.client.log.tsl.ui" becomes
     * "de/braveto/bpng/client/log/tsl/ui/Bundle". It is used only for the text field names. A
     * missing key throws MissingResourceException while the panel is being built.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            TSLCascadePanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    /**
     * Creates new form TSLCascadePanel
     */
    public TSLCascadePanel() {
        // The border title comes from NbBundle, which throws MissingResourceException for a
        // missing key, so a bad key stops construction before any child exists. The border is set
        // on the outer panel, so the container gaps of its GroupLayout are laid out inside the
        // border's insets.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.BorderTitle")));
        // Every component field is null until this call returns. Because it runs inside the
        // constructor, the getters never return null on a fully built instance, but a subclass or
        // overridden method called before this point would see nulls.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The order in which components are created here has no effect on where they appear.
        // Position and size come only from the horizontal and vertical groups built further down.
        cascadePanel = new javax.swing.JPanel();
        canChannelHintLabel = new javax.swing.JLabel();
        LINLabel = new javax.swing.JLabel();
        cameraLabel = new javax.swing.JLabel();
        fpgaEHintLabel = new javax.swing.JLabel();
        // LIN, FpgaE, CAN, Camera, Serial, Ethernet and FlexRay (seven fields) are
        // ValidatorTextField instances built with NUMBERS_ONLY. The first constructor argument, 3,
        // is passed on as is, and its effect lies inside ValidatorTextField.
        cascadeLINTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        cameraHintLabel = new javax.swing.JLabel();
        ethernetLabel = new javax.swing.JLabel();
        cascadeFpgaETextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        cascadeCANTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        CANLabel = new javax.swing.JLabel();
        cascadeCameraTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        flexRayLabel = new javax.swing.JLabel();
        serialLabel = new javax.swing.JLabel();
        cascadeSerialTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        serialHintLabel = new javax.swing.JLabel();
        ethernetHintLabel = new javax.swing.JLabel();
        cascadeEthernetTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        linChannelHintLabel = new javax.swing.JLabel();
        fpgaELabel = new javax.swing.JLabel();
        cascadeFlexRayTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        flexRayHintLabel = new javax.swing.JLabel();
        tslRoleTextLabel = new javax.swing.JLabel();
        tslNumberTextLabel = new javax.swing.JLabel();
        tslNumberLabel = new javax.swing.JLabel();
        tslRoleLabel = new javax.swing.JLabel();
        deviceNameTextLabel = new javax.swing.JLabel();
        deviceNameLabel = new javax.swing.JLabel();
        digitalInLabel = new javax.swing.JLabel();
        analogLabel = new javax.swing.JLabel();
        // Digital in, analog and CCP/XCP are plain JTextFields with no validator attached, so they
        // accept any text. Callers that read them cannot assume digits the way they can for the
        // seven validator fields.
        cascadeDigitalInTextField = new javax.swing.JTextField();
        cascadeAnalogTextField = new javax.swing.JTextField();
        digitalInHintLabel = new javax.swing.JLabel();
        analogHintLabel = new javax.swing.JLabel();
        ccpxcpLabel = new javax.swing.JLabel();
        cascadeCcpXcpTextField = new javax.swing.JTextField();
        ccpxcpHintLabel = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        // The diamond creates the combo box, but the field it is assigned to is a raw JComboBox,
        // so the setModel call below is an unchecked call on a raw type. The
        // @SuppressWarnings("unchecked") on this method silences that warning.
        cascadeModeComboBox = new javax.swing.JComboBox<>();

        // Mnemonics.setLocalizedText reads an '&' in the bundle text as the mnemonic marker,
        // strips it from the shown text and sets the mnemonic. A literal ampersand in a bundle
        // value is therefore consumed rather than displayed.
        org.openide.awt.Mnemonics.setLocalizedText(canChannelHintLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.canChannelHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(LINLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.LINLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(cameraLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cameraLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(fpgaEHintLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.fpgaEHintLabel.text")); // NOI18N

        // The horizontal group below pins this field at 50 pixels wide (PREFERRED_SIZE, 50,
        // PREFERRED_SIZE). As a result, the column count set here does not change its width in
        // this panel, and only the layout numbers do.
        cascadeLINTextField.setColumns(6);
        // The initial text comes from the Bundle key, and the field shows whatever that value is.
        // The NUMBERS_ONLY validator belongs to ValidatorTextField, and whether it checks text set
        // programmatically depends on that class.
        cascadeLINTextField.setText(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeLINTextField.text")); // NOI18N
        // The component name is read through BUNDLE with getString rather than through NbBundle,
        // but both resolve the same Bundle. The name is never displayed; it only identifies the
        // component by getName, and a missing key throws MissingResourceException here.
        cascadeLINTextField.setName(BUNDLE.getString("TSLCascadePanel.cascadeLINTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(cameraHintLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cameraHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(ethernetLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.ethernetLabel.text")); // NOI18N

        // Same pattern as the LIN field. Six columns are set, but the width is fixed at 50 by the
        // layout, the text comes from NbBundle and the name comes from BUNDLE.
        cascadeFpgaETextField.setColumns(6);
        cascadeFpgaETextField.setText(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeFpgaETextField.text")); // NOI18N
        cascadeFpgaETextField.setName(BUNDLE.getString("TSLCascadePanel.cascadeFpgaETextField.name")); // NOI18N

        cascadeCANTextField.setColumns(6);
        cascadeCANTextField.setText(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeCANTextField.text")); // NOI18N
        cascadeCANTextField.setName(BUNDLE.getString("TSLCascadePanel.cascadeCANTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(CANLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.CANLabel.text")); // NOI18N

        cascadeCameraTextField.setColumns(6);
        cascadeCameraTextField.setText(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeCameraTextField.text")); // NOI18N
        cascadeCameraTextField.setName(BUNDLE.getString("TSLCascadePanel.cascadeCameraTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(flexRayLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.flexRayLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(serialLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.serialLabel.text")); // NOI18N

        cascadeSerialTextField.setColumns(6);
        cascadeSerialTextField.setText(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeSerialTextField.text")); // NOI18N
        cascadeSerialTextField.setName(BUNDLE.getString("TSLCascadePanel.cascadeSerialTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(serialHintLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.serialHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(ethernetHintLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.ethernetHintLabel.text")); // NOI18N

        cascadeEthernetTextField.setColumns(6);
        cascadeEthernetTextField.setText(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeEthernetTextField.text")); // NOI18N
        cascadeEthernetTextField.setName(BUNDLE.getString("TSLCascadePanel.cascadeEthernetTextField.name")); // NOI18N

        // Of all the hint labels, only the LIN hint gets centered horizontal alignment. Its text
        // is centered within whatever width the layout gives it, while the other hints stay at the
        // default leading alignment.
        linChannelHintLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(linChannelHintLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.linChannelHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(fpgaELabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.fpgaELabel.text")); // NOI18N

        cascadeFlexRayTextField.setColumns(6);
        cascadeFlexRayTextField.setText(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeFlexRayTextField.text")); // NOI18N
        cascadeFlexRayTextField.setName(BUNDLE.getString("TSLCascadePanel.cascadeFlexRayTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(flexRayHintLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.flexRayHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(tslRoleTextLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.tslRoleTextLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(tslNumberTextLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.tslNumberTextLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(tslNumberLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.tslNumberLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(tslRoleLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.tslRoleLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(deviceNameTextLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.deviceNameTextLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(deviceNameLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.deviceNameLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(digitalInLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.digitalInLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(analogLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.analogLabel.text")); // NOI18N

        // Unlike the validator fields, the three plain fields get only their text here: no column
        // count, and no name from BUNDLE. Their width comes solely from the 50-pixel setting in
        // the horizontal group.
        cascadeDigitalInTextField.setText(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeDigitalInTextField.text")); // NOI18N

        cascadeAnalogTextField.setText(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeAnalogTextField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(digitalInHintLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.digitalInHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(analogHintLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.analogHintLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(ccpxcpLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.ccpxcpLabel.text")); // NOI18N

        cascadeCcpXcpTextField.setText(NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.cascadeCcpXcpTextField.text")); // NOI18N
        cascadeCcpXcpTextField.setName(""); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(ccpxcpHintLabel, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.ccpxcpHintLabel.text")); // NOI18N

        // jLabel1 is the caption of the mode row. In the vertical group it shares a baseline row
        // with cascadeModeComboBox, and in the horizontal group it sits in the first caption
        // column.
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(TSLCascadePanel.class, "TSLCascadePanel.jLabel1.text")); // NOI18N

        // The combo box starts with this fixed list of strings. Its preferred width follows the
        // longest entry, and that width feeds into the panel's preferred width. Callers can swap
        // the list through getCascadeModeComboBox().setModel.
        cascadeModeComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4", "Item 4Item 4Item 4Item 4Item 4Item 4" }));

        // GroupLayout needs every component added to cascadePanel to appear in both the horizontal
        // and the vertical group. A component placed in only one of them makes the layout throw
        // IllegalStateException. So adding or removing a control means editing both groups below.
        javax.swing.GroupLayout cascadePanelLayout = new javax.swing.GroupLayout(cascadePanel);
        cascadePanel.setLayout(cascadePanelLayout);
        // The horizontal group stacks two blocks, both starting at the same left edge. The first
        // block has a caption column (CAN, role, number, CCP/XCP, mode), a 38-pixel gap, then a
        // value column. That column holds the stretchable number, role and device-name labels, the
        // LIN and CAN fields with their hints, and the stretchable combo box. The second block
        // aligns the remaining captions and offsets the other fields by 18 or 19 pixels. Trailing
        // gaps of 0 up to 58 or 60 absorb extra width.
        cascadePanelLayout.setHorizontalGroup(
            cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(cascadePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(cascadePanelLayout.createSequentialGroup()
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(CANLabel)
                            .addComponent(tslRoleTextLabel)
                            .addComponent(tslNumberTextLabel)
                            .addComponent(ccpxcpLabel)
                            .addComponent(jLabel1))
                        .addGap(38, 38, 38)
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(tslRoleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(tslNumberLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(deviceNameLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(cascadePanelLayout.createSequentialGroup()
                                        .addComponent(cascadeLINTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(linChannelHintLabel))
                                    .addGroup(cascadePanelLayout.createSequentialGroup()
                                        .addComponent(cascadeCANTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(canChannelHintLabel)))
                                .addGap(0, 60, Short.MAX_VALUE))
                            .addComponent(cascadeModeComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(cascadePanelLayout.createSequentialGroup()
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(LINLabel)
                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(serialLabel)
                                    .addComponent(ethernetLabel)
                                    .addComponent(cameraLabel)
                                    .addComponent(fpgaELabel)
                                    .addComponent(flexRayLabel))
                                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(cascadePanelLayout.createSequentialGroup()
                                        .addGap(18, 18, 18)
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
                                                .addComponent(serialHintLabel))
                                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                    .addComponent(cascadeFlexRayTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(cascadeFpgaETextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(cascadeDigitalInTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                    .addComponent(fpgaEHintLabel)
                                                    .addComponent(flexRayHintLabel)
                                                    .addComponent(digitalInHintLabel)))))
                                    .addGroup(cascadePanelLayout.createSequentialGroup()
                                        .addGap(19, 19, 19)
                                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                                .addComponent(cascadeCcpXcpTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(ccpxcpHintLabel))
                                            .addGroup(cascadePanelLayout.createSequentialGroup()
                                                .addComponent(cascadeAnalogTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(analogHintLabel))))))
                            .addComponent(deviceNameTextLabel)
                            .addComponent(digitalInLabel)
                            .addComponent(analogLabel))
                        .addGap(0, 58, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The vertical group is one sequence of rows separated by RELATED gaps, in this order:
        // device name, number, role, mode, CAN, LIN, serial, ethernet, camera, FPGA-E, FlexRay
        // with digital in, analog, CCP/XCP. Most rows use baseline alignment. The LIN hint is
        // top-aligned instead. FlexRay and digital-in captions stack with an UNRELATED gap while
        // their fields use a RELATED gap, so those captions and fields need not line up exactly.
        cascadePanelLayout.setVerticalGroup(
            cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(cascadePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(deviceNameTextLabel)
                    .addComponent(deviceNameLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tslNumberTextLabel)
                    .addComponent(tslNumberLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tslRoleTextLabel)
                    .addComponent(tslRoleLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(cascadeModeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(canChannelHintLabel)
                    .addComponent(cascadeCANTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(CANLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(linChannelHintLabel)
                    .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cascadeLINTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(LINLabel)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeSerialTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(serialHintLabel)
                    .addComponent(serialLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeEthernetTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ethernetHintLabel)
                    .addComponent(ethernetLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeCameraTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cameraHintLabel)
                    .addComponent(cameraLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cascadeFpgaETextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fpgaEHintLabel)
                    .addComponent(fpgaELabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(cascadePanelLayout.createSequentialGroup()
                        .addComponent(flexRayLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(digitalInLabel))
                    .addGroup(cascadePanelLayout.createSequentialGroup()
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(cascadeFlexRayTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(flexRayHintLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(cascadeDigitalInTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(digitalInHintLabel))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(analogLabel)
                    .addComponent(cascadeAnalogTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(analogHintLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cascadePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ccpxcpLabel)
                    .addComponent(cascadeCcpXcpTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccpxcpHintLabel)))
        );

        // The outer panel gets its own GroupLayout holding only cascadePanel. It has container
        // gaps on each side and a maximum of Short.MAX_VALUE, so cascadePanel grows with the outer
        // panel in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cascadePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The vertical setup mirrors the horizontal one: cascadePanel sits between a top and a
        // bottom container gap and stretches to fill the height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cascadePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }


    /**
     * Caption and hint labels only show bundle text. Nothing outside initComponents touches them,
     * and they have no getters.
     */
    private javax.swing.JLabel CANLabel;
    private javax.swing.JLabel LINLabel;
    private javax.swing.JLabel analogHintLabel;
    private javax.swing.JLabel analogLabel;
    private javax.swing.JLabel cameraHintLabel;
    private javax.swing.JLabel cameraLabel;
    private javax.swing.JLabel canChannelHintLabel;
    /**
     * The ten entry fields are all declared as JTextField. Seven of them hold ValidatorTextField
     * instances, but callers see only the JTextField type, both through these fields and through
     * the getters.
     */
    private javax.swing.JTextField cascadeAnalogTextField;
    private javax.swing.JTextField cascadeCANTextField;
    private javax.swing.JTextField cascadeCameraTextField;
    private javax.swing.JTextField cascadeCcpXcpTextField;
    private javax.swing.JTextField cascadeDigitalInTextField;
    private javax.swing.JTextField cascadeEthernetTextField;
    private javax.swing.JTextField cascadeFlexRayTextField;
    private javax.swing.JTextField cascadeFpgaETextField;
    private javax.swing.JTextField cascadeLINTextField;
    /**
     * The combo box is declared raw, so getCascadeModeComboBox hands out a raw JComboBox. Reading
     * getSelectedItem yields Object, which callers must cast.
     */
    private javax.swing.JComboBox cascadeModeComboBox;
    /**
     * cascadePanel is the inner container that owns every control. The outer panel's layout holds
     * only this component.
     */
    private javax.swing.JPanel cascadePanel;
    private javax.swing.JTextField cascadeSerialTextField;
    private javax.swing.JLabel ccpxcpHintLabel;
    private javax.swing.JLabel ccpxcpLabel;
    /**
     * deviceNameLabel is the value label in the right-hand column, and deviceNameTextLabel is its
     * caption. Only the value label has a getter.
     */
    private javax.swing.JLabel deviceNameLabel;
    private javax.swing.JLabel deviceNameTextLabel;
    private javax.swing.JLabel digitalInHintLabel;
    private javax.swing.JLabel digitalInLabel;
    private javax.swing.JLabel ethernetHintLabel;
    private javax.swing.JLabel ethernetLabel;
    private javax.swing.JLabel flexRayHintLabel;
    private javax.swing.JLabel flexRayLabel;
    private javax.swing.JLabel fpgaEHintLabel;
    private javax.swing.JLabel fpgaELabel;
    /**
     * jLabel1 captions the mode combo row, as the vertical group shows.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel linChannelHintLabel;
    private javax.swing.JLabel serialHintLabel;
    private javax.swing.JLabel serialLabel;
    /**
     * The number and role pairs follow the same split. The *Label field is the stretchable value
     * label exposed by a getter, and the *TextLabel field is its fixed caption.
     */
    private javax.swing.JLabel tslNumberLabel;
    private javax.swing.JLabel tslNumberTextLabel;
    private javax.swing.JLabel tslRoleLabel;
    private javax.swing.JLabel tslRoleTextLabel;

    /**
     * This and the other getters return the live component, not a copy. Text set or read through
     * them acts on the control shown on screen, and under Swing's threading rule that should
     * happen on the event dispatch thread.
     */
    public JTextField getCascadeCANTextField() {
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

    /**
     * The LIN field is one of the NUMBERS_ONLY validator fields. Its preferred width in this panel
     * is fixed at 50 pixels.
     */
    public JTextField getCascadeLINTextField() {
        return cascadeLINTextField;
    }

    public JTextField getCascadeFpgaETextField() {
        return cascadeFpgaETextField;
    }

    public JTextField getCascadeSerialTextField() {
        return cascadeSerialTextField;
    }

    /**
     * The digital-in field is a plain JTextField with no validator, so callers must check its text
     * themselves before parsing it.
     */
    public JTextField getCascadeDigitalInTextField() {
        return cascadeDigitalInTextField;
    }

    public JTextField getCascadeAnalogTextField() {
        return cascadeAnalogTextField;
    }

    /**
     * The CCP/XCP field is also a plain JTextField without a validator. Its row is the last one in
     * the vertical group.
     */
    public JTextField getCascadeCcpXcpTextField() {
        return cascadeCcpXcpTextField;
    }

    /**
     * The combo box is returned raw. Because the model is public through this getter, a caller may
     * replace the item list entirely.
     */
    public JComboBox getCascadeModeComboBox() {
        return cascadeModeComboBox;
    }

    /**
     * Returns the value label of the number row. The layout stretches it to the free width, so
     * longer text set at runtime has room.
     */
    public JLabel getTslNumberLabel() {
        return tslNumberLabel;
    }

    public JLabel getTslRoleLabel() {
        return tslRoleLabel;
    }

    /**
     * Returns the value label of the device-name row, which is the first row of the form. Its text
     * starts as the bundle value until a caller sets it.
     */
    public JLabel getDeviceNameLabel() {
        return deviceNameLabel;
    }
    
}
