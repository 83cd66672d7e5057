/*
 * Shows the post-purchase page built from the post_purchase raw template. getTemplateData fills it
 * with the current account's email, a subscription label, a formatted expiration date, whether
 * household users can be added, and a lazily computed modification flag. Messages posted by the
 * page script open either the household user management screen or a help article on recipe import,
 * each as a new activity. The title is reset whenever view state is restored.
 */
package app.purchase;

import account.CurrentUser;

import app.list.display.ListDisplayHelpers;
import app.list.display.SubscriptionType;
import app.recipe.ui.DispatchTask;
import app.search.ResourceStrings;
import app.ui.HelpArticleFragment;
import app.ui.LocalWebContentFragment;
import app.ui.settings.ManageSubusersFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.R;

import collections.MapUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import lazy.LazyValue;
import lazy.Pair;

import logging.Logger2;

import org.json.JSONObject;

import pcov.proto.Model;

import runtime.ClassMappings;

import text.StringJoiner;

public final class PostPurchaseFragment extends LocalWebContentFragment {
  /**
   * Its value is read in getTemplateData, cast to Boolean and sent as
   * is_subscription_modification.
   */
  public final LazyValue modificationFlow;

  public PostPurchaseFragment() {
    modificationFlow = new LazyValue(new DispatchTask(this, 22));
  }

  @Override
  public final int getTemplateResource() {
    return R.raw.post_purchase;
  }

  @Override
  public final void onScriptMessage(String messageName, JSONObject messageBody) {
    if (messageName.equals("add-household-users")) {
      Context context = requireContext();
      // The intent b5_2.b returns for the context and ManageSubusersFragment's class, with no
      // arguments, is started; the return skips the other message check.
      Intent intent = b5_2.b(context, ClassMappings.classOf(ManageSubusersFragment.class), null);
      startActivity(intent, null);
      return;
    }
    if (messageName.equals("show-recipe-import-instructions")) {
      String title = getString(R.string.about_recipe_web_import_title);
      // The title key is added only when getString returns non-null; message names other than
      // these two do nothing.
      Bundle args = StringJoiner.bundleOf(
          "com.lorribex.anylist.help_article_path", "/articles/feature-overview-recipe-import-android/", 
          "com.lorribex.anylist.utm_campaign", "post-purchase");
      if (title != null) {
        args.putString("com.lorribex.anylist.title", title);
      }
      Context context = requireContext();
      Intent intent = b5_2.b(context, ClassMappings.classOf(HelpArticleFragment.class), args);
      startActivity(intent, null);
    }
  }

  @Override
  public final Map getTemplateData() {
    CurrentUser currentUser = CurrentUser.instance;
    // Without a user the failure is logged and null is returned in place of template data.
    if (currentUser == null) {
      Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
      return null;
    }
    Model.PBAccountInfoResponse accountInfoResponse = CurrentUser.accountInfo();
    String email = currentUser.email;
    // A missing email is sent as an empty string.
    if (email == null) {
      email = "";
    }
    SubscriptionType type = SubscriptionType.None;
    if (accountInfoResponse != null) {
      type = SubscriptionType.fromValue(accountInfoResponse.getSubscriptionType());
    }
    String subscriptionTypeLabel;
    // Only Individual gets the individual label; every other type gets the family label, including
    // None, which is used when account info is missing.
    if (type == SubscriptionType.Individual) {
      subscriptionTypeLabel = ResourceStrings.getString(R.string.individual_subscription);
    } else {
      subscriptionTypeLabel = ResourceStrings.getString(R.string.family_subscription);
    }
    // Only FamilyMaster may add household users.
    boolean canAddHouseholdUsers = (type == SubscriptionType.FamilyMaster);
    Date expirationDate = null;
    if (accountInfoResponse != null) {
      expirationDate = ListDisplayHelpers.getExpirationDate(accountInfoResponse);
    }
    // The pattern gives an abbreviated month, an unpadded day and a four-digit year in the device
    // locale; a missing date is sent as the localized unknown text.
    SimpleDateFormat formatter = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
    String expirationDateString;
    if (expirationDate == null) {
      expirationDateString = ResourceStrings.getString(R.string.unknown);
    } else {
      expirationDateString = formatter.format(expirationDate);
    }
    Boolean isGiverFlow = (Boolean)modificationFlow.getValue();
    Pair isGiverFlowPair = new Pair("is_subscription_modification", isGiverFlow);
    // is_renewal is always false on this page.
    return MapUtils.mapOf(
      new Pair("is_renewal", Boolean.FALSE),
      isGiverFlowPair,
      new Pair("expiration_date", expirationDateString),
      new Pair("subscription_type", subscriptionTypeLabel),
      new Pair("can_add_household_users", canAddHouseholdUsers),
      new Pair("account_email", email)
    );
  }

  @Override
  public final void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    this.title = getString(R.string.subscription_details_fragment_title);
  }
}
