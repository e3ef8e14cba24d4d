/*
 * Shows the user's favorites as a NetBeans node tree and works out from its contents what kind of
 * file or folder each entry is. The root wraps a folder under the config root and is built once
 * and cached statically, and reload discards that cache. FavoritesChildren wraps every child,
 * including shadows resolved to their targets, into an OfflineDataNode. The constructor classifies
 * the file into a FILETYPE by scanning zip entries or the folder layout, and may also store
 * aborted-download data on the node. That type picks the icon, whether the node expands, and which
 * context actions appear; those actions pass the file to TMClientAction services found in the
 * default Lookup, while Index calls go to the original node.
 */
package de.braveto.bpng.client.imageexplorer;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerStatus;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.AbortedFile;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.AbstractFile.ArchiveType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMClientAction.TMClientActionType;
import de.braveto.bpng.client.nativelib.TMFileTypes;
import de.braveto.bpng.client.nativelib.TMFileTypes.FILETYPE;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.api.queries.VisibilityQuery;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.ChangeableDataFilter;
import org.openide.loaders.DataFilter;
import org.openide.loaders.DataFolder;
import org.openide.loaders.DataObject;
import org.openide.loaders.DataShadow;
import org.openide.nodes.FilterNode;
import org.openide.nodes.Index;
import org.openide.nodes.Node;
import org.openide.util.ChangeSupport;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.datatransfer.PasteType;
import org.openide.windows.WindowManager;

/**
 * Represents a Node of a file (or a shadow) in the current folder
 */
public class OfflineDataNode extends FilterNode implements Index {

    /**
     * Cached root node shared by all instances: created lazily by getRootNode under the class lock
     * and cleared by reload; getActions and getDisplayName compare a node's parent with it to spot
     * first-level favorites.
     */
    private static Node rootNode;
    /**
     * Set once by calcFileType in the public constructor; the root, built through the private
     * constructor, keeps null, so it gets the default icon and no type-specific actions.
     */
    private FILETYPE fileType;
    /**
     * Filled only as a side effect of getFileTypeForFile when an aborted file is read
     * successfully, and null otherwise; it is set together with isAbortedDownload, which controls
     * whether the resume action that iterates it is ever created.
     */
    private List<String> mbnr; // The mbnr list of a Aborted Download
    private boolean isAbortedDownload = false;

    /**
     * Used only for the root: it wraps the favorites folder's node and replaces its children with
     * FavoritesChildren so that every descendant becomes an OfflineDataNode; no file type is
     * calculated here.
     */
    private OfflineDataNode(Node node) {
        super(node);
        setChildren(new FavoritesChildren(node));
    }

    /**
     * @param node original Node
     * @param children children
     */
    public OfflineDataNode(Node node, org.openide.nodes.Children children) {
        // Reusing the original's lookup lets fileForNode and getDisplayName find its DataObject
        // and DataShadow; calcFileType runs after super so that getOriginal is already available.
        super(node, children, node.getLookup());
        calcFileType();
    }

    /**
     * Resolves a shadow to the file it links to, then classifies that file, passing this node so
     * that any aborted-download data found during the scan is stored on it.
     */
    private void calcFileType() {
        File file = fileForNode(getOriginal());
        fileType = getFileTypeForFile(file, this);
    }

    /**
     * Tries to determine the {@link FILETYPE} of the provided {@link FileObject}
     *
     * @param obj the file to check
     * @return the {@link FILETYPE} or {@link FILETYPE#INVALID} if no recognized filetype could be found.
     */
    public static FILETYPE getFileTypeForFileObject(FileObject obj) {
        // for shadow files the type of the referenced file is determined
        if (obj.getPath().endsWith(".shadow")) {
            // the shadow is resolved to the file object it refers to
            try {
                // A broken shadow gives no original, and a target that is not on the local disk
                // gives no File; both cases end as INVALID.
                FileObject orig = DataShadow.findOriginal(obj);
                File target = orig == null ? null : FileUtil.toFile(orig);
                if (target != null) {
                    return getFileTypeForFile(target);
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            return FILETYPE.INVALID;
        }
        // FileUtil.toFile returns null for objects that are not on disk, and the null check in the
        // classifier turns that into INVALID.
        return getFileTypeForFile(FileUtil.toFile(obj));
    }

    /**
     * Tries to determine the {@link FILETYPE} of the provided {@link File}
     *
     * @param fileToCheck the file to check
     * @return the {@link FILETYPE} or {@link FILETYPE#INVALID} if no recognized filetype could be found.
     */
    public static FILETYPE getFileTypeForFile(File fileToCheck) {
        // Passing no node means aborted-download data is still parsed but not kept anywhere; only
        // the type is returned.
        return getFileTypeForFile(fileToCheck, null);
    }

    /**
     * Zips and folders are scanned for marker parts (abstract, TSL abstract, data files, rdb,
     * config, fdb, bug-report and TSL-config markers), and these are then checked in a fixed
     * priority: DATA, then CONFIG or CONFIG_FRAGMENT, then the bug-report types, then CONFIG_TSL,
     * which applies to zips only. Plain data files become TMT; anything else, and any IOException,
     * gives INVALID.
     */
    private static FILETYPE getFileTypeForFile(File fileToCheck, OfflineDataNode node) {

        // TODO move all this constats to the {@link FILETYPE} enum

        final String abstractTxtFileName = AbstractManager.ABSTRACT_FILENAME;
        final String abortedTxtFileName = "aborted.txt";
        final String abstractTSLTxtFileName = AbstractManager.ABSTRACT_TSL_FILENAME;
        final String fdbFolderFileName = "fdb";
        final String dataFolderName = "data";
        final String etcFolderName = "etc";
        final String rdbFolderName = "rdb";
        final String bugReportTSLName = "bugReportTSL";
        final String configTSLName = "TSLConfig";

        // Replaced by the type read from each abstract file found, so if a zip holds several
        // matching entries the last one read wins.
        ArchiveType abstractArchiveType = ArchiveType.UNKNOWN;

        // A file object that is not on the local disk has no File.
        if (fileToCheck == null) {
            return FILETYPE.INVALID;
        }
        try { // Process Zips
            if (fileToCheck.isFile()) {
                // Empty zips are never opened and fall through to INVALID, as do files that match
                // neither extension list.
                if (fileToCheck.getName().endsWith(".zip") && fileToCheck.length() != 0) {
                    boolean abstractAvailable;
                    boolean abstractTSLAvailable;
                    boolean dataAvailable;
                    boolean rdbAvailable;
                    boolean configAvailable;
                    boolean fdbAvailable;
                    boolean bugReportTSLAvailable;
                    boolean configTSLAvailable;
                    int firstLevelEntries;
                    boolean abstractInSubfolder;
                    // Try-with-resources closes the archive before the flags are evaluated, so
                    // every flag must be assigned inside this block.
                    try ( ZipFile zip = new ZipFile(fileToCheck)) {
                        abstractAvailable = false;
                        abstractTSLAvailable = false;
                        dataAvailable = false;
                        rdbAvailable = false;
                        configAvailable = false;
                        fdbAvailable = false;
                        bugReportTSLAvailable = false;
                        configTSLAvailable = false;
                        firstLevelEntries = 0;
                        abstractInSubfolder = false;
                        Enumeration e = zip.entries();
                        while (e.hasMoreElements()) {
                            ZipEntry zipEntry;
                            try {
                                // An entry that throws while being enumerated is skipped and the
                                // scan continues, so one bad entry does not make the whole archive
                                // INVALID.
                                zipEntry = (ZipEntry) e.nextElement();
                            } catch (Exception ex) {
                                // skip entries that cannot be read
                                continue;
                            }
                            String zipEntryName = zipEntry.getName();
                            if (zipEntry.isDirectory()) {
                                // Directory names end with a slash; removing it lets "fdb/" match
                                // "fdb" and stops that slash from raising the depth count, so
                                // "data/" counts as a first-level entry with slashCnt 0.
                                zipEntryName = zipEntryName.substring(0, zipEntryName.length() - 1); // cut off last slash
                            }
                            // determine slash count
                            int slashCnt = 0;
                            // Both separator kinds count toward depth, so "set\abstract.txt" and
                            // "set/abstract.txt" both give slashCnt 1.
                            for (char c : zipEntryName.toCharArray()) {
                                if (c == '/' || c == '\\') {
                                    slashCnt++;
                                }
                            }
                            // Counts top-level files and folders; the count is used after the scan
                            // to decide whether an abstract one folder deep is acceptable.
                            if (slashCnt == 0) {
                                firstLevelEntries++;
                            }

                            // An abstract is accepted at the top level or one folder deep, and
                            // only counts as present if readAbstractFile succeeds; an abstract in
                            // a subfolder is remembered so it can be dropped after the scan.
                            if (zipEntry.getName().endsWith(abstractTxtFileName) && slashCnt < 2) {
                                AbstractFile abstractFile = new AbstractFile();
                                abstractAvailable = abstractFile.readAbstractFile(zip.getInputStream(zipEntry));
                                abstractArchiveType = abstractFile.getArchiveType();
                                if (slashCnt > 0) {
                                    abstractInSubfolder = true;
                                }
                            } else if (zipEntry.getName().endsWith(abortedTxtFileName) && slashCnt < 2) {
                                // An aborted file never changes the type; it only fills the node's
                                // fields, and only when a node was passed and parsing succeeded.
                                AbortedFile abortedFile = new AbortedFile();
                                if (abortedFile.readAbortedFile(zip.getInputStream(zipEntry))) {
                                    if (node != null) {
                                        node.mbnr = abortedFile.getMbnrs();
                                        node.isAbortedDownload = abortedFile.isAbortedDownload();
                                    }
                                }
                            } else if (zipEntry.getName().endsWith(abstractTSLTxtFileName) && slashCnt < 2) {
                                abstractTSLAvailable = true;
                                if (slashCnt > 0) {
                                    abstractInSubfolder = true;
                                }
                            } else if (zipEntryName.equalsIgnoreCase(fdbFolderFileName)) {
                                fdbAvailable = true;
                            } else if (zipEntryName.endsWith("rdb.sqlite")) {
                                rdbAvailable = true;
                            } else if (zipEntryName.endsWith(".otmt") || zipEntryName.endsWith(".tmt") || zipEntryName.endsWith(".xtmt")
                                    || zipEntryName.endsWith(".otmt.gz") || zipEntryName.endsWith(".tmt.gz")
                                    || zipEntryName.endsWith(".xtmt.gz") || zipEntryName.endsWith(".mpeg4")) {
                                dataAvailable = true;
                            } else if (zipEntryName.endsWith("etc/FirmwareConfiguration.xml")
                                    || zipEntryName.endsWith("etc\\FirmwareConfiguration.xml")) {
                                configAvailable = true;
                            } else if (zipEntryName.contains(bugReportTSLName)) {
                                bugReportTSLAvailable = true;
                            } else if (zipEntryName.contains(configTSLName)) {
                                configTSLAvailable = true;
                            }
                        }
                    }
                    // We need a abstract.txt file on top level. If we have more than one file on the first level,
                    // and we have not found an abstract txt on the first level of the archive, ignore the abstract file.
                    if (abstractAvailable && abstractInSubfolder && firstLevelEntries > 1) {
                        abstractAvailable = false;
                    }
                    if (abstractTSLAvailable && abstractInSubfolder && firstLevelEntries > 1) {
                        abstractTSLAvailable = false;
                    }
                    // DATA needs an abstract of either kind plus both data files and an rdb; this
                    // check comes first, so such a zip is DATA even if it also has config or fdb
                    // parts.
                    if ((abstractAvailable || abstractTSLAvailable) && dataAvailable && rdbAvailable) {
                        return FILETYPE.DATA;
                    } else if (abstractAvailable && configAvailable) {
                        // The archive type read from the abstract decides between the two config
                        // kinds; any other type, including null, makes the archive INVALID even
                        // though config parts exist.
                        if (null == abstractArchiveType) {
                            return FILETYPE.INVALID;
                        } else {
                            switch (abstractArchiveType) {
                                case CONFIG:
                                    return FILETYPE.CONFIG;
                                case CONFIG_FRAGMENT:
                                    return FILETYPE.CONFIG_FRAGMENT;
                                default:
                                    return FILETYPE.INVALID;
                            }
                        }
                    } else if (fdbAvailable) {
                        if (dataAvailable) {
                            return FILETYPE.BUGREPORT_WITH_DATA;
                        } else {
                            return FILETYPE.BUGREPORT;
                        }
                    } else if (bugReportTSLAvailable) {
                        return FILETYPE.BUGREPORT_TSL;
                    } else if (configTSLAvailable) {
                        return FILETYPE.CONFIG_TSL;
                    }
                } else if (fileToCheck.getName().endsWith(".tmt") || fileToCheck.getName().endsWith(".otmt")
                        || fileToCheck.getName().endsWith(".xtmt") || fileToCheck.getName().endsWith(".tmt.gz")) {
                    return FILETYPE.TMT;
                }
            } else if (fileToCheck.isDirectory()) {
                // Exactly one matching abstract file must exist; with none or several, no abstract
                // is counted and the archive type stays UNKNOWN.
                File[] abstractFiles = fileToCheck.listFiles(AbstractManager.abstractFilter);
                boolean abstractAvailable = abstractFiles.length == 1;
                if (abstractAvailable) {
                    AbstractFile abstractFile = new AbstractFile();
                    abstractAvailable = abstractFile.readAbstractFile(abstractFiles[0].getAbsolutePath());
                    abstractArchiveType = abstractFile.getArchiveType();
                }
                // The TSL abstract is only counted, not read, and again exactly one must be
                // present.
                abstractFiles = fileToCheck.listFiles(AbstractManager.abstractTSLFilter);
                boolean abstractTSLAvailable = abstractFiles.length == 1;
                // Only the first aborted file listed is read, and its data goes onto the node when
                // one was passed.
                abstractFiles = fileToCheck.listFiles(AbortedFile.abortedFilter);
                if (abstractFiles.length != 0) {
                    AbortedFile abortedFile = new AbortedFile();
                    if (abortedFile.readAbortedFile(abstractFiles[0].getAbsolutePath())) {
                        if (node != null) {
                            node.mbnr = abortedFile.getMbnrs();
                            node.isAbortedDownload = abortedFile.isAbortedDownload();
                        }
                    }
                }

                File[] filesInDir = CommonFunctions.listFiles(fileToCheck, false);
                boolean dataAvailable = false;
                boolean rdbAvailable = false;
                boolean configAvailable = false;
                boolean fdbAvailable = false;
                boolean bugReportTSLAvailable = false;
                for (int i = 0; i < filesInDir.length; i++) {
                    File f = filesInDir[i];
                    // Data files are looked for one level below the data folder, in its
                    // subfolders; files placed directly inside data are ignored.
                    if (f.getName().equals(dataFolderName) && f.isDirectory()) {
                        File[] filesInDataDir = f.listFiles();
                        for (File curDataDirFile : filesInDataDir) {
                            if (curDataDirFile.isDirectory()) {
                                // This is assigned again for each subfolder, so the loop breaks at
                                // the first hit to stop a later empty subfolder from clearing the
                                // flag.
                                dataAvailable = curDataDirFile.listFiles(new FilenameFilter() {
                                    @Override
                                    public boolean accept(File dir, String name) {
                                        return name.endsWith(".otmt") || name.endsWith(".tmt")
                                                || name.endsWith(".xtmt")
                                                || name.endsWith(".tmt.gz") || name.endsWith(".mpeg4");
                                    }
                                }).length > 0;
                                if (dataAvailable) {
                                    break;
                                }
                            }
                        }
                    } else if (f.getName().equals(rdbFolderName) && f.isDirectory()) {
                        // The rdb, etc and fdb folders must each hold their marker file directly;
                        // the folder alone does not set the flag.
                        rdbAvailable = f.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                return name.equals("rdb.sqlite");
                            }
                        }).length > 0;
                    } else if (f.getName().equals(etcFolderName) && f.isDirectory()) {
                        // In folders, config is recognised by General.xml in etc, while zips look
                        // for FirmwareConfiguration.xml.
                        configAvailable = f.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                return name.equals("General.xml");
                            }
                        }).length > 0;
                    } else if (f.getName().equals(fdbFolderFileName) && f.isDirectory()) {
                        fdbAvailable = f.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                return name.equals("fdb.sqlite");
                            }
                        }).length > 0;
                    } else if (f.getName().contains(bugReportTSLName)) { // need not to be a folder
                        bugReportTSLAvailable = true;
                    }
                }

                // Same priority as for zips; folders have no CONFIG_TSL case, so a folder matching
                // nothing here is INVALID.
                if ((abstractAvailable || abstractTSLAvailable) && dataAvailable && rdbAvailable) {
                    return FILETYPE.DATA;
                } else if (abstractAvailable && configAvailable) {
                    if (null == abstractArchiveType) {
                        return FILETYPE.INVALID;
                    } else {
                        switch (abstractArchiveType) {
                            case CONFIG:
                                return FILETYPE.CONFIG;
                            case CONFIG_FRAGMENT:
                                return FILETYPE.CONFIG_FRAGMENT;
                            default:
                                return FILETYPE.INVALID;
                        }
                    }
                } else if (fdbAvailable && dataAvailable) {
                    return FILETYPE.BUGREPORT_WITH_DATA;
                } else if (fdbAvailable) {
                    return FILETYPE.BUGREPORT;
                } else if (bugReportTSLAvailable) {
                    return FILETYPE.BUGREPORT_TSL;
                }
            }
        } catch (IOException ex) {
            // Read errors are logged on the root logger and the method then falls through to
            // INVALID rather than throwing.
            Logger.getLogger("").severe(MessageFormat.format("processZipOrFolderContent failed for file at \"{0}\"", fileToCheck.getAbsolutePath()));
        }
        return FILETYPE.INVALID;
    }

    /**
     * @return the fileType
     */
    public FILETYPE getFileType() {
        return fileType;
    }

    /**
     * Config and tmt files are shown as leaves, their content is not expanded.
     *
     * @return true if the node is represented as leaf, false otherwise
     */
    public boolean isRepresentedAsLeaf() {
        return fileType == FILETYPE.CONFIG || fileType == FILETYPE.TMT;
    }

    /**
     * Clears the cached root so that the next getRootNode call builds a fresh node over the
     * current favorites folder; that new node is returned.
     */
    public static Node reload() {
        rootNode = null;
        return getRootNode();
    }

    /**
     * Does lazy init to avoid loading
     */
    public synchronized static Node getRootNode() {
        // Built lazily and only once; the synchronized static method means concurrent callers
        // share the same instance.
        if (rootNode == null) {
            // The anonymous subclass changes only drop handling, so files dropped onto the root
            // from outside are added as favorites.
            rootNode = new OfflineDataNode(getFolder().getNodeDelegate()) {

                @Override
                public PasteType getDropType(Transferable t, int action, int index) {
                    try {
                        // Only file-list transfers are accepted; returning null tells the explorer
                        // the drop is refused.
                        if (!t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                            return null;
                        }
                        List objects = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
                        final List<File> validFiles = new ArrayList<>();
                        // Entries that are not Files, or that no longer exist, are left out; if
                        // none remain the drop is refused.
                        for (Object object : objects) {
                            if (object instanceof File) {
                                File source = (File) object;
                                if (source.exists()) {
                                    validFiles.add(source);
                                }
                            }
                        }
                        if (validFiles.isEmpty()) {
                            return null;
                        }
                        // Nothing is added until the paste actually happens; each file is then
                        // passed to ActionAdd.addToFavorites, and null is returned because nothing
                        // goes back to the clipboard.
                        return new PasteType() {
                            @Override
                            public Transferable paste() throws IOException {
                                for (File f : validFiles) {
                                    ActionAdd.addToFavorites(FileUtil.toFileObject(f));
                                }
                                return null;
                            }
                        };
                    } catch (IOException ex) {
                    } catch (UnsupportedFlavorException ex) {
                    }
                    // Reached when a read of the transfer data throws; both exceptions are ignored
                    // and the drop is refused.
                    return null;
                }
            };
        }
        return rootNode;
    }

    /**
     * @return the users home directory
     */
    public URL getHome() throws FileStateInvalidException, MalformedURLException {
        String s = System.getProperty("user.home");
        File home = new File(s);
        // Normalizing before converting to a URL gives a canonical path for the home directory.
        home = FileUtil.normalizeFile(home);
        return home.toURI().toURL();
    }

    /**
     * Returns the on-disk file behind a node: null when the node has no DataObject, the linked
     * file for a favorites shadow, and otherwise its primary file; FileUtil.toFile can still
     * return null for objects not on disk.
     */
    public static File fileForNode(Node node) {
        DataObject obj = node.getLookup().lookup(DataObject.class);
        if (obj == null) {
            return null;
        }
        DataShadow ds = node.getLookup().lookup(DataShadow.class);
        if (ds != null) {
            return FileUtil.toFile(ds.getOriginal().getPrimaryFile());
        }
        return FileUtil.toFile(obj.getPrimaryFile());
    }

    /**
     * @return root folder for favorites
     */
    public static DataFolder getFolder() {
        try {
            // createFolder returns the existing folder when one is already there, so repeated
            // calls reuse the same favorites folder, whose name comes from the bundle; if this
            // fails the config root itself is used instead.
            FileObject fo = FileUtil.createFolder(FileUtil.getConfigRoot(), NbBundle.getMessage(OfflineDataNode.class, "FavoritesNode_RootFolderName"));
            DataFolder folder = DataFolder.findFolder(fo);
            return folder;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return DataFolder.findFolder(FileUtil.getConfigRoot());
        }
    }

    /**
     * Find a shadow to a given file, if present amongst favs
     *
     * @param fo {@link FileObject}
     * @return {@link DataShadow}
     */
    public static DataShadow findShadow(FileObject fo) {
        // A linear scan of the folder's direct children only; the first shadow whose target equals
        // fo is returned, and shadows in subfolders are never found.
        DataFolder f = getFolder();
        DataObject[] arr = f.getChildren();
        for (DataObject arr1 : arr) {
            if (arr1 instanceof DataShadow) {
                DataShadow obj = (DataShadow) arr1;
                if (fo.equals(obj.getOriginal().getPrimaryFile())) {
                    return obj;
                }
            }
        }
        return null;
    }

    /**
     * Efficiently test whether a file is in the favorites list.
     *
     * @param fo {@link FileObject}
     * @return true if file is a favorite
     */
    public static synchronized boolean isInFavorites(FileObject fo) {
        // Holds the class lock, the same one getRootNode uses, while scanning.
        return findShadow(fo) != null;
    }

    @Override
    public void exchange(int x, int y) {
        // Each Index method forwards to the Index in the original node's lookup; when there is
        // none, changes do nothing and queries give empty results, 0 or -1.
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            ind.exchange(x, y);
        }
    }

    @Override
    public Node[] getNodes() {
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            return ind.getNodes();
        }
        return new Node[0];
    }

    @Override
    public int getNodesCount() {
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            return ind.getNodesCount();
        }
        return 0;
    }

    @Override
    public int indexOf(Node node) {
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            // The original's Index knows the original nodes, not these filter nodes, so a wrapper
            // is unwrapped before the lookup; otherwise a wrapped child would always give -1.
            if (node instanceof OfflineDataNode) {
                OfflineDataNode fn = (OfflineDataNode) node;
                int i = ind.indexOf(fn.getOriginal());
                return i;
            }
            int i = ind.indexOf(node);
            return i;
        }
        return -1;
    }

    @Override
    public void reorder() {
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            ind.reorder();
        }
    }

    @Override
    public void reorder(int[] perm) {
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            ind.reorder(perm);
        }
    }

    @Override
    public void move(int x, int y) {
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            ind.move(x, y);
        }
    }

    @Override
    public void moveDown(int x) {
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            ind.moveDown(x);
        }
    }

    @Override
    public void moveUp(int x) {
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            ind.moveUp(x);
        }
    }

    @Override
    public void addChangeListener(ChangeListener chl) {
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            ind.addChangeListener(chl);
        }
    }

    @Override
    public void removeChangeListener(ChangeListener chl) {
        Index ind = getOriginal().getLookup().lookup(Index.class);
        if (ind != null) {
            ind.removeChangeListener(chl);
        }
    }

    /**
     * Decides which files a folder's children show and passes on visibility changes to its own
     * listeners so the children can be refreshed.
     */
    static class VisibilityQueryFilter implements DataFilter.FileBased, ChangeableDataFilter, ChangeListener {

        public static final VisibilityQueryFilter INSTANCE = new VisibilityQueryFilter();
        private final ChangeListener weak;
        private final ChangeSupport support = new ChangeSupport(this);

        VisibilityQueryFilter() {
            // keeps listening to the visibility query
            weak = WeakListeners.change(this, VisibilityQuery.getDefault());
            VisibilityQuery.getDefault().addChangeListener(weak);
        }

        @Override
        public boolean acceptFileObject(FileObject fileObject) {
            // When the custom filter is switched on it alone decides, and the IDE visibility rules
            // are ignored.
            if (CustomFileFilter.getDefault().getFileFilterState()) {
                return CustomFileFilter.getDefault().accept(fileObject);
            } else {
                return VisibilityQuery.getDefault().isVisible(fileObject);
            }
        }

        @Override
        public boolean acceptDataObject(DataObject obj) {
            // Data objects are judged by their primary file, so they follow the same rules as
            // plain file objects.
            return acceptFileObject(obj.getPrimaryFile());
        }

        @Override
        public void addChangeListener(ChangeListener listener) {
            support.addChangeListener(listener);
        }

        @Override
        public void removeChangeListener(ChangeListener listener) {
            support.removeChangeListener(listener);
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            // Pass it along.
            support.fireChange();
        }
    }

    /**
     * Wraps each child of the original node into an OfflineDataNode; folders that are not shown as
     * leaves get FavoritesChildren in turn, so wrapping continues at every depth.
     */
    private class FavoritesChildren extends FilterNode.Children {

        public FavoritesChildren(Node node2) {
            super(node2);
        }

        @Override
        protected Node[] createNodes(Node node) {
            // Children default to none, so files, broken shadows and leaf-type folders cannot be
            // expanded.
            org.openide.nodes.Children children = LEAF;
            FileObject fileObject = node.getLookup().lookup(FileObject.class);
            // Hidden files give no node at all; FilterNode.Children treats a null result as no
            // nodes for that key.
            if (fileObject != null && !VisibilityQuery.getDefault().isVisible(fileObject)) {
                return null;
            }
            try {
                FileObject orig = fileObject;
                // A favorites entry is a shadow, so its target is what decides whether the node
                // can be expanded.
                if (fileObject.getExt().equals("shadow")) {
                    orig = DataShadow.findOriginal(fileObject);
                }
                // For folders an intermediate node is built over the filtered folder children to
                // find the file type; a folder classified as CONFIG stays a leaf, while any other
                // folder gets FavoritesChildren wrapping that intermediate node.
                if (orig != null && orig.isFolder()) {
                    DataFolder folder = DataFolder.findFolder(orig);
                    // Each expanded folder gets its own filter instance, which registers its own
                    // weak listener on the visibility query.
                    OfflineDataNode offlineDataNode = new OfflineDataNode(node, folder.createNodeChildren(new VisibilityQueryFilter()));
                    if (!offlineDataNode.isRepresentedAsLeaf()) {
                        children = new FavoritesChildren(offlineDataNode);
                    }
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }

            // The returned node wraps the original child, not the intermediate node, and
            // classifies the file again in its own constructor.
            return new Node[]{new OfflineDataNode(node, children)};
        }
    }

    @Override
    public Image getIcon(int type) {
        // Nodes with a file type show that type's image; only the root, whose type is null, falls
        // back to the original's icon.
        if (fileType != null) {
            return fileType.getImage();
        } else {
            return super.getIcon(type);
        }
    }

    @Override
    public Image getOpenedIcon(int type) { // Avoid to show a normal node icon for an file that could not be opened
        // The opened state shows the same image as the closed one, and without a type it uses the
        // same fallback icon as getIcon.
        if (fileType != null) {
            return fileType.getImage();
        } else {
            return super.getIcon(type);
        }
    }

    @Override
    public Action getPreferredAction() {
        // Double-click or Enter runs the shared load action whatever the file type.
        return ActionLoad.getDefault();
    }

    @Override
    public Action[] getActions(boolean context) {
        List<Action> actionList = new ArrayList<>();
        Node parent = this.getParentNode();
        // A node whose parent is the root is a first-level favorite; calling getRootNode here will
        // build the root if it does not exist yet.
        boolean isFirstLevelNode = this.getRootNode().equals(parent);
        // First-level entries can be removed and deeper entries can be added as favorites; the
        // root itself, with no parent, gets neither.
        if (isFirstLevelNode) {
            actionList.add(ActionRemove.getDefault());
        } else if (parent != null) { // Show only at non-root level
            actionList.add(ActionAdd.getDefault());
        }
        if (fileType != null) {
            // The type decides the remaining actions; types with no case here, such as INVALID or
            // CONFIG_FRAGMENT, get no type-specific actions.
            switch (fileType) {
                case DATA:
                    actionList.add(new OpenForOfflineConversionAction(this));
                    actionList.add(new OpenForOfflineSetCreationAction(this));
                    // Signal filtering is offered under the BFFT license, in expert mode, or when
                    // FDA is active.
                    if (CommonFunctions.isBFFTLicense() || HiddenFeatures.getDefault().isExpertMode() || HiddenFeatures.getDefault().isFDAActive()) {
                        actionList.add(new OpenForSignalFilteringAction(this));
                    }
                    // Resume is offered only when a readable aborted file marked the set as an
                    // aborted download.
                    if (isAbortedDownload) {
                        actionList.add(new OpenForResumeDownloadAction(this));
                    }
                    if (fileType == FILETYPE.DATA) {
                        actionList.add(new OpenAsConfigAction(this));
                    }
                    break;
                case CONFIG:
                case CONFIG_TSL:
                case TMT:
                    actionList.add(ActionLoad.getDefault());
                    break;
                case BUGREPORT:
                case BUGREPORT_TSL:
                case BUGREPORT_WITH_DATA:
                    actionList.add(ActionLoad.getDefault());
                    actionList.add(new OpenAsConfigAction(this));
                    // Conversion is offered for bug reports with data, and for TSL bug reports
                    // only when the hidden feature flag for the conversion tab is on.
                    if (fileType == FILETYPE.BUGREPORT_WITH_DATA || (fileType == FILETYPE.BUGREPORT_TSL
                            && HiddenFeatures.getDefault().isOpenConversionTabOnBugreport())) {
                        actionList.add(new OpenForOfflineConversionAction(this));
                    }
                    break;
            }
        }
        return actionList.toArray(new Action[actionList.size()]);
    }

    @Override
    public boolean canCopy() {
        // Copy, cut, rename and delete are all refused for every node in this tree.
        return false;
    }

    @Override
    public boolean canCut() {
        return false;
    }

    @Override
    public boolean canRename() {
        return false;
    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public String getDisplayName() {
        // Only first-level shadows use the template that combines the shadow name with the
        // target's display path; deeper nodes and the root keep the original's name.
        if (this.getRootNode().equals(this.getParentNode())) {
            DataShadow ds = this.getLookup().lookup(DataShadow.class);
            if (ds != null) {
                String name = ds.getName();
                String path = FileUtil.getFileDisplayName(ds.getOriginal().getPrimaryFile());
                return NbBundle.getMessage(OfflineDataNode.class, "CTL_DisplayNameTemplate", name, path);
            }
            return super.getDisplayName();
        } else {
            return super.getDisplayName();
        }
    }

    /**
     * Delegates to the HTML display name of the original node.
     */
    @Override
    public String getHtmlDisplayName() {
        return getOriginal().getHtmlDisplayName();
    }

    @Override
    protected Node getOriginal() {
        return super.getOriginal();
    }

    @Override
    public <T extends Cookie> T getCookie(Class<T> cl) {
        // Answering the Index cookie with this node sends reorder requests through the delegating
        // methods above rather than straight to the original.
        if (cl == Index.class) {
            return cl.cast(this);
        }
        return super.getCookie(cl);
    }

    /**
     * Passes the node's file and type to every OFFLINE_SET_CREATION action in the default lookup,
     * but only when the node is DATA.
     */
    private static class OpenForOfflineSetCreationAction extends AbstractAction {

        private final OfflineDataNode node;

        private OpenForOfflineSetCreationAction(OfflineDataNode node) {
            super(NbBundle.getMessage(OfflineDataNode.class, "OfflineDataNode.OpenForSubsetCreationAction.name"),
                    ImageGetter.getIcon("download16x16.png"));
            this.node = node;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // Actions are found at run time in the default lookup; every registered one whose type
            // matches is opened, not only the first.
            Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
            for (TMClientAction action : openActions) {
                if (action.getType() == TMClientActionType.OFFLINE_SET_CREATION && node.fileType.equals(TMFileTypes.FILETYPE.DATA)) {
                    action.open(OfflineDataNode.fileForNode(node), node.fileType);
                }
            }
        }
    }

    private static class OpenAsConfigAction extends AbstractAction {

        private final OfflineDataNode node;

        private OpenAsConfigAction(OfflineDataNode node) {
            super(NbBundle.getMessage(OfflineDataNode.class, "OfflineDataNode.OpenAsConfigAction.name"),
                    ImageGetter.getIcon("konfiguration16x16.png"));
            this.node = node;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
            for (TMClientAction action : openActions) {
                // Opening as a config is passed on for all three bug-report types and for DATA;
                // CONFIG nodes never get this action.
                if (action.getType() == TMClientActionType.CONFIG && (node.fileType.equals(TMFileTypes.FILETYPE.BUGREPORT)
                        || node.fileType.equals(TMFileTypes.FILETYPE.BUGREPORT_TSL)
                        || node.fileType.equals(TMFileTypes.FILETYPE.BUGREPORT_WITH_DATA)
                        || node.fileType.equals(TMFileTypes.FILETYPE.DATA))) {
                    action.open(OfflineDataNode.fileForNode(node), node.fileType);
                }
            }
        }
    }

    private static class OpenForOfflineConversionAction extends AbstractAction {

        private final OfflineDataNode node;

        public OpenForOfflineConversionAction(OfflineDataNode node) {
            super(NbBundle.getMessage(OfflineDataNode.class, "OfflineDataNode.OpenForConversionAction.name"),
                    ImageGetter.getIcon("umwandlung16x16.png"));
            this.node = node;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
            for (TMClientAction action : openActions) {
                // && binds more tightly than ||, so the hidden-feature flag only restricts
                // BUGREPORT_TSL; DATA and BUGREPORT_WITH_DATA always pass when the action type is
                // CONVERSION.
                if (action.getType() == TMClientActionType.CONVERSION && (node.fileType.equals(TMFileTypes.FILETYPE.DATA)
                        || node.fileType.equals(TMFileTypes.FILETYPE.BUGREPORT_WITH_DATA)
                        || node.fileType.equals(TMFileTypes.FILETYPE.BUGREPORT_TSL)
                        && HiddenFeatures.getDefault().isOpenConversionTabOnBugreport())) {
                    action.open(OfflineDataNode.fileForNode(node), node.fileType);
                }
            }
        }
    }

    /**
     * Open file set for a resume on the currently selected device.
     */
    private static class OpenForResumeDownloadAction extends AbstractAction {

        private final OfflineDataNode node;

        private OpenForResumeDownloadAction(OfflineDataNode node) {
            super(NbBundle.getMessage(OfflineDataNode.class, "OfflineDataNode.OpenForDownloadResumeAction.name"),
                    ImageGetter.getIcon("download16x16.png"));
            this.node = node;

            StringBuilder connectionStringBuilder = new StringBuilder();
            StringBuilder mbnrStringBuilder = new StringBuilder();
            for (String n : node.mbnr) {
                connectionStringBuilder.append(NetworkAdmin.getInstance().getIpForMbnr(n));
                connectionStringBuilder.append(";");
                mbnrStringBuilder.append(n);
                mbnrStringBuilder.append(";");
            }
        }

        @Override
        public boolean isEnabled() {
            // Disabled when any listed logger that is currently present is either occupied by a
            // connection that is not ours (unless running in debugging mode) or in firmware
            // update; loggers that are not present do not disable it.
            for (String mbnr : node.mbnr) {
                for (OnlineLoggerInfo oli : NetworkAdmin.getInstance().getCurrentDevices()) {
                    if (oli.getMbnr().equals(mbnr)) {
                        if ((oli.getOccupiedState().isOccupied() && !BpngClient.getAllConnectedIDs().contains(oli.getConnectionID()) && !CommonFunctions.isDebuggingApp())
                                || oli.getLoggerStatus().equals(LoggerStatus.LS_FWUPDATE)) {
                            // occupied or fwUpdate => not enabled
                            return false;
                        }
                        // Once the logger with this mbnr has been found and checked, the search
                        // moves on to the next mbnr.
                        break;
                    }
                }
            }
            return true;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
            for (TMClientAction action : openActions) {
                if (action.getType() == TMClientActionType.OFFLINE_SET_CREATION && node.fileType.equals(TMFileTypes.FILETYPE.DATA)) {
                    String name;
                    // Several mbnrs name a TSL, taken from the first mbnr; a single mbnr is parsed
                    // as a number to look up its own name.
                    if (node.mbnr.size() > 1) {
                        name = NetworkAdmin.getInstance().getTSLNameForMbnr(node.mbnr.get(0));
                    } else {
                        name = NetworkAdmin.getInstance().getNameForMbnr(Long.parseLong(node.mbnr.get(0)));
                    }
                    // The unit collects a copy of each logger's info; if any logger cannot be
                    // found, an error dialog is queued on the event thread and nothing is opened.
                    LoggerUnit unit = LoggerUnit.getEmpty(name);
                    for (String n : node.mbnr) {
                        OnlineLoggerInfo oli = NetworkAdmin.getInstance().getOnlineLoggerInfoWithMbnr(n);
                        if (oli == null) {
                            // device not found error
                            SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(),
                                    NbBundle.getMessage(OpenForResumeDownloadAction.class, "OpenForResumeDownloadAction.deviceNotFound"),
                                    NbBundle.getMessage(OpenForResumeDownloadAction.class, "OpenForResumeDownloadAction.error"),
                                    JOptionPane.ERROR_MESSAGE));
                            return;
                        }
                        unit.add(OnlineLoggerInfo.getOnlineLoggerInfoCopy(oli));
                    }
                    // The unit carries the node's file before it is handed to the action.
                    unit.setOfflineFile(OfflineDataNode.fileForNode(node));
                    action.open(unit);
                }
            }
        }

    }

    /**
     * Action to open a data set for offline signal filtering
     *
     */
    private static class OpenForSignalFilteringAction extends AbstractAction {

        private final OfflineDataNode node;

        /**
         * Shares the download icon with the set-creation and resume actions, while its label comes
         * from its own bundle key.
         */
        public OpenForSignalFilteringAction(OfflineDataNode n) {
            super(NbBundle.getMessage(OfflineDataNode.class, "OfflineDataNode.OpenForSignalFiltering.name"),
                    ImageGetter.getIcon("download16x16.png"));
            node = n;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
            for (TMClientAction action : openActions) {
                // Only DATA nodes are passed on, and only to actions of type OFFLINE_FILTERING.
                if (action.getType() == TMClientActionType.OFFLINE_FILTERING && node.fileType.equals(TMFileTypes.FILETYPE.DATA)) {
                    action.open(OfflineDataNode.fileForNode(node), node.fileType);
                }
            }
        }
    }
}
