package de.braveto.bpng.client.imageexplorer;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.imageexplorer.gui.DeviceImageTopComponent;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;
import java.util.prefs.Preferences;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

/**
 * singleton class to filter unwanted files
 *
 */
public final class CustomFileFilter {
  /**
   * Filter rules persist across sessions in the user preferences node of this package.
   */
  private final Preferences prefs = Preferences.userNodeForPackage(CustomFileFilter.class);
  // Filter mode for all files or only offline datasets
  private final boolean showOnlyOfflineDatasets = true;
  // Filter to use for directories
  private boolean doFilterDirectories = true;
  // the only instance
  private static CustomFileFilter instance = null;

  /**
   * Constructor
   */
  private CustomFileFilter() {
    // get last filter rule for directories
    doFilterDirectories = prefs.getBoolean("FILTER_DIRECTORIES", true);
  }

  /**
   * get default instance
   * @return instance
   */
  public static CustomFileFilter getDefault() {
    // Created lazily on first call, without any locking.
    if (instance == null) {
      instance = new CustomFileFilter();
    }
    return instance;
  }

  /**
   * store the filter rule for files and rebuild the tree
   * @param newRule ignored, the file filter is always stored as enabled
   */
  public void filterFiles(boolean newRule) {
    // The argument is ignored; the stored file rule is always true, matching getFileFilterState.
    prefs.putBoolean("FILTER_FILES", true);
    //Refresh all children nodes
    DeviceImageTopComponent.findInstance().rebuildTree();
  }

  /**
   * change filter rule on directories
   * @param newRule true to show also non offline dataset directories
   */
  public void filterDirectories(boolean newRule) {
    // The rule is stored before the rebuild, so the rebuilt tree and later sessions both use it.
    doFilterDirectories = newRule;
    prefs.putBoolean("FILTER_DIRECTORIES", doFilterDirectories);
    DeviceImageTopComponent.findInstance().rebuildTree();
  }

  /**
   * get current filter rule for files
   * @return always true
   */
  public boolean getFileFilterState() {
    return true;
  }

  /**
   * get current filter rule for directories
   * @return true if directories are filtered
   */
  public boolean getDirectoryFilterState() {
    return doFilterDirectories;
  }

  /**
   * check file for usability according to filter rules
   * @param fileName file to check
   * @return true if file is usable according to filter rules
   */
  public boolean accept(File fileName) {

    // check file
    if (fileName.isFile()) {
      // A file passes only if its type is known and not INVALID.
      TMFileTypes.FILETYPE type = OfflineDataNode.getFileTypeForFile(fileName);
      return type != null && !type.equals(TMFileTypes.FILETYPE.INVALID);

    } else {
      // check normal and offline dataset directory
      if (fileName.isDirectory() && doFilterDirectories) {
        // The parent's listing is checked, not the directory's own, so the rule applies to
        // subdirectories of a dataset.
        File parent = fileName.getParentFile();
        File[] list = CommonFunctions.listFiles(parent, false);

        // check for abstract file to identify an offline dataset directory
        // and don't list hidden offline dataset directories
        boolean isOfflineDir = false;
        for (File f : list) {
          if (f.getName().equals(AbstractManager.ABSTRACT_FILENAME)) {
            isOfflineDir = true;
            break;
          }
        }

        // Example: with filtering on, "<set>/etc" is hidden when "<set>" holds the abstract file.
        // An "etc" directory anywhere else, or any other name, is shown.
        if (!isOfflineDir || (!fileName.getName().equals("rdb") && (!fileName.getName().equals("etc") && (!fileName.getName().equals("etc_backup")))) ) {
          return true;
        } else {
          return false;
        }
      } else {
        // don't hide other directories
        return true;
      }
    }
  }

  public boolean accept(FileObject fileObject) {
    return accept(FileUtil.toFile(fileObject));
  }
}
