/*
 * Adds files and folders to a favorites folder as shadow links, either from selected nodes or from
 * a file chooser, then reorders the folder and selects the new entry. addToFavorites(FileObject)
 * is the central path. It rejects zip archives that cannot be opened, then calls checkNotIncluded,
 * which selects an existing entry instead of adding a duplicate. It then calls createShadow,
 * reorderAfterAddition and selectAfterAddition in that order, because the reorder needs the list
 * filled by createShadow and the selection needs the created object. The favorites folder comes
 * from OfflineDataNode.getFolder(), the explorer component is held in a static field resolved once
 * at class load, and the last chosen path is kept in module preferences so the next chooser opens
 * near it.
 */
package de.braveto.bpng.client.imageexplorer;

import de.braveto.bpng.client.imageexplorer.gui.DeviceImageTopComponent;
import de.braveto.bpng.client.nativelib.TMFileTypes.FILETYPE;

import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.filesystems.FileUtil;
import org.openide.filesystems.URLMapper;
import org.openide.loaders.DataFolder;
import org.openide.loaders.DataObject;
import org.openide.loaders.DataShadow;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.actions.NodeAction;
import org.openide.windows.WindowManager;

public class ActionAdd extends NodeAction {
   
   private final static ActionAdd instance = new ActionAdd();
   /**
    * Resolved once when the class loads; selectAfterAddition opens, activates and selects through
    * this component.
    */
   private final static DeviceImageTopComponent ExplorerProvider = DeviceImageTopComponent.findInstance();
      
   private final static Logger log = Logger.getLogger(ActionAdd.class.getName());

   public static ActionAdd getDefault() {
      return instance;
   }

   /**
    * forces no icons for menu item and button
    */
   protected ActionAdd() {
      putValue(NbBundle.getMessage(ActionAdd.class, "ACT_noIcon"), Boolean.TRUE);
   }

   /**
    * Enabled for a single OfflineDataNode whatever its data object; otherwise every selected node
    * must pass isAllowed, and a null or empty selection disables the action. A node without a
    * DataObject yields null, which isAllowed rejects.
    */
   public boolean enable(Node[] nodes) {
      if ((nodes == null) || (nodes.length == 0)) {
         return false;
      }
      if ((nodes.length == 1) && (nodes[0] instanceof OfflineDataNode)) {
         return true;
      }
      for (Node node : nodes) {
         DataObject dataObject = (DataObject) node.getCookie(DataObject.class);
         if (!isAllowed(dataObject)) {
            return false;
         }
      }
      return true;
   }

   public String getName() {
      return NbBundle.getMessage(ActionAdd.class, "ACT_Add");
   }

   public HelpCtx getHelpCtx() {
      return new HelpCtx("de.braveto.bpng.client.imageexplorer.ActionAdd");
   }

   /**
    * Returning false keeps performAction on the calling thread instead of a background thread, so
    * the dialogs and explorer calls it triggers run there.
    */
   protected boolean asynchronous() {
      return false;
   }

   @Override
   protected void performAction(Node[] activatedNodes) {
      // Each node carrying a DataObject is added on its own, so each one goes through the zip
      // check, duplicate check, shadow creation and reorder; nodes without one are skipped.
      for (int i = 0; i < activatedNodes.length; i++) {
         Node node = activatedNodes[i];
         DataObject obj = (DataObject)node.getLookup().lookup(DataObject.class);
         if(obj != null)
            addToFavorites(obj.getPrimaryFile());
      }
   }

   /**
    * Brings the explorer to the front and, when a created object is given, selects the first root
    * child whose node name equals the object's name; with null or no match only the focus changes.
    */
   public static void selectAfterAddition(DataObject createdDO) {
      //explorer gain focus
      ExplorerProvider.open();
      ExplorerProvider.requestActive();
      //select current file object to be added object
      if (createdDO != null) {
         // getNodes(true) asks for the complete child list rather than whatever has been computed
         // so far, so a freshly created shadow can be found.
         final Node[] nodes = ExplorerProvider.getExplorerManager().getRootContext().getChildren().getNodes(true);
         // A one-element array lets the anonymous Runnable below read the matched node, since it
         // can only capture final locals.
         final Node[] toSelect = new Node[1];
         boolean setSelected = false;
         for (Node node : nodes) {
            if (createdDO.getName().equals(node.getName())) {
               toSelect[0] = node;
               setSelected = true;
               break;
            }
         }
         if (setSelected) {
             // The selection change is queued on the event thread; a vetoed change is ignored.
             SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                  try {
                     ExplorerProvider.getExplorerManager().setExploredContextAndSelection(toSelect[0], toSelect);
                  } catch (PropertyVetoException ex) {
                  }
               }
             });
         }
      }
   }

   /**
    * Creates a shadow of dataObject in the given folder, renames it and appends it to listAdd. On
    * IOException a warning is logged and the result is null if creation failed, or the unrenamed
    * shadow, not added to listAdd, if only the rename failed.
    */
   public static DataObject createShadow(DataFolder favourities, DataObject dataObject, List<DataObject> listAdd) {
      DataObject createdDO = null;
      try {
         createdDO = dataObject.createShadow(favourities);
         File original = FileUtil.toFile(((DataShadow)createdDO).getOriginal().getPrimaryFile());
         // A null parent marks a file system root such as a drive; an original that is not a local
         // file gives an empty path and takes the normal rename branch.
         String path = original == null ? "" : original.getParent();
         // Example: a root shadow named "D_" is renamed to the bundle's drive label followed by "
         // (D)".
         if (path == null) {
            StringBuilder newName = new StringBuilder(NbBundle.getMessage(ActionAdd.class, "ActionAdd.shadow.drivename"));
            String oldName = createdDO.getName();
            if (oldName.endsWith("_")) {
               oldName = oldName.substring(0, oldName.length() - 1);
            }
            newName.append(" (").append(oldName).append(")");
            createdDO.rename(newName.toString());
         } else {
            createdDO.rename(createFavoriteName(createdDO.getName()));
         }
         // Only a shadow that was both created and renamed reaches listAdd, which
         // reorderAfterAddition uses to prefer the new objects.
         listAdd.add(createdDO);
      } catch (IOException ex) {
         log.log(Level.WARNING, null, ex);
      }
      return createdDO;
   }

   /** if the name has a '_' after the extension start, build a name with a
    * counter "_(n)" that is not used in the favorites folder yet
    * @param defaultFavoriteName name given to the new favorite
    * @return the new name, or the given name if no renaming is needed
    */
   private static String createFavoriteName(String defaultFavoriteName) {
      String newFavoriteName = defaultFavoriteName;

      //Extension of the name
      String filenameExt = FileUtil.getExtension(defaultFavoriteName);
      //Position of file extension
      int posFileExt = defaultFavoriteName.lastIndexOf(filenameExt);

      // Example: "data.zip_" has extension "zip_" at index 5 and its last underscore at 8, so the
      // loop below runs; a name with no extension gets posFileExt equal to its length, and it is
      // returned unchanged.
      int posLastUnderscore = defaultFavoriteName.lastIndexOf("_");

      // check for '_' behind the start of the extension
      if (posLastUnderscore >= 0 && posLastUnderscore > posFileExt) {
         int cnt = 1;
         // name without file extension
         String filenameWOExt = defaultFavoriteName.substring(0, posFileExt -1);

         DataFolder df = OfflineDataNode.getFolder();
         boolean newFavoriteNameFound = false;
         // The counter starts at 2, producing "data_(2).zip", then "data_(3).zip" and so on until
         // no child of the favorites folder has that name; only the part of the extension before
         // the last underscore is kept.
         while (!newFavoriteNameFound) {
            // increment counter
            cnt++;
            String cntStr = String.valueOf(cnt);
            newFavoriteName = filenameWOExt + "_(" + cntStr + ")." +  defaultFavoriteName.substring(posFileExt, posLastUnderscore);
            boolean newFavoriteNameExists = false;

            // check if name already exists
            for (DataObject o : df.getChildren()) {
               String favoriteName = o.getName();
               if (favoriteName.equals(newFavoriteName)) {
                  newFavoriteNameExists = true;
                  break;
               }
            }
            // not found we have a unused name
            if (!newFavoriteNameExists) {
               newFavoriteNameFound = true;
            }
         }
      }

      return newFavoriteName;
   }

   /**
    * Rebuilds the favorites order. Every entry, new and existing, is grouped by its original's
    * file type, and the groups follow the enum's declaration order through EnumMap iteration.
    * Inside a group, entries sort by lower-cased shadow path. Each path is then mapped back to a
    * DataObject, taking one from listAdd before any of the folder's children.
    */
   public static void reorderAfterAddition(DataFolder favourities, List<? extends DataObject> listAdd) {
      List<DataObject> listDest = new ArrayList<DataObject>();

      Map<FILETYPE, ArrayList<String>> listFileTypes = new EnumMap<FILETYPE, ArrayList<String>>(FILETYPE.class);
      for (DataObject dao : listAdd) {
         addToMap(dao.getPrimaryFile(), listFileTypes);
      }

      for (DataObject dao : favourities.getChildren()) {
         addToMap(dao.getPrimaryFile(), listFileTypes);
      }

      for (Iterator<FILETYPE> enumKeySet = listFileTypes.keySet().iterator(); enumKeySet.hasNext(); ) {
         FILETYPE currentState = enumKeySet.next();
         // Sort files by path
         Collections.sort(listFileTypes.get(currentState));
         for (String s : listFileTypes.get(currentState)) {
            // add new files from *listAdd* to result array
            boolean inserted = false;
            for (DataObject dao : listAdd) {
               if (s.equals(dao.getPrimaryFile().getPath().toLowerCase())) {
                  listDest.add(dao);
                  inserted = true;
                  break;
               }
            }
            // if not already added to result add old files from *favorites* to result array
            if (!inserted) {
               for (DataObject dao : favourities.getChildren()) {
                  if (s.equals(dao.getPrimaryFile().getPath().toLowerCase())) {
                     listDest.add(dao);
                     break;
                  }
               }
            }
         }
      }

      // simplify dynamic list to array for DataFolder#setOrder() function
      DataObject[] newOrder = listDest.toArray((new DataObject[listDest.size()]));
      try {
         // Only objects that could be matched back to a path are passed; a failure is logged.
         favourities.setOrder(newOrder);
      } catch (IOException ex) {
         log.log(Level.WARNING, null, ex);
      }

   }

   /**
    * Adds the lower-cased path of obj, a favorites shadow, to the list for its original's file
    * type, creating the list on first use. A missing original, a read error or a null type all
    * fall into FILETYPE.INVALID, so every entry lands in some group.
    */
   private static void addToMap(FileObject obj, Map<FILETYPE, ArrayList<String>> listFileTypes) {
      FILETYPE type = FILETYPE.INVALID;

      try {
         FileObject orig = DataShadow.findOriginal(obj);
         if (orig != null) {
            type = OfflineDataNode.getFileTypeForFileObject(orig);
         }
      } catch (IOException ex) {
      }
      if (type == null) {
         type = FILETYPE.INVALID;
      }

      // create list for file type if there isn't any
      if (!listFileTypes.containsKey(type)) {
         listFileTypes.put(type, new ArrayList<String>());
      }
      listFileTypes.get(type).add(obj.getPath().toLowerCase());
   }

  /**
   * Opens the chooser at the last stored location by stripping trailing '/'-separated segments
   * until an existing path is found; for example, a stored "/a/b/x.zip" whose file is gone becomes
   * "/a/b". An empty or wholly missing path, including one with no '/', falls back to the working
   * directory from user.dir.
   */
  private static FileObject chooseFileObject() {
    File file;
    String preferedPath = NbPreferences.forModule(ActionAdd.class).get("AddFavoritesButtonLastFile", "");

    int slashIndex = preferedPath.lastIndexOf('/');
    file = new File(preferedPath);
    while (!file.exists() && slashIndex != -1) {
      preferedPath = preferedPath.substring(0,slashIndex);
      file = new File(preferedPath);
      slashIndex=preferedPath.lastIndexOf('/');
    }

    //still in root, assume path does not exist..
    if (!file.exists()) {
      file = new File(System.getProperty("user.dir"));
    }
    return chooseFileObject(FileUtil.toFileObject(file));
   }

   /**
    * Returns the chosen file as a FileObject, or null when the dialog is cancelled or the
    * selection does not exist; the second case also shows an information dialog. Only a successful
    * choice overwrites the stored last path.
    */
   private static FileObject chooseFileObject (final FileObject file) {
      FileObject returnValue = null;

      JFileChooser chooser = new JFileChooser();
      chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

      // With a null start folder the chooser keeps its own default directory.
      if(file != null) {
         chooser.setCurrentDirectory(FileUtil.toFile(file));
      }
      chooser.setDialogTitle(NbBundle.getMessage(ActionAdd.class, "ACT_Title_LocalDataLoad"));
      chooser.setApproveButtonText(NbBundle.getMessage(ActionAdd.class, "ACT_add_approveButton"));
      int stateOption = chooser.showOpenDialog(WindowManager.getDefault().getMainWindow());

      if (stateOption == JFileChooser.APPROVE_OPTION) {
         File chooserSelection = chooser.getSelectedFile();
         // FileUtil.toFileObject expects a normalized file, so the path is normalized before the
         // existence check and conversion.
         File selectedFile = FileUtil.normalizeFile(chooserSelection);
         if (!selectedFile.exists()) {
            String message = selectedFile.getPath() + NbBundle.getMessage(ActionAdd.class, "ACT_add_doesntExist");
            String title = NbBundle.getMessage(ActionAdd.class, "ACT_add_cantLoad");
            DialogDisplayer.getDefault().notify(new NotifyDescriptor(message,
                title,
                NotifyDescriptor.DEFAULT_OPTION,
                NotifyDescriptor.INFORMATION_MESSAGE,
                new Object[] {NotifyDescriptor.CLOSED_OPTION},
                NotifyDescriptor.OK_OPTION));
         } else {
            returnValue = FileUtil.toFileObject(selectedFile);
            assert (returnValue != null);
         }
      }
      //save last path
      if (returnValue != null) {
        NbPreferences.forModule(ActionAdd.class).put("AddFavoritesButtonLastFile", returnValue.getPath());
      }
      return returnValue;
   }

   /**
    *  Lets the user choose a file and adds it to the favorites.
    *
    **/
   public static void addToFavorites () {
      // open file chooser dialog
      FileObject file = chooseFileObject();
      // if *file* is null the dialog was canceled and nothing is added
      addToFavorites(file);

   }

   /**
    * Null, as from a cancelled chooser, is ignored.
    */
   public static void addToFavorites(FileObject file) {
      if (file == null)
         return;
      // check zip files
      File fileToCheck = FileUtil.toFile(file);
      // The suffix test has no dot, so any path whose last three characters are "zip" is opened as
      // a ZipFile; if that fails an error dialog is shown and nothing is added.
      if (fileToCheck != null && fileToCheck.getAbsolutePath().endsWith("zip")) {
         ZipFile zip;
         try {
            zip = new ZipFile(fileToCheck);
            zip.close();
         } catch (IOException ex) {
            JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
                    NbBundle.getMessage(OfflineDataNode.class, "OfflineDataNode.invalidZip.message"),
                    NbBundle.getMessage(OfflineDataNode.class, "OfflineDataNode.invalidZip.title"),
                    JOptionPane.ERROR_MESSAGE);
            return;
         }
      }
      // first check if file from *file object* is already included to favorites
      if (checkNotIncluded(file)) {
         // add *file object* to favorites
         DataFolder f = OfflineDataNode.getFolder();
         List<DataObject> listAdd = new ArrayList<DataObject>();
         // if here, have to add files
         DataObject dataObject = file.getLookup().lookup(DataObject.class);
         // If createShadow fails, listAdd stays empty and the folder is still reordered; with a
         // null result, selectAfterAddition only refocuses the explorer.
         DataObject createdDO = ActionAdd.createShadow(f, dataObject, listAdd);

         ActionAdd.reorderAfterAddition(f, listAdd);

         // bring *favorites explorer* to front and select added *file object*
         ActionAdd.selectAfterAddition(createdDO);
      } else {
         // Reached after checkNotIncluded has already selected the existing favorite.
         JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
                   NbBundle.getMessage(ActionAdd.class, "FileAlreadyExist.message.text"));
      }
   }

   /**
    * compare path of *fo* to all favorites
    * and check if path is included
    * @param fo FileObject to compare to
    * @return true if *fo* not included in favorites
    */
   private static boolean checkNotIncluded(final FileObject fo) {
      // check if favorites folder not already contains *fo*
      DataFolder f = OfflineDataNode.getFolder();
      // Compares the exact, case-sensitive path of each favorite's original with fo's path;
      // entries whose original cannot be resolved are skipped. On the first match the existing
      // favorite is selected as a side effect before false is returned.
      for (DataObject o : f.getChildren()) {
         String favEntryPath = null;
         try {
            FileObject orig = DataShadow.findOriginal(o.getPrimaryFile());
            if (orig != null)
               favEntryPath = orig.getPath();
         } catch (IOException ex) {
            log.log(Level.WARNING, null, ex);
            favEntryPath = null;
         }
         if (favEntryPath != null && favEntryPath.equals(fo.getPath())) {
            //set selection to existing favorite
            selectAfterAddition(o);
            return false;
         }
      }
      return true;
   }

   /**
    * Rejects null, files with no external URL, files already in favorites, file system roots and
    * anything on the default file system; an invalid file system state also counts as not allowed.
    */
   public static boolean isAllowed(DataObject dataObject) {
      if (dataObject == null) {
         return false;
      }
      FileObject fo = dataObject.getPrimaryFile();
      if (fo != null) {
         if (URLMapper.findURL(fo, URLMapper.EXTERNAL) == null) {
            return false;
         }
         if (OfflineDataNode.isInFavorites(fo)) {
            return false;
         }
         File file = FileUtil.toFile(fo);
         if (file != null && file.getParent() == null) {
            return false;
         }
      }
      try {
         return !(dataObject.getPrimaryFile().getFileSystem().isDefault());
      } catch (FileStateInvalidException ex) {
         return false;
      }
   }
}
