/*
 * Declares UI calls that select or find nodes, directly or by lookup content, and validate the
 * current panel or the whole configuration.
 */
package de.braveto.bpng.client.configmanager.api;

import org.openide.nodes.Node;

public interface ConfigurationUIService {

    void selectNode(Node node);

    void selectNodeByLookupContent(Object content);

    Node findNodeByLookupContent(Object content);

    boolean validateCurrentPanel();

    boolean validateAllConfiguration(boolean isInfoNeeded);

}
