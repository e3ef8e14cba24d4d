package de.braveto.bpng.client.log.password.ui;

import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loaded;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.HexBinarySerializer;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.PBKDF2;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordPanel;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;
import de.braveto.bpng.client.nativelib.TMClientAction;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;

/**
 * Job 23, users and passwords in the configuration editor, against the logger stand-in: the logger's password file is
 * loaded, the logger (admin) password changed, a user added, refused under a reserved name, deactivated and activated,
 * a second user deleted, and the password file sent to the logger. Also holds the editor helpers of the scope-12 tests.
 */
public class PasswordIT {

    private static final String IP = "127.0.0.1";

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeEditors() throws Exception {
        closeAll();
    }

    @Test
    public void usersEditedAndPasswordFileWrittenToLogger() throws Exception {
        ConfigTopComponent tc = openForLogger();
        Node folder = treeNode(tc, "Users and Passwords");
        assertNotNull(folder);
        // a logger connection loads the password file on demand
        Node load = child(folder, n -> n.getDisplayName().startsWith("Load Password Settings"));
        PasswordConfigFile file = load.getLookup().lookup(PasswordConfigFile.class);
        perform(load.getPreferredAction(), load);
        waitFor(() -> file.getPasswordConfig() != null, 60);
        PasswordConfiguration pw = file.getPasswordConfig();

        // the logger (admin) password, changed on General: two different passwords are refused
        select(tc, child(folder, n -> n.getDisplayName().startsWith("General")));
        waitFor(() -> find(tc, PasswordGeneralPanel.class) != null, 60);
        clickLater(onEdt(() -> find(tc, PasswordGeneralPanel.class).getChangeAdminPwButton()));
        enterPassword(dialogShowing("Change Password"), null, "Logger-pw1");

        // a user added from the add node
        Node add = child(folder, n -> n instanceof AddNewUserNode);
        SwingUtilities.invokeLater(() -> add.getPreferredAction().actionPerformed(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, "")));
        enterPassword(dialogShowing("Add User"), "operator", "Operator-pw1");
        waitFor(() -> pw.getUserList().size() == 1, 60);
        User operator = pw.getUserList().get(0);
        Node userNode = child(folder, n -> n.getLookup().lookup(User.class) == operator);

        // the user's page refuses the administrator's name
        select(tc, userNode);
        waitFor(() -> find(tc, UserPanel.class) != null, 60);
        onEdt(() -> { find(tc, UserPanel.class).getNameTextField().setText("admin"); return null; });
        waitFor(() -> validation(tc).contains("reserved for the administrator"), 30);
        onEdt(() -> { find(tc, UserPanel.class).getNameTextField().setText("operator"); return null; });
        waitFor(() -> validation(tc).isEmpty(), 30);

        // deactivated and activated again from the user's context menu
        perform(userNode.getActions(true)[0], userNode);
        waitFor(() -> !operator.isActive(), 30);
        perform(userNode.getActions(true)[0], userNode);
        waitFor(operator::isActive, 30);

        // a second user, deleted from its context menu
        SwingUtilities.invokeLater(() -> add.getPreferredAction().actionPerformed(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, "")));
        enterPassword(dialogShowing("Add User"), "guest", "Guest-pw1");
        waitFor(() -> pw.getUserList().size() == 2, 60);
        Node guest = child(folder, n -> n.getLookup().lookup(User.class) == pw.getUserList().get(1));
        select(tc, guest);
        perform(guest.getActions(true)[1], guest);
        waitFor(() -> pw.getUserList().size() == 1, 30);

        // sent to the logger: the changed logger password is confirmed first
        select(tc, "General", "Name");
        long configEvents = eventCount("CONFIGURATION");
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        JDialog warning;
        try {
            warning = dialogShowing("The administrator password was changed.");
        } catch (AssertionError ex) {
            throw new AssertionError("not sent: " + onEdt(() -> validation(tc)), ex);
        }
        clickLater(onEdt(() -> button(warning, "Continue")));
        File written = new File(loggerDir(), "files/var/opt/braveto/config/PasswordConfiguration.xml");
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1 && read(written).contains("operator"), 90);
        waitFor(() -> loaded(tc), 90);
        String xml = read(written);
        assertTrue(xml, xml.contains("<name>operator</name>") && !xml.contains("guest"));
        // the logger checks a password against its salted PBKDF2 hash
        assertArrayEquals(HexBinarySerializer.deserializeHexBinary(element(xml, "adminPasswordHash")),
                PBKDF2.hashPassword("Logger-pw1".toCharArray(), HexBinarySerializer.deserializeHexBinary(element(xml, "adminPasswordSalt"))));
        assertArrayEquals(HexBinarySerializer.deserializeHexBinary(element(xml, "passwordHash")),
                PBKDF2.hashPassword("Operator-pw1".toCharArray(), HexBinarySerializer.deserializeHexBinary(element(xml, "passwordSalt"))));
    }

    /** Fills the password dialog: first two passwords that differ (OK stays disabled), then the same one twice. */
    private static void enterPassword(JDialog dialog, String user, String password) throws Exception {
        ChangePasswordPanel panel = onEdt(() -> find(dialog, ChangePasswordPanel.class));
        AbstractButton ok = onEdt(() -> button(dialog, "OK"));
        onEdt(() -> {
            if (user != null) {
                panel.getUserNameTextField().setText(user);
            }
            panel.getPasswordTextField().setText(password);
            panel.getPasswordConfirmTextField().setText(password + "x");
            return null;
        });
        waitFor(() -> !ok.isEnabled(), 30);
        onEdt(() -> { panel.getPasswordConfirmTextField().setText(password); return null; });
        waitFor(ok::isEnabled, 30);
        onEdt(() -> { ok.doClick(0); return null; });
        waitFor(() -> !dialog.isShowing(), 30);
    }

    private static String read(File file) {
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([0-9A-Fa-f]*)</" + name + ">").matcher(xml);
        assertTrue(xml, m.find());
        return m.group(1);
    }

    // ---- editor helpers of the scope-12 tests ----


    /** Closes what a test left open: dialogs and config editors (answering the editor's question). */
    public static void closeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                }
            }
            return null;
        });
        for (TopComponent open : onEdt(() -> new ArrayList<>(TopComponent.getRegistry().getOpened()))) {
            if (open instanceof ConfigTopComponent) {
                SwingUtilities.invokeLater(open::close);
                JDialog warning = dialogShowing("have not been saved will be lost");
                onEdt(() -> {
                    AbstractButton ok = button(warning, "OK");
                    if (ok != null) {
                        ok.doClick(0);
                    }
                    return null;
                });
                waitFor(() -> !open.isOpened(), 30);
            }
        }
    }


    /** The tree's node at the path of display names (first match by prefix), or null. */
    public static Node treeNode(ConfigTopComponent tc, String... path) {
        return onEdt(() -> node(tc, path));
    }

    private static Node node(ConfigTopComponent tc, String... path) {
        Node node = tc.getExplorerManager().getRootContext();
        for (String name : path) {
            Node next = null;
            for (Node child : node.getChildren().getNodes(true)) {
                if (next == null && child.getDisplayName().startsWith(name)) {
                    next = child;
                }
            }
            if (next == null) {
                return null;
            }
            node = next;
        }
        return node;
    }

    public static void select(ConfigTopComponent tc, String... path) throws Exception {
        waitFor(() -> node(tc, path) != null, 60);
        select(tc, treeNode(tc, path));
    }

    public static void select(ConfigTopComponent tc, Node node) {
        onEdt(() -> { tc.getExplorerManager().setSelectedNodes(new Node[]{node}); return null; });
    }

    /** Waits for the child of a node that matches. */
    public static Node child(Node parent, Predicate<Node> match) throws Exception {
        Node[] found = new Node[1];
        waitFor(() -> {
            for (Node n : parent.getChildren().getNodes(true)) {
                if (match.test(n)) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        }, 60);
        return found[0];
    }

    /** Performs a node's action as the tree does (the node is the event's source), on the EDT. */
    public static void perform(Action action, Node node) {
        onEdt(() -> { action.actionPerformed(new ActionEvent(node, ActionEvent.ACTION_PERFORMED, "")); return null; });
    }


    public static ConfigurationUIService uiService(ConfigTopComponent tc) {
        return (ConfigurationUIService) field(tc, ConfigTopComponent.class, "uiService");
    }

    /** The editor's validation message, empty when there is no error. */
    public static String validation(ConfigTopComponent tc) {
        return ((JLabel) field(tc, ConfigTopComponent.class, "validationLabel")).getText();
    }

    public static Object field(Object owner, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static ConfigPackage loggerPackage(ConfigTopComponent tc) {
        return config(tc).getReadingPackages().get(0);
    }

    /** A feature the licence check leaves out, read from the logger's package as the editor reads an active one. */
    public static ConfigFeatureFiles readBehindCheck(ConfigTopComponent tc, ConfigFeature feature) throws Exception {
        assertFalse(feature.isActive(loggerPackage(tc)));
        ConfigFeatureFiles files = feature.readFeature(loggerPackage(tc), config(tc), new ConfigReaderInfo());
        assertNotNull(files.getConfigFiles()[0].getConfigRoot());
        return files;
    }

    /** The file the config writer would write for these feature files. */
    public static String exported(ConfigFeatureFiles files, ConfigTopComponent tc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        files.getConfigFiles()[0].export(out, loggerPackage(tc), loggerPackage(tc));
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Waits for a showing file chooser, chooses the file and approves. */
    public static void choose(File file) throws Exception {
        JFileChooser[] chooser = new JFileChooser[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && find(w, JFileChooser.class) != null) {
                    chooser[0] = find(w, JFileChooser.class);
                }
            }
            return chooser[0] != null;
        }, 30);
        onEdt(() -> {
            chooser[0].setSelectedFile(file);
            chooser[0].approveSelection();
            return null;
        });
    }

    /** Save to File... with the file chooser answered; waits until the zip is written. */
    public static File saveToFile(ConfigTopComponent tc, String name) throws Exception {
        File zip = new File(System.getProperty("java.io.tmpdir"), name);
        zip.delete();
        clickLater(onEdt(() -> button(tc, "Save to File...")));
        try {
            choose(zip);
        } catch (AssertionError ex) {
            throw new AssertionError("not saved: " + onEdt(() -> validation(tc)), ex);
        }
        waitFor(() -> zip.length() > 0 && loaded(tc), 60);
        return zip;
    }

    /** Waits until a zip being written is complete and holds an entry whose name ends with the given name. */
    public static String writtenEntry(File zip, String name) throws Exception {
        waitFor(() -> {
            try {
                return !entry(zip, name).isEmpty();
            } catch (Exception ex) {
                return false;
            }
        }, 60);
        return entry(zip, name);
    }

    /** The text of the first zip entry whose name ends with the given name. */
    public static String entry(File zip, String name) throws Exception {
        try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(zip)) {
            for (java.util.zip.ZipEntry e : Collections.list(z.entries())) {
                if (e.getName().endsWith(name)) {
                    return new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    public static File loggerDir() {
        return new File(System.getenv("BPNG_LOGGER_DIR"));
    }

    static long eventCount(String type) {
        try {
            File events = new File(loggerDir(), "events.txt");
            return events.exists() ? Files.readAllLines(events.toPath(), StandardCharsets.ISO_8859_1).stream()
                    .filter(l -> l.contains(" " + type + " ")).count() : 0;
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
