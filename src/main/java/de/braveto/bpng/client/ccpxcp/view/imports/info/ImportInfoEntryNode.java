/*
 * Represents one import message as a leaf node named by the message text and drawn with its
 * severity's image.
 */
package de.braveto.bpng.client.ccpxcp.view.imports.info;

import de.braveto.bpng.client.ccpxcp.model.io.ImportInfoEntry;

import java.awt.Image;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;

@SuppressWarnings("all")
class ImportInfoEntryNode
    extends AbstractNode
{
  private final ImportInfoEntry entry;

  public ImportInfoEntryNode(ImportInfoEntry entry) {
    super(Children.LEAF);
    this.entry = entry;
    setName(entry.getMessage());
  }

  @Override
  public Image getIcon(int type) {
    return entry.getSeverity().image();
  }

  /**
   * The one property set holds only the category property, whose name "category" matches the
   * column that ImportInfoPanel declares.
   */
  @Override
  protected Sheet createSheet() {
    Sheet result = Sheet.createDefault();
    Sheet.Set set = new Sheet.Set();
    set.put(new CategoryProperty(entry));
    result.put(set);
    return result;
  }

}
