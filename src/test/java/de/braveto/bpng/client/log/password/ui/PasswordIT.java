/*
 * Drives the configuration editor's Users and Passwords pages against a running logger: the
 * logger's password file is loaded, the admin password changed, users added, validated, toggled
 * and deleted, and the file is sent and checked. ClientPlatform.start runs once for the class, and
 * closeAll runs after each test, so the test opens its own editor. Dialog-opening actions are
 * posted with clickLater or invokeLater, so the test thread stays free to find and fill the dialog
 * while it shows. enterPassword fills both the admin and the add-user dialogs, and read and
 * element pull the written XML apart for the final hash checks.
 */
package de.braveto.bpng.client.log.password.ui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.eventCount;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerDir;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.child;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.edit;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loaded;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.page;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.perform;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.select;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.treeNode;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.validation;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.util.HexBinarySerializer;
import de.braveto.bpng.client.app.util.PBKDF2;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordPanel;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;

/**
 * Users and passwords in the configuration editor, against the logger stand-in: the logger's password file is
 * loaded, the logger (admin) password changed, a user added, refused under a reserved name, deactivated and activated,
 * a second user deleted, and the password file sent to the logger.
 */
public class PasswordIT {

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
        // The PasswordConfigFile comes from the load node's lookup; its getPasswordConfig stays
        // null until the load has finished, which the wait polls for.
        PasswordConfigFile file = load.getLookup().lookup(PasswordConfigFile.class);
        perform(load.getPreferredAction(), load);
        waitFor(() -> file.getPasswordConfig() != null, 60);
        PasswordConfiguration pw = file.getPasswordConfig();

        // the logger (admin) password, changed on General: two different passwords are refused
        PasswordGeneralPanel general = page(tc, PasswordGeneralPanel.class, child(folder, n -> n.getDisplayName().startsWith("General")));
        // The button is fetched on the EDT and clicked later; a null user makes enterPassword
        // leave the user-name field untouched.
        clickLater(onEdt(general::getChangeAdminPwButton));
        enterPassword(dialogShowing("Change Password"), null, "Logger-pw1");

        // a user added from the add node
        Node add = child(folder, n -> n instanceof AddNewUserNode);
        // Posted with invokeLater instead of perform, so this thread can fill the Add User dialog
        // that the action opens.
        SwingUtilities.invokeLater(() -> add.getPreferredAction().actionPerformed(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, "")));
        enterPassword(dialogShowing("Add User"), "operator", "Operator-pw1");
        // pw is the configuration read once the load finished, so the new user shows up in this
        // same list.
        waitFor(() -> pw.getUserList().size() == 1, 60);
        User operator = pw.getUserList().get(0);
        Node userNode = child(folder, n -> n.getLookup().lookup(User.class) == operator);

        // the user's page, built once: its Change Password button opens one dialog; it refuses the administrator's name
        UserPanel user = page(tc, UserPanel.class, userNode);
        // Exactly one listener: a second one would open a second dialog for each click.
        assertEquals(1, (int) onEdt(() -> user.getChangePwButton().getActionListeners().length));
        JTextField name = onEdt(user::getNameTextField);
        // The administrator's name is refused; the name is restored afterwards because the send at
        // the end needs empty validation.
        edit(name, "admin");
        waitFor(() -> validation(tc).contains("reserved for the administrator"), 30);
        edit(name, "operator");
        waitFor(() -> validation(tc).isEmpty(), 30);

        // deactivated and activated again from the user's context menu
        perform(userNode.getActions(true)[0], userNode);
        waitFor(() -> !operator.isActive(), 30);
        // The same first context action toggles the user back to active.
        perform(userNode.getActions(true)[0], userNode);
        waitFor(operator::isActive, 30);

        // a second user, deleted from its context menu
        SwingUtilities.invokeLater(() -> add.getPreferredAction().actionPerformed(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, "")));
        enterPassword(dialogShowing("Add User"), "guest", "Guest-pw1");
        waitFor(() -> pw.getUserList().size() == 2, 60);
        // The guest is entry 1, since the operator was added first and is still entry 0.
        Node guest = child(folder, n -> n.getLookup().lookup(User.class) == pw.getUserList().get(1));
        select(tc, guest);
        perform(guest.getActions(true)[1], guest);
        waitFor(() -> pw.getUserList().size() == 1, 30);

        // sent to the logger: the changed logger password is confirmed first
        select(tc, "General", "Name");
        // Taken before the send, so the wait below can require exactly one new CONFIGURATION
        // event.
        long configEvents = eventCount("CONFIGURATION");
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        JDialog warning;
        try {
            // If no warning appears, the send was blocked, so the rethrown error carries the
            // current validation text.
            warning = dialogShowing("The administrator password was changed.");
        } catch (AssertionError ex) {
            throw new AssertionError("not sent: " + onEdt(() -> validation(tc)), ex);
        }
        clickLater(onEdt(() -> button(warning, "Continue")));
        File written = new File(loggerDir(), "files/var/opt/braveto/config/PasswordConfiguration.xml");
        // Both conditions are needed: a file left from an earlier run could already exist without
        // the new content.
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1 && read(written).contains("operator"), 90);
        waitFor(() -> loaded(tc), 90);
        String xml = read(written);
        // The deleted guest must not appear anywhere in the sent file.
        assertTrue(xml, xml.contains("<name>operator</name>") && !xml.contains("guest"));
        // the logger checks a password against its salted PBKDF2 hash
        assertArrayEquals(HexBinarySerializer.deserializeHexBinary(element(xml, "adminPasswordHash")),
                PBKDF2.hashPassword("Logger-pw1".toCharArray(), HexBinarySerializer.deserializeHexBinary(element(xml, "adminPasswordSalt"))));
        // The pattern needs '<' right before the name, so "passwordHash" never matches
        // "adminPasswordHash"; the one remaining user is the operator.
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
            // A confirmation that differs by one appended character must keep OK disabled before
            // the matching text enables it.
            panel.getPasswordConfirmTextField().setText(password + "x");
            return null;
        });
        waitFor(() -> !ok.isEnabled(), 30);
        onEdt(() -> { panel.getPasswordConfirmTextField().setText(password); return null; });
        waitFor(ok::isEnabled, 30);
        // doClick(0) presses OK without the usual pressed-state delay.
        onEdt(() -> { ok.doClick(0); return null; });
        // The dialog must close before the caller waits for the model change it causes.
        waitFor(() -> !dialog.isShowing(), 30);
    }

    private static String read(File file) {
        try {
            // A file that does not exist yet reads as "", so the wait conditions can poll before
            // the logger has written it.
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException ex) {
            // The IOException is wrapped in an unchecked exception.
            throw new IllegalStateException(ex);
        }
    }

    private static String element(String xml, String name) {
        // Only hex digits are captured: "<passwordSalt>0a1B</passwordSalt>" yields "0a1B", and an
        // empty element yields "".
        Matcher m = Pattern.compile("<" + name + ">([0-9A-Fa-f]*)</" + name + ">").matcher(xml);
        // A missing element fails the test with the whole XML as the message; otherwise the first
        // match is returned.
        assertTrue(xml, m.find());
        return m.group(1);
    }
}
