/*
 * Immutable pair of a MealPlanActionsFragment and a boolean, compared by value so it can serve as
 * a hash key.
 */
package app.tasks2;

public final class KeyFlagPair {
    public final MealPlanActionsFragment key;
    public final boolean flag;

    public KeyFlagPair(MealPlanActionsFragment key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KeyFlagPair) {
            KeyFlagPair other = (KeyFlagPair) obj;
            // Equal only when both keys are equal and the flags match.
            if (other.key.equals(this.key) && other.flag == this.flag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.key.hashCode();
        // Mixes the key's hash with 1000003 and XORs in the flag's hash.
        return ((hashCode ^ 1000003) * 1000003) ^ Boolean.valueOf(this.flag).hashCode();
    }
}
