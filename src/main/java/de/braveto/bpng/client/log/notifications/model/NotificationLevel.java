package de.braveto.bpng.client.log.notifications.model;

import de.braveto.bpng.client.app.util.HiddenFeatures;

import java.util.Arrays;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

/**
 * <h1>Part of Notification data structure.Translation symbol for notification
 * levels.</h1>
 *
 * The notification level determines whether detected conditions should be
 * logged as errors, debug information or ignored. The NotificationLevel enum
 * provides a translation of these values to and from human readable strings.
 * The mapping of strings to type-safe enum can be used to add or remove entries
 * as required to align it with the internal XML representation.
 */
public enum NotificationLevel {

    /**
     * Ignore messages.
     */
    NONE("none", "NotificationLevel.none"),
    /**
     * Generate an error notification.
     */
    ERROR("error", "NotificationLevel.error"),
    /**
     * Generate a debug notification.
     */
    DEBUG("debug", "NotificationLevel.debug");
    private final String value;
    private final String displayName;

    NotificationLevel(String value, String displayBundleKey) {
        this.value = value;
        displayName = NbBundle.getMessage(NotificationLevel.class, displayBundleKey);
    }

    /**
     * XML entry representing the {@link NotificationLevel}.
     * 
     * @return String representation of {@link NotificationLevel}.
     */
    public String xmlValue() {
        return value;
    }

    /**
     * Convert an internal value to the enum representation of an
     * {@link NotificationLevel} entry.
     * 
     * @param v
     *            The internal representation of the value.
     * @return The enum representation of {@link NotificationLevel}
     */
    public static NotificationLevel convert(String v) {
        for (NotificationLevel c : NotificationLevel.values()) {
            if (c.xmlValue().equals(v)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Convert an UI name of {@link NotificationLevel} to the enum
     * representation of an {@link NotificationLevel} entry.
     * 
     * @param value
     *            UI name of the {@link NotificationLevel} entry.
     * @return The enum representation of the {@link NotificationLevel} entry.
     * @see #toString()
     */
    public static NotificationLevel fromString(String value) {
        for (NotificationLevel c : NotificationLevel.values()) {
            if (c.toString().equals(value)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Determine which notification levels are available. Switch between user
     * and expert mode.
     * 
     * @return A list of {@link NotificationLevel}s depending on the current
     *         user mode.
     */
    public static List<NotificationLevel> getAvailableLevels() {
        if (HiddenFeatures.getDefault().isExpertMode()) {
            return Arrays.asList(values());
        } else {
            return Arrays.asList(new NotificationLevel[]{NONE, ERROR});
        }
    }

    /**
     * UI name of the entry.
     * 
     * @return UI name of the entry.
     * @see #fromString(java.lang.String)
     */
    @Override
    public String toString() {
        return displayName;
    }

    /**
     * Custom marshal function for JiBX.
     * 
     * @param value
     *            {@link NotificationLevel} to marhsal.
     * @return String representation of the input value.
     */
    public static String _jibx_serialize(NotificationLevel value) {
        return JiBX_binding_01MungeAdapter._de_braveto_bpng_client_log_notifications_model_NotificationLevel_jibx_serialize(value);
    }

    /**
     * Custom unmarshal function for JiBX.
     * 
     * @param value
     *            String representation of a {@link NotificationLevel} entry.
     * @return The {@link NotificationLevel} entry represented by a certain
     *         String representation.
     * @throws JiBXException
     */
    public static NotificationLevel _jibx_deserialize(String value) throws JiBXException {
        return JiBX_binding_01MungeAdapter._de_braveto_bpng_client_log_notifications_model_NotificationLevel_jibx_deserialize(value);
    }
}
