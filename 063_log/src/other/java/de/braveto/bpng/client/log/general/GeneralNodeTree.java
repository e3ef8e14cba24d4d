/*
 * Builds the folder node for general settings in the configuration tree; its children come from a
 * ChildFactory that computes its keys synchronously. The factory makes one key for each shared
 * setting type. For each device config it adds a cascading, a GPS and a WLAN key tagged with that
 * device's package id, then sorts all keys by the fixed index of their type. Each key becomes a
 * child node over the matching config lists. Most shared nodes wrap a whole config list and depend
 * on a firmware feature count, while the time zone node is always built. Per-device nodes wrap the
 * config found for their package id and appear only when that config exists.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.cascade.CascadeChildNode;
import de.braveto.bpng.client.log.cascade.CascadeConfigFile;
import de.braveto.bpng.client.log.gps.GPSChildNode;
import de.braveto.bpng.client.log.gps.GPSConfigFile;
import de.braveto.bpng.client.log.remotectrl.RemoteCtrlChildNode;
import de.braveto.bpng.client.log.remotectrl.RemoteCtrlConfigFile;
import de.braveto.bpng.client.log.wlan.WLANChildNode;
import de.braveto.bpng.client.log.wlan.WLANConfigFile;
import de.braveto.bpng.client.log.zone.ZoneChildNode;

import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class GeneralNodeTree extends ValidatingFolderNode {

    /**
     * Read from the resource bundle once, when the class loads, and used as the folder's name.
     */
    static String parentNodeName = NbBundle.getMessage(GeneralNodeTree.class, "STR_GENERAL");

    /**
     * Key for one child node, made of a display type and the package id the node belongs to;
     * shared nodes use -1.
     */
    private static class DisplayNode implements Comparable<DisplayNode> {

        /**
         * Types created once for all packages. Their order in this array does not matter, because
         * createKeys sorts the keys by type index.
         */
        private static DisplayNodeType[] all = new DisplayNodeType[] {
            DisplayNodeType.NAME_NODE,
            DisplayNodeType.NETWORK_NODE,
            DisplayNodeType.RC_VOICE_NODE,
            DisplayNodeType.DATA_STORAGE_NODE,
            DisplayNodeType.DATA_COMPRESSION_NODE,
            DisplayNodeType.POWER_MANAGEMENT_NODE,
            DisplayNodeType.TIMEZONE_NODE
        };

        /**
         * Types repeated once per device config, each copy carrying that device's package id.
         */
        private static DisplayNodeType[] single = new DisplayNodeType[] {
            DisplayNodeType.CASCADING_NODE,
            DisplayNodeType.GPS_NODE,
            DisplayNodeType.WLAN_NODE
        };
        /**
         * -1 marks a shared key. createNodeForKey still looks up every config list with this id,
         * but only the per-device branches use those results.
         */
        private final int packageId;
        private final DisplayNodeType type;
        private final int index;

        public DisplayNode(DisplayNodeType type, int packageId) {
            this.type = type;
            this.packageId = packageId;
            index = -1;
        }

        public DisplayNode(DisplayNodeType type, int packageId, int index) {
            this.type = type;
            this.packageId = packageId;
            this.index = index;
        }

        public int getPackageId() {
            return packageId;
        }

        public DisplayNodeType getType() {
            return type;
        }

        /**
         * Falls back to the type's index when no explicit index was given. createKeys uses only
         * the two-argument constructor, so its keys always report the type index.
         */
        public int getIndex() {
            if (index == -1) {
                return type.getIndex();
            }
            else {
                return index;
            }
        }

        public static DisplayNodeType[] getForAll() {
            return all;
        }

        public static DisplayNodeType[] getForSingle() {
            return single;
        }

        @Override
        public int compareTo(DisplayNode o) {
            // Only the type indices are compared, so keys of the same type from different devices
            // compare equal. Collections.sort is stable, so such keys keep the device iteration
            // order. With devices A and B the order is name, network, storage, compression, power,
            // RC, cascade A, cascade B, time zone, GPS A, GPS B, WLAN A, WLAN B.
            return new Integer(type.index).compareTo(new Integer(o.type.index));
        }
    }

    /**
     * The number given to each constant fixes its position among the children. Changing a number
     * reorders the tree.
     */
    private static enum DisplayNodeType {

        NAME_NODE(1),
        NETWORK_NODE(2),
        DATA_STORAGE_NODE(3),
        DATA_COMPRESSION_NODE(4),
        POWER_MANAGEMENT_NODE(5),
        RC_VOICE_NODE(6),
        CASCADING_NODE(7),
        TIMEZONE_NODE(8),
        GPS_NODE(9),
        WLAN_NODE(10);
        private int index;

        private DisplayNodeType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public GeneralNodeTree(
        final ConfigFileList<? extends FirmwareConfig> fwConfigFile,
        final ConfigFileList<? extends DeviceConfig> deviceConfigFile,
        final ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig,
        final ConfigFileList<? extends GeneralConfig> generalConfigFile,
        final ConfigFileList<? extends CascadeConfigFile> cascadeConfigFile,
        final ConfigFileList<? extends RemoteCtrlConfigFile> remoteCtrlConfigFile,
        final ConfigFileList<? extends GPSConfigFile> gpsConfigFile,
        final ConfigFileList<? extends WLANConfigFile> wlanConfigFile,
        ConfigurationUIService uiService
    ) {
        // The false argument makes the children compute synchronously rather than on a background
        // thread.
        super(Children.create(new ChildNodeFactory(fwConfigFile, deviceConfigFile, tslConfig, generalConfigFile, cascadeConfigFile, remoteCtrlConfigFile, gpsConfigFile, wlanConfigFile, uiService), false));
        this.setName(parentNodeName);
    }

    /**
     * Holds the config lists and the UI service that the child nodes are built from.
     */
    private static class ChildNodeFactory extends ChildFactory<DisplayNode> {

        private final ConfigFileList<? extends GeneralConfig> generalConfigFile;
        private final ConfigFileList<? extends CascadeConfigFile> cascadeConfigFile;
        private final ConfigFileList<? extends RemoteCtrlConfigFile> remoteCtrlConfigFile;
        private final ConfigFileList<? extends FirmwareConfig> fwConfigFile;
        private final ConfigFileList<? extends GPSConfigFile> gpsConfigFile;
        private final ConfigFileList<? extends DeviceConfig> deviceConfig;
        private final ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig;
        private final ConfigFileList<? extends WLANConfigFile> wlanConfigFile;
        private final ConfigurationUIService uiService;

        public ChildNodeFactory(
            final ConfigFileList<? extends FirmwareConfig> fwConfigFile,
            final ConfigFileList<? extends DeviceConfig> deviceConfig,
            final ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig,
            final ConfigFileList<? extends GeneralConfig> generalConfigFile,
            final ConfigFileList<? extends CascadeConfigFile> cascadeConfigFile,
            final ConfigFileList<? extends RemoteCtrlConfigFile> remoteCtrlConfigFile,
            final ConfigFileList<? extends GPSConfigFile> gPSConfigFile,
            final ConfigFileList<? extends WLANConfigFile> wlanConfigFile,
            ConfigurationUIService uiService
        ) {
            this.generalConfigFile = generalConfigFile;
            this.cascadeConfigFile = cascadeConfigFile;
            this.remoteCtrlConfigFile = remoteCtrlConfigFile;
            this.fwConfigFile = fwConfigFile;
            this.gpsConfigFile = gPSConfigFile;
            this.deviceConfig = deviceConfig;
            this.tslConfig = tslConfig;
            this.wlanConfigFile = wlanConfigFile;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<DisplayNode> nodeList) {
            // Seven shared keys are added, each with package id -1.
            for (DisplayNodeType t : DisplayNode.getForAll()) {
                nodeList.add(new DisplayNode(t, -1));
            }

            // With no device configs, only the shared keys exist, so no cascading, GPS or WLAN
            // node appears.
            for (DeviceConfig file : deviceConfig) {
                for (DisplayNodeType t : DisplayNode.getForSingle()) {
                    nodeList.add(new DisplayNode(t, file.getPackageId()));
                }
            }
            // Sorting is needed because the shared and per-device keys are appended in separate
            // passes.
            Collections.sort(nodeList);
            // Returning true tells ChildFactory that the key list is complete.
            return true;
        }

        @Override
        protected Node createNodeForKey(DisplayNode node) {

            ValidatingNode childNode = null;
            // Every list is queried with the key's package id. For shared keys this is -1, and
            // those lookups are not used afterwards.
            final GeneralConfig genCfg = generalConfigFile.getConfigWithPackageId(node.getPackageId());
            final CascadeConfigFile casCfg = cascadeConfigFile.getConfigWithPackageId(node.getPackageId());
            final FirmwareConfig firCfg = fwConfigFile.getConfigWithPackageId(node.getPackageId());
            final GPSConfigFile gpsCfg = gpsConfigFile.getConfigWithPackageId(node.getPackageId());
            final WLANConfigFile wlaCfg = wlanConfigFile.getConfigWithPackageId(node.getPackageId());

            if (node.getType() == DisplayNodeType.NAME_NODE) {
                // The node is built only when the number of entries checkFeatureActive returns for
                // the general file type equals the size of the firmware list. For example, with
                // three firmware configs it must return three. The four shared general nodes below
                // repeat this test.
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                    childNode = new NameChildNode(generalConfigFile);
                }
            }
            else if (node.getType() == DisplayNodeType.NETWORK_NODE) {
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                    childNode = new NetworkChildNode(generalConfigFile, deviceConfig, tslConfig);
                }
            }
            else if (node.getType() == DisplayNodeType.DATA_STORAGE_NODE) {
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                    childNode = new DataStorageChildNode(generalConfigFile);
                }
            }
            else if (node.getType() == DisplayNodeType.DATA_COMPRESSION_NODE) {
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                    childNode = new DataCompressionChildNode(generalConfigFile);
                }
            }
            else if (node.getType() == DisplayNodeType.POWER_MANAGEMENT_NODE) {
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                    childNode = new PowerManagementChildNode(generalConfigFile);
                }
            }
            else if (node.getType() == DisplayNodeType.RC_VOICE_NODE) {
                // The same count comparison applies here, but against the remote control file
                // type.
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_REMOTE_CTRL).size() == fwConfigFile.size()) {
                    childNode = new RemoteCtrlChildNode(remoteCtrlConfigFile);
                }
            }
            else if (node.getType() == DisplayNodeType.CASCADING_NODE) {
                // The cascading keys that createKeys builds carry a device packageId, so the
                // node is shown per package when that package's firmware has cascading active.
                if (casCfg != null && firCfg != null && firCfg.isFeatureActive(ConfigFileType.CFT_CASCADE)) {
                    childNode = new CascadeChildNode(casCfg);
                }
            }
            else if (node.getType() == DisplayNodeType.TIMEZONE_NODE) {
                // No feature check applies, so the time zone node is built for every firmware
                // list.
                childNode = new ZoneChildNode(generalConfigFile);
            }
            else if (node.getType() == DisplayNodeType.GPS_NODE) {
                // A GPS node appears only for packages that have a GPS config.
                if (gpsCfg != null) {
                    childNode = new GPSChildNode(gpsCfg);
                }
            }
            else if (node.getType() == DisplayNodeType.WLAN_NODE) {
                // The WLAN node also needs the general config of the same package, because it
                // takes its country properties from there.
                if (wlaCfg != null && genCfg != null) {
                    childNode = new WLANChildNode(wlaCfg, genCfg.getCountryProperties(), uiService);
                }
            }
            // If no branch built a node, childNode is still null and null is returned for this
            // key.
            return (Node) (Object) childNode;
        }
    }
}
