/*
 * Integration tests for the native logger library and the Swing parts around it, run once the
 * client has started: log records passing between java.util.logging and the library's log file,
 * cloning of client settings, list events of the format combo box, and the login and
 * archive-password dialogs. Blocking calls such as connecting or extracting run on a single-thread
 * executor. Meanwhile the test thread waits for each dialog, fills it in on the event thread and
 * waits for it to close before looking for the next one. The encrypted archive is built byte by
 * byte in the classic zip layout, so its password check and contents are fully under the test's
 * control.
 */
package de.braveto.bpng.client.nativelib;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.zip.CRC32;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.NbBundle;

/** The logger library, in the started program against the logger stand-in. */
public class NativeLibIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /** The installer loaded the library; logs go from Java to the library and back. */
    @Test
    public void libraryLoadedAndLogsBridgedBothWays() throws Exception {
        BpngClientLibInterface.BpngClientLibrary lib = BpngClientLibInterface.BpngClientLibrary.INSTANCE;
        assertNotNull(lib);
        // The library writes to this file under the NetBeans user directory; the next test reads
        // the same path.
        File logFile = new File(System.getProperty("netbeans.user"), "var/log/tsl_client.log");
        // A plain JUL record must turn up in the library's file, which shows the Java-to-library
        // direction.
        Logger.getLogger("it.nativelib").info("record from the client to the library");
        waitFor(() -> read(logFile).contains("record from the client to the library"), 10);

        // publish may run on other threads while the waitFor lambda streams over the list; a
        // copy-on-write list lets that iteration run alongside additions without a
        // ConcurrentModificationException.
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
        // On the root logger the handler sees every record that propagates, whatever logger name
        // the library's bridge uses.
        Logger.getLogger("").addHandler(handler);
        try {
            // Asking the library to reopen its log file makes it log about that, which shows the
            // library-to-Java direction; 100 * 1024 * 1024 is 104857600 bytes.
            lib.writeLogFile(logFile.getPath(), 100 * 1024 * 1024, 10);
            // Either the library's prefix or the file path in a message counts as proof that the
            // record came back.
            waitFor(() -> received.stream().anyMatch(m -> m.contains("[client library]") || m.contains(logFile.getPath())), 10);
        } finally {
            // Removed in finally so later tests do not keep filling a list nobody reads.
            Logger.getLogger("").removeHandler(handler);
        }
    }

    /** A plain message with a stray brace and an apostrophe, logged with its context, reaches the library as written. */
    @Test
    public void plainMessageWithContextIsForwardedAsWritten() throws Exception {
        File logFile = new File(System.getProperty("netbeans.user"), "var/log/tsl_client.log");
        // The text has a lone "{" and an apostrophe, both syntax for MessageFormat, and a
        // parameter is attached; if it were formatted as a pattern the text would change, so the
        // file must contain it exactly as written.
        Logger.getLogger("it.nativelib").log(Level.INFO, "record with a {brace and it's quote",
                new ClientLogForwarder.ClientLogParameters("it", "it"));
        waitFor(() -> read(logFile).contains("record with a {brace and it's quote"), 10);
    }

    /** A copy of the client settings has its own native struct and its own digital ports. */
    @Test
    public void settingsCopyOwnsNativeStructAndDigitalPorts() throws Exception {
        BPNGClientProperties2 props = BPNGClientProperties2.getDefault();
        BPNGClientProperties2 copy = (BPNGClientProperties2) props.clone();
        // Different JNA pointers mean the clone allocated its own native struct rather than
        // sharing the original's.
        assertNotEquals(props.getJNAPointer(), copy.getJNAPointer());
        DigitalPortPseudoSettings port = new DigitalPortPseudoSettings();
        port.port = 99;
        copy.addDigitalPortSettings(port);
        // Port 99 added only to the copy must be absent from the original, so the digital port
        // collection is not shared.
        assertNull(props.getDigitalPortSettings(99));
    }

    /** A format added to an empty format combo box is shown and selected, as in a plain combo box. */
    @Test
    public void formatAddedToEmptyComboIsSelected() {
        ConversionFormat format = new ConversionFormat("CSV", Collections.singletonMap("en", "CSV"), false, false, "csv",
                Collections.emptyList(), "");
        assertSame(format, onEdt(() -> {
            // DefaultComboBoxModel selects the first item added to an empty model, and the test
            // expects the same here.
            FormatComboBox combo = new FormatComboBox();
            combo.addItem(format);
            return combo.getSelectedItem();
        }));
    }

    /** A format inserted into or removed from a format combo box is announced to the list views of its model. */
    @Test
    public void formatInsertedOrRemovedIsAnnounced() {
        ConversionFormat csv = new ConversionFormat("CSV", Collections.singletonMap("en", "CSV"), false, false, "csv",
                Collections.emptyList(), "");
        ConversionFormat mdf = new ConversionFormat("MDF", Collections.singletonMap("en", "MDF"), false, false, "mf4",
                Collections.emptyList(), "");
        List<Integer> events = onEdt(() -> {
            FormatComboBox combo = new FormatComboBox(new ArrayList<>(Collections.singletonList(csv)));
            List<Integer> types = new ArrayList<>();
            // Only add and remove events are recorded; contentsChanged, which selection changes
            // also produce, is ignored so the list stays exactly three entries.
            combo.getModel().addListDataListener(new ListDataListener() {
                public void intervalAdded(ListDataEvent e) {
                    types.add(e.getType());
                }

                public void intervalRemoved(ListDataEvent e) {
                    types.add(e.getType());
                }

                public void contentsChanged(ListDataEvent e) {
                }
            });
            // The steps are: insert MDF at index 0 (added), remove index 0, which is MDF again
            // (removed), then remove CSV by value (removed), giving ADDED, REMOVED, REMOVED.
            combo.insertItemAt(mdf, 0);
            combo.removeItemAt(0);
            combo.removeItem(csv);
            return types;
        });
        assertEquals(Arrays.asList(ListDataEvent.INTERVAL_ADDED, ListDataEvent.INTERVAL_REMOVED, ListDataEvent.INTERVAL_REMOVED), events);
    }

    /** New formats set on a format combo box are announced to its model's listeners; an empty list leaves nothing selected. */
    @Test
    public void newFormatsAreAnnounced() {
        ConversionFormat csv = new ConversionFormat("CSV", Collections.singletonMap("en", "CSV"), false, false, "csv",
                Collections.emptyList(), "");
        ConversionFormat mdf = new ConversionFormat("MDF", Collections.singletonMap("en", "MDF"), false, false, "mf4",
                Collections.emptyList(), "");
        Object[] after = onEdt(() -> {
            FormatComboBox combo = new FormatComboBox(new ArrayList<>(Collections.singletonList(csv)));
            List<ListDataEvent> changes = new ArrayList<>();
            combo.getModel().addListDataListener(new ListDataListener() {
                public void intervalAdded(ListDataEvent e) {
                }

                public void intervalRemoved(ListDataEvent e) {
                }

                public void contentsChanged(ListDataEvent e) {
                    changes.add(e);
                }
            });
            // Replacing the whole list is expected to come as one or more contentsChanged events,
            // so only a nonzero count is checked.
            combo.getFormatModel().setFormats(new ArrayList<>(Arrays.asList(csv, mdf)));
            int announced = changes.size();
            // After an empty list the combo must have no selection left, not a format that is no
            // longer in the model.
            combo.getFormatModel().setFormats(new ArrayList<>());
            return new Object[]{announced, combo.getSelectedItem()};
        });
        assertNotEquals(0, after[0]);
        assertNull(after[1]);
    }

    /** A protected logger asks for login data; a wrong password is asked again, the right one connects. */
    @Test
    public void loginPromptAnswersReachTheLogger() throws Exception {
        // The users file gives the logger one account, admin with password secret; it is deleted
        // in finally so the tests that follow meet a logger without login.
        File users = new File(System.getenv("BPNG_LOGGER_DIR"), "users.txt");
        users.getParentFile().mkdirs();
        Files.write(users.toPath(), "admin/secret\n".getBytes(StandardCharsets.UTF_8));
        try {
            BpngClient probe = new BpngClient("it", "it");
            // The probe client only looks up the logger at the loopback address, to build the
            // LoggerUnit the real client connects to.
            OnlineLoggerInfo info = probe.getOnlineLoggerInfo("127.0.0.1");
            assertNotNull(info);
            LoggerUnit unit = LoggerUnit.getForDevices(Collections.singletonList(info), true, "it");
            BpngClient client = new BpngClient(unit, true, "it");
            ExecutorService exec = Executors.newSingleThreadExecutor();
            // connectLogger blocks until the login dialogs are answered, so it runs on its own
            // thread while this thread answers them.
            Future<Boolean> connected = exec.submit(() -> client.connectLogger());

            answerLogin("admin", "wrong");
            String failed = NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataFailed.text");
            // After the wrong password the dialog comes back showing the failure text, so it is
            // looked up by that text, not by the login button.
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

    /**
     * The first prompt is found by its login button's label.
     */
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
        // Waiting until it closes keeps the next dialogShowing from finding this same dialog
        // again.
        waitFor(() -> !dialog.isShowing(), 10);
    }

    /** An encrypted archive asks for its password; a wrong one is asked again, the right one extracts. */
    @Test
    public void extractionPasswordPromptUnlocksArchive() throws Exception {
        File dir = Files.createTempDirectory("extract").toFile();
        File zip = new File(dir, "set.zip");
        byte[] content = "recorded data".getBytes(StandardCharsets.UTF_8);
        writeEncryptedZip(zip, "abstract.txt", content, "geheim");
        File target = new File(dir, "out");
        BpngClient client = new BpngClient("it", "it");
        List<String> passwords = new ArrayList<>();
        // The caller keeps each password the listener adds in a plain list, so the listener can
        // see what has already been tried.
        client.addListener(new ExtractionPasswordListener(new ExtractionPasswordListener.ExtractionCaller() {
            public boolean hasPasswords() {
                return !passwords.isEmpty();
            }

            public int getPasswordListSize() {
                return passwords.size();
            }

            public String getPassword(int nr) {
                return passwords.get(nr);
            }

            public void addPassword(String password) {
                passwords.add(password);
            }

            public void userAbort() {
            }
        }));
        ExecutorService exec = Executors.newSingleThreadExecutor();
        // extractArchive blocks on the password dialogs, so it runs on a worker while this thread
        // answers them.
        Future<Boolean> extracted = exec.submit(() -> client.extractArchive(zip.getPath(), target.getPath()));
        String title = NbBundle.getMessage(ExtractionPasswordDialog.class, "ExtractionPasswordDialog.title");
        answerExtraction(title, "wrong");
        // A wrong password brings a second dialog with the retry text; the right one lets
        // extraction finish.
        answerExtraction(NbBundle.getMessage(ExtractionPasswordListener.class, "ExtractionPasswordListener.dialog.retry.text"), "geheim");
        assertTrue(extracted.get(30, TimeUnit.SECONDS));
        assertArrayEquals(content, Files.readAllBytes(new File(target, "abstract.txt").toPath()));
        exec.shutdown();
    }

    private static void answerExtraction(String text, String password) throws Exception {
        JDialog dialog = dialogShowing(text);
        onEdt(() -> {
            find(dialog, JPasswordField.class).setText(password);
            button(dialog, "OK").doClick(0);
            return null;
        });
        waitFor(() -> !dialog.isShowing(), 10);
    }

    /** A zip with one stored entry, encrypted with the classic zip password scheme. */
    private static void writeEncryptedZip(File zip, String name, byte[] data, String password) throws java.io.IOException {
        // The CRC of the plain data goes into both headers, and its top byte also serves as the
        // password check byte.
        CRC32 crc = new CRC32();
        crc.update(data);
        // These are the classic zip scheme's fixed starting keys; the password bytes are then fed
        // through updateKeys one by one.
        int[] keys = {0x12345678, 0x23456789, 0x34567890};
        for (byte b : password.getBytes(StandardCharsets.ISO_8859_1)) {
            updateKeys(keys, b & 0xff);
        }
        // Twelve header bytes come before the data: the first eleven stay zero and the last holds
        // the CRC's top byte. A reader decrypts the header and compares that byte to spot a wrong
        // password.
        byte[] plain = new byte[12 + data.length];
        plain[11] = (byte) (crc.getValue() >>> 24);
        System.arraycopy(data, 0, plain, 12, data.length);
        byte[] cipher = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) {
            // Each key-stream byte comes from the low 16 bits of key 2 with bit 1 set: t * (t ^ 1)
            // >>> 8, cut to a byte. The keys then advance with the plain byte, not the cipher
            // byte.
            int t = (keys[2] | 2) & 0xffff;
            cipher[i] = (byte) (plain[i] ^ ((t * (t ^ 1)) >>> 8));
            updateKeys(keys, plain[i] & 0xff);
        }
        byte[] n = name.getBytes(StandardCharsets.ISO_8859_1);
        // The size is exact: a 30-byte local header, the name, the cipher data, a 46-byte central
        // entry, the name again and a 22-byte end record, so buf.array() has no slack.
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.allocate(30 + n.length + cipher.length + 46 + n.length + 22)
                .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Local header: version 20, flag bit 0 set (encrypted), method 0 (stored), time and date
        // zero, CRC, a compressed size that includes the 12-byte header, the plain size and the
        // name length.
        buf.putInt(0x04034b50).putShort((short) 20).putShort((short) 1).putShort((short) 0).putInt(0)
                .putInt((int) crc.getValue()).putInt(cipher.length).putInt(data.length)
                .putShort((short) n.length).putShort((short) 0).put(n).put(cipher);
        // The central directory starts here; the end record needs this offset and the directory's
        // size.
        int central = buf.position();
        // Central entry with the same fields plus zero extra, comment, disk and attribute fields,
        // and local header offset 0, since the local header is the first thing in the file.
        buf.putInt(0x02014b50).putShort((short) 20).putShort((short) 20).putShort((short) 1).putShort((short) 0)
                .putInt(0).putInt((int) crc.getValue()).putInt(cipher.length).putInt(data.length)
                .putShort((short) n.length).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putShort((short) 0).putInt(0).putInt(0).put(n);
        int centralSize = buf.position() - central;
        // End record: disk 0, one entry on this disk and one in total, the directory's size and
        // offset, and no comment.
        buf.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 1).putShort((short) 1)
                .putInt(centralSize).putInt(central).putShort((short) 0);
        Files.write(zip.toPath(), buf.array());
    }

    private static void updateKeys(int[] keys, int b) {
        keys[0] = crc(keys[0], b);
        // int arithmetic wraps modulo 2^32, which matches the 32-bit arithmetic of the scheme.
        keys[1] = (keys[1] + (keys[0] & 0xff)) * 134775813 + 1;
        keys[2] = crc(keys[2], keys[1] >>> 24);
    }

    /**
     * One CRC-32 step without a table: the entry for (crc ^ b) & 0xff is computed by eight
     * shift-and-xor rounds with the reflected polynomial, then xored into crc >>> 8; for example
     * crc(0, 0) returns 0.
     */
    private static int crc(int crc, int b) {
        int c = (crc ^ b) & 0xff;
        for (int k = 0; k < 8; k++) {
            c = (c & 1) != 0 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
        }
        return (crc >>> 8) ^ c;
    }

    /**
     * A missing or unreadable file reads as empty, so the waitFor polls keep trying instead of
     * throwing; ISO-8859-1 turns every byte into one char, so any content decodes without error.
     */
    private static String read(File f) {
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1) : "";
        } catch (java.io.IOException ex) {
            return "";
        }
    }
}
