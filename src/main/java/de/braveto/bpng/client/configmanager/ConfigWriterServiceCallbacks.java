package de.braveto.bpng.client.configmanager;

/**
 * Questions the config writer asks its user while writing a configuration. The editor answers
 * with dialogs, the terminal without asking.
 */
public interface ConfigWriterServiceCallbacks {

    /**
     * @param restartMessages why the logger has to restart
     * @return true to restart the logger right after writing
     */
    boolean shouldRestartImmediately(String restartMessages);

    /**
     * @param passwordWarningMessage the password changes that leave a password empty
     * @return true to go on writing
     */
    boolean onPwEmptyWarning(String passwordWarningMessage);

    /**
     * @param differences the features missing on the target
     * @return true to write the missing features with their default configuration
     */
    boolean shouldWriteMissingFeaturesWithDefaultConfig(String differences);
}
