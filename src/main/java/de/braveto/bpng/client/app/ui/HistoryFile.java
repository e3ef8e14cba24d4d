package de.braveto.bpng.client.app.ui;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.openide.filesystems.FileUtil;

/**
 * Reads and writes the {@link History} stored under a key in the user's config folder, in the
 * same file as {@link HistoryComboBoxModel} uses for that key.
 */
public class HistoryFile {

    private final String historyKey;
    private final Set<String> ignoreValues = new HashSet<>();
    private int maxHistoryEntries = 100;

    public HistoryFile(String historyKey) {
        this.historyKey = historyKey;
    }

    private File getFile() {
        return new File(FileUtil.toFile(FileUtil.getConfigRoot()), historyKey);
    }

    /**
     * @return the stored history, or an empty one when nothing is stored yet
     */
    public History load() throws IOException {
        final File file = getFile();
        if (!file.exists()) {
            return new History();
        }
        try {
            return (History) JAXBContext.newInstance(History.class).createUnmarshaller().unmarshal(file);
        } catch (JAXBException ex) {
            throw new IOException("Cannot read history " + file, ex);
        }
    }

    /**
     * Writes the history without empty and ignored entries, at most maxHistoryEntries of them.
     */
    public void save(History history) throws IOException {
        final History stored = new History();
        for (String entry : history) {
            if (stored.size() >= maxHistoryEntries) {
                break;
            }
            if (entry != null && !entry.isEmpty() && !ignoreValues.contains(entry)) {
                stored.add(entry);
            }
        }
        final File file = getFile();
        try {
            JAXBContext.newInstance(History.class).createMarshaller().marshal(stored, file);
        } catch (JAXBException ex) {
            throw new IOException("Cannot write history " + file, ex);
        }
    }

    /**
     * A value added here, e.g. the text of an empty item, is never saved.
     */
    public void addIgnoreValue(String value) {
        ignoreValues.add(value);
    }

    public int getMaxHistoryEntries() {
        return maxHistoryEntries;
    }

    public void setMaxHistoryEntries(int maxHistoryEntries) {
        this.maxHistoryEntries = maxHistoryEntries;
    }
}
