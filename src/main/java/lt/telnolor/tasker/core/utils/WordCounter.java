/*
 * Tallies how often each word is seen and decides whether one word dominates. increment counts
 * each word, and summarize picks the most frequent word along with the grand total. Summary, an
 * inner class, judges dominance against the outer counter's minimum total and the 0.8 ratio.
 */
package lt.telnolor.tasker.core.utils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Counts occurrences of distinct words and finds the dominant one.
 */

public class WordCounter {
    /**
     * A word dominates only with at least 80% of all counts.
     */
    private static final float MIN_RATIO = 0.8f;
    private final Map<String, Integer> counts = new HashMap<>();
    private final int minimum;

    public WordCounter(int minimum) {
        this.minimum = minimum;
    }

    public void increment(String name) {
        Integer count = counts.get(name);
        if (count == null) {
            count = 0;
        }
        counts.put(name, count + 1);
    }

    public Summary summarize() {
        String word = null;
        int count = 0;
        int total = 0;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            // The comparison is strict, so on a tie the first entry in HashMap iteration order
            // wins, and that order is not defined. With no words, word is null and both numbers
            // are 0.
            if (entry.getValue() > count) {
                word = entry.getKey();
                count = entry.getValue();
            }
            total += entry.getValue();
        }
        return new Summary(word, count, total);
    }

    public Summary summaryFor(String word) {
        // count and total both equal minimum, so a non-null word is treated as dominant, and for a
        // positive minimum as 100%.
        return new Summary(word, minimum, minimum);
    }

    public class Summary {
        private final String word;
        private final int count;
        private final int total;

        public Summary(String word, int count, int total) {
            this.word = word;
            this.count = count;
            this.total = total;
        }

        @Nullable
        public String getWord() {
            return word;
        }

        @Nullable
        public String getDominantWord() {
            // For example, minimum 5 with counts {a: 9, b: 1} gives a total of 10, and 9 ≥ 8, so
            // "a" is returned.
            if (total >= minimum && word != null && count >= total * MIN_RATIO) {
                return word;
            }
            return null;
        }

        public int getPercentage() {
            // For example, count 6, total 10 and minimum 5 give max(8, 5) = 8, and 6 / 8 gives 75;
            // count 9 would give 112, which is capped at 100.
            float adjustedTotal = Math.max(total * MIN_RATIO, minimum);
            return Math.min((int) ((count / adjustedTotal) * 100), 100);
        }
    }
}
