/*
 * Builds the General folder of the configuration tree. The folder node hands every config file
 * list to a ChildNodeFactory. The factory first makes sortable DisplayNode keys from node types
 * and then maps each key to a concrete child node or to none. Shared types get one key each, while
 * GPS and WLAN get one key per device config, so those two can appear several times. After
 * sorting, the DisplayNodeType index sets the display order. In createNodeForKey, firmware feature
 * checks, logging-device status, config presence and the client config version decide whether a
 * key yields a visible node.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;
import de.braveto.bpng.client.log.extmemdevice.ui.ExtMemDeviceNode;
import de.braveto.bpng.client.log.gps.GPSChildNode;
import de.braveto.bpng.client.log.gps.GPSConfigFile;
import de.braveto.bpng.client.log.remotectrl.RemoteCtrlChildNode;
import de.braveto.bpng.client.log.remotectrl.RemoteCtrlConfigFile;
import de.braveto.bpng.client.log.taf.ui.TAFChildNode;
import de.braveto.bpng.client.log.wlan.WLANChildNode;
import de.braveto.bpng.client.log.wlan.WLANConfigFile;
import de.braveto.bpng.client.log.wlan.model.WLAN;
import de.braveto.bpng.client.log.wlan.ui.WLANNode;
import de.braveto.bpng.client.log.zone.ZoneChildNode;

import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Folder node whose children are produced by a NetBeans ChildFactory; the ui service goes both to
 * the factory, which passes it on to every child it creates, and to the folder itself.
 */
public class GeneralNodeTree extends ValidatingFolderNode {

    /**
     * Display name shared by every instance, read from the resource bundle once, when the class is
     * initialized.
     */
    static String parentNodeName = NbBundle.getMessage(GeneralNodeTree.class, "GeneralNodeTree.name");

    /**
     * Creates a new instance of GeneralNodeTree
     */
    public GeneralNodeTree(
        ConfigFileList<? extends FirmwareConfig> fwConfigFile,
        ConfigFileList<? extends DeviceConfig> deviceConfigFile,
        ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig,
        ConfigFileList<? extends GeneralConfig> generalConfigFile,
        ConfigFileList<? extends RemoteCtrlConfigFile> remoteCtrlConfigFile,
        ConfigFileList<? extends GPSConfigFile> gpsConfigFile,
        ConfigFileList<? extends WLANConfigFile> wlanConfigFile,
        ConfigFileList<? extends WLAN> newWlanConfigFile,
        ConfigFileList<? extends ExtMemDevice> extMemDeviceConfigFile,
        ConfigFileList<? extends de.braveto.bpng.client.log.taf.model.TAFConfiguration> tafConfigFile,
        ConfigurationUIService uiService) {

        // Passing false to Children.create makes the factory compute keys and nodes synchronously
        // on the calling thread instead of in the background.
        super(Children.create(new ChildNodeFactory(
            fwConfigFile, deviceConfigFile, tslConfig, generalConfigFile,
            remoteCtrlConfigFile, gpsConfigFile, wlanConfigFile,
            newWlanConfigFile, extMemDeviceConfigFile, tafConfigFile, uiService), false),
            uiService);

        this.setName(parentNodeName);
    }

    /**
     * Keeps the config lists given by the folder and turns them into children in two steps:
     * createKeys decides which keys exist, and createNodeForKey decides which of those keys become
     * nodes.
     */
    private static class ChildNodeFactory
        extends ChildFactory<DisplayNode> {
        private final ConfigFileList<? extends GeneralConfig> generalConfigFile;

        private final ConfigFileList<? extends RemoteCtrlConfigFile> remoteCtrlConfigFile;
        private final ConfigFileList<? extends FirmwareConfig> fwConfigFile;
        private final ConfigFileList<? extends GPSConfigFile> gpsConfigFile;
        private final ConfigFileList<? extends DeviceConfig> deviceConfig;
        private final ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig;
        private final ConfigFileList<? extends WLANConfigFile> wlanConfigFile;
        private final ConfigFileList<? extends WLAN> newWlanConfigFile;
        private final ConfigFileList<? extends ExtMemDevice> extMemDeviceConfigFile;
        private final ConfigurationUIService uiService;
        private final ConfigFileList<? extends de.braveto.bpng.client.log.taf.model.TAFConfiguration> tafConfigFile;


        public ChildNodeFactory(ConfigFileList<? extends FirmwareConfig> fwConfigFile,
            ConfigFileList<? extends DeviceConfig> deviceConfig,
            ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig,
            ConfigFileList<? extends GeneralConfig> generalConfigFile,
            ConfigFileList<? extends RemoteCtrlConfigFile> remoteCtrlConfigFile,
            ConfigFileList<? extends GPSConfigFile> gPSConfigFile,
            ConfigFileList<? extends WLANConfigFile> wlanConfigFile,
            ConfigFileList<? extends WLAN> newWlanConfigFile,
            ConfigFileList<? extends ExtMemDevice> extMemDeviceConfigFile,
            ConfigFileList<? extends de.braveto.bpng.client.log.taf.model.TAFConfiguration> tafConfigFile,
            ConfigurationUIService uiService) {
            this.generalConfigFile = generalConfigFile;
            this.remoteCtrlConfigFile = remoteCtrlConfigFile;
            this.fwConfigFile = fwConfigFile;
            this.gpsConfigFile = gPSConfigFile;
            this.deviceConfig = deviceConfig;
            this.tslConfig = tslConfig;
            this.wlanConfigFile = wlanConfigFile;
            this.newWlanConfigFile = newWlanConfigFile;
            this.extMemDeviceConfigFile = extMemDeviceConfigFile;
            this.tafConfigFile = tafConfigFile;
            this.uiService = uiService;
        }


        @Override
        protected boolean createKeys(List<DisplayNode> nodeList) {
            // Shared types are keyed with package id -1; with two device configs the list ends up
            // with 10 shared keys plus 2 GPS and 2 WLAN keys, 14 in all.
            for (DisplayNodeType t : DisplayNode.getForAll()) {
                nodeList.add(new DisplayNode(t, -1));
            }
            for (DeviceConfig file : deviceConfig) {
                for (DisplayNodeType t : DisplayNode.getForSingle()) {
                    nodeList.add(new DisplayNode(t, file.getPackageId()));
                }
            }
            // Collections.sort is stable and compares only type indices, so keys of one type keep
            // the device order in which they were added; RC_VOICE_NODE, third in the shared array,
            // ends up sixth because its index is 6.
            Collections.sort(nodeList);
            // Returning true tells the ChildFactory that the key list is complete, so it does not
            // ask for further keys.
            return true;
        }


        /**
         * Returns null when a key's conditions fail; ChildFactory then shows no node for that key,
         * which is how a type is hidden while its key remains.
         */
        @Override
        protected Node createNodeForKey(DisplayNode node) {
            ValidatingNode childNode = null;
            // Per-package lookups are made for every key, and shared keys look them up with
            // package id -1; only the GPS and WLAN branches below test these results.
            GeneralConfig genCfg = generalConfigFile.getConfigWithPackageId(node.getPackageId());
            FirmwareConfig firCfg = fwConfigFile.getConfigWithPackageId(node.getPackageId());
            GPSConfigFile gpsCfg = gpsConfigFile.getConfigWithPackageId(node.getPackageId());
            WLANConfigFile wlaCfg = wlanConfigFile.getConfigWithPackageId(node.getPackageId());
            WLAN newWlaCfg = newWlanConfigFile.getConfigWithPackageId(node.getPackageId());
            if (node.getType() == DisplayNodeType.NAME_NODE) {
                // General-feature gate: the node is made only when checkFeatureActive returns a
                // collection as large as the firmware config list, e.g. a result of size 2 against
                // 3 firmware configs gives no node.
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                    childNode = new NameChildNode(generalConfigFile, tslConfig, uiService);
                }
            } else if (node.getType() == DisplayNodeType.NETWORK_NODE) {
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                    childNode = new NetworkChildNode(generalConfigFile, tslConfig, uiService);
                }
            } else if (node.getType() == DisplayNodeType.DATA_STORAGE_NODE && hasLoggingDevice()) {
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                    // Storage and compression also need a general config marked as logging device;
                    // when that test fails, the key matches no later branch and the method returns
                    // null.
                    childNode = new DataStorageChildNode(generalConfigFile, uiService);
                }
            } else if (node.getType() == DisplayNodeType.DATA_COMPRESSION_NODE && hasLoggingDevice()) {
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                    childNode = new DataCompressionChildNode(generalConfigFile, uiService);
                }
            } else if (node.getType() == DisplayNodeType.POWER_MANAGEMENT_NODE) {
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                    childNode = new PowerManagementChildNode(generalConfigFile, uiService);
                }
            } else if (node.getType() == DisplayNodeType.RC_VOICE_NODE) {
                if (fwConfigFile.checkFeatureActive(ConfigFileType.CFT_REMOTE_CTRL).size() == fwConfigFile.size()) {
                    // Gated on the remote-control feature rather than the general one.
                    childNode = new RemoteCtrlChildNode(remoteCtrlConfigFile, uiService);
                }
            } else if (node.getType() == DisplayNodeType.TIMEZONE_NODE) {
                // The time zone node is created without any feature or presence check.
                childNode = new ZoneChildNode(generalConfigFile, uiService);
            } else if (node.getType() == DisplayNodeType.GPS_NODE && gpsCfg != null) {
                // One GPS node per device key, made only when that package has a GPS config.
                childNode = new GPSChildNode(gpsCfg, uiService);
            } else if (node.getType() == DisplayNodeType.WLAN_NODE && wlaCfg != null && genCfg != null) {
                // The older WLAN config takes precedence, so the WLANNode branch below is reached
                // only when the package has no WLANConfigFile; both branches need the package's
                // general config for its country properties.
                childNode = new WLANChildNode(wlaCfg, genCfg.getCountryProperties(), uiService);
            } else if (node.getType() == DisplayNodeType.WLAN_NODE && newWlaCfg != null && genCfg != null) {
                childNode = new WLANNode(newWlaCfg, genCfg.getCountryProperties(), uiService);
            } else if (node.getType() == DisplayNodeType.EXT_MEM_NODE && extMemDeviceConfigFile != null && !extMemDeviceConfigFile.isEmpty() && hasLoggingDevice()) {
                // Needs a non-null, non-empty external memory list and a logging device; the node
                // is also given the device config list.
                childNode = new ExtMemDeviceNode(extMemDeviceConfigFile, deviceConfig, uiService);
            } else if (node.getType() == DisplayNodeType.TAF_NODE) {
                if (tafConfigFile.size() > 0) {
                    // Any non-empty TAF list yields the node, with no firmware feature check.
                    childNode = new TAFChildNode(tafConfigFile, uiService);
                }
            } else if (node.getType() == DisplayNodeType.PING_TO_CLIENT_NODE && !generalConfigFile.isEmpty() &&
                (((GeneralConfig) generalConfigFile.getCollection().iterator().next()).getConfigVariant().getConfigVersion().
                    isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_10_0)) &&
                fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL).size() == fwConfigFile.size()) {
                // Reached only when general configs exist, the first one in collection order has a
                // client config version of at least CLIENT_CONFIG_VERSION_8_10_0, and the general
                // feature gate holds; because isEmpty is tested first, iterator().next() never
                // runs on an empty list.
                childNode = new PingToClientChildNode(generalConfigFile, uiService);
            }
            return childNode;
        }

        /**
         * True as soon as any general config is a logging device; an empty list gives false.
         */
        private boolean hasLoggingDevice() {
            for (GeneralConfig genCfg : generalConfigFile) {
                if (genCfg.isLoggingDevice()) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Factory key: a node type plus the package id it belongs to, with -1 for shared nodes.
     */
    private static class DisplayNode
        implements Comparable<DisplayNode> {
        private final int packageId;
        private final DisplayNodeType type;
        /**
         * Types keyed once for the whole folder; their order here does not matter, because the
         * keys are sorted by type index.
         */
        private static DisplayNodeType [] all =
        {
            DisplayNodeType.NAME_NODE,
            DisplayNodeType.NETWORK_NODE,
            DisplayNodeType.RC_VOICE_NODE,
            DisplayNodeType.DATA_STORAGE_NODE,
            DisplayNodeType.DATA_COMPRESSION_NODE,
            DisplayNodeType.POWER_MANAGEMENT_NODE,
            DisplayNodeType.TIMEZONE_NODE,
            DisplayNodeType.EXT_MEM_NODE,
            DisplayNodeType.TAF_NODE,
            DisplayNodeType.PING_TO_CLIENT_NODE
        };

        /**
         * Types keyed once per device config.
         */
        private static DisplayNodeType [] single =
        {
            DisplayNodeType.GPS_NODE,
            DisplayNodeType.WLAN_NODE
        };
        /**
         * Optional explicit index; -1 means getIndex falls back to the type's index.
         */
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
         * A key built with the two-argument constructor returns its type's index, e.g. 10 for a
         * WLAN key.
         */
        public int getIndex() {
            if (index == -1) {
                return type.getIndex();
            }
            return index;
        }

        public static DisplayNodeType[] getForAll() {
            return all;
        }

        public static DisplayNodeType[] getForSingle() {
            return single;
        }

        // Ordering follows the node type's index only
        @Override
        public int compareTo(DisplayNode o) {
            // getIndex and any explicit index are not consulted, so two keys of the same type
            // compare as equal whatever their package ids.
            return new Integer(type.index).compareTo(o.type.index);
        }

    }

    /**
     * Node kinds with their sort positions; the indices run from 1 to 13 with no 7, and only their
     * relative order affects the display.
     */
    private enum DisplayNodeType {

        NAME_NODE(1),
        NETWORK_NODE(2),
        DATA_STORAGE_NODE(3),
        DATA_COMPRESSION_NODE(4),
        POWER_MANAGEMENT_NODE(5),
        RC_VOICE_NODE(6),
        TIMEZONE_NODE(8),
        GPS_NODE(9),
        WLAN_NODE(10),
        EXT_MEM_NODE(11),
        TAF_NODE(12),
        PING_TO_CLIENT_NODE(13);
        private int index;

        private DisplayNodeType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

    }
}
