package math;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the shopping list screen, of its add-item bar, of the list theme preview and of a
 * recipe collection row. The shopping list and its add-item bar share the slots named "xOrY":
 * the screen keeps x there and the bar keeps y.
 */
public final class ListBinding {
  public Object root;

  // fragment_shopping_list / its add-item bar
  public Object addItemBarOrAccessories;
  public Object explanatoryTextOrBarRoot;
  public Object passcodeButtonOrField;
  public Object filterBarOrPlaceholder;
  public Object listContainerOrClearButton;
  public Object lockedOverlayOrPasteButton;
  public Object totalBarOrScanButton;
  public Object leftTotalOrFavoritesButton;
  public Object rightTotalOrFiltersButton;
  public Object recyclerOrRecentButton;
  public Object topBarOrCrossedOffToggle;
  public Object recyclerView;

  // view_list_theme_preview
  public Object listPreviewContainer;
  public Object segmentedControlContainer;
  public Object accessoryButton;
  public Object accessoryVerticalSeparator;
  public Object categoryHeader;
  public Object categoryHeaderBottomSeparator;
  public Object categoryIcon;
  public Object header;
  public Object headerSeparator;
  public Object itemDetails;
  public Object itemName;

  // view_recipe_collection_recipe_row
  public Object accessoryContainer;
  public Object bottomSeparator;
  public Object deleteRowBinding;
  public Object title;
  public Object ratingBar;
  public Object ratingWrapper;
  public Object source;
  public Object sortProperty;
  public Object ingredients;
  public Object reorderControl;
  public Object selectableBackground;

  /** Views are set by the caller. */
  public ListBinding() {
  }

  /** fragment_shopping_list. */
  public ListBinding(FrameLayout root, Object addItemBar, Object explanatoryText,
      Object passcodeButton, Object filterBar, Object listContainer, Object lockedOverlay,
      Object runningTotalBar, Object leftAmount, Object rightAmount, Object recyclerView,
      Object topBarContainer) {
    this.root = root;
    this.addItemBarOrAccessories = addItemBar;
    this.explanatoryTextOrBarRoot = explanatoryText;
    this.passcodeButtonOrField = passcodeButton;
    this.filterBarOrPlaceholder = filterBar;
    this.listContainerOrClearButton = listContainer;
    this.lockedOverlayOrPasteButton = lockedOverlay;
    this.totalBarOrScanButton = runningTotalBar;
    this.leftTotalOrFavoritesButton = leftAmount;
    this.rightTotalOrFiltersButton = rightAmount;
    this.recyclerOrRecentButton = recyclerView;
    this.recyclerView = recyclerView;
    this.topBarOrCrossedOffToggle = topBarContainer;
  }

  /** view_list_theme_preview. */
  public ListBinding(ConstraintLayout root, Object listPreviewContainer,
      Object segmentedControlContainer, Object accessoryButton, Object accessoryVerticalSeparator,
      Object categoryHeader, Object categoryHeaderBottomSeparator, Object categoryIcon,
      Object header, Object headerSeparator, Object itemDetails, Object itemName) {
    this.root = root;
    this.listPreviewContainer = listPreviewContainer;
    this.segmentedControlContainer = segmentedControlContainer;
    this.accessoryButton = accessoryButton;
    this.accessoryVerticalSeparator = accessoryVerticalSeparator;
    this.categoryHeader = categoryHeader;
    this.categoryHeaderBottomSeparator = categoryHeaderBottomSeparator;
    this.categoryIcon = categoryIcon;
    this.header = header;
    this.headerSeparator = headerSeparator;
    this.itemDetails = itemDetails;
    this.itemName = itemName;
  }
}
