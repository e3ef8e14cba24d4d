/*
 * Adds a warning, never a fatal problem, when a panel's package to write does not match its
 * on-target package according to isConfigMatching. The warning names the chosen package and the
 * target device, whose name comes from the TSL logger list service or, failing that, from the
 * currently connected devices.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.topcomponent.OnlineLoggerInfoInterface;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;

import java.util.Iterator;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Validator for every panel: Shows a warning message if a different ConfigPackage is selected than on the target
 * 
 */
public class TSLConfigurationMatchingValidator implements
        Validator< ComboBoxModel >
{

    private final TSLConfigMatchingPanel panel;


    public TSLConfigurationMatchingValidator( TSLConfigMatchingPanel panel )
    {
        this.panel = panel;
    }


    @Override
    public void validate( Problems problems, String compName,
            ComboBoxModel model )
    {
        ConfigPackageMatchingPair matching = panel.getMatching();

        // Reads the selection from the panel's pair, not from the passed model; a null package to
        // write would throw here.
        if ( !matching.getToWriteConfigPackage().isConfigMatching(
                matching.getOnTargetConfigPackage() ) )
        {
            // Requires a CurrentTslLoggerListInterface in the default lookup; otherwise lookup
            // yields null and this line throws.
            String deviceName = Lookup.getDefault()
                    .lookup( CurrentTslLoggerListInterface.class )
                    .getDisplayNameForMbnr(
                            panel.getMatching().getOnTargetConfigPackage()
                                    .getPackageId() );

            if ( deviceName.equals( "NoName" ) )
            {
                // fall back to the name of a currently connected device with the same mbnr
                Iterator< ? > iterator = NetworkAdmin.getInstance()
                        .getCurrentDevices().iterator();
                while ( iterator.hasNext() )
                {
                    OnlineLoggerInfoInterface oli = ( OnlineLoggerInfoInterface ) iterator.next();
                    // Each connected device's mbnr must parse as a decimal integer or parseInt
                    // throws; the first device whose number equals the package id supplies the
                    // name, and if none does, the name stays "NoName".
                    if ( Integer.parseInt( oli.getMbnr() ) == panel
                            .getMatching().getOnTargetConfigPackage()
                            .getPackageId() )
                    {
                        deviceName = oli.getName();
                        break;
                    }

                }

            }

            // The bundle message receives the package to write and the device name as its two
            // arguments.
            problems.add(
                    NbBundle.getMessage(
                            TSLConfigurationMatchingValidator.class,
                            "TSLConfigurationMatchingValidator.missmatch.infoMessage",
                            matching.getToWriteConfigPackage(), deviceName ),
                    Severity.WARNING );
        }
    }


    public Class< ComboBoxModel > modelType()
    {
        return ComboBoxModel.class;
    }
}
