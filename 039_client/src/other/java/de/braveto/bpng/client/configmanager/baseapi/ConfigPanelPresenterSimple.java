/*
 * Keeps the same error and severity bookkeeping as ConfigPanelBase for a JPanel it wraps rather
 * than extends. Because it is no component, it holds its own PropertyChangeSupport for listeners.
 * Validation checks the group first and the subclass's validateConfigImpl second, and each result
 * passes through setConfigError.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigError;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

public abstract class ConfigPanelPresenterSimple implements ConfigPanelPresenter {

    private final javax.swing.JPanel configPanel;
    private final ValidationGroup valGroup;

    public ConfigPanelPresenterSimple(JPanel configPanel) {
        valGroup = new ValidationPanel().getValidationGroup();
        this.configPanel = configPanel;
        // The UI is hooked into the group in a later event-dispatch task; showProblem stores the
        // group's problem and clearProblem falls back to validateConfigImpl.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                valGroup.addUI(new ValidationUI() {
                    @Override
                    public void showProblem(Problem prblm) {
                        setConfigError(ConfigError.create(prblm));
                    }

                    @Override
                    public void clearProblem() {
                        setConfigError(validateConfigImpl());
                    }
                });
            }
        });
    }

    @Override
    public javax.swing.JPanel getConfigPanel() {
        return configPanel;
    }

    public static final String PROP_ERROR_SEVERITY = "errorSeverity";

    /**
     * Field initializers run before the constructor body despite their position, so the error
     * starts as NO_ERROR and the severity stays null until the first setConfigError.
     */
    private ConfigError configError = ConfigError.NO_ERROR;
    private Severity errorSeverity = null;
    /**
     * Events carry this presenter as source, not the wrapped panel; equal non-null old and new
     * values send no event.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    protected final void setConfigError(ConfigError configError) {
        final ConfigError oldValue = this.configError;
        this.configError = configError;
        pcs.firePropertyChange(ConfigValidator.PROP_CONFIG_ERROR, oldValue, this.configError);
        setErrorSeverity(configError.getSeverity());
    }

    public Severity getErrorSeverity() {
        return errorSeverity;
    }

    private void setErrorSeverity(Severity severity) {
        final Severity oldValue = errorSeverity;
        errorSeverity = severity;
        pcs.firePropertyChange(PROP_ERROR_SEVERITY, oldValue, errorSeverity);
    }

    @Override
    public ConfigError getConfigError() {
        return configError;
    }

    protected abstract ConfigError validateConfigImpl();

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener pl) {
        pcs.addPropertyChangeListener(pl);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener pl) {
        pcs.removePropertyChangeListener(pl);
    }

    @Override
    public final ConfigError validateConfig() {
        // Same order as ConfigPanelBase: a group problem wins, and the subclass check runs only
        // when the group is clean.
        ConfigError error = ConfigError.create(valGroup.performValidation());
        if (ConfigError.NO_ERROR.equals(error)) {
            error = validateConfigImpl();
        }
        setConfigError(error);
        return error;
    }

    @Override
    public final ValidationGroup getValGroup() {
        return valGroup;
    }
}
