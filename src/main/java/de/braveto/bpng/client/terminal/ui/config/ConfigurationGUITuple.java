package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.validation.ValidateDocumentListener;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Configuration GUI elements.
 */
public class ConfigurationGUITuple {

    private final String prefKey;
    private final JTextField configPathTextField;
    private final JButton configBrowseButton;
    private final JLabel configLabel;

    public ConfigurationGUITuple(String prefKey,
            JTextField configPathTextField,
            JButton configBrowseButton,
            JLabel configLabel,
            ValidationGroup configPathsValidatioGroup) {
        // The listener added below revalidates the whole group on every edit of the path field.
        this.prefKey = prefKey;
        this.configPathTextField = configPathTextField;
        this.configBrowseButton = configBrowseButton;
        this.configLabel = configLabel;
        this.configPathTextField.getDocument().addDocumentListener(
                new ValidateDocumentListener(configPathsValidatioGroup));
    }

    void setEnabled(boolean enable) {
        configPathTextField.setEnabled(enable);
        configBrowseButton.setEnabled(enable);
        configLabel.setEnabled(enable);
    }

    String getText() {
        return configPathTextField.getText();
    }

    void setText(String text) {
        configPathTextField.setText(text);
    }

    public String getPrefKey() {
        return prefKey;
    }

    /**
     * True only for a non-empty path naming an existing regular file; a directory or an empty
     * field fails.
     */
    public boolean checkPath() {
        File file = new File(configPathTextField.getText());
        // The empty check guards against File("") resolving relative to the working directory.
        return !configPathTextField.getText().isEmpty() && file.exists() && file.isFile();
    }

    public JTextField getConfigPathTextField() {
        return configPathTextField;
    }
}
