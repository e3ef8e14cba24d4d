package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Validator which check if the automatic shutdown is deactivated. Such a configuration
 * is certainly not recommended.
 */
public class AutomaticShutdownValidator implements MultiPanelValidator {

    /**
     * The first confirmed dialog only accepts the current validation run; the question is asked
     * again on each run while the flag stays set.
     */
    @Override
    public ConfigError validate( ConfigUIModel map, ConfigurationUIService conf ) {
        PowerManagementProperties res = (PowerManagementProperties) map.lookup( PowerManagementProperties.class );
        if ( res != null ) {
            if ( res.isDeactivateAutomaticShutdown() ) {
                // Selecting the node first shows the user which settings the question refers to
                // before the dialog opens.
                conf.selectNodeByLookupContent( res );

                // Show a confirmation popup - because switch this mode ON is not really common
                final String message = NbBundle.getMessage( AutomaticShutdownValidator.class,
                                                            "AutomaticShutdownValidator.warning.message" );
                final NotifyDescriptor.Confirmation confirm = new NotifyDescriptor.Confirmation( message,
                                                                                                 NotifyDescriptor.YES_NO_OPTION,
                                                                                                 NotifyDescriptor.QUESTION_MESSAGE );

                // if '<No>', return a ConfigError
                Object ret = DialogDisplayer.getDefault().notify( confirm );
                // Closing the dialog without choosing also counts as a refusal, since only YES
                // passes.
                if ( !NotifyDescriptor.YES_OPTION.equals( ret ) ) {
                    // A silent error stops the operation without showing another message, because
                    // the dialog already explained the reason.
                    return ConfigError.SILENT_ERROR;
                }

            }
        }
        return ConfigError.NO_ERROR;
    }

    /**
     * Validates only if the configuration is sent to the logger.
     */
    @Override
    public boolean performValidation( boolean sendTool ) {
        // Only runs when the configuration goes to the logger, so editing locally never opens the
        // dialog.
        return sendTool;
    }

}
