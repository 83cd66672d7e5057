// Stands for androidx.fragment.app.Fragment (shortened name): routes the real lifecycle to the app's overrides.
package q2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;

public class a0_2 extends Fragment {
    /** The arguments, as the app reads them (kept equal to getArguments()). */
    public Bundle n0;
    /** The same arguments, under the name other callers read. */
    public Bundle arguments;
    /** The view that onCreateView gave, while it lives. */
    public View P0;
    /** Set by the app's lifecycle overrides where the library's would be; nothing reads it. */
    public boolean N0;
    /** The parent fragment, once attached. */
    public a0_2 E0;

    public a0_2() {
        super();
    }

    // ---- the real framework's callbacks, handed to the app's overrides ----

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        n0 = args;
        arguments = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        E0 = parent instanceof a0_2 ? (a0_2) parent : null;
        n0 = getArguments();
        arguments = n0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n0 = getArguments();
        arguments = n0;
        y0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = B0(inflater, container, savedInstanceState);
        P0 = view;
        return view;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityCreated();
    }

    /** onActivityCreated as the app's screens override it, without the saved state. */
    public void onActivityCreated() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        P0 = view;
        N0(view, savedInstanceState);
    }

    /** Sets P0 again for the screens that override onCreateView or onViewCreated themselves: each calls this one's super. */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        P0 = getView();
    }

    @Override
    public void onStart() {
        super.onStart();
        L0();
    }

    @Override
    public void onResume() {
        super.onResume();
        J0();
    }

    @Override
    public void onPause() {
        super.onPause();
        H0();
    }

    @Override
    public void onStop() {
        super.onStop();
        M0();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        K0(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        D0();
        P0 = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        C0();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return z0();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        a1(intent, options);
    }

    // ---- the app's overrides (onCreate, onCreateView, ... under their shortened names) ----

    /** onCreate */
    public void y0(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** onViewCreated */
    public void N0(View view, Bundle savedInstanceState) {
    }

    /** onStart */
    public void L0() {
    }

    /** onResume */
    public void J0() {
    }

    /** onPause */
    public void H0() {
    }

    /** onStop */
    public void M0() {
    }

    /** onSaveInstanceState */
    public void K0(Bundle outState) {
    }

    /** onDestroyView */
    public void D0() {
    }

    /** onDestroy */
    public void C0() {
    }

    /** onCreateAnimation */
    public Animation z0() {
        return null;
    }

    /** startActivity(intent, options) */
    public void a1(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    // ---- the library's members that the app calls under shortened names ----

    /** registerForActivityResult */
    public final t_2 Q0(e.b_2 callback, androidx.activity.result.contract.ActivityResultContract contract) {
        return new t_2(registerForActivityResult(contract, callback));
    }

    /** registerForActivityResult with a callback of the library's type; it gets the app's e.a_2 results too. */
    public final t_2 Q0(androidx.activity.result.ActivityResultCallback callback,
                        androidx.activity.result.contract.ActivityResultContract contract) {
        return registerForActivityResult(callback, contract);
    }

    /** registerForActivityResult, with the callback first as the app calls it (also under the names registerForResult and registerResultLauncher). */
    public final t_2 registerForActivityResult(androidx.activity.result.ActivityResultCallback callback, androidx.activity.result.contract.ActivityResultContract contract) {
        return new t_2(registerForActivityResult(contract, callback));
    }

    /** registerForActivityResult with the contract first, as the app calls it with its f.a_2 contracts: the launcher under the app's type. */
    public final t_2 registerForActivityResult(f.a_2 contract, androidx.activity.result.ActivityResultCallback<Object> callback) {
        return new t_2(registerForActivityResult((androidx.activity.result.contract.ActivityResultContract<Object, Object>) contract, callback));
    }

    public final t_2 registerForResult(androidx.activity.result.ActivityResultCallback callback, androidx.activity.result.contract.ActivityResultContract contract) {
        return registerForActivityResult(callback, contract);
    }

    public final t_2 registerResultLauncher(androidx.activity.result.ActivityResultCallback callback, androidx.activity.result.contract.ActivityResultContract contract) {
        return registerForActivityResult(callback, contract);
    }

    /** getActivity */
    public final h.k_2 d0() {
        return (h.k_2) getActivity();
    }

    /** getChildFragmentManager */
    public final s0_2 e0() {
        return new s0_2(getChildFragmentManager());
    }

    /** getContext */
    public final Context f0() {
        return getContext();
    }

    /** getDefaultViewModelProviderFactory */
    public final androidx.lifecycle.x0_2 g0() {
        return new androidx.lifecycle.x0_2(getDefaultViewModelProviderFactory());
    }

    /** getParentFragmentManager */
    public final s0_2 i1() {
        return new s0_2(getParentFragmentManager());
    }

    /** getFragmentManager */
    public final s0_2 j0() {
        FragmentManager manager = getFragmentManager();
        return manager != null ? new s0_2(manager) : null;
    }

    /** getDefaultViewModelCreationExtras */
    public final CreationExtras k() {
        return getDefaultViewModelCreationExtras();
    }

    /** getResources */
    public final Resources k0() {
        return getResources();
    }

    public final Resources requireResources() {
        return requireContext().getResources();
    }

    public final CreationExtras defaultExtras() {
        return k();
    }

    public final androidx.lifecycle.z0_2 viewModelStore() {
        return t();
    }

    public final androidx.lifecycle.x0_2 defaultFactory() {
        return g0();
    }

    /** startActivityForResult with activity options (a shared-element transition) */
    @SuppressWarnings("deprecation")
    public final void k1(android.content.Intent intent, int requestCode, androidx.core.app.ActivityOptionsCompat options) {
        startActivityForResult(intent, requestCode, options != null ? options.toBundle() : null);
    }

    /** getString */
    public final String l0(int resId) {
        return getString(resId);
    }

    /** getString with format arguments */
    public final String m0(Object[] formatArgs, int resId) {
        return getString(resId, formatArgs);
    }

    /** getString with format arguments, resource id first */
    public final String m0(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** getText */
    public final CharSequence n0(int resId) {
        return getText(resId);
    }

    public final String formatString(Object[] formatArgs, int resId) {
        return m0(formatArgs, resId);
    }

    public final String getFormattedString(Object[] formatArgs, int resId) {
        return m0(formatArgs, resId);
    }

    /** isAdded */
    public final boolean q0() {
        return isAdded();
    }

    /** getViewModelStore */
    public final androidx.lifecycle.z0_2 t() {
        return new androidx.lifecycle.z0_2(getViewModelStore());
    }

    /** isResumed */
    public final boolean t0() {
        return isResumed();
    }

    /** isVisible */
    public final boolean u0() {
        return isVisible();
    }

    /** requireActivity */
    public final h.k_2 S0() {
        return (h.k_2) requireActivity();
    }

    /** requireArguments */
    public final Bundle T0() {
        return requireArguments();
    }

    /** requireContext */
    public final Context U0() {
        return requireContext();
    }

    /** requireParentFragment */
    public final a0_2 V0() {
        return (a0_2) requireParentFragment();
    }

    /** requireView */
    public final View W0() {
        return requireView();
    }

    /** setArguments */
    public final void Y0(Bundle args) {
        setArguments(args);
    }

}
