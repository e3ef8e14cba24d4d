package de.braveto.bpng.client.fwupdatemanager;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;

import javax.xml.ws.Holder;

/**
 * Interface to a currently connected logging device
 */
public interface IFirmwareUpdateManager {

    // Hardware-ID keys
    String HARDWARE_ID = "HWID";
    /**
     * Keys of the required-versions data: the minimum version for an upgrade and the lowest
     * version allowed for a downgrade.
     */
    String SW_UP_MIN_VER_ID = "SWupMin";
    String SW_DOWN_TO_ID = "SWdownTo";
    /**
     * The same required-versions data has one name inside a firmware packet and another on the
     * logger.
     */
    String REQ_VERS_FILE_NAME_IN_FW_PACKET = "required_versions";
    String REQ_VERS_FILE_NAME_IN_LOGGER = "requiredVersions.txt";
    String XSD_VERSION = "XSDVersion";

    /**
     * Property names used for change events sent to listeners added with
     * addPropertyChangeListener.
     */
    String FIRMWAREUPDATE_PROGRESS_STATUS = "FIRMWAREUPDATE_PROGRESS_STATUS";
    String ON_LOGGER_CONNECTED = "ON_LOGGER_CONNECTED";
    String FIRMWAREUPDATE_ERROR = "FIRMWAREUPDATE_ERROR";
    String FW_UPDATE_STARTED = "FW_UPDATE_STARTED";
    String FW_UPDATE_END = "FW_UPDATE_END";

    /**
     * Disconnected the logger represented by this firmwareupdater-instance
     */
    void disconnectLogger();

    /**
     * Load the ResourceBundle for a specific language (e.g.: "de", ...).
     *
     * @param baseName - the package where the appropriate i18n ResourceBundles lie
     * @param lang - the two-letter language code as appended to the bundle-files
     * @return false - if something goes wrong
     */
    boolean loadResourceBundle(String baseName, String lang);

    /**
     * Get the localized version of the message defined by messageID
     *
     * @param messageID - the messageID
     * @param withIDString - if true, the messageID is part of the Result String
     * @return the corresponding String for the actual locale
     */
    String getI18NString(int messageID, boolean withIDString);

    /**
     * Perform the update with the pBPNG packet.
     *
     * @param pbpPacketPath - path to PBPNG packet
     * @param abort - flag to signal an abort
     * @param connectedDevice - the device to update
     * @return the result code
     * @see #getI18NString(int, boolean)
     */
    int updateFirmware(String pbpPacketPath, boolean abort, OnlineLoggerInfo connectedDevice);

    /**
     * Perform an update of the Powerboot with a pBPPowerboot Packet.
     *
     * @param pbpPBPacketPath - path to Powerboot packet
     * @param connectedDevice - which powerboot should do the update
     * @param abort - flag to signal an abort
     * @return the result code
     */
    int updatePBFirmware(String pbpPBPacketPath, OnlineLoggerInfo connectedDevice, boolean abort);

    /**
     * Checks if newest config file is convertable to older firmware file format.
     *
     * @param configPath - string to the configuration file of the package
     * @param pbPacketPath - path to the Powerboot firmware packet
     * @return true if the configuration file can be converted to older version
     */
    boolean checkConfigConvertable(String configPath, String pbPacketPath, boolean abort);

    /**
     * read the actual firmware version from every connected device and the actual pb firmware from connected powerboot.
     *
     * @param updateInternalEnv - flag that control if check in two environments are needed
     * @return true, if the operations was successful.
     */
    boolean readVersionsFromLogger(boolean updateInternalEnv);

    /**
     * Read the versions from the logger.
     *
     * @return true, if the operations was successful.
     */
    boolean readVersionsFromLogger();

    /**
     * Get a detailed list of firmwareversions (logger internal version, integrated version-file)
     *
     * @param connectedDevice - represents the logger to be read from
     * @return version-descriptions
     */
    String getDetailVersions(OnlineLoggerInfo connectedDevice);

    /**
     * write the given file into the "licenses/"-folder of the connected device.
     *
     * @param licenseFile - path to the specified Licensefile
     * @param connectedDevice - represents the logger to be read from
     * @param suppressErrorHandling - don't prompt an error for the user in any case
     * @return success
     */
    boolean updateLoggerLicenses(String licenseFile, OnlineLoggerInfo connectedDevice, boolean suppressErrorHandling);

    /**
     * Read the licenses of the connected device.
     *
     * @param connectedDevice - represents the logger to be read from
     * @return the licenses
     */
    String readLoggerLicenses(OnlineLoggerInfo connectedDevice);

    /**
     * Remove the licenses of the connected device.
     *
     * @param connectedDevice
     * @return success
     */
    boolean removeLoggerLicenses(OnlineLoggerInfo connectedDevice);

    /**
     * Extract the software packet "packetPath" into the directory "extractDir".
     *
     * @param packetPath - the packet file
     * @param extractDir - the directory for extracting
     * @return the absolute path of the extracted files
     */
    List<String> extractFirmwareFiles(File packetPath, String extractDir, Holder<String> errorMessage) throws Exception;

    /**
     * Add a class property listener to receive updates on goings
     *
     * @param fwIfl1 - the listener to add
     */
    void addPropertyChangeListener(PropertyChangeListener fwIfl1);

    /**
     * Remove a class property listener
     *
     * @param fwIfl1 - the listener to remove
     */
    void removePropertyChangeListener(PropertyChangeListener fwIfl1);

    /**
     * Returns whether the connected device's hardware version is accepted.
     */
    boolean checkHardwareVersion(OnlineLoggerInfo connectedDevice);

    /**
     * Reads required versions from the logger, keyed by the given value as it stands.
     */
    void readRequiredVersionsFromLoggerWithMbnr(String mbnr);

    /**
     * Reads required versions from the packet for the given device.
     */
    void readRequiredVersionsFromPkt(OnlineLoggerInfo connectedDevice);

    /**
     * Check if update is possible for connected devices.
     *
     * @param connectedDevice
     * @return true if update is possible
     */
    boolean checkUpdateAbility(OnlineLoggerInfo connectedDevice);

    /**
     * Check if there is update license available.
     *
     * @param sn - Serial Number of the Device
     * @param optionLicense - list of available Optionlicenses
     * @return true if there is an valid update license
     */
    boolean checkUpdateLicense(String sn, String optionLicense);

    /**
     * Check if downgrade is possible for connected devices depending on actual firmware version of powerboot and actual
     * firmware version of logger.
     *
     * @param connectedDevice
     * @return true if downgrade is possible.
     */
    boolean checkDowngradeAbility(OnlineLoggerInfo connectedDevice);

    /**
     * Get the last error String from the firmwareupdate-package. Best results if this is called sequentially after
     * every update attempt of the packet.
     *
     * @param connectedDevice - the connected devices for which the update was attempted
     * @return the string or empty string if no error was reported
     */
    String getErrorString(OnlineLoggerInfo connectedDevice);

    /**
     * Get the LicenseUpdateError String from the firmwareupdate-package. Best results if this is called sequentially
     * after every updateLoggerLicenses of the packet.
     *
     * @return the string or null if no error was reported
     */
    String getMissingLicenseErrorText();

    /**
     * get detail version info as String
     *
     * @param connectedDevice
     *
     * @return detail version info as String
     */
    String getFWVersion(OnlineLoggerInfo connectedDevice);

    /**
     * get detail hardware version info of connected Logger as String.
     *
     * @param connectedDevice
     *
     * @return detail hardware version info
     */
    String getLoggerHWVersion(OnlineLoggerInfo connectedDevice);

    /**
     * get detail version info Devices connected to Powerboot.
     *
     * @param connectedDevice
     *
     * @return detail version info as String
     */
    String getDevicePBVersion(OnlineLoggerInfo connectedDevice);

    /**
     * get detail version info Devices connected to Powerboot.
     *
     * @param connectedDevice
     *
     * @return detail version info as String
     */
    String getDevicePBSN(OnlineLoggerInfo connectedDevice);

    /**
     * Returns serial number of the device
     *
     * @param connectedDevice
     * @return serial number
     */
    String getDeviceSN(OnlineLoggerInfo connectedDevice);

    /**
     * Returns article number.
     *
     * @param connectedDevice
     * @return
     */
    String getDeviceAN(OnlineLoggerInfo connectedDevice);

    /**
     * Returns MB number.
     *
     * @param connectedDevice
     * @return
     */
    String getDeviceMBNr(OnlineLoggerInfo connectedDevice);

    /**
     * Returns the client version of PowerNG module
     *
     * @param connectedDevice
     * @return
     */
    String getClientVersion(OnlineLoggerInfo connectedDevice);

    /**
     * get required minimum version of Logger
     *
     * @param connectedDevice
     *
     * @return minimum version for Logger
     */
    TMVersionNumber getRequiredMinVersion(OnlineLoggerInfo connectedDevice);

    /**
     * get maximum downgrade version of Logger
     *
     * @param connectedDevice
     *
     * @return maximum downgrade version for Logger
     */
    TMVersionNumber getMaxDowngradeVersion(OnlineLoggerInfo connectedDevice);

    /**
     * get Version of firmware on logger
     *
     * @param connectedDevice
     *
     * @return version of firmware
     */
    TMVersionNumber getFirmwareVersion(OnlineLoggerInfo connectedDevice);

    /**
     * get Package Version of firmware on logger
     *
     * @param connectedDevice
     *
     * @return version of firmware
     */
    TMVersionNumber getPackageVersion(OnlineLoggerInfo connectedDevice);

    /**
     * Get incompatible firmware versions
     *
     * @return List of incompatibilities - empty if nothing found
     */
    List<String> getVersionIncompatibilities();

    /**
     * Get the {@link BravetoProduct} for the connected device
     *
     * @param connectedDevice
     * @return the BravetoProduct that is connected to this Manager
     * @throws InvalidProductException if the product is invalid
     */
    BravetoProduct getBravetoProduct(OnlineLoggerInfo connectedDevice) throws InvalidProductException;

    /**
     * The worker treats an empty result as an error with no message and calls isEmpty on it, so it
     * must not return null. Unlike getErrorString, it takes no device.
     */
    String getLastError();

    /**
     * Flag read together with the setter below. What it means is decided by the implementation.
     */
    boolean isInternalPBVersionNewer();

    void setInternalPBVersionNewer(boolean isPbVersionNewer);
}
