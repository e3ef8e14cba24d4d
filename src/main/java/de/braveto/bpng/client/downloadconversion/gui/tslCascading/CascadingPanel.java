/*
 * Shows a modal dialog where the user edits the channel start values of several TSL device
 * configurations in a tree table, and reports whether the user confirmed or cancelled. The
 * constructor builds the Swing components first. It then builds the node tree and the bus range
 * validators from the configuration list, adds the outline view, and wires the validation group.
 * Validation runs again whenever one of the listed channel start properties changes. A problem
 * shows its message in the red label and disables OK, and clearing it re-enables OK. The caller
 * runs createAndShowGUI, which blocks while the dialog is modal, and then reads isAborted.
 */
package de.braveto.bpng.client.downloadconversion.gui.tslCascading;

import de.braveto.bpng.client.configmanager.api.CascadingBusses;
import de.braveto.bpng.client.log.tsl.ui.AutoCascadeAction;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadeBusRangeValidator;
import de.braveto.bpng.client.log.tsl.ui.TSLCascadeBusRangeValidatorList;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Implements ExplorerManager.Provider because NetBeans explorer views such as the OutlineView find
 * their manager by searching their ancestor components for a Provider.
 */
public class CascadingPanel extends javax.swing.JPanel implements ExplorerManager.Provider {

    /**
     * Its root context is an AbstractNode whose children come from CascadingNodeFactory, one row
     * source per configuration list entry.
     */
    private final ExplorerManager explorerManager;
    private List<DeviceConfigurationTSL> tslConfigs;
    /**
     * The group is taken from a ValidationPanel that is never displayed; problems reach the user
     * through the ValidationUI added in prepareValidationGroup.
     */
    private final ValidationGroup valGroup = new ValidationPanel().getValidationGroup();
    /**
     * Stays null until createAndShowGUI runs; both button handlers dispose it.
     */
    private JDialog dialog = null;
    /**
     * Starts as true so that closing the window with the title bar button, which only disposes the
     * dialog, still counts as aborted.
     */
    private boolean aborted = true;

    public CascadingPanel(List<DeviceConfigurationTSL> tslConfigs) {
        initComponents();
        this.tslConfigs = tslConfigs;
        explorerManager = new ExplorerManager();
        // Must run after initComponents and after tslConfigs is assigned, because createRootNode
        // reads the list and sets the action of autoCascadingButton.
        explorerManager.setRootContext(createRootNode());
        OutlineView ov = createOutlineView();
        // The invisible root lets each child node appear as a top-level row.
        ov.getOutline().setRootVisible(false);
        cascadingPanel.add(ov);
        // Runs last because the validators it checks are added to valGroup while createRootNode
        // builds the validator list.
        prepareValidationGroup();
    }

    /**
     * Each call creates a new dialog with this panel as its content pane; because the dialog is
     * modal, setVisible(true) returns only after OK, Cancel or closing disposes it.
     */
    public void createAndShowGUI() {

        dialog = new JDialog(WindowManager.getDefault().getMainWindow(), NbBundle.getMessage(CascadingPanel.class, "CascadingPanel.adjustCascading"));
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        setOpaque(true); //content panes must be opaque
        dialog.setContentPane(this);

        //Display the window.
        dialog.pack();
        dialog.setModal(true);
        dialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        // Called after pack, so this fixed 1200 by 250 size replaces the packed size.
        dialog.setSize(new Dimension(1200, 250));
        dialog.setVisible(true);

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The field is never added to the layout; it only serves as the component the bus
        // validators are registered against in valGroup.
        dummyTextField = new javax.swing.JTextField();
        cascadingPanel = new javax.swing.JPanel();
        errorLabel = new javax.swing.JLabel();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        autoCascadingButton = new javax.swing.JButton();

        dummyTextField.setText(org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/tslCascading/Bundle").getString("CascadingPanel.dummyTextField.text")); // NOI18N

        cascadingPanel.setLayout(new javax.swing.BoxLayout(cascadingPanel, javax.swing.BoxLayout.LINE_AXIS));

        errorLabel.setForeground(new java.awt.Color(255, 0, 0));
        org.openide.awt.Mnemonics.setLocalizedText(errorLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/tslCascading/Bundle").getString("CascadingPanel.errorLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/tslCascading/Bundle").getString("CascadingPanel.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/tslCascading/Bundle").getString("CascadingPanel.okButton.text")); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(autoCascadingButton, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/tslCascading/Bundle").getString("CascadingPanel.autoCascadingButton.text")); // NOI18N

        // Places the auto-cascade button at the top right, the table panel stretching in the
        // middle, and the error label with OK and Cancel on the bottom row.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(cascadingPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(errorLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 311, Short.MAX_VALUE)
                        .addComponent(okButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(autoCascadingButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(autoCascadingButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cascadingPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(errorLabel)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Marks the dialog as confirmed before closing it; OK can only be pressed while the validation
     * UI has no problem to show.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed

        aborted = false;
        dialog.dispose();
    }//GEN-LAST:event_okButtonActionPerformed

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed

        aborted = true;
        dialog.dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * In each pair, the first string is the property name read from every row node and the second
     * is its localized column header; these names are the same ones the property listener watches.
     */
    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(CascadingPanel.class, "CascadingPanel.loggerColumn.name"));
        // define what columns will be displayed 
        ov.setPropertyColumns(
                "canChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.CANChannelStart.name"),
                "linChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.LINChannelStart.name"),
                "serialChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.SERIALChannelStart.name"),
                "flexRayChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.FLEXRAYChannelStart.name"),
                "fpgaEChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.FPGAEChannelStart.name"),
                "miiChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.MIIChannelStart.name"),
                "ethernetChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.ETHERNETChannelStart.name"),
                "analogChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.ANALOGChannelStart.name"),
                "digitalInChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.DIGITALINChannelStart.name"),
                "cameraChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.CAMERAChannelStart.name"),
                "ccpXcpChannelStart", NbBundle.getMessage(CascadingPanel.class, "CascadeTableNode.CCPXCPChannelStart.name"));
        return ov;
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * Builds the validators, hands them to the auto-cascade action, and passes the same list to
     * the node factory; the false argument makes the children load synchronously rather than on a
     * background thread.
     */
    private Node createRootNode() {
        TSLCascadeBusRangeValidatorList validatorList = getCascadeBusRangeValidatorList(tslConfigs);

        autoCascadingButton.setAction(new AutoCascadeAction(validatorList));

        Children children = Children.create(new CascadingNodeFactory(tslConfigs, validatorList), false);
        return new AbstractNode(children);
    }

    /**
     * Works in two passes: first one validator per CascadingBusses value, each added to valGroup
     * and the list; then, for every configuration, one range on each bus validator keyed by that
     * configuration's TSLConfiguration. For example, two loggers with 4 and 2 CAN channels give
     * the CAN validator two ranges of sizes 4 and 2. With an empty list every validator gets no
     * ranges.
     */
    private TSLCascadeBusRangeValidatorList getCascadeBusRangeValidatorList(List<DeviceConfigurationTSL> tslConfigs) {
        TSLCascadeBusRangeValidatorList validatorList = new TSLCascadeBusRangeValidatorList();

        // check and add all available cascading busses, ranges will be added while iterating the loggers
        for (CascadingBusses bus : CascadingBusses.values()) {
            TSLCascadeBusRangeValidator validator = new TSLCascadeBusRangeValidator(bus);
            valGroup.add(dummyTextField, validator);
            validatorList.add(validator);
        }

        // Every entry must have a TSLConfiguration set, since it is dereferenced for each bus here
        // and again in prepareValidationGroup.
        for (DeviceConfigurationTSL tslConfig : tslConfigs) {
            // check can Cascading channels
            validatorList.getValidatorForChannelType(CascadingBusses.CAN_BUS).addRange(tslConfig.getTSLConfiguration(), tslConfig.getNumCANChannels());
            validatorList.getValidatorForChannelType(CascadingBusses.LIN_BUS).addRange(tslConfig.getTSLConfiguration(), tslConfig.getNumLINChannels());
            validatorList.getValidatorForChannelType(CascadingBusses.SERIAL_BUS).addRange(tslConfig.getTSLConfiguration(), tslConfig.getNumSerialChannels());
            validatorList.getValidatorForChannelType(CascadingBusses.FPGAE_BUS).addRange(tslConfig.getTSLConfiguration(), tslConfig.getNumFPGAEChannels());
            validatorList.getValidatorForChannelType(CascadingBusses.ETHERNET_BUS).addRange(tslConfig.getTSLConfiguration(), tslConfig.getNumEthernetChannels());
            validatorList.getValidatorForChannelType(CascadingBusses.FLEXRAY_BUS).addRange(tslConfig.getTSLConfiguration(), tslConfig.getNumFlexRayChannels());
            validatorList.getValidatorForChannelType(CascadingBusses.CAMERA_BUS).addRange(tslConfig.getTSLConfiguration(), tslConfig.getNumCameraChannels());
            validatorList.getValidatorForChannelType(CascadingBusses.ANALOG_BUS).addRange(tslConfig.getTSLConfiguration(), tslConfig.getNumAnalogChannels());
            validatorList.getValidatorForChannelType(CascadingBusses.DIGITAL_IN_BUS).addRange(tslConfig.getTSLConfiguration(), tslConfig.getNumGPIOChannels());
            // CCPXCP ranges use the fixed count 4 instead of a count read from the configuration.
            validatorList.getValidatorForChannelType(CascadingBusses.CCPXCP_ECU).addRange(tslConfig.getTSLConfiguration(), 4);
            validatorList.getValidatorForChannelType(CascadingBusses.MII_BUS).addRange(tslConfig.getTSLConfiguration(), tslConfig.getNumMIIChannels());
        }

        return validatorList;
    }

    /**
     * Connects the validation result to the label and the OK button, registers a change listener
     * on every configuration, and queues a first validation.
     */
    private void prepareValidationGroup() {

        // showProblem disables OK and clearProblem enables it again, so the enabled state of OK
        // always follows the last validation result.
        valGroup.addUI(new ValidationUI() {

            @Override
            public void showProblem(Problem prblm) {
                errorLabel.setText(prblm.getMessage());
                okButton.setEnabled(false);
            }

            @Override
            public void clearProblem() {
                errorLabel.setText("");
                okButton.setEnabled(true);
            }
        });

        for (DeviceConfigurationTSL conf : tslConfigs) {
            conf.getTSLConfiguration().addPropertyChangeListener(new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    // Only changes to channel start properties trigger a new validation; any other
                    // property change of the configuration is ignored.
                    if (evt.getPropertyName().equals("analogChannelStart")
                            || evt.getPropertyName().equals("cameraChannelStart")
                            || evt.getPropertyName().equals("canChannelStart")
                            || evt.getPropertyName().equals("digitalInChannelStart")
                            || evt.getPropertyName().equals("ethernetChannelStart")
                            || evt.getPropertyName().equals("flexRayChannelStart")
                            || evt.getPropertyName().equals("linChannelStart")
                            || evt.getPropertyName().equals("fpgaEChannelStart")
                            || evt.getPropertyName().equals("serialChannelStart")
                            || evt.getPropertyName().equals("ccpXcpChannelStart")
                            || evt.getPropertyName().equals("miiChannelStart")) {
                        valGroup.performValidation();
                    }
                }
            });
        }

        // Queued on the event dispatch thread, so the first check runs after the constructor has
        // returned and sets the initial label text and OK state.
        SwingUtilities.invokeLater(() -> {
            valGroup.performValidation();
        });
    }

    /**
     * Only meaningful after the dialog has closed; it returns false only when OK was the last
     * button pressed.
     */
    public boolean isAborted() {
        return aborted;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton autoCascadingButton;
    private javax.swing.JButton cancelButton;
    /**
     * Holds the OutlineView; its line-axis BoxLayout lets the single view fill the panel.
     */
    private javax.swing.JPanel cascadingPanel;
    private javax.swing.JTextField dummyTextField;
    /**
     * Its text is overwritten with the current problem message or cleared by the validation UI.
     */
    private javax.swing.JLabel errorLabel;
    private javax.swing.JButton okButton;
    // End of variables declaration//GEN-END:variables
}
