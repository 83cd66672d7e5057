/*
 * Edits list settings through the base editor's PBListSettings builder and turns its current state
 * into ListSettingsModel snapshots; setters treat an empty string as clearing the field.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

import pcov.proto.Model;

public final class ListSettingsEditor extends BaseSettingsEditor {
	/** The settings' builder, as other callers name it. */
	public final Model.PBListSettings.Builder settingsBuilder = this.builder;

	public final ListSettingsModel buildSettings() {
		// Building a clone keeps the returned model apart from this.builder, which stays editable
		// for later setter calls.
		Model.PBListSettings.Builder builder2 = (Model.PBListSettings.Builder) this.builder.clone();
		GeneratedMessageLite message = builder2.build();
		Model.PBListSettings settings = (Model.PBListSettings) message;
		return new ListSettingsModel(settings);
	}
	
	public final void setItemSortOrder(String sortOrder) {
		int length = sortOrder.length();
		// An empty string clears the field so it reads as unset rather than empty; a null argument
		// throws NullPointerException at length().
		if (length == 0) {
			this.builder.clearListItemSortOrder();
		} else {
			this.builder.setListItemSortOrder(sortOrder);
		}
	}
	
	public final void setThemeId(String themeId) {
		int length = themeId.length();
		// Same empty-means-clear rule as setItemSortOrder.
		if (length == 0) {
			this.builder.clearListThemeId();
		} else {
			this.builder.setListThemeId(themeId);
		}
	}
	
	public ListSettingsEditor(Model.PBListSettings settings) {
		super(settings);
	}
	public final ListSettingsModel toSettings() {
		// Same result as buildSettings.
		return buildSettings();
	}
}
