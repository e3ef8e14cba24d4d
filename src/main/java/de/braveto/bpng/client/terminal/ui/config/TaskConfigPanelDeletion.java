package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.terminal.tasks.DeletionTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;

/**
 * Panel for the data deletion task: an active flag and a choice between deleting all data and
 * deleting downloaded data only.
 */
public class TaskConfigPanelDeletion extends TaskConfigPanelBase
{
    private DeletionTaskProperties properties;

    private javax.swing.JCheckBox activeCheckBox;
    private javax.swing.JRadioButton allDataRadio;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JLabel deletionDescLabel;
    private javax.swing.JRadioButton downloadedDataRadio;
    private javax.swing.JLabel hintLabel;
    
    /**
     * Not inteded to be used directly.
     */
    public TaskConfigPanelDeletion()
    {
        
    }

    public TaskConfigPanelDeletion(DeletionTaskProperties prop)
    {
        properties = prop;
        properties.addPropertyChangeListener(this);
        initComponents();
        // The hint stays hidden for good; only its enabled state is still kept in step with the
        // activation.
        this.hintLabel.setVisible(false);
        this.updatePanelFromProperties();
    }

    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        // Reuses the base check box, so both the base handler and this panel's handler run on each
        // click.
        activeCheckBox = activeCheckBoxBase;
        deletionDescLabel = new javax.swing.JLabel();
        allDataRadio = new javax.swing.JRadioButton();
        downloadedDataRadio = new javax.swing.JRadioButton();
        hintLabel = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/tasks/Bundle").getString("TerminalTask.Type.TTT_DELETEDATA")));

        org.openide.awt.Mnemonics.setLocalizedText(activeCheckBox, org.openide.util.NbBundle.getMessage(TaskConfigPanelDeletion.class, "TaskConfigPanelBase.activeCheckBox.text"));
        activeCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                activeCheckBoxActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(deletionDescLabel, org.openide.util.NbBundle.getMessage(TaskConfigPanelDeletion.class, "TaskConfigPanelDeletion.deletionDescLabel.text"));

        // Both radios share one group, so selecting one clears the other.
        buttonGroup1.add(allDataRadio);
        // Default before the properties load, overwritten by updatePanelFromProperties.
        allDataRadio.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(allDataRadio, org.openide.util.NbBundle.getMessage(TaskConfigPanelDeletion.class, "TaskConfigPanelDeletion.allDataRadio.text"));
        allDataRadio.setEnabled(false);
        allDataRadio.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allDataRadioActionPerformed(evt);
            }
        });

        buttonGroup1.add(downloadedDataRadio);
        org.openide.awt.Mnemonics.setLocalizedText(downloadedDataRadio, org.openide.util.NbBundle.getMessage(TaskConfigPanelDeletion.class, "TaskConfigPanelDeletion.downloadedDataRadio.text"));
        downloadedDataRadio.setEnabled(false);
        downloadedDataRadio.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                downloadedDataRadioActionPerformed(evt);
            }
        });

        hintLabel.setFont(new java.awt.Font("Tahoma", 2, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(hintLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskConfigPanelDeletion.hintLabel.text"));
        hintLabel.setEnabled(false);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(hintLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(deletionDescLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(downloadedDataRadio)
                                    .addComponent(activeCheckBox)
                                    .addComponent(allDataRadio))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(activeCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(allDataRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(downloadedDataRadio)
                .addGap(0, 0, 0)
                .addComponent(hintLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(deletionDescLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(131, Short.MAX_VALUE))
        );
    }                        

    /**
     * Enables the choices only while the task is active; the activation event comes from the base
     * handler.
     */
    private void activeCheckBoxActionPerformed(java.awt.event.ActionEvent evt)
    {
        this.allDataRadio.setEnabled(this.activeCheckBox.isSelected());
        this.downloadedDataRadio.setEnabled(this.activeCheckBox.isSelected());
        this.hintLabel.setEnabled(this.activeCheckBox.isSelected());
    }

    private void allDataRadioActionPerformed(java.awt.event.ActionEvent evt) {                                             
        TerminalOptionsPanelController.getChangeHandler().changed();
    }                                            

    private void downloadedDataRadioActionPerformed(java.awt.event.ActionEvent evt) {                                                    
        TerminalOptionsPanelController.getChangeHandler().changed();
    }                                                                                        

    @Override
    TerminalTask.Type getTaskType()
    {
        return TerminalTask.Type.TTT_DELETEDATA;
    }

    @Override
    public void updatePanelFromProperties()
    {
        this.activeCheckBoxBase.setSelected(properties.isActive());
        this.allDataRadio.setSelected(properties.isDeleteAllData());
        // Set explicitly as the opposite of the flag so exactly one radio stays selected.
        this.downloadedDataRadio.setSelected(!properties.isDeleteAllData());

        this.allDataRadio.setEnabled(this.properties.isActive());
        this.downloadedDataRadio.setEnabled(this.properties.isActive());
        this.hintLabel.setEnabled(this.properties.isActive());
    }

    @Override
    public void updatePropertiesFromPanel()
    {
        this.properties.setActive(this.activeCheckBoxBase.isSelected());
        // Only the all-data radio is stored; downloaded-only is its negation.
        this.properties.setDeleteAllData(this.allDataRadio.isSelected());
    }

    @Override
    public TerminalTaskProperties getProperties()
    {
        return properties;
    }
    
}
