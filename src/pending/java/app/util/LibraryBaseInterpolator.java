/*
 * Groups several unrelated callback implementations in one class, with kind choosing the behaviour
 * in the methods that branch on it. getInstance builds JCA Signature or Cipher objects, the
 * camcorder methods pass straight to Android's CamcorderProfile, and resolveVersionInfo compares a
 * local and a remote module version. getValue reads one flag value per kind. The methods share no
 * state beyond kind.
 */
package app.util;


import android.content.Context;
import android.media.CamcorderProfile;

import app.grocery.ui.GroceryHelpers;
import app.registry.SourceHolder;
import app.tasks.DefaultComponent;
import app.tasks2.Cleanable;

import camera.CamcorderProfileProvider;

import com.google.android.gms.internal.measurement.g7;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.u7_2;
import com.google.android.gms.internal.measurement.v6_2;
import com.google.android.gms.internal.measurement.v7_2;

import components.Settings;


import flags.FlagBuilder;

import java.security.Provider;
import java.security.Signature;
import java.util.List;

import javax.crypto.Cipher;


import listeners.DeleteConfirmationListener;


import modules.VersionPolicy;
import modules.VersionSource;

import org.json.JSONArray;
import reactive.ErrorHandler;

import resources.ScopedResource;

import rx.exceptions.OnErrorNotImplementedException;

import v4.RatioProvider;

import versioning.VersionSelection;

/**
 * The library roles that the decompiler merged into app.util.BaseInterpolator, moved unchanged:
 * RxJava's missing error handler, the crypto library's Signature/Cipher factory, CameraX's
 * camcorder profiles, Play services' module version policy, a Firebase component factory and
 * Firebase measurement's flags (VARIANT_0..6). Not served, so it stays out.
 */
public class LibraryBaseInterpolator
    implements ButtonClickListener,DeleteConfirmationListener,ErrorHandler,CamcorderProfileProvider,ScopedResource,RatioProvider,VersionPolicy,Cleanable
{
/**
 * Volatile, so a BaseInterpolator written here by one thread is seen by others without locking.
 */
public static volatile BaseInterpolator instance;
/**
 * None of these presets uses kind 8, so each of them applies fetched defaults rather than ignoring
 * them.
 */
public static final BaseInterpolator VARIANT_0 = new BaseInterpolator(0);
public static final BaseInterpolator VARIANT_1 = new BaseInterpolator(1);
public static final BaseInterpolator VARIANT_2 = new BaseInterpolator(2);
public static final BaseInterpolator VARIANT_3 = new BaseInterpolator(3);
public static final BaseInterpolator VARIANT_4 = new BaseInterpolator(4);
public static final BaseInterpolator VARIANT_5 = new BaseInterpolator(5);
public static final BaseInterpolator VARIANT_6 = new BaseInterpolator(6);
/**
 * 12 picks Cipher in getInstance, 20 picks DefaultComponent in createComponent, and 0 to 5 pick a
 * flag in getValue; other values take each method's default path.
 */
public final int kind;

public LibraryBaseInterpolator(int kind){
	this.kind = kind;
} 

/**
 * Ignores both arguments and always returns 1.0f.
 */
public float getRatio(float f,float f1){
	return 1.0f;
} 

/**
 * Never returns; a null error becomes an exception with a null message and a NullPointerException
 * as its cause.
 */
@Override public void onError(Object error){
	Throwable throwable =  (Throwable)error;
	throw new OnErrorNotImplementedException(throwable != null ? throwable.getMessage() : null, throwable != null ? throwable : new NullPointerException());
} 

/**
 * A null provider falls back to the platform's provider lookup; checked exceptions such as
 * NoSuchAlgorithmException reach callers undeclared through rethrowUnchecked.
 */
@Override public Object getInstance(String algorithm,Provider provider){
	try{
		switch(kind){
			default:
				return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
			case 12:
				return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
		}
	}
	catch(Throwable thrown){
		// rethrowUnchecked throws itself, so this throw is never reached; it only lets the method
		// end without a return value.
		throw rethrowUnchecked(thrown);
	}
} 

@Override public CamcorderProfile getCamcorderProfile(int cameraId,int quality){
	return CamcorderProfile.get(cameraId, quality);
} 

/**
 * Selection is 0 when both versions are 0, -1 when local is at least remote and 1 when remote is
 * newer: local 5 and remote 5 gives -1, local 3 and remote 5 gives 1.
 */
@Override public VersionSelection resolveVersionInfo(Context context,String moduleId,VersionSource source){
	VersionSelection selection = new VersionSelection();
	selection.localVersion = source.getLocalVersion(context, moduleId);
	selection.remoteVersion = source.getRemoteVersion(context, moduleId, true);
	selection.selection = selection.localVersion == 0 && selection.remoteVersion == 0 ? 0
		: selection.localVersion >= selection.remoteVersion ? -1 : 1;
	return selection;
} 

@Override public boolean hasCamcorderProfile(int cameraId,int quality){
	return CamcorderProfile.hasProfile(cameraId, quality);
} 

/**
 * Kind 20 yields a DefaultComponent; every other kind wraps the FlagBuilder taken from settings.
 */
@Override public Object createComponent(Settings settings){
	switch(kind){
		default:
			return new SourceHolder(settings.get(FlagBuilder.class));
		case 20:
			return new DefaultComponent();
	}
} 

/**
 * Kind 0 returns a String, kind 1 an int and kinds 2 to 5 Booleans; any other kind falls through
 * to an int read after the switch.
 */
@Override public Object getValue(){
	Object value;
	List flags;
	Long longValue;
	Boolean flag;
	switch(kind){
		case 0:
		flags = FlagRegistry.flags;
		u6_2.X.get();
		value = (String)v6_2.w0.b();
		return value;
		case 1:
		flags = FlagRegistry.flags;
		u6_2.X.get();
		// Narrowing keeps only the low 32 bits, so 4294967297L becomes 1.
		return ((int)((Long) v6_2.X.b()).longValue());
		case 2:
		flags = FlagRegistry.flags;
		value = (h7_2)g7.X.C.C;
		flag = (Boolean)h7_2.b.b();
		// getClass throws NullPointerException on a null value, so callers never receive a null
		// Boolean.
		flag.getClass();
		return flag;
		case 3:
		flags = FlagRegistry.flags;
		value = (n8_2)m8_2.X.C.C;
		flag = (Boolean)n8_2.a.b();
		flag.getClass();
		return flag;
		case 4:
		flags = FlagRegistry.flags;
		u7_2.X.get();
		flag = (Boolean)v7_2.f.b();
		flag.getClass();
		return flag;
		case 5:
		flags = FlagRegistry.flags;
		u7_2.X.get();
		flag = (Boolean)v7_2.e.b();
		flag.getClass();
		return flag;
	}
	flags = FlagRegistry.flags;
	u6_2.X.get();
	longValue = (Long)v6_2.n0.b();
	return ((int)longValue.longValue());
} 

// Rethrows a checked exception without declaring it.
private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T{
	// The cast to T is erased, so the original throwable leaves unchanged whatever its checked
	// type.
	throw (T)thrown;
} 
}
