/*
 * Shows one fragment inside a dimmed, bottom-sheet style activity. launch packs the fragment class
 * and an optional bundle into the intent, and refreshContent unpacks them. refreshContent also
 * builds the fragment and adds it to the container on the back stack. Back presses pop fragments
 * until one remains, then close the activity. EventBus events carrying this activity are posted at
 * three points: when content is built, when a back press pops a fragment, and on destroy.
 */
package com.lorrara.oyster.common.view

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.lorrara.android.toolkit.util.ViewUtils
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import de.greenrobot.event.EventBus
import java.io.Serializable

class BottomDialogActivity : BaseActivity() {

    private var keyTag: Serializable? = null

    override fun onPreCreate() {
        super.onPreCreate()
        keyTag = intent.getSerializableExtra("keyTag")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bottom_dialog
    }

    override fun refreshContent() {
        val layoutTransition = LayoutTransition()
        // Added views slide in from the right screen edge to 0 and removed ones slide back out;
        // zeroing every start delay makes each phase run at once instead of waiting on the others.
        layoutTransition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, "translationX", ViewUtils.getScreenWidth(this).toFloat(), 0f))
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(null, "translationX", 0f, ViewUtils.getScreenWidth(this).toFloat()))
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0)
        layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0)
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0)
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
        findViewById<FrameLayout>(R.id.container).layoutTransition = layoutTransition

        val window = window
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        // Content behind this window is dimmed to 0.75 once FLAG_DIM_BEHIND is set on the next
        // line.
        window.attributes.dimAmount = .75f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
        // Posted before the fragment is created, so subscribers see the activity with an empty
        // container.
        EventBus.getDefault().post(BottomDialogNavigator(this))
        // The safe cast yields null when the extra is missing or not a Class, and then no fragment
        // is added.
        val fragmentClass = intent.getSerializableExtra(FRAGMENT_CLASS_KEY) as? Class<out Fragment>
        if (fragmentClass != null) {
            val bundle = intent.getBundleExtra(BUNDLE_KEY)
            val fragment = createFragment(fragmentClass, bundle)
            if (null != fragment) addFragment(fragment)
        }

    }

    /**
     * With a bundle, a static newInstance(Bundle) is tried first, since invoke gets a null
     * receiver. Any exception falls through to the no-arg constructor, which gets the bundle as
     * its arguments. Null is returned if both attempts fail.
     */
    private fun createFragment(clazz: Class<out Fragment>, bundle: Bundle?): Fragment? {
        var newFragment: Fragment? = null

        if (bundle != null) {
            //try use @newInstance first
            try {
                val method = clazz.getDeclaredMethod("newInstance", Bundle::class.java)
                newFragment = method.invoke(null, bundle) as Fragment
            } catch (e: Exception) {
                Log.w(TAG, "this fragment=" + clazz.name + " has no newInstance(Bundle) method, use default constructor")
            }

            if (null != newFragment) {
                return newFragment
            }
        }

        //try to find empty constructor
        try {
            newFragment = clazz.newInstance()
            // The bundle may be null here when none was passed to launch.
            newFragment.arguments = bundle
        } catch (e: Exception) {
            Log.w(TAG, "new fragment instance failed, you must add a default constructor in your fragment")
        }

        return newFragment

    }

    fun addFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        // The tag is the simple class name, so two fragments of one class share both the tag and
        // the back stack name.
        val tag = fragment::class.java.simpleName
        fragmentManager.beginTransaction().add(R.id.container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss()
    }

    fun getTopFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        return if (fragments.isEmpty()) null else fragments[fragments.size - 1]
    }

    override fun finish() {
        super.finish()
        // Set after finish so the exit plays slide_up and slide_down instead of the default
        // transition.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    override fun onBackPressed() {

        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        // Each addFragment pushes one entry; with only the first fragment left, popping would
        // empty the container, so the activity closes instead.
        if (backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
            EventBus.getDefault().post(BottomDialogLauncher(this))
        }
    }

    override fun onDestroy() {
        val window = window
        val decorView = window.decorView
        decorView.systemUiVisibility
        EventBus.getDefault().post(BottomDialogController(this))
        super.onDestroy()
    }

    override fun onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar is reset to transparent on pause as well as in refreshContent.
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
        super.onPause()
    }

    companion object {
        private val FRAGMENT_CLASS_KEY = "fragmentClassKey"
        private val BUNDLE_KEY = "bundleKey"
        private val TAG = "BottomDialogActivity"

        /**
         * Opens the dialog with one fragment of this class; refreshContent builds it from the bundle.
         */
        fun launch(activity: android.app.Activity, fragmentClass: Class<out Fragment>, bundle: Bundle?) {
            // A Class is Serializable, so it fits in the intent; a null bundle makes
            // refreshContent skip newInstance and use the no-arg constructor.
            val intent = android.content.Intent(activity, BottomDialogActivity::class.java)
            intent.putExtra(FRAGMENT_CLASS_KEY, fragmentClass)
            intent.putExtra(BUNDLE_KEY, bundle)
            activity.startActivity(intent)
        }
    }
}
