package app.timers.editor;

import kotlin.jvm.functions.Function1;

/**
 * What the timer editor asks for one missing permission: the texts of the first request and of a
 * repeated one, and what opens the system setting (given the activity).
 */
public final class PermissionPrompt {
    public final int titleRes;
    public final int messageRes;
    public final int deniedTitleRes;
    public final int deniedMessageRes;
    public final Function1 requestPermission;

    public PermissionPrompt(int titleRes, int messageRes, int deniedTitleRes, int deniedMessageRes, Function1 requestPermission) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.deniedTitleRes = deniedTitleRes;
        this.deniedMessageRes = deniedMessageRes;
        this.requestPermission = requestPermission;
    }
}
