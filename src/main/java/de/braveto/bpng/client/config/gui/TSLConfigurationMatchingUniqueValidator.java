/*
 * Reports one fatal problem when two panels of the frame hold the same package to write, whichever
 * combo box triggered validation. It ignores its name and model arguments and instead scans the
 * current pair of every panel the frame holds.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.ConfigPackage;

import java.util.HashSet;
import java.util.Set;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validator for every panel: Validates if the selected TSLs are unique
 * 
 */
public class TSLConfigurationMatchingUniqueValidator implements
        Validator< ComboBoxModel >
{

    private final TSLConfigurationMatchingFrame frame;


    public TSLConfigurationMatchingUniqueValidator(
            TSLConfigurationMatchingFrame frame )
    {
        this.frame = frame;
    }


    @Override
    public void validate( Problems problems, String compName, ComboBoxModel model )
    {
        // Relies on ConfigPackage equals and hashCode; two panels with a null selection also count
        // as duplicates.
        Set< ConfigPackage > toWritePackages = new HashSet<>();
        for ( TSLConfigMatchingPanel panel : this.frame.getMatchingPanels() )
        {
            // With panels choosing A, B, A, the third finds A already in the set, appends the
            // error and stops, so only one problem is reported.
            if ( toWritePackages.contains( panel.getMatching()
                    .getToWriteConfigPackage() ) )
            {
                problems
                        .append(
                                NbBundle.getMessage(
                                        TSLConfigurationMatchingUniqueValidator.class,
                                        "TSLConfigurationMatchingUniqueValidator.error.text" ),
                                Severity.FATAL );
                break;
            }
            toWritePackages.add( panel.getMatching().getToWriteConfigPackage() );
        }
    }


    public Class< ComboBoxModel > modelType()
    {
        return ComboBoxModel.class;
    }
}
