/*
 * Given a PBNotificationLocation, asks before removing it. It formats the location's name into an
 * HTML-styled message and shows a confirmation alert with a Remove button. The alert's action is
 * UiActionLambda variant 6, bound to the location and to the NotificationLocationsFragment cast
 * from this.X.
 */
package app.ui.lists;

import android.content.Context;
import android.text.Spanned;

import com.lorribex.anylist.R;

import app.search.ResourceStrings;
import app.ui.UiActionLambda;
import helpers.DialogHelper;
import pcov.proto.Model;

public final class RemoveNotificationLocationHandler extends af.j_2 implements ze.l_2 {
   public RemoveNotificationLocationHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
      super(arity, receiver, owner, name, signature, flags, variant);
   }

   @Override
   public final Object f(Object o) {
      Object[] formatArgs = new Object[1];
      Model.PBNotificationLocation location = (Model.PBNotificationLocation)o;
      q2.a0_2 fragment = (NotificationLocationsFragment)this.X;
      formatArgs[0] = location.getName();
      Spanned message = ResourceStrings.getFormattedHtml(formatArgs, R.string.confirm_remove_notification_location_alert_title);
      Context context = fragment.f0();
      // With no context, no alert is shown and nothing is removed; me.l_2.a is returned in both
      // cases.
      if (context != null) {
         String removeTitle = fragment.l0(R.string.remove_button_title);
         DialogHelper.showConfirmationAlert(context, null, message, removeTitle, new UiActionLambda(6, location, fragment), 16);
      }
      return me.l_2.a;
   }
}
