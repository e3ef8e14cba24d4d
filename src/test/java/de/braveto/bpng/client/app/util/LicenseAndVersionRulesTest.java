/*
 * Checks the rules behind the program's licence and version gates. These cover licence file flags
 * and expiry dates, licences made obsolete from a config version on, numeric version comparison,
 * legacy hardware variants, logger identity by IP and firmware update, source channel ids, and the
 * supported config versions.
 */
package de.braveto.bpng.client.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseProvider.BPNGLicenseType;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelFactory;
import de.braveto.bpng.client.nativelib.StreamingChannel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;

import org.junit.Test;
import org.openide.util.Lookup;

/** The licence and version rules that the program's licence gates rest on. */
public class LicenseAndVersionRulesTest {

    /**
     * Used as the config version both when loading the licence text and when asking whether a
     * licence is active.
     */
    private static final TMVersionNumber CONFIG_9 = new TMVersionNumber("9.2.7");

    @Test
    public void expiryDateDecidesOverTheFlagAndUnknownOrMissingKeysStayInactive() {
        LicenseFile file = new LicenseFile();
        // Each line is a key, a flag and an optional date. gps is false but valid until a future
        // date, and wlan is true but expired. CCP has no date, camera is absent, and the unknown
        // key is ignored.
        String text = "gps=false 2999-01-01\nwlan=true 2000-01-01\nCCP=true\nXCP=false\nnoSuchFeature=true\n";
        assertTrue(file.loadFile(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), CONFIG_9));
        assertTrue(file.isLicenseActive(BPNGLicenseType.LT_GPS, CONFIG_9));
        assertFalse(file.isLicenseActive(BPNGLicenseType.LT_WLAN, CONFIG_9));
        assertTrue(file.isLicenseActive(BPNGLicenseType.LT_CCP, CONFIG_9));
        assertFalse(file.isLicenseActive(BPNGLicenseType.LT_XCP, CONFIG_9));
        assertFalse(file.isLicenseActive(BPNGLicenseType.LT_CAMERA, CONFIG_9));
    }

    @Test
    public void licenseObsoleteFromItsConfigVersionOnCountsAsActive() {
        LicenseFile empty = new LicenseFile();
        // The empty licence file makes 8.9.1 the first version from which the trigger licence
        // counts as active.
        assertFalse(empty.isLicenseActive(BPNGLicenseType.LT_TRIGGER, new TMVersionNumber("8.9.0")));
        assertTrue(empty.isLicenseActive(BPNGLicenseType.LT_TRIGGER, new TMVersionNumber("8.9.1")));
    }

    @Test
    public void versionsCompareNumericallyPerPart() {
        // 10 beats 9 as a number, not as text.
        assertTrue(new TMVersionNumber("8.10.0").isHigher(new TMVersionNumber("8.9.1")));
        // A missing third part compares equal to 0 here.
        assertTrue(new TMVersionNumber("9.0").isEqual(new TMVersionNumber("9.0.0")));
        assertTrue(new TMVersionNumber("4.2.2.25").isEqualOrHigher(new TMVersionNumber("4.2.2.25")));
        assertTrue(new TMVersionNumber("2.0").isLess(new TMVersionNumber("10.0")));
    }

    @Test
    public void legacyMiniConfigsWithMost150OrFlexRayFpgaGiveTheirExtensionBoard() throws Exception {
        TMVersionNumber legacy = new TMVersionNumber("8.8.0");
        // The two FPGA types give different extension variants under the legacy version 8.8.0.
        assertEquals(0x13, ProductInfo.createForLegacyConfigs(EnumSet.of(ConfigFileType.CFT_FPGA_MINI_MOST150), legacy).getExtHWVariant());
        assertEquals(0x14, ProductInfo.createForLegacyConfigs(EnumSet.of(ConfigFileType.CFT_FPGA_MINI_FLEXRAY), legacy).getExtHWVariant());
    }

    @Test
    public void aLoggersFirmwareVersionFollowsItsStateUpdatesAndItsIpIsItsIdentity() {
        OnlineLoggerInfo logger = OnlineLoggerInfo.getOnlineLoggerInfo("192.168.0.5");
        logger.fwVersion = "4.2.0";
        assertTrue(logger.getFWVersion().isEqual(new TMVersionNumber("4.2.0")));
        OnlineLoggerInfo broadcast = OnlineLoggerInfo.getOnlineLoggerInfo("192.168.0.5", "");
        broadcast.fwVersion = "4.3.1";
        // update takes the broadcast's firmware version. The set then holds one entry, because
        // both objects share the IP.
        logger.update(broadcast);
        assertTrue(logger.getFWVersion().isEqual(new TMVersionNumber("4.3.1")));
        assertEquals(1, new HashSet<>(Arrays.asList(logger, broadcast)).size());
    }

    /** A channel of a type without a bus of its own, as a MOST150 stream, still has a source channel id. */
    @Test
    public void channelsOfEveryTypeHaveASourceChannelId() {
        Channel gps = new Channel(ChannelType.CH_GPS, 2, "GPS", Channel.STANDALONE_MAINBOARDNUMBER, 1, Lookup.getDefault(), false, -1);
        // The bus ordinal sits above the low eight bits and the channel index 2 fills them; a
        // default channel has the unknown bus and 0 below.
        assertEquals(BusId.BUSID_GPS.ordinal() << 8 | 2, gps.getSourceChannelId());
        assertEquals(BusId.BUSID_UNKNOWN.ordinal() << 8, new Channel().getSourceChannelId());
        LoggerChannel stream = LoggerChannelFactory.createLoggerChannelForType(ChannelType.CH_MOST150_STREAM);
        assertEquals(BusId.BUSID_UNKNOWN.ordinal() << 8, new StreamingChannel(stream, true, false).getSourceChannelId());
    }

    @Test
    public void configsOfTheNewestVersionsAreSupported() {
        // 9.2.10 being both supported and the current version shows that its third part is
        // compared as a number.
        assertTrue(CommonFunctions.isConfigVersionSupported("9.0.2"));
        assertTrue(CommonFunctions.isConfigVersionSupported("9.2.9"));
        assertTrue(CommonFunctions.isConfigVersionSupported("9.2.10"));
        assertTrue(CommonFunctions.CURRENT_CONFIG_VERSION.isEqual(new TMVersionNumber("9.2.10")));
    }
}
