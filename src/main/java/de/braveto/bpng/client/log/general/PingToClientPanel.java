/*
 * Edits the ping-to-client settings with one checkbox and one name-or-IP field shared by every
 * general config. Values are read from the first config's properties and written identically into
 * all of them, which keeps the configs in step. The checkbox enables or disables the field and its
 * label, and a validator requires the field to be non-empty.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class PingToClientPanel extends ConfigPanelBase {

    /**
     * One entry per general config, in list order; index 0 is the source for display.
     */
    private final List<PingToClientProperties> propBase;
    /**
     * Lets setDisplayedLabels set the titled border on its first call only.
     */
    private boolean once = true;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField clientNameOrIPTextField;
    private JLabel customRestartHintText;
    private JLabel jLabel1;
    private JCheckBox pingToClientActiveCheckBox;

    
    public PingToClientPanel( final ConfigFileList< ? extends GeneralConfig > configFile, ConfigurationUIService uiService) {
        super( uiService );
        // The components must exist before listeners and validators are attached below.
        initComponents();

        propBase = new ArrayList<>();
        for( GeneralConfig file : configFile ){
            propBase.add(file.getNetworkProperties().getPingToClientProperties());
        }
        // Runs after propBase is filled, so change handling covers all configs.
        initChangeListener( );
        initValidators();
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEEN-BEGEIN:initComponents

        pingToClientActiveCheckBox = new JCheckBox();
        jLabel1 = new JLabel();
        clientNameOrIPTextField = new JTextField();
        customRestartHintText = new JLabel();

        Mnemonics.setLocalizedText(pingToClientActiveCheckBox, NbBundle.getMessage(PingToClientPanel.class, "PingToClientPanel.pingToClientActiveCheckBox.text")); // NOI18N
        pingToClientActiveCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pingToClientActiveCheckBoxActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(PingToClientPanel.class, "PingToClientPanel.jLabel1.text")); // NOI18N

        clientNameOrIPTextField.setText(NbBundle.getMessage(PingToClientPanel.class, "PingToClientPanel.clientNameOrIPTextField.text")); // NOI18N
        clientNameOrIPTextField.setName(NbBundle.getMessage(PingToClientPanel.class, "PingToClientPanel.clientNameOrIPTextField.name")); // NOI18N

        // Style 1 is Font.BOLD, at 11 points.
        customRestartHintText.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        Mnemonics.setLocalizedText(customRestartHintText, NbBundle.getMessage(PingToClientPanel.class, "PingToClientPanel.hintText.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(pingToClientActiveCheckBox)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(clientNameOrIPTextField))
                    .addComponent(customRestartHintText))
                .addContainerGap())
        );
        // In the size triples, -2 and -1 are GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE, so the
        // text field and the hint label keep their preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pingToClientActiveCheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(clientNameOrIPTextField, -2, -1, -2))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(customRestartHintText, -2, -1, -2)
                .addContainerGap(-1, Short.MAX_VALUE))
        );
    }//GEEN-END:initComponents

    private void pingToClientActiveCheckBoxActionPerformed(ActionEvent evt) {//GEEN-FEGIN:event_pingToClientActiveCheckBoxActionPerformed
        jLabel1.setEnabled( pingToClientActiveCheckBox.isSelected() );
        clientNameOrIPTextField.setEnabled( pingToClientActiveCheckBox.isSelected() );        
    }//GEEN-END:event_pingToClientActiveCheckBoxActionPerformed

    @Override
    public void updatePanelFromProp() {
        // Needs at least one config; values come from the first, which matches the others after
        // updatePropFromPanel has run.
        pingToClientActiveCheckBox.setSelected(propBase.get(0).isPingToClientActive());
        clientNameOrIPTextField.setText(propBase.get(0).getPingToClientNameOrIp());
        // Only disabling happens here; the field and label are enabled through the checkbox
        // action.
        if( !propBase.get(0).isPingToClientActive() ){
            jLabel1.setEnabled( false );
            clientNameOrIPTextField.setEnabled( false );      
        }
    }

    @Override
    public void updatePropFromPanel() {
        // The same two values go into each config, so a later read from index 0 stands for all of
        // them.
        for( PingToClientProperties prop : propBase ){
            prop.setPingToClientActive( pingToClientActiveCheckBox.isSelected());
            prop.setPingToClientNameOrIp( clientNameOrIPTextField.getText() );
        }
    }

    /**
     * Adds no checks of its own; the non-empty rule is enforced through the validation group set
     * up in initValidators.
     */
    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
    
    
    @Override
    protected void setDisplayedLabels(){
        if( once ){
            this.setBorder( BorderFactory.createTitledBorder( NbBundle.getMessage( PingToClientPanel.class, "PingToClientPanel.border.title" ) ) );
            once = false;
        }
    }
    
    private void initValidators(){
        // Registers the name-or-IP field with the panel's validation group, where an empty string
        // fails.
        getValGroup().add( clientNameOrIPTextField, StringValidators.REQUIRE_NON_EMPTY_STRING );
    }   

}
