package app.search;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders names as people read them: runs of digits by their value ("Item 2" before "Item 10"),
 * the rest by the user's language, ignoring case. Null sorts first.
 */
public class NaturalOrderComparator implements Comparator<String> {
    private final Collator collator;

    public NaturalOrderComparator() {
        collator = Collator.getInstance();
        collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public int compare(String first, String second) {
        return compareNatural(first, second);
    }

    public int compareNatural(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        int i = 0;
        int j = 0;
        while (i < first.length() && j < second.length()) {
            int endI = chunkEnd(first, i);
            int endJ = chunkEnd(second, j);
            String a = first.substring(i, endI);
            String b = second.substring(j, endJ);
            int result;
            if (Character.isDigit(a.charAt(0)) && Character.isDigit(b.charAt(0))) {
                result = compareNumbers(a, b);
            } else {
                result = collator.compare(a, b);
            }
            if (result != 0) {
                return result;
            }
            i = endI;
            j = endJ;
        }
        if (i < first.length() || j < second.length()) {
            return i < first.length() ? 1 : -1;
        }
        // Equal as read ("a" and "A"): fall back to the exact text so the order is stable.
        return first.compareTo(second);
    }

    private static int chunkEnd(String text, int start) {
        boolean digits = Character.isDigit(text.charAt(start));
        int end = start + 1;
        while (end < text.length() && Character.isDigit(text.charAt(end)) == digits) {
            end++;
        }
        return end;
    }

    /** Compares two runs of digits by value: leading zeros aside, the longer run is the larger. */
    private static int compareNumbers(String a, String b) {
        String x = stripZeros(a);
        String y = stripZeros(b);
        if (x.length() != y.length()) {
            return x.length() < y.length() ? -1 : 1;
        }
        int byDigits = x.compareTo(y);
        return byDigits != 0 ? byDigits : Integer.compare(a.length(), b.length());
    }

    private static String stripZeros(String digits) {
        int k = 0;
        while (k < digits.length() - 1 && digits.charAt(k) == '0') {
            k++;
        }
        return digits.substring(k);
    }
}
