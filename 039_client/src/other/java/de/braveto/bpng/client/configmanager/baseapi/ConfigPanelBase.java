/*
 * Swing panel base that tracks a configuration error and its severity as bound properties, fired
 * through the component's own property change events. Validation combines the panel's
 * ValidationGroup with the subclass check in validateConfigImpl, and each result is stored through
 * setConfigError. The constructor must run on the event dispatch thread and queues two tasks: one
 * loads properties into the panel and the other connects the group's problems to the stored error.
 * Labels are refreshed through setDisplayedLabels when the logger list changes or a tslOffset
 * event arrives.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigError;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.Lookup;

public abstract class ConfigPanelBase extends javax.swing.JPanel implements ConfigPanelPresenterBase {
    
    private static final Logger LOG = Logger.getLogger(ConfigPanelBase.class.getName());
    
    public static final String PROP_ERROR_SEVERITY = "errorSeverity";
    
    private ConfigError configError = ConfigError.NO_ERROR;
    private Severity errorSeverity = null;
    /**
     * Only the validation group of a fresh ValidationPanel is kept; that panel is never added to
     * this component.
     */
    private final ValidationGroup valGroup = new ValidationPanel().getValidationGroup();
    /**
     * Factory for channel name validators, for subclasses that register fields with the group.
     */
    protected final ConfigValidators validators = new ConfigValidators();

    protected ConfigPanelBase() {
        // Because construction runs on the event dispatch thread, the queued tasks below run only
        // after the whole subclass constructor has finished, so subclass fields are set when they
        // execute.
        assert SwingUtilities.isEventDispatchThread() : String.format("Should be EventDispatchThread: %s", Thread.currentThread().getName());
        
        LOG.log(Level.INFO, "Creating config panel \"{0}\"", new Object[]{getClass().getSimpleName()});
        
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                updatePanelFromProp();
            }
        });
        
        SwingUtilities.invokeLater(new Runnable() {
            
            @Override
            public void run() {
                // showProblem turns the group's problem into the current error; clearProblem falls
                // back to the subclass's own check.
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
    
    /**
     * Subclasses call this to show labels at once and refresh them on every change reported by the
     * logger list.
     */
    protected void initChangeListener()
    {
        setDisplayedLabels();
        ((CurrentTslLoggerListInterface) Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                setDisplayedLabels();
            }
        });
    }
    
    protected abstract void setDisplayedLabels();
    
    @Override
    public abstract void updatePanelFromProp();

    @Override
    public abstract void updatePropFromPanel();

    
    /**
     * Validation method is called automatically by created validator classes and should be implemented
     */
    protected abstract ConfigError validateConfigImpl();

    @Override
    public JPanel getConfigPanel() {
        return this;
    }
    
    @Override
    public final ConfigError getConfigError() {
        return configError;
    }

    /**
     * Fires configError, then errorSeverity, and nothing is sent when the old and new values are
     * equal; the argument must be non-null, since its severity is read.
     */
    protected final void setConfigError(ConfigError configError) {
        final ConfigError oldValue = this.configError;
        this.configError = configError;
        this.firePropertyChange(ConfigValidator.PROP_CONFIG_ERROR, oldValue, this.configError);
        setErrorSeverity(configError.getSeverity());
    }

    /**
     * This method checks validation of all components contained in ValidationGroup and {@link #validateConfigImpl()}.
     * At the end it calls {@link #setConfigError(ConfigError)} with the resulting error
     * @return the {@link ConfigError} from validation
     */
    @Override
    public final ConfigError validateConfig() {
        // Group problems take precedence, so validateConfigImpl runs only when every field passes;
        // either result is stored and returned.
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
    
    public final Severity getErrorSeverity() {
        return errorSeverity;
    }

    private void setErrorSeverity(Severity severity) {
        final Severity oldValue = this.errorSeverity;
        this.errorSeverity = severity;
        this.firePropertyChange(PROP_ERROR_SEVERITY, oldValue, this.errorSeverity);
    }

    protected final int parseInt(String s) {
        // Null or empty text counts as 0, so a cleared field parses; other text goes to
        // Integer.parseInt, which throws NumberFormatException for input such as "12a".
        return s == null || s.equals("") ? 0 : Integer.parseInt(s);
    }

    protected final int parseInt(String s, int radix) {
        // Same rule in the given radix, e.g. "ff" with radix 16 gives 255.
        return s == null || s.equals("") ? 0 : Integer.parseInt(s, radix);
    }

    /**
     * Attached to a text document, every insert, removal or attribute change revalidates this
     * panel.
     */
    public final class ValidateConfigDocListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent e) {
            validateConfig();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            validateConfig();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            validateConfig();
        }
    }
    
    /**
     * With mbnr 0 or less the label is returned as is; otherwise "Inputs" with mbnr 2 becomes
     * "Inputs - ", the localized STR_DEVICE text, ": " and the logger list's display name for 2.
     */
    protected static String generateBorderTitle(String lbl, int mbnr){
        if(mbnr <= 0)
            return lbl;
        StringBuilder sb = new StringBuilder(lbl);
        sb.append(" - ");
        sb.append(org.openide.util.NbBundle.getMessage(ConfigPanelBase.class,"STR_DEVICE"));
        sb.append(": ");
        sb.append(((CurrentTslLoggerListInterface)Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(mbnr));
        return sb.toString();
    }
    
    public static class ChannelOffsetChangedListener implements PropertyChangeListener {

        private final ConfigPanelBase panel;
        
        public ChannelOffsetChangedListener(ConfigPanelBase panel) {
            this.panel = panel;
        }
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only tslOffset triggers a label refresh; other property events are ignored.
            if("tslOffset".equals(evt.getPropertyName()))
            {
                panel.setDisplayedLabels();
            }
        }
    }
}
