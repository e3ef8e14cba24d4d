/*
 * Represents a camera's general settings as a leaf node in a NetBeans node tree. Every public
 * constructor funnels into the private one, which puts the panel provider and camera properties
 * into the node's fixed lookup. It then records the package id, names the node from the resource
 * bundle, and starts change listening. The display name adds the package id to the localized
 * label.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraCommon;
import de.braveto.bpng.client.log.general.TimeSpansProperties;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class CameraGeneralChildNode extends ValidatingNode {

    /**
     * Copied from the camera properties at construction and used only when building the display
     * name.
     */
    private final int packageId;

    private CameraGeneralChildNode(CameraGeneralPanelProvider panelProvider, CameraCommon cameraGeneralProp, ConfigurationUIService uiService) {
        // A leaf node has no children, and its fixed lookup exposes exactly the panel provider and
        // the camera properties.
        super(Children.LEAF, Lookups.fixed(
                panelProvider, cameraGeneralProp), panelProvider,uiService);
        this.packageId = cameraGeneralProp.getPackageId();
        setName(NbBundle.getMessage(CameraGeneralChildNode.class, "STR_GENERAL_SETTINGS"));
        // Runs only after packageId and the name have been assigned.
        initChangeListener();
    }

    public CameraGeneralChildNode(CameraConfigFile configFile, TimeSpansProperties timeSpansProperties, ConfigurationUIService uiService) {
        this(new CameraGeneralPanelProvider(configFile, timeSpansProperties, uiService), configFile.getCameraGeneral(), uiService);
    }

    public CameraGeneralChildNode(int packageId, CameraUIContext context) {
        // Resolves the config file and time spans from the context using the same packageId.
        this(context.getCameraConfig(packageId), context.getTimeSpanProperties(packageId), context.getUiService());
    }

    public String getNodeName() {
        return this.getName();
    }

    @Override
    protected void setNodeDisplayName() {
        // Unlike the bare name, the display name passes the localized label and packageId through
        // generateNodeName.
        setDisplayName(generateNodeName(NbBundle.getMessage(CameraGeneralChildNode.class, "STR_GENERAL_SETTINGS"), packageId));
    }

    /**
     * Getter for context sensitive help of Cyra drive card
     *
     * @return Cyra drive card {@link HelpCtx}
     */
    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.camera");
    }

}
