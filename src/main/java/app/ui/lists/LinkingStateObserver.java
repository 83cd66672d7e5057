/*
 * Observes two linking flows of the list settings screen and turns their states into UI. Mode 0
 * handles Google Assistant linking and any other mode handles Alexa linking. An in-progress state
 * shows a modal spinner under a fixed tag. A finished state dismisses the spinner with the same
 * tag, shows any alert text, refreshes the settings adapter and then resets the source LiveData to
 * null. Each flow uses its own spinner tag, so neither can dismiss the other's spinner.
 */
package app.ui.lists;

import androidx.lifecycle.Observer;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.ui.CallbackHolder;
import app.search.ResourceStrings;

import com.lorribex.anylist.R;

import v4.AlexaResult;

public final class LinkingStateObserver
implements Observer {

    public final int mode;
    public final ListSettingsFragment2 fragment;

    public LinkingStateObserver(ListSettingsFragment2 fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int mode = this.mode;
        ListSettingsFragment2 fragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    EmptyAbstractBase state = (EmptyAbstractBase) value;
                    if (state instanceof ListItemWrapper) {
                        ListAssistantLinkType operation = ((ListItemWrapper) state).target;
                        String alert;
                        // UnlinkLists gets the unlink message; every other operation gets the link
                        // message.
                        switch (operation == ListAssistantLinkType.UnlinkLists ? 1 : 0) {
                            case 1:
                                {
                                    me.i strings = ResourceStrings.strings;
                                    alert = ResourceStrings.getStringById(R.string.unlink_list_from_google_assistant_spinner_message);
                                    break;
                                }
                            default:
                                {
                                    me.i strings = ResourceStrings.strings;
                                    alert = ResourceStrings.getStringById(R.string.link_list_to_google_assistant_spinner_message);
                                    break;
                                }
                        }
                        // This tag must match the one passed to dismissModalSpinner below, or the
                        // spinner is never dismissed.
                        FragmentUtils.showModalSpinner(fragment, "google_assistant_list_linking_modal_spinner", alert, null);
                    } else if (state instanceof SearchResultWrapper) {
                        CallbackHolder result = ((SearchResultWrapper) state).source;
                        FragmentUtils.dismissModalSpinner(fragment, "google_assistant_list_linking_modal_spinner", false);
                        TextPair c = (TextPair) result.target;
                        // An alert is shown only when the result carries a key and text pair, and
                        // the adapter is refreshed only in that same case.
                        if (c != null) {
                            DialogHelper.showAlert(fragment.U0(), c.key, c.text, null);
                            fragment.adapter.updateItems(false);
                        }
                        GoogleAssistantLinkViewModel viewModel = fragment.storeViewModel;
                        // If the view model field is unset, this branch ends by throwing before
                        // the result is cleared.
                        if (viewModel == null) {
                            af.k_2.f("mGoogleAssistantListLinkingViewModel");
                            throw null;
                        }
                        // Setting null re-delivers to this observer, and null matches neither
                        // instanceof check, so the cleared value does nothing here.
                        viewModel.getResultLiveData().setValue(null);
                    }
                    return;
                }
            default:
                {
                    AssistantEvent state = (AssistantEvent) value;
                    if (state instanceof ProviderHolder) {
                        // Ordinal of the pending Alexa operation
                        int ordinal = ((ProviderHolder) state).source.ordinal();
                        String alert;
                        // Ordinal 3 shows the unlink message, ordinal 4 the saving-settings
                        // message, and any other ordinal an empty spinner message; for example,
                        // ordinal 2 yields "".
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                alert = "";
                            } else {
                                alert = fragment.l0(R.string.saving_alexa_settings_spinner_message);
                            }
                        } else {
                            alert = fragment.l0(R.string.unlink_list_from_alexa_spinner_message);
                        }
                        FragmentUtils.showModalSpinner(fragment, "alexa_list_linking_modal_spinner", alert, null);
                    } else if (state instanceof ConfigHolder) {
                        AlexaResult result = ((ConfigHolder) state).owner;
                        FragmentUtils.dismissModalSpinner(fragment, "alexa_list_linking_modal_spinner", false);
                        TextPair c = (TextPair) result.alert;
                        if (c != null) {
                            DialogHelper.showAlert(fragment.U0(), c.key, c.text, null);
                            fragment.adapter.updateItems(false);
                        }
                        // The follow-up runs only after a successful unlink before renaming.
                        if (result.success) {
                            AlexaLinkAction action = (AlexaLinkAction) result.action;
                            // Only UnlinkListFromAlexaBeforeRenaming triggers a follow-up; other
                            // successful actions fall through to clearing the events.
                            switch (action == AlexaLinkAction.UnlinkListFromAlexaBeforeRenaming ? 2 : 0) {
                                case 2:
                                    fragment.showRenameListUI();
                                    break;
                                default:
                                    break;
                            }
                        }
                        AlexaViewModel viewModel = fragment.settingsViewModel;
                        if (viewModel == null) {
                            af.k_2.f("mAlexaListLinkingViewModel");
                            throw null;
                        }
                        // As in mode 0, the re-delivered null falls through both instanceof
                        // checks.
                        viewModel.getEvents().setValue(null);
                    }
                    return;
                }
        }
    }
}
