package account;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.lorribex.anylist.AnyListApp;

import app.core.UserDefaults;
import app.search.SecurePrefs;
import app.events.EventBusHolder;
import pcov.proto.Model;

/**
 * The signed-in user: the email and id they signed in with, and what the server last said about
 * their account (kept in the user defaults), from which follows whether they hold a subscription.
 *
 * <p>The current user is one object, or null when nobody is signed in; callers read it under the
 * names {@link #current}, {@link #currentUser}, {@link #user}, {@link #instance},
 * {@link #INSTANCE} and {@link #shared}, which {@link #setCurrentUser} keeps the same. The
 * subscription checks, which callers make only while a user exists, go under several names too.
 */
public final class CurrentUser {
    public static CurrentUser current;
    public static CurrentUser currentUser;
    public static CurrentUser user;
    public static CurrentUser instance;
    public static CurrentUser INSTANCE;
    public static CurrentUser shared;

    /** The email typed into a sign-in or sign-up form not yet finished. */
    public static String pendingEmail;

    public static final Companion Companion = new Companion();

    private static final String ACCOUNT_INFO_KEY = "ALUserAccountInfoKey";
    private static final String IS_PREMIUM_USER_KEY = "ALIsPremiumUserKey";

    public String email;
    public String userEmail;
    public String emailAddress;
    public final String userId;
    public final String id;

    public CurrentUser(String email, String userId) {
        this.email = email;
        this.userEmail = email;
        this.emailAddress = email;
        this.userId = userId;
        this.id = userId;
    }

    /** Makes the user (null: nobody) the current user under every name. */
    public static void setCurrentUser(CurrentUser user) {
        CurrentUser.current = user;
        CurrentUser.currentUser = user;
        CurrentUser.user = user;
        CurrentUser.instance = user;
        CurrentUser.INSTANCE = user;
        CurrentUser.shared = user;
    }

    /** The current user; fails when nobody is signed in. */
    public static CurrentUser currentUser() {
        if (current == null) {
            throw new IllegalStateException("currentUser should only be called when a user exists (check currentUserExists property)");
        }
        return current;
    }

    /** Whether a user is signed in. */
    public static final class Companion {
        private Companion() {
        }

        public boolean getDoesExist() {
            return current != null;
        }

        public boolean isSignedIn() {
            return current != null;
        }
    }

    // ---- the account ---------------------------------------------------------------------------

    /** What the server last said about the account, or null before it said anything. */
    public static Model.PBAccountInfoResponse getAccountInfo() {
        return (Model.PBAccountInfoResponse) UserDefaults.INSTANCE.getMessage(ACCOUNT_INFO_KEY);
    }

    public static Model.PBAccountInfoResponse accountInfo() {
        return getAccountInfo();
    }

    /**
     * Keeps what the server says about the account. The user holds a subscription while its
     * expiration lies ahead; when that changes, a UserSubscriptionChangeEvent goes out;
     * an AccountInfoChangedEvent goes out every time. An address the account has now (changed on
     * the account screen) becomes the user's, also the stored one a later start restores.
     */
    public void updateAccountInfo(Model.PBAccountInfoResponse accountInfo) {
        if (!accountInfo.getEmail().isEmpty() && !accountInfo.getEmail().equals(email)) {
            email = userEmail = emailAddress = accountInfo.getEmail();
            SecurePrefs.getSecurePrefs().edit().putString("ALEmailKey", email).commit();
        }
        boolean wasPremium = isPremiumUser();
        boolean premium = accountInfo.hasExpirationTimestampMs()
                && accountInfo.getExpirationTimestampMs() > System.currentTimeMillis();
        UserDefaults.INSTANCE.setMessage(accountInfo, ACCOUNT_INFO_KEY);
        UserDefaults.INSTANCE.setBoolean(IS_PREMIUM_USER_KEY, premium);
        if (premium != wasPremium) {
            EventBusHolder.bus.post(new UserSubscriptionChangeEvent());
        }
        EventBusHolder.bus.post(new AccountInfoChangedEvent());
    }

    public void setAccountInfo(Model.PBAccountInfoResponse accountInfo) {
        updateAccountInfo(accountInfo);
    }

    /** Whether the account has neither a first nor a last name yet. */
    public static boolean isAccountNameMissing() {
        Model.PBAccountInfoResponse info = getAccountInfo();
        return info == null || (info.getFirstName().isEmpty() && info.getLastName().isEmpty());
    }

    public static boolean hasAccountName() {
        return !isAccountNameMissing();
    }

    /**
     * Whether the user held a subscription that has run out, so buying one renews it.
     */
    public static boolean isRenewal() {
        Model.PBAccountInfoResponse info = getAccountInfo();
        return !isPremiumUser() && info != null && info.hasExpirationTimestampMs()
                && info.getExpirationTimestampMs() > 0L;
    }

    /**
     * The account's details for a message to support: email, user id, app version and device.
     */
    public static String supportInfo(CurrentUser user) {
        Context context = AnyListApp.instance;
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            version = "unknown";
        }
        return "Email: " + user.email
                + "\nUser ID: " + user.userId
                + "\nApp Version: " + version
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE;
    }

    public static String describe(CurrentUser user) {
        return supportInfo(user);
    }

    // ---- the subscription ----------------------------------------------------------------------

    /** Whether the signed-in user holds a subscription, as the server last said. */
    public static boolean isPremiumUser() {
        return UserDefaults.INSTANCE.getBoolean(IS_PREMIUM_USER_KEY);
    }

    public static boolean isPaidUser() {
        return isPremiumUser();
    }

    public static boolean isPremium() {
        return isPremiumUser();
    }

    public static boolean hasPremiumAccess() {
        return isPremiumUser();
    }

    public static boolean hasPremium() {
        return isPremiumUser();
    }

    public static boolean hasPremiumAccount() {
        return isPremiumUser();
    }

    public static boolean isSubscribed() {
        return isPremiumUser();
    }

    public static boolean hasSubscription() {
        return isPremiumUser();
    }

    public static boolean hasFullAccess() {
        return isPremiumUser();
    }

    public static boolean hasFeatureAccess() {
        return isPremiumUser();
    }

    public static boolean isFeatureAvailable() {
        return isPremiumUser();
    }

    public static boolean isAuthorized() {
        return isPremiumUser();
    }

    public static boolean isLoggedIn() {
        return isPremiumUser();
    }

    public static boolean isSignedIn() {
        return isPremiumUser();
    }

    public static boolean hasCurrentUser() {
        return isPremiumUser();
    }

    public static boolean currentUserExists() {
        return isPremiumUser();
    }

    /** Whether the user is limited to what the app offers without a subscription. */
    public static boolean isRestrictedAccount() {
        return !isPremiumUser();
    }
}
