/*
 * Builds a NotificationsDefaults from the default values declared in an XML Schema (XSD) file.
 * readDefaults starts from a freshly constructed NotificationsDefaults and, one field at a time,
 * looks up an XPath in the SchemaFile, passing that field's current value as the fallback, then
 * writes the result back through the matching setter. Per-channel notification levels all go
 * through one shared helper that turns the schema string into a NotificationLevel. The disk-usage
 * levels, their ranges and the power-source flag use the SchemaFile's integer, range and boolean
 * lookups. The class holds no state, so one instance can be reused for any number of schema files.
 */
package de.braveto.bpng.client.log.notifications.io;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.notifications.model.NotificationLevel;
import de.braveto.bpng.client.log.notifications.model.NotificationsDefaults;

public class NotificationDefaultsReader {
    /**
     * Each of these expressions selects the default attribute of one named xs:element inside the
     * notificationLevelConfig complex type, so the result is a single attribute string such as the
     * schema's default level for that channel.
     */
    private static final String XPATH_ANALOG_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='analog']/@default";
    private static final String XPATH_CAN_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='can']/@default";
    private static final String XPATH_DIGITALIN_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='digitalIn']/@default";
    private static final String XPATH_DIGITALOUT_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='digitalOut']/@default";
    private static final String XPATH_ECL_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='ecl']/@default";
    private static final String XPATH_ETHERNET_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='ethernet']/@default";
    private static final String XPATH_FLEXRAY_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='flexRay']/@default";
    private static final String XPATH_LIN_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='lin']/@default";
    private static final String XPATH_MOST_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='most']/@default";
    private static final String XPATH_SERIAL_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='serial']/@default";
    private static final String XPATH_WAKEUPLINE_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='wakeUpLine']/@default";
    private static final String XPATH_CAMERA_NOTIFICATION_LEVEL = "//xs:complexType[@name='notificationLevelConfig']/xs:sequence/xs:element[@name='camera']/@default";

    private static final String XPATH_WARNING_LEVEL = "//xs:complexType[@name='diskUsageNotificationConfig']/xs:sequence/xs:element[@name='warningLevel']/@default";
    private static final String XPATH_WARNING_LEVEL_RANGE = "//xs:complexType[@name='diskUsageNotificationConfig']/xs:sequence/xs:element[@name='warningLevel']/xs:simpleType/xs:restriction";
    private static final String XPATH_ERROR_LEVEL = "//xs:complexType[@name='diskUsageNotificationConfig']/xs:sequence/xs:element[@name='errorLevel']/@default";
    private static final String XPATH_ERROR_LEVEL_RANGE = "//xs:complexType[@name='diskUsageNotificationConfig']/xs:sequence/xs:element[@name='errorLevel']/xs:simpleType/xs:restriction";

    /**
     * Unlike the paths above, the complex type name here is matched with the tmng: prefix inside
     * the attribute value, so the schema must spell the name exactly that way for the lookup to
     * hit.
     */
    private static final String XPATH_TWO_POWER_SOURCES = "//xs:complexType[@name='tmng:powerManagementNotificationConfig']/xs:sequence/xs:element[@name='twoPowerSources']/@default";

    /**
     * Every field is read independently and none depends on another, so the order of the calls
     * below does not matter. Any value the schema does not supply keeps whatever
     * NotificationsDefaults set when it was constructed, because each getter's result is handed in
     * as the fallback.
     */
    public NotificationsDefaults readDefaults(final SchemaFile schemaFile) {
        NotificationsDefaults notificationsDefaults = new NotificationsDefaults();

        // The getter is called before the setter on the same object, so the constructor's value
        // acts as the fallback. For example, if the schema has no analog default, the initial
        // analog level is written straight back unchanged.
        notificationsDefaults.setAnalog(readAnalogNotifictionLevel(schemaFile,
                notificationsDefaults.getAnalog()));
        notificationsDefaults.setCan(readCanNotifictionLevel(schemaFile, notificationsDefaults
                .getCan()));
        notificationsDefaults.setDigitalIn(readDigitalInNotifictionLevel(schemaFile,
                notificationsDefaults.getDigitalIn()));
        notificationsDefaults.setDigitalOut(readDigitalOutNotifictionLevel(schemaFile,
                notificationsDefaults.getDigitalOut()));
        notificationsDefaults.setEcl(readECLNotifictionLevel(schemaFile, notificationsDefaults
                .getEcl()));
        notificationsDefaults.setEthernet(readEthernetNotifictionLevel(schemaFile,
                notificationsDefaults.getEthernet()));
        notificationsDefaults.setFlexRay(readFlexrayNotifictionLevel(schemaFile,
                notificationsDefaults.getFlexRay()));
        notificationsDefaults.setLin(readLinNotifictionLevel(schemaFile, notificationsDefaults
                .getLin()));
        notificationsDefaults.setMost(readMostNotifictionLevel(schemaFile, notificationsDefaults
                .getMost()));
        notificationsDefaults.setSerial(readSerialNotifictionLevel(schemaFile,
                notificationsDefaults.getSerial()));
        notificationsDefaults.setWakeUpLine(readWakeUpLineNotifictionLevel(schemaFile,
                notificationsDefaults.getWakeUpLine()));
        notificationsDefaults.setCamera(readCameraNotifictionLevel(schemaFile,
                notificationsDefaults.getCamera()));

        // The level and its range are read separately from the schema, and nothing here checks
        // that the default level lies inside the range that was read.
        notificationsDefaults.setWarningLevel(readWarningLevel(schemaFile,
                notificationsDefaults.getWarningLevel()));
        notificationsDefaults.setWarningLevelRange(readWarningLevelRange(schemaFile,
                notificationsDefaults.getWarningLevelRange()));
        notificationsDefaults.setErrorLevel(readErrorLevel(schemaFile, notificationsDefaults
                .getErrorLevel()));
        notificationsDefaults.setErrorLevelRange(readErrorLevelRange(schemaFile,
                notificationsDefaults.getErrorLevelRange()));

        // This is the only boolean default, and it comes from the power-management part of the
        // schema rather than from the notification or disk-usage types.
        notificationsDefaults.setTwoPowerSources(readTwoPowerSources(schemaFile,
                         notificationsDefaults.getTwoPowerSources()));
        return notificationsDefaults;
    }

    /**
     * Each per-channel method below only binds its own XPath constant to readNotifictionLevel. To
     * add a channel, add a constant and a wrapper in the same way, plus a set call in
     * readDefaults.
     */
    private NotificationLevel readAnalogNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_ANALOG_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readCanNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_CAN_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readDigitalInNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_DIGITALIN_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readDigitalOutNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_DIGITALOUT_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readECLNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_ECL_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readEthernetNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_ETHERNET_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readFlexrayNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_FLEXRAY_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readLinNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_LIN_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readMostNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_MOST_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readSerialNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_SERIAL_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readWakeUpLineNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_WAKEUPLINE_NOTIFICATION_LEVEL, defaultValue);
    }

    private NotificationLevel readCameraNotifictionLevel(final SchemaFile schemaFile,
            final NotificationLevel defaultValue) {

        return readNotifictionLevel(schemaFile, XPATH_CAMERA_NOTIFICATION_LEVEL, defaultValue);
    }

    /**
     * Returns the schema's level for the given path. If that cannot be turned into a
     * NotificationLevel, it returns defaultValue instead. defaultValue must not be null, since its
     * xmlValue() is used as the string fallback.
     */
    private NotificationLevel readNotifictionLevel(final SchemaFile schemaFile,
            final String xPath,
            final NotificationLevel defaultValue) {

        // The default is passed in its XML string form because getStringValue works on strings.
        // This means a missing attribute round-trips through convert back to the same level.
        NotificationLevel notificationLevel = NotificationLevel.convert(schemaFile.getStringValue(
                xPath, defaultValue.xmlValue()));
        // This is a second fallback. When convert yields null for the string that came back, the
        // caller's default is kept rather than storing null in the model.
        if (notificationLevel == null) {
            notificationLevel = defaultValue;
        }
        return notificationLevel;
    }

    /**
     * The integer parsing and the fallback behaviour both live in SchemaFile.getIntegerValue. This
     * method only fixes which path is used.
     */
    private int readWarningLevel(final SchemaFile schemaFile, final int defaultValue) {

        return schemaFile.getIntegerValue(XPATH_WARNING_LEVEL, defaultValue);
    }

    /**
     * The whole range object is replaced by whatever getIntegerRange returns, with the existing
     * range as its fallback.
     */
    private TMRange<Integer> readWarningLevelRange(final SchemaFile schemaFile,
            final TMRange<Integer> defaultValue) {

        return schemaFile.getIntegerRange(XPATH_WARNING_LEVEL_RANGE, defaultValue);
    }

    private int readErrorLevel(final SchemaFile schemaFile, final int defaultValue) {

        return schemaFile.getIntegerValue(XPATH_ERROR_LEVEL, defaultValue);
    }

    private TMRange<Integer> readErrorLevelRange(final SchemaFile schemaFile,
            final TMRange<Integer> defaultValue) {

        return schemaFile.getIntegerRange(XPATH_ERROR_LEVEL_RANGE, defaultValue);
    }

    /**
     * The fallback is the value NotificationsDefaults starts with. The result is the schema's
     * default for twoPowerSources when SchemaFile can read it as a boolean.
     */
    private boolean readTwoPowerSources(final SchemaFile schemaFile,
            final boolean defaultValue) {

        return schemaFile.getBooleanValue(XPATH_TWO_POWER_SOURCES, defaultValue);
    }
}
