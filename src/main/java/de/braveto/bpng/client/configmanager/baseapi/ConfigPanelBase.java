package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * This base class provides basic functionalities for handling config panels.
 *
 */
public abstract class ConfigPanelBase extends JPanel implements ConfigPanelPresenterBase {

    /**
     * Logger of this class.
     */
    private static final Logger LOG = Logger.getLogger(ConfigPanelBase.class.getName());
    /**
     * Can be used for generic {@link ConfigError} check.
     */
    private ConfigError configError = ConfigError.NO_ERROR;
    /**
     * Can be used for {@link Severity} check of a {@link ConfigError}.
     */
    private Severity errorSeverity = null;
    /**
     * Reference to {@link ConfigurationUIService}; initialized in constructor.
     */
    protected final ConfigurationUIService uiService;
    /**
     * Validation group of this panel; its problems are reported as {@link ConfigError}.
     */
    private final ValidationGroup valGroup = new ValidationPanel().getValidationGroup();
    /**
     * Validators available to subclasses.
     */
    protected final ConfigValidators validators = new ConfigValidators();

    protected ConfigPanelBase(ConfigurationUIService uiService) {
        // Checked only when assertions are enabled. Without them, construction off the event
        // thread goes on unchecked.
        assert SwingUtilities.isEventDispatchThread() : String.format("Should be EventDispatchThread: %s", Thread.currentThread().getName());

        LOG.log(Level.INFO, "Creating config panel \"{0}\"", new Object[]{this.getClass().getSimpleName()});

        this.uiService = uiService;
        // Both tasks are queued on the event thread, so they run after the constructor returns and
        // after subclass fields are initialised. They run in the order they were queued.
        SwingUtilities.invokeLater(() -> updatePanelFromProp());
        SwingUtilities.invokeLater(() -> valGroup.addUI(new ConfigPanelBaseValidationUI(this)));
    }

    /**
     * Initializes the change listener to be noticed when the current logger has been changed and
     * executes {@link #setDisplayedLabels()}.
     */
    protected final void initChangeListener() {
        // Labels are set once right away, and again on every change of the current logger.
        setDisplayedLabels();
        uiService.addCurrentTSLLoggerChangeListener(e -> setDisplayedLabels());
    }

    /**
     * Will be executed when the current logger has been changed.<br>
     * Implemented in a sub-class to replace displayed logger-names. Use {@link #uiService}.getCurrentMbnr() to get the new MBNR.
     */
    protected abstract void setDisplayedLabels();

    @Override
    public abstract void updatePanelFromProp();

    @Override
    public abstract void updatePropFromPanel();

    protected abstract ConfigError validateConfigImpl();

    @Override
    public JPanel getConfigPanel() {
        return this;
    }

    /**
     * The last validation result checked via {@link #validateConfig()}.
     *
     * @return generic ConfigError with details of source (NB Nodes, JavaFX controls, manual)
     */
    @Override
    public final ConfigError getConfigError() {
        return configError;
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
        this.firePropertyChange("configError", oldValue, this.configError);

        // The severity follows every config error change, so listeners on either property see
        // consistent values.
        setErrorSeverity(configError.getSeverity());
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

        // The validation group runs first. Only a clean result or a warning lets
        // validateConfigImpl run, and its result replaces the group's only when it is more
        // critical. A group error therefore always wins.
        error = ConfigError.create(valGroup.performValidation());
        if (ConfigError.NO_ERROR.equals(error) || error.isWarning()) {
            ConfigError errorImpl = validateConfigImpl();
            if (errorImpl.isMoreCriticalThan(error)) {
                error = errorImpl;
            }
        }

        setConfigError(error);
        return error;
    }

    @Override
    public final ValidationGroup getValGroup() {
        return valGroup;
    }

    /**
     * The last severity of the ConfigError reported by
     * {@link #setConfigError(de.braveto.bpng.client.configmanager.api.ConfigError)}.
     * <p>
     * For non-exceptional UI changes, analyze this field and match it to your needs.
     *
     * @return fine grained severity
     */
    public final Severity getErrorSeverity() {
        return errorSeverity;
    }

    /**
     * The ErrorSeverity was calculated in setConfigError().
     *
     * @see #getErrorSeverity()
     */
    public static final String PROP_ERROR_SEVERITY = "errorSeverity"; // NOI18N

    /**
     * Set severity value to internal variable, and fire a property change event.
     *
     * @param severity ConfigError severity
     */
    private void setErrorSeverity(Severity severity) {

        Severity oldValue = errorSeverity;
        this.errorSeverity = severity;
        firePropertyChange(PROP_ERROR_SEVERITY, oldValue, errorSeverity);
    }

    /**
     * Parses an integer from user input, so that a null or empty string throws no exception.
     *
     * @param text source string to convert. CAUTION: text is parsed with radix 10.
     * @return 0 if text is null or "" (empty string), and integer value of the text string without any regard of communication format (radix)
     */
    protected final int parseInt(String text) {
        // Only null and "" map to 0. Whitespace or non-digits still throw NumberFormatException,
        // for example " 5" throws while "5" gives 5.
        return text == null || text.equals("") ? 0 : Integer.parseInt(text); // NOI18N check
    }

    /**
     * Parses an integer from user input, so that a null or empty string throws no exception.
     *
     * @param text source string to convert
     * @param radix the radix to be used in parsing
     * @return 0 if text is null or "" (empty string), and integer value of the text string parsed with the given radix otherwise
     * @see Integer#parseInt(java.lang.String, int)
     */
    protected final int parseInt(String text, int radix) {
        // Same rule with a radix: "ff" with radix 16 gives 255, and "" gives 0.
        return text == null || text.equals("") ? 0 : Integer.parseInt(text, radix); // NOI18N check
    }

    /**
     * Validation UI callback interface support.
     */
    protected class ConfigPanelBaseValidationUI implements ValidationUI {

        private final ConfigPanelBase base;

        public ConfigPanelBaseValidationUI(ConfigPanelBase base) {
            this.base = base;
        }

        /**
         * Show problem on error in GUI
         *
         * @param problem
         */
        @Override
        public void showProblem(Problem problem) {
            // Called by the validation group. The problem becomes the current config error of the
            // outer panel.
            base.setConfigError(ConfigError.create(problem));
        }

        /**
         * On correct input from user (on validation success), revalidate the whole panel's state.
         */
        @Override
        public void clearProblem() {
            // On a clear, only the panel-specific check runs, so its result replaces any earlier
            // group problem.
            base.setConfigError(ConfigPanelBase.this.validateConfigImpl());
        }
    }

    /**
     * Adds the device name to the panel border title string
     *
     * @param title
     * @param mbnr ID of the device
     * @return the title with an attached device name ProgramName -> ProgramName - Device: DeviceName
     */
    public static String generateBorderTitle(final String title, int mbnr) {
        // A zero or negative mbnr means no device, so the title comes back unchanged.
        if (mbnr <= 0) {
            return title;
        }
        final StringBuilder builder = new StringBuilder(title);
        builder.append(" - ").append(NbBundle.getMessage(ConfigPanelBase.class, "device.text")).append(": ");

        // Assumes a CurrentTslLoggerListInterface is registered in the default lookup. If none is,
        // the call on the next line throws NullPointerException.
        final CurrentTslLoggerListInterface currentTslLoggerListInterface = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
        builder.append(currentTslLoggerListInterface.getDisplayNameForMbnr(mbnr));

        return builder.toString();
    }

    /**
     *
     * @param channel
     * @return the title made of channel type name, channel index and device name
     */
    public static String createTitle(final Channel channel) {
        // The package id serves as the mbnr, so a package id of 0 or less gives a title without a
        // device name.
        return generateBorderTitle(channel.getChannelTypeName() + " " + getChannelIndexString(channel), channel.getPackageId());
    }

    public static class ChannelOffsetChangedListener implements PropertyChangeListener {
        private final ConfigPanelBase panel;

        public ChannelOffsetChangedListener(ConfigPanelBase panel) {
            this.panel = panel;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only changes that affect the channel index text refresh the labels.
            switch (evt.getPropertyName()) {
                case "mappingActive":
                case "mappingChannelID":
                case "tslOffset": {
                    this.panel.setDisplayedLabels();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Returns the indicated Channel Index.
     *
     * @param ch
     * @return i18n-ized string
     */
    public static String getChannelIndexString(final Channel ch) {

        String channel;
        if (ch.isMappingActive()) {
            // Shows both ids one-based. For example, channel id 0 mapped to 2 is passed as 1 and
            // 3.
            channel = NbBundle.getMessage(ConfigPanelBase.class, "ConfigPanelBase.ChannelIndexString.cascasdedOrMapped.text", ch.getChannelID() + 1, ch.getMappingChannelID() + 1);
        } else {
            // "normal case"
            if (ch.getTslOffset() > 1) {
                // With an offset above 1 a range is shown. For example, channel id 0 with offset 4
                // is passed as 1 and 4.
                channel = NbBundle.getMessage(ConfigPanelBase.class, "ConfigPanelBase.ChannelIndexString.cascasdedOrMapped.text", ch.getChannelID() + 1, ch.getChannelID() + ch.getTslOffset());
            } else {
                // With an offset of 1 or less a single index is shown, channel id plus offset. For
                // example, id 0 with offset 1 shows 1.
                channel = NbBundle.getMessage(ConfigPanelBase.class, "ConfigPanelBase.ChannelIndexString.normal.text", ch.getChannelID() + ch.getTslOffset());
            }
        }

        return channel;
    }
}
