/*
 * Holds one PBMealPlanTemplate builder, started from the given template or empty when it is null;
 * newBuilder returns that same builder every time, so edits made through it accumulate.
 */
package app.core;

import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class MealPlanTemplateEditor extends CategoryData {
    public final Model.PBMealPlanTemplate.Builder builder;

    @Override
    public final MessageLite.Builder newBuilder() {
        return this.builder;
    }

    public MealPlanTemplateEditor(Model.PBMealPlanTemplate pBMealPlanTemplate) {
        Model.PBMealPlanTemplate.Builder builder = null;
        if (pBMealPlanTemplate != null) {
            builder = pBMealPlanTemplate.toBuilder();
        }
        this.builder = builder != null ? builder : Model.PBMealPlanTemplate.newBuilder();
    }
}
