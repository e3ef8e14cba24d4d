/*
 * Yields every unordered pair of logger IP settings once, each wrapped with the Ethernet common
 * properties of the first setting's package. Each iterator copies the settings into its own list
 * and walks it with two indices: the first stays fixed while the second runs to the end.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSetting;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An Iterable for checking all possible combinations of a list of Logger IP
 * Settings exactly once
 */
public class LoggerIPCombinations implements Iterable<LoggerIPCombi> {

  private final Collection<? extends LoggerIPSetting> allIPSettings;
  private final ConfigFileList<EthernetCommonInterface> commons;

  public LoggerIPCombinations(Collection<? extends LoggerIPSetting> allIPSettings,
      ConfigFileList<EthernetCommonInterface> commons) {
    this.allIPSettings = allIPSettings;
    this.commons = commons;
  }

  @Override
  public Iterator<LoggerIPCombi> iterator() {
    return new LoggerIPCombiIterator(allIPSettings, commons);
  }

  private static class LoggerIPCombiIterator implements Iterator<LoggerIPCombi> {

    private final List<LoggerIPSetting> allIPSettings;
    private final ConfigFileList<EthernetCommonInterface> commons;
    /**
     * index is the position of the second setting and lowerIndexBound that of the first; a pair is
     * read only while index is above lowerIndexBound.
     */
    int index = 0;
    int lowerIndexBound = 0;

    public LoggerIPCombiIterator(Collection<? extends LoggerIPSetting> allIPSettings,
        ConfigFileList<EthernetCommonInterface> commons) {
      this.allIPSettings = new ArrayList<>(allIPSettings);
      this.commons = commons;
    }

    @Override
    public boolean hasNext() {
      return adjustIndices();
    }

    @Override
    public LoggerIPCombi next() {
      if (!adjustIndices()) {
        throw new NoSuchElementException();
      }
      LoggerIPSetting setting1 = allIPSettings.get(lowerIndexBound);
      LoggerIPSetting setting2 = allIPSettings.get(index);
      index++;
      // Common properties come from the first setting's package, even when the second setting
      // belongs to another package.
      return new LoggerIPCombi(setting1, setting2,
          commons.getConfigWithPackageId(setting1.getPackageId()));
    }

    /**
     * Moves the indices to the next unread pair and reports whether one remains. After a reset,
     * index equals lowerIndexBound and the skip happens on the following call. Example with three
     * settings and hasNext before each next, as in a for-each loop: pairs (0,1), (0,2), (1,2),
     * after which lowerIndexBound reaches 2 and the result is false. Empty or one-element lists
     * give false at once.
     */
    private boolean adjustIndices() {
      if (index == lowerIndexBound) {
        index++;
      }
      if (index >= allIPSettings.size()) {
        lowerIndexBound++;
        index = lowerIndexBound;
      }
      return (lowerIndexBound < allIPSettings.size() - 1);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException("Not supported by iterator");
    }
  }

}
