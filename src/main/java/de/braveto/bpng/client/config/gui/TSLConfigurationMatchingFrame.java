/*
 * Lets the user pick, in a modal dialog, which package of the config being written goes onto each
 * target package, with one TSLConfigMatchingPanel per ConfigPackageMatchingPair stacked in a
 * scrollable column. Each panel change reaches propertyChange, which reruns the validation group.
 * A fatal result, such as the same package chosen twice, disables the finish button, while
 * mismatch warnings do not. showFrame blocks until the dialog is disposed, after which aborted()
 * tells whether Finish accepted the choices and the pairs hold the selections.
 */
package de.braveto.bpng.client.config.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class TSLConfigurationMatchingFrame extends JPanel implements
        PropertyChangeListener
{

    /**
     * Filled in the constructor before addValidators runs, and read by the unique validator on
     * every validation.
     */
    private final List< TSLConfigMatchingPanel > matchingPanels;
    /**
     * Null until showFrame runs, so both buttons do nothing before the dialog exists.
     */
    private JDialog dialog;
    /**
     * Starts true and only a successful finish clears it, so closing the dialog any other way
     * reports an abort.
     */
    private boolean aborted;
    private JButton abortButton;
    private JPanel contentPanel;
    private JToggleButton finishedButton;
    private JScrollPane jScrollPane1;
    private JLabel settingsErrorLabel;
    private ValidationPanel validationPanel;


    public TSLConfigurationMatchingFrame(
            ConfigPackageMatchingList configMatching )
    {
        initComponents();

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        matchingPanels = new ArrayList<>();

        for ( ConfigPackageMatchingPair entry : configMatching )
        {
            // Every panel offers the same choices, the reading packages of the single config being
            // written.
            TSLConfigMatchingPanel panel = new TSLConfigMatchingPanel(
                    configMatching.getConfigToWrite(), entry );
            // The frame listens to each panel so that any selection change triggers doValidation.
            panel.addPropertyChangeListener( this );
            // contentPanel uses a vertical BoxLayout, so panels stack in the order of the matching
            // list.
            contentPanel.add( panel );

            matchingPanels.add( panel );

            gbc.gridy++;
        }

        gbc.weighty = 1;
        contentPanel.revalidate();
        contentPanel.updateUI();

        // Must follow the loop, because it attaches validators to the combo box of each panel
        // already in matchingPanels.
        addValidators();
        aborted = true;
    }


    public void showFrame()
    {
        // Modal and owned by the NetBeans main window, so setVisible below blocks until a button
        // disposes the dialog or the user closes it.
        dialog = new JDialog( WindowManager.getDefault().getMainWindow(),
                NbBundle.getMessage( TSLConfigurationMatchingFrame.class,
                        "TSLConfigurationMatchingFrame.dialog.title" ), true );
        dialog.setContentPane( this );

        dialog.setMinimumSize( new Dimension( 825, 277 ) );

        dialog.pack();

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = dialog.getSize().width;
        int h = dialog.getSize().height;

        // Centers on the whole screen rather than on the main window; for example, a 1920 by 1080
        // screen and an 825 by 277 dialog give x = 547 and y = 401.
        int x = ( dim.width - w ) / 2;
        int y = ( dim.height - h ) / 2;

        dialog.setLocation( x, y );
        dialog.setVisible( true );
    }


    @Override
    public void propertyChange( PropertyChangeEvent evt )
    {
        // Only the panels' matching event reruns validation; other property names are ignored.
        if ( evt.getPropertyName().equals(
                TSLConfigMatchingPanel.PROP_MATCHING_CHANGED ) )
            doValidation();
    }


    private void initComponents()
    {
        settingsErrorLabel = new JLabel();
        validationPanel = new ValidationPanel();
        finishedButton = new JToggleButton();
        abortButton = new JButton();
        jScrollPane1 = new JScrollPane();
        contentPanel = new JPanel();

        settingsErrorLabel.setForeground( new Color( 255, 0, 0 ) );
        Mnemonics.setLocalizedText( settingsErrorLabel,
                NbBundle.getMessage( TSLConfigurationMatchingFrame.class,
                        "TSLConfigurationMatchingFrame.settingsErrorLabel.text" ) ); // NOI18N

        setMinimumSize( new Dimension( 820, 275 ) );
        setName( "" ); // NOI18N

        validationPanel.setMinimumSize( new Dimension( 800, 41 ) );
        validationPanel.setPreferredSize( new Dimension( 800, 41 ) );

        Mnemonics.setLocalizedText( finishedButton,
                NbBundle.getMessage( TSLConfigurationMatchingFrame.class,
                        "TSLConfigurationMatchingFrame.finishedButton.text" ) ); // NOI18N
        finishedButton.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent evt )
            {
                finishedButtonActionPerformed( evt );
            }
        } );

        Mnemonics.setLocalizedText( abortButton,
                NbBundle.getMessage( TSLConfigurationMatchingFrame.class,
                        "TSLConfigurationMatchingFrame.abortButton.text" ) ); // NOI18N
        abortButton.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent evt )
            {
                abortButtonActionPerformed( evt );
            }
        } );

        jScrollPane1.setMinimumSize( new Dimension( 23, 0 ) );

        contentPanel.setName( "" ); // NOI18N
        contentPanel.setLayout( null );
        // PAGE_AXIS stacks the matching panels top to bottom inside the scroll pane.
        contentPanel.setLayout( new BoxLayout( contentPanel, BoxLayout.PAGE_AXIS ) );
        jScrollPane1.setViewportView( contentPanel );

        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );
        // Horizontally the scroll pane, the button row and the validation panel share one column
        // between container gaps; in the button row the stretching gap pushes abort to the left
        // edge and finish to the right.
        layout.setHorizontalGroup( layout
                .createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup(
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        layout.createParallelGroup(
                                                GroupLayout.Alignment.LEADING )
                                                .addComponent( jScrollPane1,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        810, Short.MAX_VALUE )
                                                .addGroup(
                                                        layout.createSequentialGroup()
                                                                .addComponent(
                                                                        abortButton )
                                                                .addPreferredGap(
                                                                        LayoutStyle.ComponentPlacement.RELATED,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        Short.MAX_VALUE )
                                                                .addComponent(
                                                                        finishedButton ) )
                                                .addComponent( validationPanel,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE ) )
                                .addContainerGap() ) );
        // Vertically the scroll pane takes all spare height, followed by an 11 pixel gap, the
        // validation panel, an unrelated gap and the two buttons on a common baseline.
        layout.setVerticalGroup( layout
                .createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup(
                        GroupLayout.Alignment.TRAILING,
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent( jScrollPane1,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE ).addGap( 11, 11, 11 )
                                .addComponent( validationPanel,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE )
                                .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED )
                                .addGroup(
                                        layout.createParallelGroup(
                                                GroupLayout.Alignment.BASELINE )
                                                .addComponent( abortButton )
                                                .addComponent( finishedButton ) )
                                .addContainerGap() ) );
    }


    private void finishedButtonActionPerformed( java.awt.event.ActionEvent evt )
    {// GEN-FIRST:event_finishedButtonActionPerformed
        // Ignores clicks before showFrame has created the dialog, and also while a fatal problem
        // is present.
        if ( dialog != null )
        {
            // ready
            if ( !validationPanel.isFatalProblem() )
            {
                // Cleared before dispose so that the code resuming after the blocking setVisible
                // already sees a non-aborted result.
                aborted = false;
                dialog.dispose();
            }
        }
    }// GEN-LAST:event_finishedButtonActionPerformed


    private void abortButtonActionPerformed( java.awt.event.ActionEvent evt )
    {// GEN-FIRST:event_abortButtonActionPerformed
        // Sets the flag explicitly so the result is an abort whatever its earlier value.
        if ( dialog != null )
        {
            // abort
            aborted = true;
            dialog.dispose();
        }
    }// GEN-LAST:event_abortButtonActionPerformed


    private void doValidation()
    {
        // Runs every validator registered in addValidators over all combo boxes.
        validationPanel.getValidationGroup().performValidation();
    }


    private void addValidators()
    {
        // One instance serves all panels because it always checks the selections of every panel,
        // not just the one being validated.
        TSLConfigurationMatchingUniqueValidator uniqueValidator = new TSLConfigurationMatchingUniqueValidator(
                this );
        for ( TSLConfigMatchingPanel panel : matchingPanels )
        {
            // Each combo box gets its own mismatch validator, which only warns, plus the shared
            // uniqueness check, which reports a fatal problem on duplicates.
            this.validationPanel.getValidationGroup()
                    .add( panel.getConfigToWriteComboBox(),
                            new TSLConfigurationMatchingValidator( panel ),
                            uniqueValidator );
        }

        this.validationPanel.addChangeListener( new ChangeListener()
        {

            @Override
            public void stateChanged( ChangeEvent e )
            {
                // Only fatal problems disable finish; warnings such as a package mismatch still
                // allow finishing.
                if ( validationPanel.isFatalProblem() )
                    finishedButton.setEnabled( false );
                else
                    finishedButton.setEnabled( true );
            }
        } );
    }


    /**
     * @return the matchingPanels
     */
    public List< TSLConfigMatchingPanel > getMatchingPanels()
    {
        // The live list, not a copy, which the unique validator iterates.
        return matchingPanels;
    }


    public boolean aborted()
    {
        // Meaningful only after showFrame returns; before that it is true.
        return aborted;
    }

}
