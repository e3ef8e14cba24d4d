/*
 * Shows a tree of offline data nodes in a NetBeans window and lets the user add, remove and open
 * entries from it. The root node comes from OfflineDataNode and is placed in an ExplorerManager. A
 * BeanTreeView created on first show displays it. setRootContext moves the root listeners from the
 * old root to the new one, so destroying the current root closes the window. propertyChange is the
 * one entry point for tree selection, cursor-status and add-to-favorites events, and always does
 * its work on the event dispatch thread. A static instance field, set by the constructor, is
 * shared by getDefault, findInstance and readProperties.
 */
package de.braveto.bpng.client.imageexplorer.gui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.AddToFavoritesInterface;
import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.imageexplorer.ActionAdd;
import de.braveto.bpng.client.imageexplorer.ActionRemove;
import de.braveto.bpng.client.imageexplorer.OfflineDataNode;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.Mnemonics;
import org.openide.awt.StatusDisplayer;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataFolder;
import org.openide.loaders.DataObject;
import org.openide.loaders.DataObjectNotFoundException;
import org.openide.loaders.DataShadow;
import org.openide.nodes.Node;
import org.openide.nodes.NodeEvent;
import org.openide.nodes.NodeListener;
import org.openide.nodes.NodeMemberEvent;
import org.openide.nodes.NodeOp;
import org.openide.nodes.NodeReorderEvent;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.util.Utilities;
import org.openide.util.WeakListeners;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays an explorer view of the file image source
 */
public final class DeviceImageTopComponent extends TMTopComponent implements ExplorerManager.Provider, AddToFavoritesInterface {

    /**
     * Overwritten by every constructor call, so it always points at the most recently built
     * component, whichever route created it.
     */
    private static DeviceImageTopComponent instance;
    /**
     * Holds the root context and the selection; the constructor registers this component as its
     * listener and exposes its selection through the component lookup.
     */
    private ExplorerManager manager;
    /**
     * Stays null until the first componentShowing, which creates it once and adds it to treePane.
     */
    private BeanTreeView beanTreeView;
    /**
     * The logger name is read from the package resource bundle rather than taken from the class
     * name.
     */
    private static final Logger LOG = Logger.getLogger(ResourceBundle.getBundle("de/braveto/bpng/client/imageexplorer/gui/Bundle").getString("IMAGEEXPLORER.DEVICEIMAGETOPCOMPONENT"));
    /**
     * The JVM working directory when the class loads; chooseFileObject stores it as the last
     * selection when nothing valid is chosen.
     */
    public static String defaultPath = System.getProperty("user.dir");

    /**
     * Adds/removes property change listener from / to root node when we add/remove
     * one to/from ExplorerManager.
     */
    private transient PropertyChangeListener propertyChangeListener;
    /**
     * Weak listener on root node to tide TopComponent over root destruction.
     */
    private transient NodeListener weakNodeListener;
    /**
     * Listener on root node to the tide TopComponent over root destruction.
     */
    private transient NodeListener nodeListener;
    /**
     * Preferred ID of this component in the window system.
     */
    private static final String PREFERRED_ID = "DeviceImageTopComponent"; // NOI18N

    /**
     * Created in initComponents; openSelectionButton starts disabled and is enabled from
     * propertyChange once a non-root node is selected.
     */
    private javax.swing.JButton addButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JButton openButton;
    private javax.swing.JButton openSelectionButton;
    private javax.swing.JButton removeButton;
    /**
     * Uses a horizontal BoxLayout so the tree view added in componentShowing fills the panel.
     */
    private javax.swing.JPanel treePane;

    /**
     * Property names and values recognised by propertyChange; names are compared ignoring case,
     * while the cursor values must match exactly.
     */
    public static final String CURSOR_STATUS_PROP = "CURSOR_STATUS_PROP";
    public static final String CURSOR_WAIT = "WAIT";
    public static final String CURSOR_NORMAL = "NORMAL";
    public static final String PROP_ADD_TO_FAVORITES = "AddTOFavorites";

    public DeviceImageTopComponent() {
        // unit is inherited from TMTopComponent and receives an empty logger unit keyed by this
        // component's ID.
        unit = LoggerUnit.getEmpty(PREFERRED_ID);

        instance = this;

        manager = new ExplorerManager();
        manager.addPropertyChangeListener(this);
        // Must run before anything touches the buttons or treePane, because initComponents creates
        // them.
        initComponents();
        // Needs an ExplorerTCCursorSetter in the default lookup; if none is registered the lookup
        // yields null and this call throws.
        Lookup.getDefault().lookup(ExplorerTCCursorSetter.class).addTopComponent(this);
        setName(NbBundle.getMessage(DeviceImageTopComponent.class, "CTL_DeviceImageTopComponent"));
        setToolTipText(NbBundle.getMessage(DeviceImageTopComponent.class, "HINT_DeviceImageTopComponent"));
        ActionMap map = this.getActionMap();

        // The "delete" key maps to ActionRemove, both in the action map and through the DELETE
        // keystroke in the input map below.
        map.put("delete", ActionRemove.getDefault());
        InputMap keys = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        keys.put(KeyStroke.getKeyStroke("DELETE"), "delete");
        // The lookup built here carries the manager's selected nodes and the action map, so global
        // actions work on whatever is selected in the tree.
        associateLookup(ExplorerUtils.createLookup(manager, map));

        this.manager.addPropertyChangeListener(this);

        // The root node is built on a SwingWorker background thread and the constructor returns
        // without waiting; until then the manager keeps its initial root.
        SwingWorker<Void, Void> t = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                Node projectsRootContext = OfflineDataNode.getRootNode();
                setRootContext(projectsRootContext);
                return null;
            }
        };
        t.execute();
    }

    /**
     * Rebuilds from OfflineDataNode.reload instead of getRootNode and runs on the caller's thread;
     * setRootContext then rewires the root listeners.
     */
    public void rebuildTree() {
        Node projectsRootContext = OfflineDataNode.reload();
        setRootContext(projectsRootContext);
    }

    @Override
    protected void componentShowing() {
        super.componentShowing();
        // Lazy creation on first show; later shows skip this block, so treePane never gets a
        // second tree view.
        if (beanTreeView == null) {

            beanTreeView = new BeanTreeView();
            beanTreeView.setSize(new Dimension(300, 300));

            // The root stays hidden and only its children are listed, which is why propertyChange
            // treats selecting the root as "nothing to open".
            beanTreeView.setRootVisible(false);
            beanTreeView.setDragSource(true);
            beanTreeView.setUseSubstringInQuickSearch(true);
            beanTreeView.addKeyListener(new KeyListener() {

                @Override
                public void keyTyped(KeyEvent e) {
                }

                @Override
                public void keyPressed(KeyEvent e) {
                }

                @Override
                public void keyReleased(KeyEvent e) {
                    // Compares the key character with the VK_DELETE code and hands the current
                    // selection to ActionRemove, the same action the remove button uses.
                    if (e.getKeyChar() == KeyEvent.VK_DELETE) {
                        Node[] nodes = getExplorerManager().getSelectedNodes();
                        ActionRemove.getDefault().performAction(nodes);
                    }
                }
            });
            treePane.add(beanTreeView);

            // Set accessible properties of ExplorerView in ExplorerTopComponent.
            String name = NbBundle.getMessage(DeviceImageTopComponent.class, "ACSN_ExplorerBeanTree"); // NOI18N
            String description = NbBundle.getMessage(DeviceImageTopComponent.class, "ACSD_ExplorerBeanTree"); // NOI18N
            beanTreeView.getAccessibleContext().setAccessibleName(name);
            beanTreeView.getAccessibleContext().setAccessibleDescription(description);
        }

        // Runs on every show, so the tree picks up the root node OfflineDataNode currently returns
        // and the listeners move to it.
        Node projectsRootContext = OfflineDataNode.getRootNode();
        setRootContext(projectsRootContext);
    }

    /**
     * Sets root context of explorermanager.
     * @param rootContext Projects root context.
     */
    public void setRootContext(Node rootContext) {
        Node oldRootContext = manager.getRootContext();
        // Both listener wrappers are null on the first call, so nothing is detached from the
        // manager's initial root. Later calls unhook the previous root first; otherwise its
        // destruction would still reach RootContextListener and close this window.
        if (propertyChangeListener != null) {
            oldRootContext.removePropertyChangeListener(propertyChangeListener);
        }
        if (weakNodeListener != null) {
            oldRootContext.removeNodeListener(weakNodeListener);
        }
        // The manager takes the new root before the listeners are attached, so events from the new
        // root only arrive once it is displayed.
        manager.setRootContext(rootContext);
        // The same RootContextListener and weak wrappers are created once and then reused for
        // every later root.
        if (nodeListener == null) {
            nodeListener = new RootContextListener();
        }

        if (propertyChangeListener == null) {
            // Weak wrappers keep the root from holding this component alive; nodeListener is kept
            // in a field so the wrappers' target stays reachable as long as this component exists.
            propertyChangeListener = WeakListeners.propertyChange(nodeListener, rootContext);
        }
        rootContext.addPropertyChangeListener(propertyChangeListener);

        if (weakNodeListener == null) {
            weakNodeListener = NodeOp.weakNodeListener(nodeListener, rootContext);
        }
        rootContext.addNodeListener(weakNodeListener);
    }

    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Method to select a node.
     * @param obj The dataobject of which associated node shoud be selected.
     */
    public void doSelectNode(final DataObject obj) {
        // A null data object is ignored without touching the status bar or the selection.
        if (obj == null) {
            return;
        }
        final Node root = getExplorerManager().getRootContext();
        // selectNode has already selected the closest node it found; true means that node is the
        // object itself or a shadow of it.
        if (selectNode(obj, root)) {
            requestActive();
            StatusDisplayer.getDefault().setStatusText("");
        } else {
            StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(DeviceImageTopComponent.class, "MSG_NodeNotFound"));
            // Node not in the tree, ask to add the file.
            FileObject file = chooseFileObject(obj.getPrimaryFile());
            // A cancelled chooser or a nonexistent file gives null, and nothing is added.
            if (file == null) {
                return;
            }

            // Adds the file picked in the chooser, which may differ from obj's primary file.
            ActionAdd.addToFavorites(file);
        }
    }

    @Override
    protected void startProgressInternal() {
    }

    @Override
    protected void stopProgressInternal() {
    }

    /**
     * Utility method to select a node.
     * @param obj The dataobject of which associated node shoud be selected.
     * @param root The root of explorermanager.
     */
    private boolean selectNode(final DataObject obj, final Node root) {
        // Passing true also lets the search look one level below the closest match.
        Node node = findClosestNode(obj, root, true);
        try {
            getExplorerManager().setSelectedNodes(new Node[]{node});
        } catch (PropertyVetoException e) {
            // A veto on the selection is printed and then turned into an unchecked
            // IllegalStateException, so doSelectNode never gets a false result for this case.
            Exceptions.printStackTrace(e);
            throw new IllegalStateException();
        }
        // The selection is set even when the match is only an ancestor folder, and check then
        // returns false.
        return check(node, obj);
    }

    private static boolean check(final Node node, final DataObject obj) {
        // Compares identities, not equality: a match is the same DataObject, or a DataShadow whose
        // original is that same instance.
        DataObject dObj = node.getLookup().lookup(DataObject.class);
        if (obj == dObj) {
            return true;
        }
        return (dObj instanceof DataShadow) && obj == ((DataShadow) dObj).getOriginal();
    }

    /**
     * Looks for at least a proximate node in the tree that corresponds to
     * the given data object.
     * @param obj a data object
     * @param start a starting node in the tree (normally the root of the explorer manager)
     * @param useLogicalViews if true and the closest node found does not represent the data object,
     *      its direct children are checked for a match as well
     * @return a node that seems likely to list it
     */
    private static Node findClosestNode(final DataObject obj, final Node start, final boolean useLogicalViews) {
        // walker goes from the object up through its parent folders; target keeps the original
        // object for the final check.
        Object walker = obj;
        Object target = walker;
        // Index 0 holds the object itself and higher indices hold its ever higher ancestors,
        // because push appends to the end of the Stack.
        Stack<DataObject> stack = new Stack<DataObject>();
        while (walker != null) {
            stack.push((DataObject) walker);
            DataFolder folder = ((DataObject) walker).getFolder();
            // A null folder means walker is the root of its file system; if that file system lives
            // inside an archive, the climb continues from the archive file in the outer file
            // system.
            if (folder == null) {
                FileObject fo = FileUtil.getArchiveFile(((DataObject) walker).getPrimaryFile());
                if (fo != null) {
                    try {
                        walker = DataObject.find(fo);
                        // Drops the archive's internal root just pushed, so the archive file
                        // itself stands for it in the chain.
                        stack.pop();
                    } catch (DataObjectNotFoundException exc) {
                        // If the archive file has no DataObject the climb stops, and the chain
                        // ends at the archive root.
                        walker = null;
                    }
                } else {
                    walker = null;
                }
            } else {
                walker = folder;
            }
        }

        Node current = start;
        // The loop always looks for the deepest entry first. For /a/b/c.txt the stack is [c.txt,
        // b, a, /]; if root lists a, then i=2 matches, current becomes a and topIdx drops to 2.
        // The loop restarts and finds b at i=1 under a, then c.txt at i=0, ending with topIdx 0.
        int topIdx = stack.size();
        // Search within current for the highest folder in the stack that has any direct manifestation in the GUI
        // Then continue for child folders, etc.
        // (Not guaranteeed to find the data object, e.g. a folder loader will create only
        // enough children nodes for visible files.)
        for (int i = 0; i < topIdx; i++) {
            // Only direct children of current are searched; a match deeper than one level is found
            // on a later pass once its parent has become current.
            Node n = findDataObject(current, stack.get(i));
            if (n != null) {
                current = n;
                // retry this position to see if there are any further children
                topIdx = i;
                // Set to -1 so the loop's i++ restarts the scan at index 0, now limited to entries
                // below the one just found.
                i = -1;
            }
        }

        // Covers logical views that list the object directly under a node that does not match any
        // folder in the chain; only the first matching child is used.
        if (!check(current, (DataObject) target) && useLogicalViews) {
            Node[] children = current.getChildren().getNodes();
            for (Node n : children) {
                if (check(n, (DataObject) target)) {
                    current = n;
                    break;
                }
            }
        }

        return current;
    }

    private static Node findDataObject(final Node node, final DataObject obj) {
        // The true flag asks the children for their full list instead of whatever is already
        // computed.
        Node[] arr = node.getChildren().getNodes(true);
        for (Node n : arr) {
            // Shadows are tested before plain data objects, so a node that is a shadow of obj
            // matches through its original.
            DataShadow ds = n.getCookie(DataShadow.class);
            if (ds != null && obj == ds.getOriginal()) {
                return n;
            }
            DataObject o = n.getCookie(DataObject.class);
            if (o != null && obj == o) {
                return n;
            }
        }
        return null;
    }

    /**
     * Show a file chooser and let the user select a file.
     * Remember his last selection in a preference setting.
     * @param file a file which will be initial selection
     * @return the selected file or null if cancelled
     */
    private static FileObject chooseFileObject(final FileObject file) {
        FileObject returnValue = null;

        JFileChooser chooser = new JFileChooser();
        // Directories can be chosen as well as files, matching what addToFavorites accepts.
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

        if (file != null) {
            // The chooser opens in the directory of the given file when that file maps to a file
            // on disk.
            chooser.setCurrentDirectory(FileUtil.toFile(file));
        }
        chooser.setDialogTitle(NbBundle.getMessage(DeviceImageTopComponent.class, "CTL_DialogTitle"));
        chooser.setApproveButtonText(NbBundle.getMessage(DeviceImageTopComponent.class, "CTL_ApproveButtonText"));
        int stateOption = chooser.showOpenDialog(WindowManager.getDefault().getMainWindow());
        if (stateOption == JFileChooser.APPROVE_OPTION) {

            File chooserSelection = chooser.getSelectedFile();

            // Normalising the path first lets FileUtil.toFileObject work with it; a missing file
            // only shows an information dialog and leaves the result null.
            File selectedFile = FileUtil.normalizeFile(chooserSelection);
            if (!selectedFile.exists()) {
                String message = NbBundle.getMessage(DeviceImageTopComponent.class, "ERR_FileDoesNotExist", selectedFile.getPath());
                String title = NbBundle.getMessage(DeviceImageTopComponent.class, "ERR_FileDoesNotExistDlgTitle");
                DialogDisplayer.getDefault().notify(new NotifyDescriptor(message, title, NotifyDescriptor.DEFAULT_OPTION, NotifyDescriptor.INFORMATION_MESSAGE, new Object[]{NotifyDescriptor.CLOSED_OPTION}, NotifyDescriptor.OK_OPTION));
            } else {

                returnValue = FileUtil.toFileObject(selectedFile);
                assert returnValue != null;

            }
        }

        // The preference is written on every call: the chosen path on success, or defaultPath
        // after a cancel or a missing file, each under its own key.
        Preferences prefs = Preferences.userNodeForPackage(DeviceImageTopComponent.class);
        if (returnValue != null) {
            prefs.put(ResourceBundle.getBundle("de/braveto/bpng/client/imageexplorer/gui/Bundle").getString("LASTFILEOBJECTSELECTED"), returnValue.getPath());
        } else {
            prefs.put("LastFileObjectSelected", defaultPath); // NOI18N
        }

        return returnValue;
    }

    /**
     * Method to add a file/folder to the TreeView from within the application.
     * @param path the path of the file/folder to be added
     * @return true if the adding process was successful, false otherwise
     */
    public boolean addToFavorites(final String path) {

        // Existence is checked on the raw path; a missing path shows an error dialog and returns
        // false without calling ActionAdd.
        File data = new File(path);
        FileObject fob;

        if (!data.exists()) {
            JOptionPane.showMessageDialog(null, NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.dataset_doesnt_exist"), NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.error"), JOptionPane.ERROR_MESSAGE);
            return false;
        } else {

            fob = FileUtil.toFileObject(data);
            // true is returned once the call to ActionAdd returns, whatever that action then does
            // with the file object.
            ActionAdd.addToFavorites(fob);

        }
        return true;
    }

    /**
     * Attached to the current root through weak wrappers; only nodeDestroyed acts, and the child
     * events are ignored.
     */
    private final class RootContextListener implements NodeListener {

        @Override
        public void childrenAdded(NodeMemberEvent ev) {
        }

        @Override
        public void childrenRemoved(NodeMemberEvent ev) {
        }

        @Override
        public void childrenReordered(NodeReorderEvent ev) {
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            String propName = evt.getPropertyName();
            Object source = evt.getSource();
            Node n = (Node) source;

            // suppress name change to prevent window from containing the
            // nodes name as name of window and in its tooltip.
            boolean tmSuppressNameChange = true;

            // Because the flag is fixed at true, the switch below never runs: root name, icon and
            // description changes do not change the window's title, icon or tooltip.
            if (!tmSuppressNameChange) {
                switch (propName) {
                    case Node.PROP_DISPLAY_NAME:
                    case Node.PROP_NAME:
                        setName(n.getDisplayName());
                        break;
                    case Node.PROP_ICON:
                        setIcon(n.getIcon(BeanInfo.ICON_COLOR_16x16));
                        break;
                    case Node.PROP_SHORT_DESCRIPTION:
                        setToolTipText(n.getShortDescription());
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void nodeDestroyed(NodeEvent ev) {
            // Closes this window when the root it shows is destroyed, so the window never keeps
            // displaying a dead root.
            close();
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel2 = new JPanel();
        treePane = new JPanel();
        jPanel1 = new JPanel();
        openButton = new JButton();
        openSelectionButton = new JButton();
        addButton = new JButton();
        removeButton = new JButton();

        // The layout puts add, remove and open-selection in a top row, with jPanel2 below holding
        // the tree pane and a bottom strip with the open button.
        setPreferredSize(new Dimension(140, 350));

        jPanel2.setBackground(new Color(255, 255, 255));

        treePane.setBackground(new Color(255, 255, 255));
        treePane.setForeground(new Color(32, 32, 32));
        treePane.setPreferredSize(new Dimension(155, 300));
        treePane.setLayout(new BoxLayout(treePane, BoxLayout.LINE_AXIS));

        jPanel1.setForeground(new Color(32, 32, 32));
        jPanel1.setMinimumSize(new Dimension(20, 20));
        jPanel1.setPreferredSize(new Dimension(20, 20));

        Mnemonics.setLocalizedText(openButton, NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.openButton.text"));
        openButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                openButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(openButton)
                .addContainerGap())
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(39, Short.MAX_VALUE)
                .addComponent(openButton)
                .addContainerGap())
                );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(treePane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
                );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addComponent(treePane, GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                );

        Mnemonics.setLocalizedText(openSelectionButton, NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.openSelectionButton.text"));
        // Starts disabled because nothing is selected yet; propertyChange turns it on when the
        // selection changes.
        openSelectionButton.setEnabled(false);
        openSelectionButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                openSelectionButtonActionPerformed(evt);
            }
        });

        addButton.setIcon(ImageGetter.getIcon("add.png"));
        Mnemonics.setLocalizedText(addButton, NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.addButton.text"));
        addButton.setToolTipText(NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.addButton.toolTipText"));
        addButton.setActionCommand(NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.addButton.actionCommand"));
        // Non-focusable toolbar-style buttons keep keyboard focus in the tree, so DELETE and quick
        // search keep working after a click.
        addButton.setFocusable(false);
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setMaximumSize(new Dimension(50, 23));
        addButton.setMinimumSize(new Dimension(50, 23));
        addButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        addButton.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent evt) {
                addButtonMouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                addButtonMouseExited(evt);
            }
        });
        addButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        removeButton.setIcon(ImageGetter.getIcon("remove.png"));
        Mnemonics.setLocalizedText(removeButton, NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.removeButton.text"));
        removeButton.setToolTipText(NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.removeButton.toolTipText"));
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setMaximumSize(new Dimension(50, 23));
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        removeButton.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent evt) {
                removeButtonMouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                removeButtonMouseExited(evt);
            }
        });
        removeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(removeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 72, Short.MAX_VALUE)
                .addComponent(openSelectionButton)
                .addContainerGap())
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(removeButton, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(openSelectionButton, GroupLayout.Alignment.LEADING))
                .addGap(26, 26, 26)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
    }// </editor-fold>//GEN-END:initComponents

    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // Calls the no-argument ActionAdd entry point, unlike doSelectNode and addToFavorites,
        // which pass a file object.
        ActionAdd.addToFavorites();
    }//GEN-LAST:event_addButtonActionPerformed

    private void removeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        // Acts on the whole current selection; an empty array is passed on unchanged.
        Node[] nodes = getExplorerManager().getSelectedNodes();
        ActionRemove.getDefault().performAction(nodes);
    }//GEN-LAST:event_removeButtonActionPerformed

    private void addButtonMouseEntered(MouseEvent evt) {//GEN-FIRST:event_addButtonMouseEntered
        // Hovering shows a hint in the status bar, and leaving clears it through releaseStatus.
        String newStatus = NbBundle.getMessage(DeviceImageTopComponent.class, "Add.Operation.Status");

        StatusDisplayer.getDefault().setStatusText(newStatus);
    }//GEN-LAST:event_addButtonMouseEntered

    private void addButtonMouseExited(MouseEvent evt) {//GEN-FIRST:event_addButtonMouseExited
        releaseStatus();
    }//GEN-LAST:event_addButtonMouseExited

    private void removeButtonMouseEntered(MouseEvent evt) {//GEN-FIRST:event_removeButtonMouseEntered
        String newStatus = NbBundle.getMessage(DeviceImageTopComponent.class, "Remove.Operation.Status");

        StatusDisplayer.getDefault().setStatusText(newStatus);
    }//GEN-LAST:event_removeButtonMouseEntered

    private void removeButtonMouseExited(MouseEvent evt) {//GEN-FIRST:event_removeButtonMouseExited
        releaseStatus();
    }//GEN-LAST:event_removeButtonMouseExited

    private void openSelectionButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openSelectionButtonActionPerformed
        // Only the first selected node is opened; an empty selection is logged and ignored.
        final Node[] selectedNodes = manager.getSelectedNodes();
        if (selectedNodes.length == 0) {
            LOG.info("No node selected! Will be ignored");
            return;
        }

        // A new single-thread, interruptible processor is made for each click, so opening a file
        // never blocks the event dispatch thread.
        RequestProcessor requestProcessor = new RequestProcessor("openOfflineDataRequestProcessor", 1, true);

        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Assumes the selected node is an OfflineDataNode; any other node type makes this
                // cast throw on the processor thread.
                final OfflineDataNode offlineDataNode = (OfflineDataNode)selectedNodes[0];
                final File odFile = OfflineDataNode.fileForNode(offlineDataNode);
                // Jump back to event dispatcher thread
                SwingUtilities.invokeLater(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Calls propertyChange directly with the wait value to show the
                                // busy cursor before the open action runs.
                                propertyChange(
                                        new PropertyChangeEvent(
                                                this,
                                                CURSOR_STATUS_PROP,
                                                "a",
                                                CURSOR_WAIT));
                                // check if there is an open action for this type of
                                // file
                                if (offlineDataNode.getFileType() != null) {
                                    if (!
                                            TMFileTypes.doDefaultActionForType(
                                                    offlineDataNode.getFileType(),
                                                    odFile)) {
                                        // The cursor returns to default only when the open action
                                        // reports false; on true it is left as it is here.
                                        setCursor(null);

                                    }
                                } else {
                                    // A node with no file type gets an error whose text depends on
                                    // whether its file is a directory or a plain file.
                                    if (odFile.isDirectory()) {
                                        Dialoger.error(NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.invalidOfflineDirFormat"));
                                    } else {
                                        Dialoger.error(NbBundle.getMessage(DeviceImageTopComponent.class, "DeviceImageTopComponent.invalidOfflineFileFormat"));
                                    }
                                }
                            }
                        }
                        );
            }

        };

        requestProcessor.post(run);
    }//GEN-LAST:event_openSelectionButtonActionPerformed

    private void openButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openButtonActionPerformed

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        // The chooser accepts files and directories; only a cancel code or a null selection stops
        // here, so any other return value goes on.
        int ret = Dialoger.showFileChooserWithPrefStorage(
                fileChooser,
                "LastDataSetUsed",
                "", // NOI18N
                JFileChooser.OPEN_DIALOG);
        if (ret == JFileChooser.CANCEL_OPTION) {
            return;
        }
        File selected = fileChooser.getSelectedFile();
        if (selected == null) {
            return;
        }
        TMFileTypes.FILETYPE fileType = OfflineDataNode.getFileTypeForFile(selected);
        String errMsg;
        // The message is picked before the type is known: directories get the generic failure text
        // and files the zip failure text.
        if (selected.isDirectory()) {
            errMsg = NbBundle.getMessage(
                    DeviceImageTopComponent.class,
                    "DeviceImageTopComponent.failedToOpen");
        } else {
            errMsg = NbBundle.getMessage(
                    DeviceImageTopComponent.class,
                    "DeviceImageTopComponent.failedToOpenZip");
        }
        // A null or INVALID type reports errMsg at once; the switch only sees types the lookup
        // recognised.
        if (fileType == null || fileType == TMFileTypes.FILETYPE.INVALID) {
            Dialoger.error(errMsg);
        } else {
            switch (fileType) {
                case BUGREPORT:
                case BUGREPORT_TSL:
                case CONFIG:
                case CONFIG_TSL:
                case DATA:
                case TMT:
                    // The boolean result of the default action is not checked here, unlike in
                    // openSelectionButtonActionPerformed.
                    TMFileTypes.doDefaultActionForType(fileType, selected);
                    break;
                case CONFIG_FRAGMENT:
                    // Configuration fragments are refused with their own message, shown through
                    // notifyLater.
                    NotifyDescriptor descriptor = new NotifyDescriptor.Message(
                            NbBundle.getMessage(
                            DeviceImageTopComponent.class,
                            "DataSetOpenAction.failedToOpenFragment"),
                            NotifyDescriptor.ERROR_MESSAGE);
                    DialogDisplayer.getDefault().notifyLater(descriptor);
                    break;
                default:
                    Dialoger.error(errMsg);
                    break;

            }
        }

    }//GEN-LAST:event_openButtonActionPerformed

    /**
     * Clears the status bar text set by the button hover handlers.
     */
    private void releaseStatus() {
        StatusDisplayer.getDefault().setStatusText("");
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use @findInstance().
     */
    public static synchronized DeviceImageTopComponent getDefault() {
        if (instance == null) {
            // Builds a component only when none exists; since the constructor itself assigns
            // instance, later calls return that same object.
            instance = new DeviceImageTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the DeviceImageTopComponent instance. Never call @getDefault
     * directly!
     */
    public static synchronized DeviceImageTopComponent findInstance() {
        // Asks the window system for the component registered under PREFERRED_ID; a missing entry
        // or one of another type falls back to getDefault after logging a warning.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(DeviceImageTopComponent.class.getName()).log(Level.WARNING,
                    "Cannot find {0} component. It will not be located properly in the window system.", PREFERRED_ID);  // NOI18N
            return getDefault();
        }
        if (win instanceof DeviceImageTopComponent) {
            return (DeviceImageTopComponent) win;
        }
        Logger.getLogger(DeviceImageTopComponent.class.getName()).log(Level.WARNING,
                "There seem to be multiple components with the ''{0}'' ID. That is a potential source of errors and unexpected behavior.",
                PREFERRED_ID);    // NOI18N
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // Asks the window system to persist this window always, which leads it through
        // writeProperties and readProperties.
        return TopComponent.PERSISTENCE_ALWAYS;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    void writeProperties(Properties p) {
        // Only a version marker is stored; no tree or selection state is written.
        p.setProperty("version", "1.0");
    }

    Object readProperties(Properties p) {
        // If a component already exists, that one is returned instead of this, so restoring always
        // ends at the shared instance.
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(Properties p) {
        p.getProperty("version");
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Every event is handled on the event dispatch thread: run at once when already on it,
        // otherwise queued with invokeLater.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (evt.getPropertyName().equalsIgnoreCase(CURSOR_STATUS_PROP)) {
                    // Cursor events need a non-null new value, since equals is called on it;
                    // values other than WAIT and NORMAL are ignored.
                    if (evt.getNewValue().equals(CURSOR_WAIT)) {
                        setCursor(Utilities.createProgressCursor(
                                DeviceImageTopComponent.this));
                        LOG.info("propertyChange Utilities.createProgressCursor(DeviceImageTopComponent.this)");
                    } else if (evt.getNewValue().equals(CURSOR_NORMAL)) {
                        // A null cursor makes the component inherit its parent's cursor, which
                        // ends the busy state.
                        setCursor(null);
                    }
                } else if (evt.getPropertyName().equalsIgnoreCase(PROP_ADD_TO_FAVORITES)) {
                    // The new value must be a String path; the cursor is reset whether or not the
                    // add succeeds.
                    String path = (String) evt.getNewValue();
                    addToFavorites(path);
                    setCursor(null);
                } else if (evt.getPropertyName().equals(ExplorerManager.PROP_SELECTED_NODES)) {

                    // The open-selection button is enabled only when the first selected node is
                    // not the root; for example, selecting only the hidden root leaves it
                    // disabled.
                    if (manager.getSelectedNodes() == null || manager.getSelectedNodes().length == 0) {
                        openSelectionButton.setEnabled(false);
                    } else {
                        openSelectionButton.setEnabled(!manager.getSelectedNodes()[0].equals(manager.getRootContext()));
                    }
                }
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }
}
