package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.interfaces.GeneralConfigInterface;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.util.NbBundle;

/**
 * Builds an HTML report of the differences between a config meant for a logger and the config
 * already on it, in either "write" or "show" wording.
 */
public class ConfigDifferences {

    static final String MODE_WRITE = "write";
    static final String MODE_SHOW = "show";
    private String mode;
    private final ConfigPackage sourcePackage;
    private final ConfigPackage packageOnLogger;
    private final String deviceName;

    /**
     * Message keys are composed as "ConfigDifferences.<mode>.<suffix>", so every suffix used here
     * needs a bundle entry for both modes.
     */
    private String bundle(String bundleKeySuffix, Object... args) {
        return NbBundle.getMessage(ConfigDifferences.class, ConfigDifferences.class.getSimpleName() + "." + mode + "." + bundleKeySuffix, args);
    }

    /**
     * Constructs a new instance.<br>
     *
     * @param sourcePackage config, which should be written to logger, representing packageOnLogger; must not be null.
     * @param packageOnLogger already on the logger, representing sourcePackage; must not be null.
     * @param mode must be: "write" or "show", depending of using the GUI instance
     * to ask/inform about differences or just providing information
     * about differences.
     * @throws IllegalArgumentException if mode differs from "write" and "show"
     */
    public ConfigDifferences(ConfigPackage sourcePackage,
            ConfigPackage packageOnLogger,
            String mode) {
        // The mode is validated first because it is part of every message key, and an unknown mode
        // would fail only later, at lookup time.
        if (!MODE_WRITE.equals(mode)
                && !MODE_SHOW.equals(mode)) {
            throw new IllegalArgumentException("Unknown config diff mode: " + mode);
        }

        this.sourcePackage = sourcePackage;
        this.packageOnLogger = packageOnLogger;
        this.mode = mode;
        // The device name is read from the logger-side package. Without a general config it is
        // empty, so messages still get an argument to format.
        GeneralConfigInterface generalConfig = packageOnLogger.getPackageLookup().lookup(GeneralConfigInterface.class);
        if (generalConfig != null) {
            this.deviceName = generalConfig.getNameProperties().getName();
        } else {
            this.deviceName = "";
        }
    }

    /**
     * Checks the config on dealing loggers.
     *
     * @return true, when all configs matches. <br>
     * - Otherwise false.
     * @see ConfigPackage#isConfigMatching(de.braveto.bpng.client.configmanager.ConfigPackage)
     */
    public boolean isConfigMatching() {
        return sourcePackage.isConfigMatching(packageOnLogger);
    }

    /**
     * See <code>ConfigDifferences.getConfigDifferencesAsHtml(true)</code><br>
     * <b>Hint:</b> produces a basic html content including html root tag
     *
     * @return a basic html content including html root tag.
     * @see #getConfigDifferencesAsHtml(boolean)
     */
    public String getConfigDifferencesAsHtml() {
        return getConfigDifferencesAsHtml(true);
    }

    /**
     * <b>Hint:</b> use with html root tag, when a pure html content is needed
     *
     * @param withHtmlTag when true, produces additionally the html content
     * including root html tag.
     * @return an html content as text based on differences between
     * configPackage/packageOnLogger.
     */
    public String getConfigDifferencesAsHtml(boolean withHtmlTag) {

        StringBuilder builder = new StringBuilder();

        if (withHtmlTag) {
            builder.append("<html>");
        }

        // The "<p>" after the heading is never closed; the HTML editor kit tolerates this.
        builder.append(bundle("differentConfig", deviceName))
                .append("<p>");

        builder.append(bundle("diffListHeader", deviceName));
        builder.append("<ul>");

        // The list gets at most one entry, the version difference. If the versions are equal, an
        // empty "<ul></ul>" is emitted.
        handleVersionDifferences(builder);

        builder.append("</ul>");

        // Licenses the source has but the logger lacks are listed before those the logger has but
        // the source lacks.
        handleMissingLicensesOnLogger(builder);
        handleMissingLicensesAtSource(builder);

        // The bold conclusion is added only together with the root tag, so callers embedding the
        // fragment get no conclusion line.
        if (withHtmlTag) {
            builder.append("<b>").append(bundle("conclution")).append("</b>");
            builder.append("</html>");
        }

        return builder.toString();
    }

    private void handleVersionDifferences(StringBuilder builder) {

        // Equality relies on the version type's equals, not on its string form. Both versions must
        // be non-null.
        if (!sourcePackage.getConfigVersion().equals(packageOnLogger.getConfigVersion())) {
            builder.append("<li>");
            builder.append(bundle("versionDifference", sourcePackage.getConfigVersion().toString(), packageOnLogger.getConfigVersion().toString()));
            builder.append("</li>");
        }
    }

    /**
     * Products a special <code>JEditorPane</code> tailored to display the
     * difference list.
     *
     * @return the differences list as <code>JEditorPane</code>.
     */
    public JEditorPane createConfigDifferencesComponent() {

        // Fixed at 500 pixels wide. Setting the size first with an unbounded height makes
        // getPreferredSize return the height the wrapped text needs at that width.
        JEditorPane result = new JEditorPane();
        result.setEditorKit(new HTMLEditorKit());
        // Makes the pane use the component's font and colour instead of the HTML kit's defaults.
        result.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        result.setText(getConfigDifferencesAsHtml());
        result.setBackground(UIManager.getColor("control"));
        result.setEditable(false);
        result.setSize(new Dimension(500, Short.MAX_VALUE));
        Dimension preferredSize = result.getPreferredSize();
        result.setPreferredSize(new Dimension(500, preferredSize.height));

        return result;
    }

    /**
     * Creates an <code>JScrollPane</code> with an embedded
     * <code>JEditorPane</code> with the given content based on
     * <b>html</b>-format.
     * <p>
     * Example:
     * <code>ConfigDifferences.createConfigDifferencesComponent("&lt;html&gt;&lt;h2&gt;Hallo&lt;/h2&gt;&lt;p&gt;Ich bin der &quot;JScrollPane&quot;&lt;p&gt;Beispiel&lt;/p&gt;&lt;p style=&quot;color:red&quot;&gt;Dies ist doch nur ein Beispiel bzw. ein Test! ... Noch ein Satz!&lt;/p&gt;&lt;p&gt;Ich bin &lt;b&gt;jetzt&lt;/b&gt; hier.&lt;/p&gt;&lt;/html&gt;")</code>
     * @param htmlContent content in format of html
     * @return a scroll pane containing the html content
     */
    public static JScrollPane createConfigDifferencesComponent(String htmlContent) {

        // Same layout as the instance method, but wrapped in a scroll pane because arbitrary
        // content may be taller than a dialog should be.
        JEditorPane result = new JEditorPane();
        result.setEditorKit(new HTMLEditorKit());
        result.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        result.setText(htmlContent);
        result.setBackground(UIManager.getColor("control"));
        result.setEditable(false);
        result.setSize(new Dimension(500, Short.MAX_VALUE));
        Dimension preferredSize = result.getPreferredSize();
        result.setPreferredSize(new Dimension(500, preferredSize.height));

        return new JScrollPane(result);
    }

    private void handleMissingLicensesOnLogger(StringBuilder builder) {
        // These are licenses present in the source package but missing in the logger package;
        // nothing is appended when there are none.
        List<String> licenses = packageOnLogger.getLicenses().getMissingLicensesInCurrent(sourcePackage.getLicenses());

        //1 no licenses
        if (licenses.isEmpty()) {
            return;
        }

        //2 licenses found
        builder.append(bundle("licenseMissingOnLogger", deviceName));
        builder.append("<ul>");

        for (String license : licenses) {
            builder.append("<li>");
            builder.append(LicenseProvider.BPNGLicenseType.getDescription(license));
            builder.append("</li>");
        }

        builder.append("</ul>");
    }

    private void handleMissingLicensesAtSource(StringBuilder builder) {
        // The reverse direction: licenses present on the logger but missing in the source package.
        List<String> licenses = sourcePackage.getLicenses().getMissingLicensesInCurrent(packageOnLogger.getLicenses());

        //1 no licenses
        if (!licenses.isEmpty()) {
            //2 licenses found
            builder.append(bundle("licenseMissingAtSource", deviceName));
            builder.append("<ul>");

            for (String license : licenses) {
                builder.append("<li>");
                builder.append(LicenseProvider.BPNGLicenseType.getDescription(license));
                builder.append("</li>");
            }

            builder.append("</ul>");
        }

        // This closing tag is appended even when the list above is empty.
        builder.append("</ul>");
    }
}
