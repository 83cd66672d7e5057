/*
 * Settings screen for a new list that keeps the name, type, icon and voice-assistant sync choices
 * in fields and copies them into a ListSettingsSection adapter in refreshViews. The fragment
 * lifecycle runs onViewCreated, then onViewStateRestored, then onStart. onViewStateRestored fills
 * the fields from the saved bundle, or gives the icon of ALCustomSettingsListID on first creation,
 * so listIcon is set before onStart calls refreshViews. onSaveInstanceState writes the same fields
 * back. Between onStart and onStop the fragment is registered on the event bus and redraws on each
 * list-settings change event.
 */
package app.ui.lists;

import app.core.ListSettingsKey;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.Accounts;
import app.core.CameraZoomController;
import app.core.ListRepository;
import app.list.display.Category;
import app.list.display.ExecutorHolder;
import app.crypto.GroceryLogger;
import org.greenrobot.eventbus.Subscribe;
import app.events.EventBusHolder;
import helpers.FragmentUtils;
import helpers.ViewModelKeys;
import runtime.ClassMappings;
import reflect.KClass;
import checks.Preconditions;
import lazy.LazyValue;
import pcov.proto.Model;
import androidx.activity.result.ActivityResultLauncher;
import app.list.rows.ListSettingsSection;
import app.search.SecurePrefs;
import a2.DelayedRunnable;
import app.ui.BaseFragment;
import app.ui.NavigationAction;
import app.ui.RecyclerViewFragment;
import app.ui.ResultObserver;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;
import app.util.SourceListAdapter;
import androidx.lifecycle.ViewModelProvider;
import text.StringJoiner;
import views.SignatureEncoder;

public final class ListSettingsFragment extends RecyclerViewFragment implements ToolbarConfig {
   /**
    * Null until onViewStateRestored sets it; refreshViews and onSaveInstanceState end with an
    * exception if it is still null.
    */
   public Model.PBIcon listIcon;
   public GoogleAssistantLinkViewModel listViewModel;
   public final LazyValue lazyDelegate;
   public String listName;
   public Category listType;
   /**
    * Starting Alexa sync choice: true only when the hide-linking pref is false or missing, Alexa
    * is linked, and new lists are not excluded by default.
    */
   public boolean alexaAvailable;
   /**
    * Starting Google Assistant choice: true only when the assistant is linked and new lists are
    * linked to it by default.
    */
   public boolean syncWithAssistant;
   public final ListSettingsSection adapter;
   public final ActivityResultLauncher iconLauncher;
   public final ActivityResultLauncher themeLauncher;
   public final ActivityResultLauncher colorLauncher;

   public ListSettingsFragment() {
      ListSettingsInitializer initializer = new ListSettingsInitializer(this, 0);
      this.lazyDelegate = new LazyValue(initializer);
      this.listName = "";
      this.listType = Category.Grocery;
      this.alexaAvailable = !SecurePrefs.getSecurePrefs().getBoolean("ALShouldHideAlexaLinkingUI", false) && Accounts.isAlexaLinked()
            && !Accounts.getSettings().getShouldExcludeNewListsFromAlexaByDefault();
      this.syncWithAssistant = Accounts.isGoogleAssistantLinked() && !Accounts.getSettings().getShouldNotLinkNewListsWithGoogleAssistantByDefault();
      this.adapter = new ListSettingsSection();
      f.a_2 iconContract = new f.a_2(2);
      // The three launchers are registered in the constructor, because the Activity Result API
      // needs registration before the fragment is created. SaveListMenuHandler kinds 0, 1 and 2
      // separate their results, and kind 3 is used for the menu click.
      this.iconLauncher = (ActivityResultLauncher) this.registerForActivityResult(new SaveListMenuHandler(this, 0), iconContract);
      f.a_2 themeContract = new f.a_2(2);
      this.themeLauncher = (ActivityResultLauncher) this.registerForActivityResult(new SaveListMenuHandler(this, 1), themeContract);
      f.a_2 colorContract = new f.a_2(2);
      this.colorLauncher = (ActivityResultLauncher) this.registerForActivityResult(new SaveListMenuHandler(this, 2), colorContract);
   }

   @Override
   public final void onToolbarSet(Toolbar toolbar) {
      // The close control reads "Cancel" and uses ViewActionListener kind 12.
      BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ViewActionListener(this, 12));
      toolbar.inflateMenu(R.menu.save_menu_item);
      toolbar.setOnMenuItemClickListener(new SaveListMenuHandler(this, 3));
   }

   @Override
   public final void onStop() {
      super.onStop();
      // Pairs with the register call in onStart, so events are only received while the fragment is
      // started.
      EventBusHolder.bus.unregister(this);
   }

   @Override
   public final void onStart() {
      super.onStart();
      EventBusHolder.bus.register(this);
      this.refreshViews();
      // DelayedRunnable kind 13 runs 100 ms after start, once the views have been refreshed.
      ExecutorHolder.monitor.postDelayed(new DelayedRunnable(this, 13), 100L);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("com.lorribex.anylist.list_name", this.listName);
      // Only the numeric kind is saved; onViewStateRestored maps it back with categoryFromCode.
      outState.putInt("com.lorribex.anylist.list_type", this.listType.kind);
      AbstractMessageLite icon = this.listIcon;
      if (icon == null) {
         // A missing icon ends here with an exception, so no bundle is saved without an icon.
         Preconditions.throwUninitialized("mListIcon");
         throw null;
      }

      outState.putByteArray("com.lorribex.anylist.serialized_list_icon", icon.toByteArray());
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ALRecyclerView recyclerView = this.getRecyclerView();
      SignatureEncoder.configureLayout(1, recyclerView);
      ListSettingsSection adapter = this.adapter;
      recyclerView.setAdapter(adapter);
      // Lets the root view take focus in touch mode.
      view.setFocusableInTouchMode(true);
      // Each adapter callback is routed to a method of this fragment that is named in the handler
      // with its descriptor; for example, "(Ljava/lang/String;)V" means one String argument and no
      // result.
      adapter.onListNameChangedListener = new ActionHandler(1, this, ListSettingsFragment.class, "didSetListName", "didSetListName(Ljava/lang/String;)V", 0, 0, 9);
      adapter.onListTypeSelectedListener = new NavigationAction(0, this, ListSettingsFragment.class, "showListTypeUI", "showListTypeUI()V", 0, 0, 16);
      adapter.onDidToggleAlexaSwitchListener = new ActionHandler(1, this, ListSettingsFragment.class, "didToggleAlexaSwitch", "didToggleAlexaSwitch(Z)V", 0, 0, 10);
      adapter.onShouldSyncWithGoogleAssistantSettingChangedListener = new ActionHandler(1, this, ListSettingsFragment.class, "didChangeShouldSyncWithGoogleAssistantSetting",
            "didChangeShouldSyncWithGoogleAssistantSetting(Z)V", 0, 0, 11);
      adapter.onListIconSelectedListener = new NavigationAction(0, this, ListSettingsFragment.class, "showListIconUI", "showListIconUI()V", 0, 0, 17);
      adapter.onListThemeSelectedListener = new NavigationAction(0, this, ListSettingsFragment.class, "showEditListThemeUI", "showEditListThemeUI()V", 0, 0, 18);
   }

   @Override
   public final boolean popBackStack() {
      // Hides the keyboard before leaving the screen, and returns true to signal that the back
      // action was handled here.
      FragmentUtils.hideKeyboard(this, true);
      this.navigateBack();
      return true;
   }

   @Subscribe
   public final void onListSettingsDidChangeEvent(ListSettingsKey event) {
      this.refreshViews();
   }

   @Override
   public final void onViewStateRestored(Bundle savedInstanceState) {
      super.onViewStateRestored(savedInstanceState);
      this.title = this.getString(R.string.create_list_fragment_title);
      // A null bundle means the screen is being created for the first time: the name and type keep
      // their constructor defaults "" and Grocery, and only the icon is loaded.
      if (savedInstanceState != null) {
         String name = savedInstanceState.getString("com.lorribex.anylist.list_name");
         // A missing name key keeps the current name.
         if (name != null) {
            this.listName = name;
         }

         // Bundle.getInt returns 0 when the key is missing, so a bundle without a type resolves
         // through categoryFromCode(0).
         int typeCode = savedInstanceState.getInt("com.lorribex.anylist.list_type");
         this.listType = SourceListAdapter.categoryFromCode(typeCode);
         Model.PBIcon icon;
         try {
            icon = Model.PBIcon.parseFrom(savedInstanceState.getByteArray("com.lorribex.anylist.serialized_list_icon"));
         } catch (InvalidProtocolBufferException e) {
            // A corrupt saved icon is rethrown unchecked, not replaced with a default.
            throw rethrowUnchecked(e);
         }
         this.listIcon = icon;
      } else {
         this.listIcon = ListRepository.INSTANCE.getIcon("ALCustomSettingsListID");
      }

      androidx.lifecycle.z0_2 storeSource = this.t();
      androidx.lifecycle.x0_2 factorySource = this.g0();
      // Builds a ViewModelProvider from this fragment's store and factory, then gets the view
      // model under the default-key prefix plus its canonical name, so the same instance is shared
      // for this owner.
      ViewModelProvider provider = StringJoiner.createProvider(factorySource, storeSource.store, factorySource.factory, this.k());
      KClass viewModelClass = ClassMappings.getKotlinClass(GoogleAssistantLinkViewModel.class);
      String key = ViewModelKeys.getCanonicalName(viewModelClass);
      // Local and anonymous classes have no canonical name, and that case ends in the
      // illegal-argument error below.
      if (key != null) {
         GoogleAssistantLinkViewModel viewModel = this.listViewModel = (GoogleAssistantLinkViewModel) provider.get(
               "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key), GoogleAssistantLinkViewModel.class);
         ResultObserver observer = new ResultObserver(this, 5);
         // The observer is bound to this fragment, so it only receives results while the fragment
         // is active.
         viewModel.getResultLiveData().observe(this, observer);
         return;
      }

      GroceryLogger.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
   }

   /**
    * Copies every field into the adapter and then rebuilds its rows with updateItems(true). The
    * Alexa row is shown whenever linking is not hidden and Alexa is linked, even when
    * alexaAvailable starts false because new lists are excluded by default; in that case the
    * switch starts off.
    */
   public final void refreshViews() {
      ListSettingsSection adapter = this.adapter;
      adapter.listName = this.listName;
      adapter.listType = this.listType;
      Model.PBIcon icon = this.listIcon;
      if (icon == null) {
         Preconditions.throwUninitialized("mListIcon");
         throw null;
      }

      adapter.listIcon = icon;
      // The theme name is read again from the repository on each refresh, so a change made on the
      // theme screen appears after the next refresh.
      String themeName = ListRepository.INSTANCE.getThemeForList("ALCustomSettingsListID").getName();
      adapter.listThemeName = themeName;
      adapter.showAlexaRow = !SecurePrefs.getSecurePrefs().getBoolean("ALShouldHideAlexaLinkingUI", false) && Accounts.isAlexaLinked();
      adapter.alexaSyncOn = this.alexaAvailable;
      adapter.showGoogleAssistantRow = Accounts.isGoogleAssistantLinked();
      adapter.googleAssistantSyncOn = this.syncWithAssistant;
      adapter.updateItems(true);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
