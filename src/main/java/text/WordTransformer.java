package text;

import java.util.ArrayList;
import java.util.List;

/**
 * Normalizes the words of a name split on single spaces: runs of spaces leave empty words, which
 * are dropped, so "brown  rice" and "brown rice" give the same words.
 */
public final class WordTransformer {
    public static final WordTransformer INSTANCE = new WordTransformer();

    private WordTransformer() {
    }

    public static List<String> transform(List<String> words) {
        ArrayList<String> result = new ArrayList<>();
        for (String word : words) {
            if (word.length() != 0) {
                result.add(word);
            }
        }
        return result;
    }
}
