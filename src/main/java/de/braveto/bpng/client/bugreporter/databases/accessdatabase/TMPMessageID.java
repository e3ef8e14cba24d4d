package de.braveto.bpng.client.bugreporter.databases.accessdatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

import org.openide.util.NbBundle;

/**
 * Message ids of requests logged in the access database. Each constant carries its numeric id;
 * gaps between groups have no constant, and findMsg maps them to TMPID_INVALID.
 */
public enum TMPMessageID {
  TMPID_UNDEFINED(0x00),
  TMPID_DLSTART(0x01),
  TMPID_DLSTOP(0x02),
  TMPID_RMDATA(0x03),
  TMPID_SETTIME(0x04),
  TMPID_GETTIME(0x05),
  TMPID_FWUPDATE(0x06),
  TMPID_RECONFIG(0x07),
  TMPID_CLOSETRACEFILES(0x08),
  TMPID_COPYRDB(0x09),
  TMPID_SETEVENT(0x0a),
  TMPID_ZIPCONFIG(0x0b),
  TMPID_GETVERSIONS(0x0c),
  TMPID_GETLOGREPORT(0x0d),
  TMPID_FWUPDATE_PREPARE(0x0e),
  TMPID_FWUPDATE_VERIFY(0x0f),
  TMPID_SET_LICENSES(0x10),
  TMPID_GET_LICENSES(0x11),
  TMPID_RM_LICENSES(0x12),
  TMPID_GET_ERRORLIST(0x13),
  TMPID_GET_ERRORNUMBER(0x14),
  TMPID_GET_DIAGSIGNAL(0x15),
  TMPID_GET_ALLDIAGSIGNALS(0x16),
  TMPID_GET_LOGGERSTATUS(0x17),
  TMPID_COPY_FDB(0x18),
  TMPID_GET_MEMDEVS(0x19),
  TMPID_SET_ACTIVEMEMDEV(0x1a),
  TMPID_ZIP_CFGBACKUP(0x1b),
  TMPID_GET_STATUSMEMDEV(0x1c),
  TMPID_SET_LOGTOEXTMEMDEV(0x1d),
  TMPID_GET_VALIDCONFIGFILES(0x1e),
  TMPID_ZIP_DEFAULTCONFIG(0x1f),
  TMPID_MEMDEV_COPY(0x20),
  TMPID_MEMDEV_ERASE(0x21),
  TMPID_MEMDEV_FORMAT(0x22),
  TMPID_MEMDEV_UNMOUNT(0x23),
  TMPID_CLEAR_FAULTMEM(0x24),
  TMPID_ZIP_FAULTMEM(0x25),
  TMPID_WRITE_LOGTEXT(0x26),
  TMPID_GET_ERRORSTATISTIC(0x27),
  TMPID_GET_ERRORINFO(0x28),
  TMPID_SET_DEVICE_LED(0x29),
  TMPID_SET_POWER_RESET(0x2a),
  TMPID_GET_KEY_FOR_SEED(0x2b),
  TMPID_SET_CCPXCP_ONLINE_PARA(0x2c),
  TMPID_SET_DEFAULT_NETCONFIG(0x2d),
  TMPID_SET_DEFAULT_CONFIG(0x2e),
  TMPID_GET_REQUIRED_VERSIONS(0x2f),
  @Deprecated
  TMPID_WRITE_DIAG_SIG_DUMP_FILE(0x30),
  TMPID_SHUTDOWN(0x31),
  TMPID_GET_EVENT_LIST(0x32),
  TMPID_CHECK_RDB(0x33),
  TMPID_ZIP_XSLTS(0x34),
  TMPID_GET_TIMEZONE(0x35),
  TMPID_GET_WINE_DLL_LIST(0x36),
  TMPID_CPY_DLLS_TO_WINE(0x37),
  TMPID_GET_ERROR_ACTIVE_STATE(0x38),
  TMPID_UPDATE_RECOVERED_BLOCK(0x39),
  TMPID_UPDATE_SUMMARY(0x3a),
  @Deprecated
  TMPID_SET_OR_GET_EVENT_CURRENT_INDEX(0x3b),
  @Deprecated
  TMPID_COPY_CLIENT_SETUP(0x3c),
  TMPID_GET_DEVICE_SN(0x3d),
  TMPID_RESTART_LOGGER(0x3e),
  @Deprecated
  TMPID_MOUNTRFS(0x3f),
  TMPID_GET_DEVICE_MBN(0x40),   // get device material batch number
  TMPID_GET_FILESIZE(0x41),
  @Deprecated
  TMPID_ERASE_FPGAA(0x42),
  @Deprecated
  TMPID_ERASE_FPGAB(0x43),
  @Deprecated
  TMPID_ERASE_FPGAC(0x44),
  @Deprecated
  TMPID_ERASE_SPARTAN(0x45),
  @Deprecated
  TMPID_ERASE_TEMP_FOLDER(0x46),
  @Deprecated
  TMPID_TERMINATE_FW_UPDATE(0x47),
  TMPID_GET_NUMREGDEV(0x48),    // get number of registered devices
  TMPID_CHECK_DEVICE_REGISTERED(0x49),  // check if device already registered
  TMPID_REGISTER_DEVICE(0x4a),
  TMPID_GET_REGISTERED_DEVICES(0x4b),   // get list of registered devices
  TMPID_GET_PWFILE(0x4c),   // get password file for NAS access
  TMPID_SET_PWFILE(0x4d),   // set password file for NAS access
  TMPID_RESET_PWD_TO_DEFAULT(0x4e), // reset password to factory settings
  TMPID_GET_MEM_FILL_LEVEL(0x4f),   // returns a struct containing fill level of all memory devices
  TMPID_XCP_DEVICE_ANALYSIS(0x50),
  TMPID_GET_BUSNAMES(0x51),
  TMPID_GET_CONFIGNAMES(0x52),
  TMPID_GET_RCMONITORNAMES(0x53),
  TMPID_GET_ACTIVE_FK(0x54),
  TMPID_GET_NETWORK_CONFIG(0x55),
  TMPID_GET_AUDIO_LIST(0x56),   // get a list of all possible audio alert files
  TMPID_SET_AUDIO_FILE(0x57),
  TMPID_GET_TSL_NETWORK(0x58),  // TSL = Trace Stream Logging
  TMPID_GET_TSL_TIMEOFFSET(0x59),
  TMPID_GET_CONFIG_VALUE(0x5a),

  TMPID_GET_EVENT_INDEX(0x60),
  TMPID_SET_EVENT_INDEX(0x61),
  TMPID_GET_TMPBUS_CLIENTS(0x62),
  TMPID_COMPILE_TSA_PACKAGE(0x63),
  TMPID_RUN_TSA_PACKAGE(0x64),
  TMPID_STOP_TSA_PACKAGE(0x65),
  TMPID_GET_TSA_RUN_LOG(0x66),
  TMPID_GET_TSA_PACKAGE(0x67),

  TMPID_SET_PMB_MODE(0x70),
  TMPID_SET_PRODUKT_INFO(0x71),
  TMPID_GET_PRODUKT_INFO(0x72),

  TMPID_SET_DEVICE_CONFIG(0x73),  // writes device specific configurations
  TMPID_GET_DEVICE_CONFIG(0x74),  // reads device specific configurations
  TMPID_GET_DEVICE_COMPONENTS(0x75),  // gets the device specific comonents, e.g. function keys

  TMPID_SET_TMP_LICENSE(0x76),
  TMPID_GET_TMP_LICENSE(0x77),
  TMPID_SETUP_WLAN(0x78),
  TMPID_SETUP_USBCLIENT(0x79),
  TMPID_SETUP_EXTERNAL_MEDIA(0x7a),

  TMPID_GET_TPE_MODE(0x7b),   // returns the current TPE mode
  TMPID_SET_TPE_MODE(0x7c),   // sets the TPE mode
  TMPID_GET_TMT_VERSION(0x7d), // gets the TMT version

  TMPID_SET_FTP_PASSIVE_PORT_RANGE(0x7e),
  TMPID_GET_FORWARDED_PORTS(0x7f),

  TMPID_COMPARE_PPV_DATE(0x80),
  TMPID_GET_LICENSE_ARCHIVE_NAME(0x81),
  TMPID_GET_AVAILABLE_CAMERAS(0x82),

  TMPID_GET_DEVICE_CODE(0x83),
  TMPID_SET_ORIENTATION(0x84),

  TMPID_GET_TSA_MODULES_INSTALLED(0x85),
  TMPID_SET_WLAN_CERTIFICATE(0x86),
  TMPID_GET_WLAN_CERTIFICATE(0x87),
  TMPID_RM_WLAN_CERTIFICATE(0x88),
  TMPID_GET_LV_SIGNAL_CONFIG(0x89),
  TMPID_TERMINATE_NAS_ACCESS(0x8a),
  TMPID_GET_CALIBRATION_MODE(0x8b),
  TMPID_SET_CALIBRATION_MODE(0x8c),
  TMPID_GET_CALIBRATION_DATA(0x8d),
  TMPID_SET_CALIBRATION_DATA(0x8e),

  TMPID_COPYADB(0x8f),  // allow client to copy the access DB
  TMPID_COPYSDB(0x90),  // allow client to copy the summary DB

  TMPID_STATUS(0xff),

  // used to mark an invalid ID
  TMPID_INVALID(-1);

  /**
   * Built once when the class loads. If two constants shared an id, the later one in declaration
   * order would win.
   */
  private static final Map<Integer, TMPMessageID> idMap;

  /**
   * Raw wire id, 0x00..0xff for real messages and -1 only for TMPID_INVALID.
   */
  final public int ID;

  // initialize HashMap idMap with all enums of TMPMessageID
  static {
    idMap = new HashMap<>();
    // TMPID_INVALID is put in too, under -1, but findMsg masks to 0..255 and so can never return
    // it through the lookup.
    for (final TMPMessageID msg : TMPMessageID.values()) {
      idMap.put(msg.ID, msg);
    }
  }

  TMPMessageID(final int iID) {
    ID = iID;
  }

  public static TMPMessageID findMsg(final int id) {
    // only the low byte of id identifies the message
    if (idMap.containsKey(id & 0xff)) {
      // Masking maps, for example, 0x105 and 0x05 both to TMPID_GETTIME, and -1 (0xffffffff) to
      // TMPID_STATUS.
      return idMap.get(id & 0xff);
    }
    // Unknown ids give this constant rather than null, so callers need no null check.
    return TMPID_INVALID;
  }

  /**
   * Label from the localized bundle, keyed by the constant name; falls back to that name when the
   * bundle has no entry.
   */
  public String getDisplayLabel() {
    try {
      return NbBundle.getMessage(TMPMessageID.class, toString());
    } catch (final MissingResourceException e) {
      return toString();
    }
  }

}
