package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of a search text that a keyword lookup uses.
 */
public final class SearchWords {
    private SearchWords() {
    }

    /** The words in order, without the empty ones that splitting on delimiters leaves. */
    public static List<String> filterWords(List<String> words) {
        ArrayList<String> kept = new ArrayList<>();
        for (String word : words) {
            if (word != null && !word.trim().isEmpty()) {
                kept.add(word);
            }
        }
        return kept;
    }
}
