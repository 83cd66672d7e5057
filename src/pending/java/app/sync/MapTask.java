package app.sync;

import app.grocery.ui.AddItemBarBinding;

import java.util.Map;

/**
 * Posts autocomplete data to the add-item bar: type 0 applies it, any other type updates it.
 */
public final class MapTask implements Runnable {
	
	public final AddItemBarBinding addItemBar;
	public final Object latestAutocompleteData;
	public final int type;

	public MapTask(AddItemBarBinding addItemBar, Map latestAutocompleteData, int type) {
		this.type = type;
        this.addItemBar = addItemBar;
        this.latestAutocompleteData = latestAutocompleteData;
    }

	@Override
	public final void run() {
	     switch(this.type) {
            case 0:
                this.addItemBar.applyData((Map) this.latestAutocompleteData);
                break;
            default:
                this.addItemBar.updateData((Map) this.latestAutocompleteData);
                break;
        }
	}
}
