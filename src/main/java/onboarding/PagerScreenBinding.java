package onboarding;

/**
 * Views of a paged screen with a step button and chevron on each side, as its page callback
 * (app.ui.PageChangeListener, kind 0) and its step buttons (app.ui.PagerNavListener) read them:
 * the pager and the primary and secondary buttons and icons.
 */
public final class PagerScreenBinding {
  public final Object pager;
  public final Object primaryButton;
  public final Object primaryIcon;
  public final Object secondaryButton;
  public final Object secondaryIcon;

  public PagerScreenBinding(Object pager, Object primaryButton, Object primaryIcon,
      Object secondaryButton, Object secondaryIcon) {
    this.pager = pager;
    this.primaryButton = primaryButton;
    this.primaryIcon = primaryIcon;
    this.secondaryButton = secondaryButton;
    this.secondaryIcon = secondaryIcon;
  }
}
