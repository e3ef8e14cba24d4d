/*
 * Resolves a reported invalid TSL cascading setup by asking the user which device the trace
 * collector is attached to. The INI text handed to handle is written to a temporary file, read
 * back section by section into DeviceConfigurationTSL objects, and listed as "name (sn)" entries
 * in a modal confirmation dialog. On OK, the serial number is cut out of the chosen entry, set as
 * the single source for the trace collector, and client initialization is restarted
 * asynchronously. On cancel, the top component is closed with a user-cancelled error.
 */
package de.braveto.bpng.client.downloadconversion.gui.tslCascading;

import de.braveto.bpng.client.app.util.ConfigContainer;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionTopComponent;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Class for handling and resolving invalid cascading configurations of a Measurement
 *
 */
public class TSLCascadingProblemHandler {

    private final BpngClient bpngClient;
    private final DownloadConversionTopComponent topComponent;
    /**
     * Created once and reused by every handle call; each dialog replaces its combo box model, and
     * handle reads the selection from it after the dialog closes.
     */
    private final InvalidCascadingConfirmPanel invalidCascadingComfirmationPanel;

    /**
     * These key names are used both for reading sections in parseInvalidTSLConfigString and for
     * writing them in getTSLCascadingAsIni, so renaming one changes both the parsed and the
     * written format.
     */
    private static final String XML_CAN_CHANNEL_START = "CANChannelStart";
    private static final String XML_LIN_CHANNEL_START = "LINChannelStart";
    private static final String XML_SERIAL_CHANNEL_START = "serialChannelStart";
    private static final String XML_ETH_CHANNEL_START = "ethernetChannelStart";
    private static final String XML_ANALOG_CHANNEL_START = "analogChannelStart";
    private static final String XML_DIGITALIN_CHANNEL_START = "digitalInChannelStart";
    private static final String XML_FPGAE_CHANNEL_START = "fpgaEChannelStart";
    private static final String XML_CAMERA_CHANNEL_START = "cameraChannelStart";
    private static final String XML_FLEXRAY_CHANNEL_START = "FlexRayChannelStart";
    private static final String XML_CCPXCP_CHANNEL_START = "CcpXcpChannelStart";
    private static final String XML_MII_CHANNEL_START = "MIIChannelStart";

    public TSLCascadingProblemHandler(BpngClient bpngClient, DownloadConversionTopComponent tc) {
        this.bpngClient = bpngClient;
        topComponent = tc;
        invalidCascadingComfirmationPanel = new InvalidCascadingConfirmPanel();
    }

    /**
     * handle invalid cascading setups and show gui to handle them -> user chooses which device the collector is connected to
     *
     * @param invalidTSLCascading TSL Cascading configuration of the devices as String (INI format)
     */
    public void handle(String invalidTSLCascading) {
        // Parsing, the modal dialog and the follow-up calls all run inside this Runnable on the
        // Swing event thread, so the temp-file IO happens there too, and the dialog blocks that
        // thread until the user answers.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //parse INI-File
                List<DeviceConfigurationTSL> deviceConfigs = parseInvalidTSLConfigString(invalidTSLCascading);

                //let user choose from the available devices and modify GUI objects accordingly
                if(letUserChooseOptionsOnInvalidTSLCascading(deviceConfigs)) {
                    //user confirmed, pass the choosen configuration to the bpngClient and retry initialization
                    String selection = invalidCascadingComfirmationPanel.getSelectedDevice();
                    // Takes the text between the first "(" and the first ")", e.g. "Logger A
                    // (12345)" gives "12345"; a logger name that contains parentheses changes
                    // which part is cut out, and a serial that is not an integer (such as the
                    // parser default "n/a") makes parseInt throw NumberFormatException.
                    String sn = selection.substring(selection.indexOf("(")+1, selection.indexOf(")"));
                    // The single source must be set before initAsync so the retried initialization
                    // uses the chosen collector device.
                    bpngClient.setSingleSourceForTraceCollector(Integer.parseInt(sn));
                    bpngClient.initAsync();

                } else {
                    //user cancelled, close the top component with an error
                    topComponent.closeTopComponentOnError(new BpngClientLibInterface.BPNGError(BpngClientLibInterface.BPNGErrCode.BPNG_USER_CANCELLED.id, ""));
                }
            }
        };
        // handle returns at once; the caller does not wait for the user's choice or for the retry.
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Creates INI output of the TSL cascading of the given devices
     *
     * @param deviceConfigs device configurations to write
     * @return config string
     */
    private String getTSLCascadingAsIni(List<DeviceConfigurationTSL> deviceConfigs) {
        // Produces one section per device, e.g.
        // "[2]\nname=X\nsn=123\nCANChannelStart=1\n...MIIChannelStart=1\n\n", with the mainboard
        // number as section name and a blank line closing each section, mirroring the keys
        // parseInvalidTSLConfigString reads.
        StringBuilder builder = new StringBuilder();
        for(DeviceConfigurationTSL devConf : deviceConfigs) {
            TSLConfiguration tslConf = devConf.getTSLConfiguration();

            builder.append("[");
            builder.append(devConf.getMainboardNr());
            builder.append("]\n");
            builder.append("name=");
            builder.append(devConf.getLoggerName());
            builder.append("\n");
            builder.append("sn=");
            builder.append(devConf.getSerialNr());
            builder.append("\n");
            builder.append(XML_CAN_CHANNEL_START);builder.append("=");builder.append(tslConf.getCanChannelStart());builder.append("\n");
            builder.append(XML_LIN_CHANNEL_START);builder.append("=");builder.append(tslConf.getLinChannelStart());builder.append("\n");
            builder.append(XML_SERIAL_CHANNEL_START);builder.append("=");builder.append(tslConf.getSerialChannelStart());builder.append("\n");
            builder.append(XML_ETH_CHANNEL_START);builder.append("=");builder.append(tslConf.getEthernetChannelStart());builder.append("\n");
            builder.append(XML_ANALOG_CHANNEL_START);builder.append("=");builder.append(tslConf.getAnalogChannelStart());builder.append("\n");
            builder.append(XML_DIGITALIN_CHANNEL_START);builder.append("=");builder.append(tslConf.getDigitalInChannelStart());builder.append("\n");
            builder.append(XML_FPGAE_CHANNEL_START);builder.append("=");builder.append(tslConf.getFpgaEChannelStart());builder.append("\n");
            builder.append(XML_CAMERA_CHANNEL_START);builder.append("=");builder.append(tslConf.getCameraChannelStart());builder.append("\n");
            builder.append(XML_FLEXRAY_CHANNEL_START);builder.append("=");builder.append(tslConf.getFlexRayChannelStart());builder.append("\n");
            builder.append(XML_CCPXCP_CHANNEL_START);builder.append("=");builder.append(tslConf.getCcpXcpChannelStart());builder.append("\n");
            builder.append(XML_MII_CHANNEL_START);builder.append("=");builder.append(tslConf.getMiiChannelStart());builder.append("\n");
            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * Shows a confirmation dialog in GUI that lets the user choose from the provided configurations
     *
     * @param deviceConfigs device configurations to choose from
     * @return true if user confirmed choice with ok, false if user canceled the dialog
     */
    private boolean letUserChooseOptionsOnInvalidTSLCascading(List<DeviceConfigurationTSL> deviceConfigs) {
        // Entries keep the order of deviceConfigs and use the "name (sn)" form that handle later
        // parses to recover the serial number.
        String devices[] = new String[deviceConfigs.size()];
        for(int i = 0; i < deviceConfigs.size(); i++) {
            devices[i] = deviceConfigs.get(i).getLoggerName() + " (" + deviceConfigs.get(i).getSerialNr() + ")";
        }

        invalidCascadingComfirmationPanel.setLoggerComboBoxModel(new DefaultComboBoxModel<>(devices));

        // A return of 0 is JOptionPane.OK_OPTION; Cancel and closing the window (CLOSED_OPTION,
        // -1) both give false, so both are treated as cancelled.
        int ret = JOptionPane.showConfirmDialog(topComponent, invalidCascadingComfirmationPanel,
                NbBundle.getMessage(TSLCascadingProblemHandler.class,
                        "TSLCascadingProblemHandler.invalidTSLCascading.title"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
        //return true if "ok", false if else
        return ret == 0;
    }

    /**
     * Parses cascading configurations inside an INI-string and creates DeviceConfigurationTSL-Objects from it
     *
     * @param iniString cascading configurations in INI format
     * @return List of DeviceConfigurationTSL
     */
    private List<DeviceConfigurationTSL> parseInvalidTSLConfigString(String iniString) {
        //write ini contents in a temporary .ini file
        File sysTemp;
        Path tarFile;
        FileObject fo;
        String targetFileName, targetPath;
        // ConfigContainer reads from a path, so the string is first written to the system temp
        // directory; findFreeFileName returns a base name such as "cascading" or a numbered
        // variant that does not clash with an existing cascading .ini there, and the extension is
        // added when building the path.
        sysTemp = new File(System.getProperty("java.io.tmpdir"));
        fo = FileUtil.toFileObject(sysTemp);
        targetFileName = FileUtil.findFreeFileName(fo, "cascading", "ini");
        targetPath = sysTemp.getAbsolutePath() + File.separator + targetFileName + ".ini";
        tarFile = Paths.get(targetPath);
        // getBytes uses the platform default charset. A write failure is only logged and parsing
        // continues, reading whatever is found at targetPath.
        try {
            Files.write(tarFile, iniString.getBytes());
        } catch(IOException ex) {
            Exceptions.printStackTrace(ex);
        }

        //use config container to access the ini file
        List<DeviceConfigurationTSL> configs = new ArrayList<>();
        ConfigContainer container = new ConfigContainer();
        container.readConfigFile(targetPath, true);
        // Every INI section describes one device; its section name is the mainboard number and
        // becomes one list entry, in section order, which is also the order shown in the combo
        // box.
        for(int i = 0; i < container.getNumSections(); i++) {
            String sectionName = container.getSectionName(i);
            TSLConfiguration tslSettings = new TSLConfiguration();
            // Parsed configurations are always marked active, whatever the INI contains.
            tslSettings.setTslActive(true);
            //missing keys fall back to the default value
            tslSettings.setCanChannelStart(container.getIntegerProperty(sectionName, XML_CAN_CHANNEL_START, 1));
            tslSettings.setLinChannelStart(container.getIntegerProperty(sectionName, XML_LIN_CHANNEL_START, 1));
            tslSettings.setSerialChannelStart(container.getIntegerProperty(sectionName, XML_SERIAL_CHANNEL_START, 1));
            tslSettings.setEthernetChannelStart(container.getIntegerProperty(sectionName, XML_ETH_CHANNEL_START, 1));
            tslSettings.setAnalogChannelStart(container.getIntegerProperty(sectionName, XML_ANALOG_CHANNEL_START, 1));
            tslSettings.setDigitalInChannelStart(container.getIntegerProperty(sectionName, XML_DIGITALIN_CHANNEL_START, 1));
            tslSettings.setFpgaEChannelStart(container.getIntegerProperty(sectionName, XML_FPGAE_CHANNEL_START, 1));
            tslSettings.setCameraChannelStart(container.getIntegerProperty(sectionName, XML_CAMERA_CHANNEL_START, 1));
            tslSettings.setFlexRayChannelStart(container.getIntegerProperty(sectionName, XML_FLEXRAY_CHANNEL_START, 1));
            tslSettings.setCcpXcpChannelStart(container.getIntegerProperty(sectionName, XML_CCPXCP_CHANNEL_START, 1));
            tslSettings.setMiiChannelStart(container.getIntegerProperty(sectionName, XML_MII_CHANNEL_START, 1));

            // The section name must be a decimal integer, e.g. "[3]" gives mainboard 3; any other
            // section name makes parseInt throw NumberFormatException and aborts the whole parse.
            // A missing name key gives an empty logger name.
            DeviceConfigurationTSL deviceConfig = new DeviceConfigurationTSL(Integer.parseInt(sectionName), container.getStringProperty(sectionName, "name", ""));
            // The package id is set to the same value as the mainboard number.
            tslSettings.setPackageId(deviceConfig.getMainboardNr());
            // A missing sn key yields "n/a", which appears in the dialog as "name (n/a)".
            deviceConfig.setSerialNr(container.getStringProperty(sectionName, "sn", "n/a"));
            deviceConfig.setTSLConfiguration(tslSettings);

            // Channel counts default to 0 when a key is missing; note that the "digitalInNum" key
            // feeds the GPIO channel count.
            deviceConfig.setNumCANChannels(container.getIntegerProperty(sectionName, "CANNum", 0));
            deviceConfig.setNumLINChannels(container.getIntegerProperty(sectionName, "LINNum", 0));
            deviceConfig.setNumSerialChannels(container.getIntegerProperty(sectionName, "serialNum", 0));
            deviceConfig.setNumEthernetChannels(container.getIntegerProperty(sectionName, "ethernetNum", 0));
            deviceConfig.setNumAnalogChannels(container.getIntegerProperty(sectionName, "analogNum", 0));
            deviceConfig.setNumGPIOChannels(container.getIntegerProperty(sectionName, "digitalInNum", 0));
            deviceConfig.setNumFPGAEChannels(container.getIntegerProperty(sectionName, "fpgaENum", 0));
            deviceConfig.setNumCameraChannels(container.getIntegerProperty(sectionName, "cameraNum", 0));
            deviceConfig.setNumFlexRayChannels(container.getIntegerProperty(sectionName, "FlexRayNum", 0));
            deviceConfig.setNumCCPXCPChannels(container.getIntegerProperty(sectionName, "CcpXcpNum", 0));
            deviceConfig.setNumMIIChannels(container.getIntegerProperty(sectionName, "MIINum", 0));

            configs.add(deviceConfig);
        }
        // The list is empty when the INI has no sections, and the dialog then offers no entries.
        return configs;
    }
}
