/*
 * Yields every unordered pair of logger IP settings as LoggerIPCombi objects, so a validator can
 * test each pair once. Each iterator snapshots the collection into a list and walks
 * lowerIndexBound as the first element and index as the second. For settings A, B and C, a
 * for-each loop gets (A,B), (A,C) and (B,C). The iterator needs hasNext to be called before each
 * next, as a for-each loop does. Fewer than two settings yield nothing.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.configmanager.api.model.LoggerIPSetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class LoggerIPCombinations implements Iterable<LoggerIPCombi> {

    private final Collection<? extends LoggerIPSetting> allIPSettings;

    public LoggerIPCombinations(Collection<? extends LoggerIPSetting> allIPSettings) {
        this.allIPSettings = allIPSettings;
    }

    @Override
    public Iterator<LoggerIPCombi> iterator() {
        return new LoggerIPCombiIterator(allIPSettings);
    }

    private static class LoggerIPCombiIterator implements Iterator<LoggerIPCombi> {

        private final List<LoggerIPSetting> allIPSettings;
        int index = 0;
        int lowerIndexBound = 0;

        public LoggerIPCombiIterator(Collection<? extends LoggerIPSetting> allIPSettings) {
            // The copy gives indexed access and is taken once per iterator() call.
            this.allIPSettings = new ArrayList<>(allIPSettings);
        }

        @Override
        public boolean hasNext() {
            return adjustIndices();
        }

        @Override
        public LoggerIPCombi next() {
            if (adjustIndices()) {
                LoggerIPSetting setting1 = allIPSettings.get(lowerIndexBound);
                LoggerIPSetting setting2 = allIPSettings.get(index);
                index++;
                return new LoggerIPCombi(setting1, setting2);
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Moves index past lowerIndexBound, and when index runs off the end, advances
         * lowerIndexBound and restarts index at it; a last element alone cannot form a pair, hence
         * the size minus one. With size 3, reaching index 3 at bound 0 sets both to 1, and the
         * next call lifts index to 2.
         */
        private boolean adjustIndices() {
            if (index == lowerIndexBound) {
                index++;
            }
            if (index >= allIPSettings.size()) {
                lowerIndexBound++;
                index = lowerIndexBound;
            }
            return lowerIndexBound < allIPSettings.size() - 1;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Not supported by iterator");
        }
    }
}
