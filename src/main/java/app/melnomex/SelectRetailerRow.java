/*
 * Supplies a retailer's display name and logo URL as a list row, with fixed sizes and flag bits
 * that turn on its dividers and its medium-font option.
 */
package app.melnomex;

import app.recycler.RowTypeRegistry;

import app.sdk.DeliveryOptionData;

public final class SelectRetailerRow extends ListItemBase {

	/**
	 * Assigned once when the class loads, from the next free number in RowTypeRegistry, so all
	 * retailer rows share one view type.
	 */
	public static final int viewType = RowTypeRegistry.nextViewType++;

	public final DeliveryOptionData retailer;
	public final boolean hasTopDivider;
	public final boolean hasBottomDivider;
	public final boolean hasPadding;

	public SelectRetailerRow(DeliveryOptionData retailer, boolean hasPadding, int flags) {
		super();
		// Flag bits: 8 forces hasPadding true, 2 sets hasTopDivider and 4 sets hasBottomDivider.
		// Example: flags 6 sets both dividers and keeps the hasPadding argument.
		hasPadding = (flags & 8) != 0 ? true : hasPadding;
		this.retailer = retailer;
		this.hasTopDivider = (flags & 2) != 0;
		this.hasBottomDivider = (flags & 4) != 0;
		this.hasPadding = hasPadding;
	}

	@Override
	public Integer getSpacing() {
		return 16;
	}

	@Override
	public Integer getIconPadding() {
		return 16;
	}

	@Override
	public CharSequence getTitle() {
		return this.retailer.displayName;
	}

	@Override
	public String getSecondaryLabel() {
		return this.retailer.logoUrl;
	}

	/**
	 * As read by BasicRow.bind, 48 sets the logo size in dp and 80 the text inset.
	 */
	@Override
	public Integer getTextColorRes() {
		return 48;
	}

	@Override
	public Integer getColorRes() {
		return 80;
	}

	@Override
	public boolean isSelectable() {
		return this.hasTopDivider;
	}

	@Override
	public int getViewType() {
		return viewType;
	}

	@Override
	public String getIdentifier() {
		String identifier = this.retailer.name;
		return "SelectRetailerRow_".concat(identifier);
	}

	@Override
	public boolean isHighlighted() {
		return this.hasBottomDivider;
	}

	@Override
	public boolean isMediumFont() {
		return this.hasPadding;
	}
}
