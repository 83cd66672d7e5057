package app.core;

import app.util2.ModelSchema;

/**
 * The kind posted when the meal plan template groups did change; one shared instance.
 */
public final class TemplateGroupValueFormat extends ModelSchema {
    public static final TemplateGroupValueFormat INSTANCE = new TemplateGroupValueFormat();
}
