/*
 * Compares a source configuration package with the one on a logger and renders the differences as
 * HTML. The mode chosen at construction, write or show, picks which bundle texts are used, so the
 * same comparison reads differently in each dialog. getConfigDifferencesAsHtml runs every check in
 * a fixed order, and each check adds output only when it finds something;
 * createConfigDifferencesComponent puts that HTML into a read-only editor pane.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.files.ConfigFileInfo;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;

import org.openide.util.NbBundle;

/**
 * Diffs between source and logger config;
 * Dialogs present these differences in different ways depending
 * on write or show operation;
 */
public class ConfigDifferences {

    static final String MODE_WRITE = "write";
    static final String MODE_SHOW = "show";
    /**
     * Set only by the constructor, which accepts nothing but the two mode constants.
     */
    private String mode;
    private final ConfigPackage sourcePackage;
    private final ConfigPackage packageOnLogger;

    /**
     * Builds the key from the mode; for example, in write mode "diffListHeader" becomes
     * "ConfigDifferences.write.diffListHeader". Args fill the message's placeholders.
     */
    private String bundle(String bundleKeySuffix, Object... args) {
        return NbBundle.getMessage(ConfigDifferences.class, "ConfigDifferences." + mode + "." + bundleKeySuffix, args);
    }

    public ConfigDifferences(ConfigPackage sourcePackage, ConfigPackage packageOnLogger, String mode) {
        // Rejecting other values here means every bundle key built later belongs to one of two
        // known sets; a null mode is rejected as well.
        if (!MODE_WRITE.equals(mode) && !MODE_SHOW.equals(mode)) {
            throw new IllegalArgumentException("Unknown config diff mode: " + mode);
        }
        this.sourcePackage = sourcePackage;
        this.packageOnLogger = packageOnLogger;
        this.mode = mode;
    }

    public boolean isConfigMatching() {
        return sourcePackage.isConfigMatching(packageOnLogger);
    }

    /**
     * The output has an intro, a list header, a bullet list of the version and hardware/firmware
     * entries, license sections after the list, and a bold conclusion. The text is built even when
     * nothing differs.
     */
    public String getConfigDifferencesAsHtml() {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append(bundle("differentConfig")).append("<p>");
        builder.append(bundle("diffListHeader"));

        builder.append("<ul>");
        handleVersionDifferences(builder);
        handleMissingHWOnLogger(builder);
        handleMissingFWOnLogger(builder);
        handleMissingHWAtSource(builder);
        handleMissingFWAtSource(builder);
        builder.append("</ul>");
        handleMissingLicensesOnLogger(builder);
        handleMissingLicensesAtSource(builder);

        builder.append("<b>").append(bundle("conclution")).append("</b>");
        builder.append("</html>");
        return builder.toString();
    }

    private void handleVersionDifferences(StringBuilder builder) {
        // The versions are compared with equals and passed to the bundle pattern as strings, the
        // source version first and the logger version second.
        if (!sourcePackage.getConfigVersion().equals(packageOnLogger.getConfigVersion())) {
            builder.append("<li>");
            builder.append(bundle("versionDifference", sourcePackage.getConfigVersion().toString(),
                    packageOnLogger.getConfigVersion().toString()));
            builder.append("</li>");
        }
    }

    private void handleMissingHWOnLogger(StringBuilder builder) {
        // The logger's device config is queried against the source's; the AtSource handlers below
        // swap which package is asked and which is passed.
        List<ConfigFileInfo> missingOnLogger = packageOnLogger.getDeviceConfig().getMissingFeaturesInCurrent(sourcePackage.getDeviceConfig());
        appendMissing(missingOnLogger, builder, bundle("hwMissingOnLogger"));
    }

    private void handleMissingFWOnLogger(StringBuilder builder) {
        List<ConfigFileInfo> missingOnLogger = packageOnLogger.getFirmwareConfig().getMissingFeaturesInCurrent(sourcePackage.getFirmwareConfig());
        appendMissing(missingOnLogger, builder, bundle("fwMissingOnLogger"));
    }

    private void handleMissingHWAtSource(StringBuilder builder) {
        List<ConfigFileInfo> missingAtSource = sourcePackage.getDeviceConfig().getMissingFeaturesInCurrent(packageOnLogger.getDeviceConfig());
        appendMissing(missingAtSource, builder, bundle("hwMissingAtSource"));
    }

    private void handleMissingFWAtSource(StringBuilder builder) {
        List<ConfigFileInfo> missingAtSource = sourcePackage.getFirmwareConfig().getMissingFeaturesInCurrent(packageOnLogger.getFirmwareConfig());
        appendMissing(missingAtSource, builder, bundle("fwMissingAtSource"));
    }

    /**
     * An empty list adds nothing. Otherwise it adds one list item with the info text and a nested
     * list, one "type display name: schema instance" line per entry.
     */
    private void appendMissing(List<ConfigFileInfo> missing, StringBuilder builder, String infoText) {
        if (!missing.isEmpty()) {
            builder.append("<li>");
            builder.append(infoText);
            builder.append("<ul>");
            for (ConfigFileInfo info : missing) {
                builder.append("<li>");
                builder.append(info.getConfigType().getDisplayName());
                builder.append(": ");
                builder.append(info.getSchemaInstance());
                builder.append("</li>");
            }
            builder.append("</ul>");
            builder.append("</li>");
        }
    }

    public JEditorPane createConfigDifferencesComponent() {
        JEditorPane result = new JEditorPane();
        result.setEditorKit(new HTMLEditorKit());
        // Makes the HTML use the component's own font and foreground instead of the HTML defaults.
        result.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        result.setText(getConfigDifferencesAsHtml());
        result.setBackground(UIManager.getColor("control"));
        result.setEditable(false);
        // expand layout of editor pane to see everything:
        result.setSize(new Dimension(500, Short.MAX_VALUE));
        Dimension preferredSize = result.getPreferredSize();
        result.setPreferredSize(new Dimension(500, preferredSize.height));
        return result;
    }

    /**
     * License findings come after the main list is closed, as a heading text followed by a
     * separate list; nothing is added when the list is empty.
     */
    private void handleMissingLicensesOnLogger(StringBuilder builder) {
        List<String> licenses = packageOnLogger.getLicenses().getMissingLicensesInCurrent(sourcePackage.getLicenses());
        if (!licenses.isEmpty()) {
            builder.append(bundle("licenseMissingOnLogger"));
            builder.append("<ul>");
            for (String license : licenses) {
                builder.append("<li>");
                builder.append(license);
                builder.append("</li>");
            }
            builder.append("</ul>");
        }
    }

    private void handleMissingLicensesAtSource(StringBuilder builder) {
        List<String> licenses = sourcePackage.getLicenses().getMissingLicensesInCurrent(packageOnLogger.getLicenses());
        if (!licenses.isEmpty()) {
            builder.append(bundle("licenseMissingAtSource"));
            builder.append("<ul>");
            for (String license : licenses) {
                builder.append("<li>");
                builder.append(license);
                builder.append("</li>");
            }
            builder.append("</ul>");
        }
    }
}
