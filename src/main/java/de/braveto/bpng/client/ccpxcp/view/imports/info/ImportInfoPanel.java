/*
 * Shows import messages as a table. The explorer manager's root holds one child per entry, built
 * by ImportInfoChildFactory, and a "category" property column shows each entry's category.
 * setImportInfo replaces the root to swap the rows, and the column description lists every
 * category.
 */
package de.braveto.bpng.client.ccpxcp.view.imports.info;

import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

/**
 * Panel to show information about an import
 */
@SuppressWarnings("all")
public class ImportInfoPanel
    extends JPanel
    implements ExplorerManager.Provider
{
  private static String bundle(String key, Object... params) {
    return NbBundle.getMessage(ImportInfoPanel.class, key, params);
  }

  private final ExplorerManager explorerManager = new ExplorerManager();

  /**
   * Creates new panel without entries; they are set later with setImportInfo.
   */
  public ImportInfoPanel() {
    this(new ImportInfo());
  }

  /**
   * Creates new panel
   */
  public ImportInfoPanel(ImportInfo importInfo) {
    initComponents();
    // Hiding the root leaves only the entries as visible rows.
    messageTable.getOutline().setRootVisible(false);
    // This flag, together with the column attribute below, asks the view to use property short
    // descriptions as cell tooltips.
    messageTable.putClientProperty("PropertyToolTipShortDescription", Boolean.TRUE);
    // The children are created synchronously (false), so rows are there as soon as the root is
    // set.
    explorerManager.setRootContext(new AbstractNode(Children.create(new ImportInfoChildFactory(importInfo), false)));
    messageTable.setPropertyColumns("category", bundle("ImportInfoPanel.columnheader.category"));
    messageTable.setPropertyColumnAttribute("category", "PropertyToolTipShortDescription", Boolean.TRUE);
    messageTable.setPropertyColumnDescription("category", bundle("ImportInfoPanel.columnheader.category.shortDesc",
                                                                 createCategoryDesc()));
    messageTable.getOutline().unsetQuickFilter();
  }

  /**
   * Replaces the shown entries by those of the given import info.
   */
  public void setImportInfo(ImportInfo importInfo) {
    explorerManager.setRootContext(new AbstractNode(Children.create(new ImportInfoChildFactory(importInfo), false)));
  }

  @Override
  public ExplorerManager getExplorerManager() {
    return explorerManager;
  }

  private String createCategoryDesc() {
    // Produces HTML such as "<ul><li><b>Name:</b> description</li></ul>", with one item per
    // category in enum order. The result is passed as the argument of the column description's
    // bundle text.
    StringBuilder result = new StringBuilder("<ul>");
    for (ImportInfo.Category category : ImportInfo.Category.values()) {
      result.append("<li><b>");
      result.append(category.getDisplayName());
      result.append(":</b> ");
      result.append(category.getShortDesc());
      result.append("</li>");
    }
    result.append("</ul>");
    return result.toString();
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {
    messageTable = new OutlineView(bundle("ImportInfoPanel.messageTable.mainColumnName"));

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // The table stretches horizontally from a preferred width of 805. Its height stays fixed at
    // 265 because its vertical minimum and maximum are both the preferred size.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(messageTable, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 805, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(messageTable, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
    );
  }
  /**
   * Set in initComponents, which the constructor calls before any other use of this field.
   */
  private OutlineView messageTable;
}
