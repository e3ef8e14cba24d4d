/*
 * Turns each entry of an import info into a row node, in the order getEntries returns them.
 */
package de.braveto.bpng.client.ccpxcp.view.imports.info;

import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfoEntry;

import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

@SuppressWarnings("all")
class ImportInfoChildFactory
    extends ChildFactory<ImportInfoEntry>
{
  private final ImportInfo importInfo;

  public ImportInfoChildFactory(ImportInfo importInfo) {
    this.importInfo = importInfo;
  }

  /**
   * Returning true tells the factory that the key list is complete after this single call.
   */
  protected boolean createKeys(List<ImportInfoEntry> toPopulate) {
    toPopulate.addAll(importInfo.getEntries());
    return true;
  }

  protected Node createNodeForKey(ImportInfoEntry key) {
    return new ImportInfoEntryNode(key);
  }

}
