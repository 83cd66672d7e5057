/*
 * Shows one cached image full screen, and a single tap toggles an immersive mode that hides the
 * system bars and action bar and, on newer APIs, slides the bottom controls off screen.
 * onViewCreated loads the bitmap from the user-data cache, picks a fit mode from the screen shape,
 * sets up an optional remove-photo button that posts a fragment result to the parent, and tracks
 * window insets. The shared fullScreen flag is read by applySystemUiMode on every resume and tap,
 * and by updateBottomMargin. The share action copies the cached file into the cache directory and
 * hands it out through a FileProvider URI.
 */
package app.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.sync.UserDataManager
import app.insets.StatusBarProtection
import app.insets.doOnApplyWindowInsets
import app.shopping.AppContextProvider
import com.lorribex.anylist.R
import com.lorribex.anylist.databinding.FragmentFullScreenImageBinding
import app.imagezoom.ImageFitMode
import java.io.File

class FullScreenImageFragment : BaseFragment() {

    companion object {
        /**
         * Argument key for the remove button; when the key is absent or false, the button is
         * hidden.
         */
        const val SHOWS_REMOVE_PHOTO_BUTTON = "com.lorribex.anylist.shows_remove_photo_button"
        /**
         * Result key the parent listens on; the posted bundle is empty, so the key alone is the
         * signal.
         */
        const val REMOVE_PHOTO_REQUEST_KEY = "remove_photo"
    }

    /**
     * Read lazily, so the arguments are only touched on first use; if the name is missing, the
     * cast throws at that point.
     */
    private val imageFileName: String by lazy {
        requireArguments().getString("com.lorribex.anylist.image_file_name") as String
    }

    /**
     * True while immersive; onSingleTap flips it, and applySystemUiMode and updateBottomMargin
     * read it.
     */
    @JvmField var fullScreen: Boolean = false

    /**
     * The layout's own bottom margin, captured once so that repeated margin updates add the inset
     * to this base instead of stacking.
     */
    private var baseBottomMargin: Int = 0
    /**
     * Latest bottom inset in pixels, added to the margin only while not full screen.
     */
    @JvmField var bottomInsetHeight: Int = 0

    private var _binding: FragmentFullScreenImageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFullScreenImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be read before updateBottomMargin first rewrites the layout params, or an
        // inset-adjusted value would become the base.
        baseBottomMargin = (binding.bottomControlsContainer.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.bottomMargin
        }

        val statusBarProtectionColor = requireContext().getColor(R.color.full_screen_image_status_bar_protection_color)

        binding.root.let {
            it.setProtections(listOf(StatusBarProtection(statusBarProtectionColor)))
        }

        binding.imageView.let {
            it.setSingleTapListener { onSingleTap() }

            val userData = UserDataManager.instance
                ?: throw IllegalStateException("called currentSyncManager when no SyncManager is loaded")

            val imageBitmap = userData.cacheManager.imageBitmap(imageFileName)

            // Width below height picks FIT_WIDTH: for example, 1080×2340 gives FIT_WIDTH, while
            // landscape or a square screen gives FIT_HEIGHT. The choice is made once, when the
            // view is created.
            when {
                AppContextProvider.get().resources.displayMetrics.run {
                    widthPixels.toFloat() < heightPixels
                } -> {
                    it.displayType = ImageFitMode.FIT_WIDTH
                }
                else -> {
                    it.displayType = ImageFitMode.FIT_HEIGHT
                }
            }

            it.h(imageBitmap, 1f, 8f)

            val removePhotoButton = binding.removePhotoButton

            // Null arguments and a missing key both give false here.
            val showsRemovePhotoButton = (arguments?.getBoolean(SHOWS_REMOVE_PHOTO_BUTTON) == true)

            if (showsRemovePhotoButton) {
                removePhotoButton.setOnClickListener {
                    onRemovePhoto()
                }
                removePhotoButton.visibility = View.VISIBLE
            } else {
                removePhotoButton.visibility = View.GONE
            }

            val appCompatActivity = activity as? AppCompatActivity
            val supportActionBar = appCompatActivity?.supportActionBar
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.ic_full_screen_back_arrow)
                it.title = ""
            }

            // Without this, onCreateOptionsMenu is never called and the share action never
            // appears.
            setHasOptionsMenu(true)

            // Insets type mask for the system bars the bottom controls have to stay clear of
            binding.root.doOnApplyWindowInsets(527) { insets ->
                bottomInsetHeight = insets.bottom
                // Runs again whenever the insets change, e.g. a base of 16 plus an inset of 48
                // gives 64 px while the bars are shown.
                updateBottomMargin()
            }

            // On API 30 and later, bars hidden by full-screen mode can be revealed briefly by a
            // swipe and then hide again on their own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                appCompatActivity?.window?.insetsController?.let {
                    it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }

            // The navigation bar takes the background colour only when that background is a plain
            // ColorDrawable; other drawables leave it unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val backgroundDrawable = binding.fullScreenImageBackground.background

                val solidColorDrawable = (backgroundDrawable as? ColorDrawable)

                solidColorDrawable?.let {
                    val navigationBarColor: Int = it.color
                    requireActivity().window.navigationBarColor = navigationBarColor
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.full_screen_image_actions, menu)
    }

    override fun onResume() {
        super.onResume()
        // Window flags belong to the activity, so the current mode is reapplied each time this
        // fragment resumes.
        applySystemUiMode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId != null) {
            (menuItem.itemId == R.id.full_screen_image_share_action) -> {
                // FileProvider.getUriForFile throws if the provider's configured paths do not
                // cover this directory.
                val imageSharingDirectory = File(requireContext().cacheDir, "image_sharing")
                imageSharingDirectory.mkdirs()
                // The fixed name means each share overwrites the previous copy.
                val imageFile = File(imageSharingDirectory, "Untitled.jpg")

                val userData = UserDataManager.instance
                    ?: throw IllegalStateException("called currentSyncManager when no SyncManager is loaded")

                userData.cacheManager.imageFile(imageFileName).let { cacheImageFile ->
                    cacheImageFile.inputStream().use { source ->
                        imageFile.outputStream().use { dest ->
                            source.copyTo(dest)
                        }
                    }

                    // The authority is the package name plus ".fileprovider" and must match the
                    // provider declared by the app.
                    val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", imageFile)
                    val shareIntent = Intent().apply {
                        val intent = this
                        (Intent.ACTION_SEND).let {
                            intent.action = it
                        }
                        // The read grant lets the receiving app open the content URI without any
                        // file access of its own.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(uri, "image/jpeg")
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                    }
                    // A null title leaves the chooser with its default title.
                    startActivity(Intent.createChooser(shareIntent, null))
                    return true
                }
            }
            else -> {
                // Other items, such as home-as-up, return false so the activity can handle them.
                return false
            }
        }
    }

    private fun onSingleTap() {
        fullScreen = !fullScreen
        applySystemUiMode()
    }

    private fun onRemovePhoto() {
        // The fragment does not close itself; whoever listens for this key decides what happens.
        parentFragmentManager.setFragmentResult(REMOVE_PHOTO_REQUEST_KEY, Bundle())
    }

    @Suppress("DEPRECATION")
    private fun applySystemUiMode() {
        // Requires an AppCompatActivity host; this cast throws otherwise.
        val activity = requireActivity() as AppCompatActivity

        if (fullScreen) {
            // API 30 and later hide the bars through the insets controller and animate the
            // controls away; older versions only set legacy flags and leave the controls in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.insetsController?.run {
                    hide(WindowInsets.Type.statusBars())
                    hide(WindowInsets.Type.navigationBars())
                }
                // Move the bottom controls below the bottom edge of the content
                TransitionManager.beginDelayedTransition(binding.fullScreenImageContent, AutoTransition())
                // Clears the bottom anchor and pins the controls' top to the parent's bottom, so
                // they sit just below the visible area; AutoTransition animates the move.
                ConstraintSet().let {
                    it.clone(binding.fullScreenImageContent)
                    it.clear(R.id.bottom_controls_container, ConstraintSet.BOTTOM)
                    it.connect(R.id.bottom_controls_container, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    it.applyTo(binding.fullScreenImageContent)
                }
            } else {
                // LAYOUT_FULLSCREEN is kept in both modes so the content stays laid out under the
                // status bar and does not resize when toggling.
                activity.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                )
            }

            activity.supportActionBar?.hide()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.insetsController?.run {
                    show(WindowInsets.Type.statusBars())
                    show(WindowInsets.Type.navigationBars())
                }
                // Pin the bottom controls back to the bottom edge of the content
                TransitionManager.beginDelayedTransition(binding.fullScreenImageContent, AutoTransition())
                // Reverses the full-screen constraint change, re-anchoring the controls' bottom to
                // the parent's bottom.
                ConstraintSet().let {
                    it.clone(binding.fullScreenImageContent)
                    it.clear(R.id.bottom_controls_container, ConstraintSet.TOP)
                    it.connect(R.id.bottom_controls_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    it.applyTo(binding.fullScreenImageContent)
                }
            } else {
                activity.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
            }

            activity.supportActionBar?.show()
        }

        // Runs after either branch, so the margin drops the inset in full screen and restores it
        // otherwise.
        updateBottomMargin()
    }

    fun updateBottomMargin() {
        // With a base of 24 and an inset of 63, this gives 87 while the bars are shown and 24 in
        // full screen.
        val bottomMargin = baseBottomMargin + if (fullScreen) 0 else bottomInsetHeight

        binding.bottomControlsContainer.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomMargin
            // Reassigning the layout params requests a new layout; changing the margin alone would
            // not.
            it.layoutParams = layoutParams
        }
    }
}
