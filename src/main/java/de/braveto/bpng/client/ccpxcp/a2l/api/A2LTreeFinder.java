/*
 * Looks up child containers by name, directly or through the whole subtree, and lists children as
 * A2Lv16Tree nodes.
 */
package de.braveto.bpng.client.ccpxcp.a2l.api;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;

import java.util.List;

public interface A2LTreeFinder {

	public A2Lv16Tree findChildContainer(String name);

	public A2Lv16Tree findChildContainerRecursive(String name);

	public List<A2Lv16Tree> getChildren();

	public List<A2Lv16Tree> getChildContainer(String name);

}
