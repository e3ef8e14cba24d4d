package de.braveto.bpng.client.app.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads and writes INI style files: "key=value" lines, "[name]" section headers and comment lines
 * starting with ';' or '#'. Keys before the first header belong to the unnamed section "", which
 * is not counted by getNumSections.
 */
public class ConfigContainer {

    private static final Logger LOG = Logger.getLogger(ConfigContainer.class.getName());

    /**
     * One line of a section: a key/value pair or a comment.
     */
    public static class SectionEntry {

        public String key;
        public String value;
        private final boolean comment;

        public SectionEntry(String key, String value) {
            this.key = key;
            this.value = value;
            this.comment = false;
        }

        private SectionEntry(String commentText) {
            this.key = null;
            this.value = commentText;
            this.comment = true;
        }

        public boolean isComment() {
            return comment;
        }
    }

    /**
     * The entries of one section in file order.
     */
    public static class SectionVector extends ArrayList<SectionEntry> {

        private SectionEntry find(String key) {
            for (SectionEntry entry : this) {
                // Comment entries have a null key, so they must be skipped before equals is
                // called.
                if (!entry.isComment() && entry.key.equals(key)) {
                    return entry;
                }
            }
            return null;
        }
    }

    private final Map<String, SectionVector> sections = new LinkedHashMap<>();
    private final List<String> comments = new ArrayList<>();

    public ConfigContainer() {
        // The unnamed section always exists and stays first in insertion order. getNumSections and
        // getSectionName rely on this.
        sections.put("", new SectionVector());
    }

    /**
     * Reads the file into this container, adding to what it holds.
     *
     * @param path the file to read
     * @param keepComments true to keep comment lines as comment entries of their section
     * @return false if the file could not be read
     */
    public boolean readConfigFile(String path, boolean keepComments) {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            SectionVector current = sections.get("");
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                // Blank lines are dropped even when comments are kept, so they are lost on write.
                if (trimmed.isEmpty()) {
                    continue;
                }
                if (trimmed.startsWith(";") || trimmed.startsWith("#")) {
                    if (keepComments) {
                        // The marker is dropped and the entry is written back with "; ", so '#'
                        // comments come back as ';' comments.
                        current.add(new SectionEntry(trimmed.substring(1).trim()));
                    }
                } else if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
                    // A section name that was already seen, or "[]", which maps to the unnamed
                    // section, adds to the existing section instead of creating a second one.
                    current = getOrCreateSection(trimmed.substring(1, trimmed.length() - 1).trim());
                } else {
                    int pos = trimmed.indexOf('=');
                    if (pos < 0) {
                        // A line that is not a comment, a header or a key/value pair is skipped
                        // without notice.
                        continue;
                    }
                    // The split is at the first '=', so a value may contain '='. A repeated key
                    // overwrites the earlier value but keeps the first position.
                    setValue(current, trimmed.substring(0, pos).trim(), trimmed.substring(pos + 1).trim());
                }
            }
            return true;
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "Cannot read " + path, ex);
            return false;
        }
    }

    /**
     * Writes the comments set with setComments, the unnamed section and then every named section.
     *
     * @return false if the file could not be written
     */
    public boolean writeConfigFile(String path) {
        try (BufferedWriter writer = Files.newBufferedWriter(new File(path).toPath(), StandardCharsets.UTF_8)) {
            for (String comment : comments) {
                writer.write("; " + comment);
                writer.newLine();
            }
            for (Map.Entry<String, SectionVector> section : sections.entrySet()) {
                // The unnamed section gets no header, so on reading it lands before the first
                // header again.
                if (!section.getKey().isEmpty()) {
                    writer.write("[" + section.getKey() + "]");
                    writer.newLine();
                }
                for (SectionEntry entry : section.getValue()) {
                    writer.write(entry.isComment() ? "; " + entry.value : entry.key + "=" + entry.value);
                    writer.newLine();
                }
            }
            return true;
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "Cannot write " + path, ex);
            return false;
        }
    }

    /**
     * Sets the comment lines written at the top of the file.
     */
    public void setComments(List<String> comments) {
        this.comments.clear();
        // The entries are copied, so later changes to the caller's list do not show here.
        this.comments.addAll(comments);
    }

    /**
     * @return the number of named sections
     */
    public int getNumSections() {
        return sections.size() - 1;
    }

    /**
     * @return the name of the named section at the given index, in file order
     */
    public String getSectionName(int index) {
        // Offset by one to skip the unnamed section. An index outside 0 to getNumSections()-1
        // throws IndexOutOfBoundsException.
        return new ArrayList<>(sections.keySet()).get(index + 1);
    }

    /**
     * @return the section, or null if there is none of this name
     */
    public SectionVector getSection(String section) {
        return sections.get(section);
    }

    public String getStringProperty(String section, String key, String defaultValue) {
        SectionEntry entry = findEntry(section, key);
        return entry == null ? defaultValue : entry.value;
    }

    public int getIntegerProperty(String section, String key, int defaultValue) {
        SectionEntry entry = findEntry(section, key);
        if (entry == null) {
            return defaultValue;
        }
        try {
            // An unparsable value falls back to the default, just as a missing key does.
            return Integer.parseInt(entry.value);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * "true" (any case) and "1" count as true, every other value as false.
     */
    public boolean getBooleanProperty(String section, String key, boolean defaultValue) {
        SectionEntry entry = findEntry(section, key);
        if (entry == null) {
            return defaultValue;
        }
        // Any other value, such as "yes", gives false, not the default.
        return entry.value.equalsIgnoreCase("true") || entry.value.equals("1");
    }

    public void setStringProperty(String section, String key, String value) {
        setValue(getOrCreateSection(section), key, value);
    }

    public void setBooleanProperty(String section, String key, boolean value) {
        setValue(getOrCreateSection(section), key, Boolean.toString(value));
    }

    private SectionEntry findEntry(String section, String key) {
        SectionVector vector = sections.get(section);
        return vector == null ? null : vector.find(key);
    }

    private SectionVector getOrCreateSection(String section) {
        SectionVector vector = sections.get(section);
        if (vector == null) {
            vector = new SectionVector();
            sections.put(section, vector);
        }
        return vector;
    }

    private static void setValue(SectionVector vector, String key, String value) {
        SectionEntry entry = vector.find(key);
        if (entry == null) {
            vector.add(new SectionEntry(key, value));
        } else {
            entry.value = value;
        }
    }
}
