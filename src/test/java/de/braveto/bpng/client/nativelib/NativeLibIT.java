package de.braveto.bpng.client.nativelib;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.NbBundle;

/** The logger library jobs, in the started program against the logger stand-in. */
public class NativeLibIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /** Job 2: the installer loaded the library; logs go from Java to the library and back. */
    @Test
    public void libraryLoadedAndLogsBridgedBothWays() throws Exception {
        BpngClientLibInterface.BpngClientLibrary lib = BpngClientLibInterface.BpngClientLibrary.INSTANCE;
        assertNotNull(lib);
        File logFile = new File(System.getProperty("netbeans.user"), "var/log/tsl_client.log");
        Logger.getLogger("it.nativelib").info("record from the client to the library");
        waitFor(() -> read(logFile).contains("record from the client to the library"), 10);

        List<String> received = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                received.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("").addHandler(handler);
        try {
            lib.writeLogFile(logFile.getPath(), 100 * 1024 * 1024, 10);
            waitFor(() -> received.stream().anyMatch(m -> m.contains("[client library]") || m.contains(logFile.getPath())), 10);
        } finally {
            Logger.getLogger("").removeHandler(handler);
        }
    }

    /** Job 4: a protected logger asks for login data; a wrong password is asked again, the right one connects. */
    @Test
    public void loginPromptAnswersReachTheLogger() throws Exception {
        File users = new File(System.getenv("BPNG_LOGGER_DIR"), "users.txt");
        users.getParentFile().mkdirs();
        Files.write(users.toPath(), "admin/secret\n".getBytes(StandardCharsets.UTF_8));
        try {
            BpngClient probe = new BpngClient("it", "it");
            OnlineLoggerInfo info = probe.getOnlineLoggerInfo("127.0.0.1");
            assertNotNull(info);
            LoggerUnit unit = LoggerUnit.getForDevices(Collections.singletonList(info), true, "it");
            BpngClient client = new BpngClient(unit, true, "it");
            ExecutorService exec = Executors.newSingleThreadExecutor();
            Future<Boolean> connected = exec.submit(() -> client.connectLogger());

            answerLogin("admin", "wrong");
            String failed = NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataFailed.text");
            answerLoginAfter(failed, "admin", "secret");
            assertTrue(connected.get(30, TimeUnit.SECONDS));
            assertTrue(client.isConnected());
            client.disconnectLogger();
            assertFalse(client.isConnected());
            exec.shutdown();
        } finally {
            users.delete();
        }
    }

    private static void answerLogin(String user, String password) throws Exception {
        answerLoginAfter(NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.loginButton.text"), user, password);
    }

    private static void answerLoginAfter(String text, String user, String password) throws Exception {
        JDialog dialog = dialogShowing(text);
        onEdt(() -> {
            find(dialog, OnLogInDataDialog.class).getUserNameTextField().setText(user);
            find(dialog, OnLogInDataDialog.class).getPasswordTextField().setText(password);
            button(dialog, NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.loginButton.text")).doClick(0);
            return null;
        });
        waitFor(() -> !dialog.isShowing(), 10);
    }

    private static String read(File f) {
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1) : "";
        } catch (java.io.IOException ex) {
            return "";
        }
    }
}
