/*
 * Lists the internal logger signals. Each constant pairs the string used in XML with a localized
 * description read from the NetBeans resource bundle. convert maps a string back to a constant,
 * and getValues limits which constants an older configuration version may offer.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

/**
 * Names of the Logger signals.
 *
 */
public enum LoggerSignalNames {
    /**
     * The descriptions are loaded with NbBundle.getMessage when the enum class initializes.
     */
    LOGGER_STATUS("Logger.Status", NbBundle.getMessage(LoggerSignalNames.class, "LoggerSignalNames.loggerStatus.descriptiontext")), //$NON-NLS-2$
    LOGGER_START("Logger.Start", NbBundle.getMessage(LoggerSignalNames.class, "LoggerSignalNames.loggerStart.descriptiontext")), //$NON-NLS-2$
    LOGGER_INT_MEMORY("Logger.IntMemory", NbBundle.getMessage(LoggerSignalNames.class, "LoggerSignalNames.loggerIntMem.descriptiontext")), //$NON-NLS-2$
    LOGGER_EXT_MEMORY("Logger.ExtMemory", NbBundle.getMessage(LoggerSignalNames.class, "LoggerSignalNames.loggerExtMem.descriptiontext")), //$NON-NLS-2$
    LOGGER_TIMER("Logger.Timer", NbBundle.getMessage(LoggerSignalNames.class, "LoggerSignalNames.loggerTimer.descriptiontext")); //$NON-NLS-2$
    private final String value;
    private final String description;

    private LoggerSignalNames(String v, String description) {
        value = v;
        this.description = description;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Searches the constants in declaration order for the first one whose XML value equals v. It
     * returns null when nothing matches, and also when v is null.
     */
    public static LoggerSignalNames convert(String v) {
        for (LoggerSignalNames inst : LoggerSignalNames.values()) {
            if (inst.xmlValue().equals(v)) {
                return inst;
            }
        }
        return null;
    }

    /**
     * Returns the XML value, not the constant name, so the text shown matches what is stored.
     */
    @Override
    public String toString() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A configuration at or above CLIENT_CONFIG_VERSION_8_9_1 gets all five constants. An older
     * one gets only the first four, without LOGGER_TIMER.
     */
    public static LoggerSignalNames[] getValues(TMVersionNumber configVersion) {

        if (configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_1)) {
            return values();
        } else {
            return new LoggerSignalNames[]{LOGGER_STATUS, LOGGER_START, LOGGER_INT_MEMORY, LOGGER_EXT_MEMORY};
        }
    }

    /**
     * JiBX calls this to turn a constant into its XML text, and the work is passed on to the munge
     * adapter.
     */
    public static String _jibx_serialize(LoggerSignalNames v) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_LoggerSignalNames_jibx_serialize(v);
    }

    public static LoggerSignalNames _jibx_deserialize(String v) throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_LoggerSignalNames_jibx_deserialize(v);
    }
}
