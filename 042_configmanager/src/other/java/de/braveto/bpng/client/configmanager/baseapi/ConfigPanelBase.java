/*
 * Abstract Swing panel that subclasses extend to edit one piece of configuration. The constructor
 * must run on the event dispatch thread. It queues a first refresh of the panel from the
 * properties, then attaches a validation UI to the panel's validation group. validateConfig runs
 * the group's validators first, and runs the subclass check only when they pass. Each result is
 * stored and announced through "configError" and errorSeverity property changes. Static helpers
 * build border titles and channel index labels from device numbers and channel mapping or offset.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.Channel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public abstract class ConfigPanelBase extends JPanel implements ConfigPanelPresenterBase {

    private static final Logger LOG = Logger.getLogger(ConfigPanelBase.class.getName());
    public static final String PROP_ERROR_SEVERITY = "errorSeverity";
    private ConfigError configError = ConfigError.NO_ERROR;
    private Severity errorSeverity = null;
    protected final ConfigurationUIService uiService;
    /**
     * The group is taken from a new ValidationPanel that is not kept, so only this panel uses the
     * group and its UI.
     */
    private final ValidationGroup valGroup = new ValidationPanel().getValidationGroup();
    protected final ConfigValidators validators = new ConfigValidators();

    /**
     * Constructor, needs ConfigurationUIService
     *
     * @param uiService ConfigurationUIService
     */
    protected ConfigPanelBase(final ConfigurationUIService uiService) {
        // Enforced only when assertions are enabled; otherwise a call off the event dispatch
        // thread goes unnoticed.
        assert SwingUtilities.isEventDispatchThread() : String.format("Should be EventDispatchThread: %s", Thread.currentThread().getName());
        LOG.log(Level.INFO, "Creating config panel \"{0}\"", new Object[]{getClass().getSimpleName()});
        this.uiService = uiService;

        // Update the panel from the properties in the next EDT round
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Deferred because the subclass constructor has not yet run at this point, so its
                // fields would still be unset if this abstract method were called directly.
                updatePanelFromProp();
            }
        });

        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Queued after the refresh above, so it runs only once the panel has been filled
                // from the properties.
                valGroup.addUI(new ConfigPanelBaseValidationUI(ConfigPanelBase.this));
            }
        });
    }

    /**
     * Sets the labels once at once, then again on every logger change; each call registers one
     * more listener on uiService.
     */
    protected final void initChangeListener() {
        setDisplayedLabels();
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {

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
     * Validates the panel specific configuration.
     * ConfigError.NO_ERROR means all fine.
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
     * Fires "configError" and then the severity change; listeners hear of a change only when the
     * old and new values differ.
     */
    protected final void setConfigError(final ConfigError configError) {
        ConfigError oldValue = this.configError;
        this.configError = configError;
        firePropertyChange("configError", oldValue, this.configError);
        setErrorSeverity(configError.getSeverity());
    }

    @Override
    public final ConfigError validateConfig() {
        // Group problems win: for example, a failing field validator gives its error, and
        // validateConfigImpl is skipped.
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
        Severity oldValue = this.errorSeverity;
        this.errorSeverity = severity;
        firePropertyChange(PROP_ERROR_SEVERITY, oldValue, this.errorSeverity);
    }

    /**
     * Treats null or "" as 0; other non-numeric text throws NumberFormatException, for example
     * "12" gives 12 and "x" throws.
     */
    protected final int parseInt(String s) {
        return (s != null && !s.equals("")) ? Integer.parseInt(s) : 0;
    }

    /**
     * Same empty handling with a radix: "1F" with radix 16 gives 31.
     */
    protected final int parseInt(String s, int radix) {
        return (s != null && !s.equals("")) ? Integer.parseInt(s, radix) : 0;
    }

    /**
     * Validation UI for user input in the config panel
     */
    protected class ConfigPanelBaseValidationUI implements ValidationUI {

        private final ConfigPanelBase base;

        public ConfigPanelBaseValidationUI(ConfigPanelBase base) {
            this.base = base;
        }

        @Override
        public void showProblem(Problem problem) {
            base.setConfigError(ConfigError.create(problem));
        }

        @Override
        public void clearProblem() {
            // Check if the device configuration is valid
            base.setConfigError(validateConfigImpl());
        }
    }

    /**
     * Refreshes the panel's labels when a channel's mapping flag, mapping target or offset
     * changes; all other property names are ignored.
     */
    public static class ChannelOffsetChangedListener implements PropertyChangeListener {

        private final ConfigPanelBase panel;

        public ChannelOffsetChangedListener(ConfigPanelBase panel) {
            this.panel = panel;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            switch (evt.getPropertyName()) {
                case "mappingActive":
                case "mappingChannelID":
                case "tslOffset":
                    panel.setDisplayedLabels();
                    break;
            }
        }
    }

    /**
     * Add device label to border title if device is configured
     *
     * @param title Default label to be shown if device is not configured
     * @param mbnr MBNR of configured device
     * @return Card label for current device
     */
    public static String generateBorderTitle(final String title, final int mbnr) {
        // A device number of zero or less means no device is configured, so the title is returned
        // unchanged.
        if (mbnr <= 0) {
            return title;
        }
        StringBuilder sb = new StringBuilder(title);
        sb.append(" - ");
        sb.append(NbBundle.getMessage(ConfigPanelBase.class, "device.text"));
        sb.append(": ");
        // The device name comes from the globally registered logger list, giving for example
        // "Title - <device text>: <name>".
        CurrentTslLoggerListInterface ttl = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
        sb.append(ttl.getDisplayNameForMbnr(mbnr));
        return sb.toString();
    }

    /**
     * Builds a one-based channel label. With mapping active, ID 0 mapped to 3 gives the arguments
     * 1 and 4. Otherwise an offset above 1 gives a range: ID 2 with offset 4 gives 3 and 6.
     * Failing both, ID 2 with offset 1 gives 3.
     */
    protected String getChannelIndexString(Channel ch) {
        if (ch.isMappingActive()) {
            return NbBundle.getMessage(ConfigPanelBase.class, "ConfigPanelBase.ChannelIndexString.cascasdedOrMapped.text", ch.getChannelID() + 1, ch.getMappingChannelID() + 1);
        }
        if (ch.getTslOffset() > 1) {
            return NbBundle.getMessage(ConfigPanelBase.class, "ConfigPanelBase.ChannelIndexString.cascasdedOrMapped.text",
                    ch.getChannelID() + 1, ch.getChannelID() + ch.getTslOffset());
        }
        return NbBundle.getMessage(ConfigPanelBase.class, "ConfigPanelBase.ChannelIndexString.normal.text", ch.getChannelID() + ch.getTslOffset());
    }
}
