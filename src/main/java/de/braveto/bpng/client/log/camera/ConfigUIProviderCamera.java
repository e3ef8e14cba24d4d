/*
 * Builds the camera part of the configuration node tree from a ConfigLookup, with one
 * CameraUIContext shared by the folder node and its contents.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import org.openide.nodes.Node;

public class ConfigUIProviderCamera extends ConfigUIProvider
{

    public Node[] getNodes(ConfigLookup config)
    {
        final CameraUIContext context = new CameraUIContext(config);

        // Root a CameraFolderNode only if camera config files exist
        if (context.containsCameraConfig())
        {
            Node[] result =
            {
                new CameraFolderNode(context)
            };
            return result;
        }
        // Returns an empty array rather than null, so callers can iterate the result without a
        // check.
        return new Node[0];
    }

}
