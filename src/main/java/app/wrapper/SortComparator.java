/*
 * Comparator whose kind, fixed at construction, picks one of several orderings, while the context
 * object supplies what that ordering needs. Depending on kind, the context is a toggle group, a
 * recipe or aspect comparator, a set of lowercased emails, another SortComparator, or a target
 * Rational. Kinds 5 and 6 wrap a nested SortComparator, so orderings can be stacked, with each
 * layer adding a tie-break only when the inner one returns 0. Both arguments and the context are
 * cast according to kind, so pairing a kind with the wrong context or element type fails with
 * ClassCastException on the first comparison.
 */
package app.wrapper;

import android.util.Rational;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.core.RecipeCollectionModel;
import app.recipe.ui.AspectRectComparator;
import app.recipe.ui.RecipeComparator;

import app.util2.TextComparison;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import pcov.proto.Model;

public final class SortComparator implements Comparator{
    /**
     * Selects the branch in compare; any value outside 0 through 6 falls through to the Rational
     * ordering.
     */
    public final int kind;
    /**
     * Its runtime type is implied by kind and is cast without any check.
     */
    public final Object context;

    public SortComparator(Object obj,int i){
        this.kind = i;
        this.context = obj;
    }

    @Override
    public final int compare(Object obj,Object obj1){
        int i = this.kind;
        switch (i){
            case 0: {
                MaterialButton materialButton = (MaterialButton)obj;
                MaterialButton materialButton1 = (MaterialButton) obj1;
                MaterialButtonToggleGroup localMaterialButtonToggleGroup = (MaterialButtonToggleGroup)this.context;
                // Boolean.compareTo puts false before true. Unchecked buttons therefore sort ahead
                // of checked ones, then unpressed ahead of pressed, and finally buttons are
                // ordered by their child index in the group.
                int j = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton1.isChecked()));
                if(j == 0){
                    j = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton1.isPressed()));
                    if(j == 0){
                        j = Integer.valueOf(localMaterialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(localMaterialButtonToggleGroup.indexOfChild(materialButton1)));
                    }
                }
                return j;
            }
            case 1: {
                int j = ((RecipeComparator)this.context).compare(obj,obj1);
                // Ties left by the recipe comparator are broken by whether each identifier equals
                // the fixed identifier string; cases 1 and 2 run identical code.
                if(j == 0) j = TextComparison.compareNullsFirst(Boolean.valueOf(((RecipeCollectionModel)obj).getIdentifier().equals("435af7e2930e455298a53ae96d143b55")),Boolean.valueOf(((RecipeCollectionModel)obj1).getIdentifier().equals("435af7e2930e455298a53ae96d143b55")));
                return j;
            }
            case 2: {
                int j = ((RecipeComparator)this.context).compare(obj,obj1);
                if(j == 0) j = TextComparison.compareNullsFirst(Boolean.valueOf(((RecipeCollectionModel)obj).getIdentifier().equals("435af7e2930e455298a53ae96d143b55")),Boolean.valueOf(((RecipeCollectionModel)obj1).getIdentifier().equals("435af7e2930e455298a53ae96d143b55")));
                return j;
            }
            case 3: {
                // Membership of the second argument is computed first and passed as the first
                // argument to compareNullsFirst. The result is therefore the reverse of comparing
                // obj's membership with obj1's.
                Model.PBEmailUserIDPair pair = (Model.PBEmailUserIDPair)obj1;
                Set set = (LinkedHashSet)this.context;
                String email = pair.getEmail();
                // These getClass() calls only force a NullPointerException when the email, the
                // locale or the lowered string is null.
                email.getClass();
                Locale locale = Locale.getDefault();
                locale.getClass();
                String lowerEmail = email.toLowerCase(locale);
                lowerEmail.getClass();
                Boolean secondInSet = set.contains(lowerEmail);
                String email1 = ((Model.PBEmailUserIDPair)obj).getEmail();
                email1.getClass();
                Locale locale1 = Locale.getDefault();
                locale1.getClass();
                String lowerEmail1 = email1.toLowerCase(locale1);
                lowerEmail1.getClass();
                return TextComparison.compareNullsFirst(secondInSet,set.contains(lowerEmail1));
            }
            case 4: {
                int j = ((AspectRectComparator)this.context).compare(obj,obj1);
                if(j == 0){
                    String fullName = ((Model.PBEmailUserIDPair)obj).getFullName();
                    // A null or empty full name maps to 1 and any other name maps to 0, so only
                    // whether a name is present breaks the tie, not its text.
                    Integer firstMissing = fullName == null || fullName.length() == 0 ? 1 : 0;
                    fullName = ((Model.PBEmailUserIDPair)obj1).getFullName();
                    Integer secondMissing = fullName == null || fullName.length() == 0 ? 1 : 0;
                    j = TextComparison.compareNullsFirst(firstMissing, secondMissing);
                }
                return j;
            }
            case 5: {
                // Kinds 5 and 6 let the nested comparator decide first, and only on a tie compare
                // full names (kind 5) or emails (kind 6).
                int j = ((SortComparator)this.context).compare(obj, obj1);
                return j == 0 ? TextComparison.compareNullsFirst(((Model.PBEmailUserIDPair)obj).getFullName(), ((Model.PBEmailUserIDPair)obj1).getFullName()) : j;
            }
            case 6: {
                int j = ((SortComparator)this.context).compare(obj, obj1);
                return j == 0 ? TextComparison.compareNullsFirst(((Model.PBEmailUserIDPair)obj).getEmail(), ((Model.PBEmailUserIDPair)obj1).getEmail()) : j;
            }
            default: {
                // ratios closer to the target ratio sort first
                Rational rational = (Rational)obj;
                Rational rational1 = (Rational)obj1;
                Rational targetRatio = (Rational)this.context;
                float firstValue = rational.floatValue();
                float targetValue = targetRatio.floatValue();
                // Closeness is the smaller value divided by the larger, so for positive ratios it
                // lies in (0, 1] and equals 1 only at the target. For example, with a target of
                // 16/9 ≈ 1.778, 4/3 ≈ 1.333 scores 0.75 and 2/1 scores 1.778/2 ≈ 0.889.
                float firstCloseness = firstValue > targetValue ? targetValue / firstValue : firstValue / targetValue;
                float secondValue = rational1.floatValue();
                float targetValue1 = targetRatio.floatValue();
                // The second argument's closeness is compared against the first's so that higher
                // closeness sorts first; in the example above, 2/1 comes before 4/3.
                return Float.compare(secondValue > targetValue1 ? targetValue1 / secondValue
                        : secondValue / targetValue1, firstCloseness);
            }
        }
    }
}
