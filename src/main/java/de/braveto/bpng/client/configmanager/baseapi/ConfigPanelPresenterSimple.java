package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigError;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

/**
 * The simple base class for implementing {@link ConfigPanelPresenter}.<br>
 * This Base class should be used for Presenters which doesn't use the binding-function
 * of {@link ConfigPanelPresenterBase}.
 *
 */
public abstract class ConfigPanelPresenterSimple implements ConfigPanelPresenter {

    /**
     * Logger of this class.
     */
    private static final Logger LOG = Logger.getLogger(ConfigPanelPresenterSimple.class.getName());

    /**
     * Validation group of this presenter; its problems are reported as {@link ConfigError}.
     */
    private final ValidationGroup valGroup = new ValidationPanel().getValidationGroup();
    /**
     * The ErrorSeverity was calculated in setConfigError().
     */
    public static final String PROP_ERROR_SEVERITY = "errorSeverity";
    /**
     * Can be used for generic {@link ConfigError} check.
     */
    private ConfigError configError = ConfigError.NO_ERROR;
    /**
     * Can be used for {@link Severity} check of a {@link ConfigError}.
     */
    private Severity errorSeverity = null;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final JPanel configPanel;

    public ConfigPanelPresenterSimple(JPanel configPanel) {
        LOG.log(Level.INFO, "Creating config panel \"{0}\"", new Object[]{configPanel.getClass().getSimpleName()});
        this.configPanel = configPanel;
        // Validation UI registration is put off to the event thread, so setConfigError is not
        // fired from inside the constructor.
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
                        // On a clear, the presenter-specific result replaces the earlier group
                        // problem.
                        setConfigError(validateConfigImpl());
                    }
                });
            }
        });
    }

    @Override
    public JPanel getConfigPanel() {
        return configPanel;
    }

    /**
     * Updates the ConfigError.
     * <p>
     * See {@link ConfigError} for negative-check documentation.
     *
     * @param configError to set
     */
    protected final void setConfigError(ConfigError configError) {
        ConfigError oldValue = this.configError;
        this.configError = configError;
        // Events are fired only through this presenter's own support object; the config panel
        // fires none of them.
        this.pcs.firePropertyChange("configError", oldValue, this.configError);

        setErrorSeverity(configError.getSeverity());
    }

    /**
     * See {@link ConfigError} for negative-check documentation.
     *
     * @return fine grained severity
     * @see ConfigError
     * @see #PROP_ERROR_SEVERITY
     */
    public Severity getErrorSeverity() {
        return errorSeverity;
    }

    /**
     * Set severity value to internal variable, and fire a property change event.
     *
     * @param severity ConfigError severity
     */
    private void setErrorSeverity(Severity severity) {
        Severity oldValue = this.errorSeverity;
        this.errorSeverity = severity;
        this.pcs.firePropertyChange(PROP_ERROR_SEVERITY, oldValue, errorSeverity);
    }

    /**
     * The last validation result checked via NbValidationGroup, or set via
     * {@link #setConfigError(ConfigError)}.
     *
     * @return generic ConfigError with details of source (NB Nodes, JavaFX controls, manual)
     */
    @Override
    public ConfigError getConfigError() {
        return configError;
    }

    /**
     * Presenter-specific validation, used when the validation group reports no problem.
     */
    protected abstract ConfigError validateConfigImpl();

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    /**
     * Get ConfigError from non-JSR303 validation
     * <p>
     * If callee needs ConfigError details, too, {@link #setConfigError(de.braveto.bpng.client.configmanager.api.ConfigError)}
     * yourself, then, because this method might return implementation details.
     * <p>
     * See {@link ConfigError} for negative-check documentation.
     *
     * @return the ConfigError instance that is used for the negative-check later
     */
    @Override
    public final ConfigError validateConfig() {

        ConfigError error;

        error = ConfigError.create(valGroup.performValidation());
        // Unlike ConfigPanelBase, a warning from the group is final here; validateConfigImpl runs
        // only when the group reports no problem at all.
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
