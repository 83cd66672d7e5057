/*
 * Serves as one comparator for several sort orders, picked by the mode fixed at construction.
 * Modes 0 to 2 and 6 and up (including default) run a primary comparator first and break ties by
 * natural order of names: RecipeCollectionModel names for 0 to 2, Recipe names after a
 * SortKeySelector for 6 and up. Mode 3 breaks ties by name in reverse order. Mode 5 breaks ties by
 * how often each pair's email appears in a count map. Mode 4 comes only from the two-Rational
 * constructor and ranks aspect ratios by how their fitted rectangles relate to one target
 * rectangle.
 */
package app.recipe.ui;

import android.graphics.RectF;
import android.util.Rational;

import java.util.Comparator;
import java.util.LinkedHashMap;

import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.SortKeySelector;
import app.search.NaturalOrderComparator;
import pcov.proto.Model;

public final class AspectRectComparator implements Comparator {
    /**
     * Selects the branch in compare; it is never changed after construction.
     */
    public final int mode;
    /**
     * Holds what the mode needs as its second input: a NaturalOrderComparator for the name modes,
     * an email-to-Integer map for mode 5, or the reference Rational for mode 4.
     */
    public final Object secondary;
    /**
     * Holds the first-pass Comparator or SortKeySelector, or in mode 4 the target RectF that every
     * candidate is measured against.
     */
    public final Object primary;

    /**
     * General form for every mode except 4. The caller must pass objects of the types the chosen
     * mode casts to in compare, otherwise the first comparison throws ClassCastException.
     */
    public AspectRectComparator(Comparator comparator, Object obj, int i) {
        this.mode = i;
        this.primary = comparator;
        this.secondary = obj;
    }

    public AspectRectComparator(Rational rational, Rational rational2) {
        this.mode = 4;
        // A null reference ratio falls back to 4:3. secondary must be set before aspectFitRect
        // runs, because aspectFitRect reads it to size the target rectangle stored in primary.
        if (rational2 == null) {
            rational2 = new Rational(4, 3);
        }
        this.secondary = rational2;
        this.primary = aspectFitRect(rational);
    }

    public static float intersectionArea(RectF rectF, RectF rectF2) {
        // Takes the smaller width times the smaller height. This is the true overlap only because
        // aspectFitRect anchors every rectangle at the origin; for example 4x3 and 4x2.25 give 4
        // times 2.25, which is 9.
        return (rectF.width() < rectF2.width() ? rectF.width() : rectF2.width()) * (rectF.height() < rectF2.height() ? rectF.height() : rectF2.height());
    }

    public RectF aspectFitRect(Rational rational) {
        // Fits the given ratio inside a box whose sides are the reference ratio's numerator and
        // denominator. Equal ratios fill the box. A wider ratio keeps the full width and shrinks
        // the height. A narrower ratio keeps the full height and shrinks the width. The test uses
        // exact float equality.
        if (rational.floatValue() == ((Rational) this.secondary).floatValue()) {
            return new RectF(0.0f, 0.0f, (float) ((Rational) this.secondary).getNumerator(), (float) ((Rational) this.secondary).getDenominator());
        } else if (rational.floatValue() > ((Rational) this.secondary).floatValue()) {
            // Wider case: with a 4:3 reference and 16:9, width is 4 and height is 4*9/16, which is
            // 2.25.
            return new RectF(0.0f, 0.0f, (float) ((Rational) this.secondary).getNumerator(), (((float) ((Rational) this.secondary).getNumerator()) * ((float) rational.getDenominator())) / ((float) rational.getNumerator()));
        } else {
            // Narrower case: with a 4:3 reference and 1:1, height is 3 and width is 3*1/1, which
            // is 3.
            return new RectF(0.0f, 0.0f, (((float) ((Rational) this.secondary).getDenominator()) * ((float) rational.getNumerator())) / ((float) rational.getDenominator()), (float) ((Rational) this.secondary).getDenominator());
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Every tie-breaking mode returns the primary result whenever it is non-zero, so names
        // only decide between elements the primary treats as equal.
        switch (this.mode) {
            case 0:
                int compare = ((Comparator) this.primary).compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((RecipeCollectionModel) obj).getName(), ((RecipeCollectionModel) obj2).getName());
            case 1:
                int compare2 = ((Comparator) this.primary).compare(obj, obj2);
                if (compare2 != 0) {
                    return compare2;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((RecipeCollectionModel) obj).getName(), ((RecipeCollectionModel) obj2).getName());
            case 2:
                int compare3 = ((Comparator) this.primary).compare(obj, obj2);
                if (compare3 != 0) {
                    return compare3;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((RecipeCollectionModel) obj).getName(), ((RecipeCollectionModel) obj2).getName());
            case 3:
                int compare4 = ((Comparator) this.primary).compare(obj, obj2);
                if (compare4 != 0) {
                    return compare4;
                }
                // The arguments are swapped in the name comparison, so ties fall in reverse
                // natural name order, unlike modes 0 to 2.
                return ((NaturalOrderComparator) this.secondary).compareNatural(((RecipeCollectionModel) obj2).getName(), ((RecipeCollectionModel) obj).getName());
            case 4:
                // Ratios whose fitted rect covers the target come first (smaller area first),
                // otherwise the one with the larger overlap with the target wins
                Rational rational = (Rational) obj;
                Rational rational2 = (Rational) obj2;
                RectF tryAdaptToFit = (RectF) this.primary;
                // Equal ratios return 0 at once, before any rectangle is built.
                if (rational.equals(rational2)) {
                    return 0;
                }
                RectF aspectFitRect = aspectFitRect(rational);
                RectF aspectFitRect2 = aspectFitRect(rational2);
                // A candidate covers the target when both of its sides are at least the target's.
                // With a 4:3 reference and a 16:9 target (4x2.25), 4:3 gives 4x3 and covers it,
                // while 1:1 gives 3x3 and does not, because 3 is less than 4.
                boolean fitWithoutResize = aspectFitRect.width() >= tryAdaptToFit.width() && aspectFitRect.height() >= tryAdaptToFit.height();
                boolean fitWithoutResize2 = aspectFitRect2.width() >= tryAdaptToFit.width() && aspectFitRect2.height() >= tryAdaptToFit.height();
                if (fitWithoutResize && fitWithoutResize2) {
                    // The sign of the float area difference becomes -1, 0 or 1, so the covering
                    // rectangle with the smaller area sorts first.
                    return (int) Math.signum((aspectFitRect.width() * aspectFitRect.height()) - (aspectFitRect2.width() * aspectFitRect2.height()));
                }
                if (fitWithoutResize) {
                    return -1;
                }
                if (fitWithoutResize2) {
                    return 1;
                }
                // The result is negated so the larger overlap sorts first. For the 4x2.25 target,
                // 1:1 (3x3) overlaps 6.75, while 3:4 (2.25x3) overlaps about 5.06, so 1:1 comes
                // first.
                return -((int) Math.signum(intersectionArea(aspectFitRect, tryAdaptToFit) - intersectionArea(aspectFitRect2, tryAdaptToFit)));
            case 5:
                // secondary maps each email to a count. An email missing from the map counts as 0,
                // so only counts above 1 set the flag.
                LinkedHashMap addedUserCounts = (LinkedHashMap) this.secondary;
                int compare5 = ((Comparator) this.primary).compare(obj, obj2);
                if (compare5 != 0) {
                    return compare5;
                }
                // The names are swapped here: pBEmailUserIDPair is obj2, and its flag z2 is passed
                // first below.
                Model.PBEmailUserIDPair pBEmailUserIDPair = (Model.PBEmailUserIDPair) obj2;
                Model.PBEmailUserIDPair pBEmailUserIDPair2 = (Model.PBEmailUserIDPair) obj;
                Integer num = (Integer) addedUserCounts.get(pBEmailUserIDPair.getEmail());
                boolean z = false;
                boolean z2 = (num != null ? num.intValue() : 0) > 1;
                Integer num2 = (Integer) addedUserCounts.get(pBEmailUserIDPair2.getEmail());
                if ((num2 != null ? num2.intValue() : 0) > 1) {
                    z = true;
                }
                // compareValues places false before true. Since obj2's flag comes first, a pair
                // whose email count is above 1 sorts ahead of one whose count is not; for example,
                // obj with count 2 against obj2 with count 1 gives compareValues(false, true),
                // which is negative.
                return kotlin.comparisons.ComparisonsKt.compareValues(z2, z);
            case 6:
                // Modes 6 to 12 and default share one rule: the SortKeySelector decides first,
                // then natural order of Recipe names.
                int compare6 = ((SortKeySelector) this.primary).compare(obj, obj2);
                if (compare6 != 0) {
                    return compare6;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((Recipe) obj).getName(), ((Recipe) obj2).getName());
            case 7:
                int compare7 = ((SortKeySelector) this.primary).compare(obj, obj2);
                if (compare7 != 0) {
                    return compare7;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((Recipe) obj).getName(), ((Recipe) obj2).getName());
            case 8:
                int compare8 = ((SortKeySelector) this.primary).compare(obj, obj2);
                if (compare8 != 0) {
                    return compare8;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((Recipe) obj).getName(), ((Recipe) obj2).getName());
            case 9:
                int compare9 = ((SortKeySelector) this.primary).compare(obj, obj2);
                if (compare9 != 0) {
                    return compare9;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((Recipe) obj).getName(), ((Recipe) obj2).getName());
            case 10:
                int compare10 = ((SortKeySelector) this.primary).compare(obj, obj2);
                if (compare10 != 0) {
                    return compare10;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((Recipe) obj).getName(), ((Recipe) obj2).getName());
            case 11:
                int compare11 = ((SortKeySelector) this.primary).compare(obj, obj2);
                if (compare11 != 0) {
                    return compare11;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((Recipe) obj).getName(), ((Recipe) obj2).getName());
            case 12:
                int compare12 = ((SortKeySelector) this.primary).compare(obj, obj2);
                if (compare12 != 0) {
                    return compare12;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((Recipe) obj).getName(), ((Recipe) obj2).getName());
            // Any mode value not listed here, including negatives, uses the same Recipe rule as
            // modes 6 to 12.
            default:
                int compare13 = ((SortKeySelector) this.primary).compare(obj, obj2);
                if (compare13 != 0) {
                    return compare13;
                }
                return ((NaturalOrderComparator) this.secondary).compareNatural(((Recipe) obj).getName(), ((Recipe) obj2).getName());
        }
    }
}
