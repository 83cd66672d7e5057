package app.layouts;

/**
 * Views of three layouts that share one shape: seven views and the layout's type. The views are
 * kept in order in first..seventh, and under the names that each layout's users read:
 * type 12 is fragment_recycler_view, 13 fragment_sign_in, 14 the add-item bar of
 * fragment_starter_list.
 */
public final class AddItemBarBinding {
  public final int type;

  public Object first;
  public Object second;
  public Object third;
  public Object fourth;
  public Object fifth;
  public Object sixth;
  public Object seventh;

  // fragment_recycler_view (type 12)
  public Object root;
  public Object rootLayout;
  public Object container;
  public Object contentLayout;
  public Object bottomBar;
  public Object buttonBar;
  public Object actionBarLayout;
  public Object buttonContainer;
  public Object actionButtonContainer;
  public Object customKeyboardContainer;
  public Object keyboardBar;
  public Object recyclerView;

  // fragment_sign_in (type 13)
  public Object submitButton;
  public Object emailField;
  public Object passwordField;

  // add-item bar (type 14); root is the bar and container the placeholder container
  public Object accessoryButtonsContainer;
  public Object addItemField;
  public Object placeholder;
  public Object clearTextButton;
  public Object scanBarcodeButton;

  public AddItemBarBinding(Object first, Object second, Object third, Object fourth,
      Object fifth, Object sixth, Object seventh, int type) {
    this.type = type;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    switch (type) {
      case 12:
        // root, bottom bar, its button container, root again as container, keyboard container,
        // keyboard bar, recycler view
        root = first;
        rootLayout = first;
        contentLayout = first;
        container = fourth;
        bottomBar = second;
        buttonBar = second;
        actionBarLayout = second;
        buttonContainer = third;
        actionButtonContainer = third;
        customKeyboardContainer = fifth;
        keyboardBar = sixth;
        recyclerView = seventh;
        break;
      case 13:
        // root, info button, forgot-password button, sign-in button, email, password, tabs
        root = first;
        submitButton = fourth;
        emailField = fifth;
        passwordField = sixth;
        break;
      case 14:
        // accessory buttons, bar root, field, placeholder, placeholder container, clear, scan
        accessoryButtonsContainer = first;
        root = second;
        addItemField = third;
        placeholder = fourth;
        container = fifth;
        clearTextButton = sixth;
        scanBarcodeButton = seventh;
        break;
      default:
        break;
    }
  }
}
