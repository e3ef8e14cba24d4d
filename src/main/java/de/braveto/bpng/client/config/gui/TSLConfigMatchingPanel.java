/*
 * Shows one combo box for a target package, listing the packages readable from the config being
 * written, and keeps the chosen one in a ConfigPackageMatchingPair. Each user selection is written
 * into the pair and reported as a PROP_MATCHING_CHANGED event through the panel's own
 * PropertyChangeSupport, which the surrounding dialog uses to revalidate. The border title names
 * the device taken from the on-target package.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.model.GeneralConfigInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

/**
 * 
 * A panel for choosing which ConfigPackage is written onto the ConfigPackage
 * of a target.
 * 
 */
public class TSLConfigMatchingPanel extends JPanel
{

    public static final String PROP_MATCHING_CHANGED = "matchingChanged";
    private final BindingGroup bindingGroup;
    /**
     * Listeners added through the overridden addPropertyChangeListener land only here, so they
     * hear PROP_MATCHING_CHANGED but not the JPanel's own property changes.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(
            this);
    private final ConfigPackageMatchingPair configMatching;
    private JComboBox< ConfigPackage > configToWriteComboBox;


    public TSLConfigMatchingPanel( Config configToWrite,
                                   ConfigPackageMatchingPair configMatching )
    {
        // Runs first because initBindings and initNames use the combo box; configMatching must
        // also be set before initBindings reads its current selection.
        initComponents();
        this.bindingGroup = new BindingGroup();
        this.configMatching = configMatching;
        initBindings( configToWrite );
        initNames();
    }


    @Override
    public void addPropertyChangeListener( PropertyChangeListener listener )
    {
        // pcs is still null if the JPanel constructor calls this override, since field
        // initializers run after the superclass constructor; such early listeners are dropped
        // instead of causing a NullPointerException.
        if( pcs != null )
        {
            pcs.addPropertyChangeListener( listener );
        }
    }


    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        configToWriteComboBox = new JComboBox<>();
        configToWriteComboBox.setModel( new DefaultComboBoxModel<>() );

        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );
        // The combo box stretches horizontally from a preferred width of 180, while vertically it
        // keeps its preferred height and the trailing gap absorbs extra space.
        layout.setHorizontalGroup( layout
                .createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup(
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent( this.configToWriteComboBox, 0,
                                        180, Short.MAX_VALUE )
                                .addContainerGap() ) );
        layout.setVerticalGroup( layout
                .createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup(
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent( this.configToWriteComboBox,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE )
                                .addContainerGap( GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE ) ) );
    }


    private void initBindings( Config configToWrite )
    {
        // READ_ONCE fills the items from the reading packages once at bind time; later changes to
        // that list do not reach the combo box.
        bindingGroup.addBinding( SwingBindings.createJComboBoxBinding(
                AutoBinding.UpdateStrategy.READ_ONCE, configToWrite.getReadingPackages(),
                this.configToWriteComboBox ) );

        bindingGroup.bind();

        // Selected before the listener is attached, so the initial selection neither rewrites the
        // pair nor fires a change event.
        this.configToWriteComboBox.setSelectedItem( this.configMatching
                .getToWriteConfigPackage() );
        this.configToWriteComboBox.addActionListener( new ActionListener()
        {

            @Override
            public void actionPerformed( ActionEvent e )
            {
                ConfigPackage oldValue = TSLConfigMatchingPanel.this.configMatching
                        .getToWriteConfigPackage();
                TSLConfigMatchingPanel.this.configMatching
                        .setToWriteConfigPackage( ( ConfigPackage ) TSLConfigMatchingPanel.this.configToWriteComboBox
                                .getSelectedItem() );
                // PropertyChangeSupport skips the event when old and new values are equal and
                // non-null, so reselecting the same package notifies nobody.
                TSLConfigMatchingPanel.this.pcs.firePropertyChange(
                        PROP_MATCHING_CHANGED, oldValue,
                        TSLConfigMatchingPanel.this.configMatching
                                .getToWriteConfigPackage() );
            }
        } );
    }


    private void initNames()
    {
        // Requires the on-target package lookup to hold a GeneralConfigInterface; a null result
        // would throw here.
        String deviceName = ( ( GeneralConfigInterface ) configMatching
                .getOnTargetConfigPackage().getPackageLookup()
                .lookup( GeneralConfigInterface.class ) ).getNameProperties()
                .getName();

        StringBuilder builder = new StringBuilder( NbBundle.getMessage(
                TSLConfigMatchingPanel.class,
                "ConfigWriterService.device.text" ) );
        // A bundle text M and a device name N give the border title "M - N".
        builder.append( " - " );
        builder.append( deviceName );
        this.setBorder( BorderFactory.createTitledBorder( builder.toString() ) );
    }


    /**
     * @return the configMatching
     */
    public ConfigPackageMatchingPair getMatching()
    {
        // The same pair object the combo box writes into, so validators read the live selection.
        return configMatching;
    }


    /**
     * @return the configToWriteComboBox
     */
    public JComboBox< ConfigPackage > getConfigToWriteComboBox()
    {
        return configToWriteComboBox;
    }

}
