package com.caldabex.android.driver.settings

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.locale.LocaleHelper
import com.caldabex.android.driver.binding.ActivityCtkInfoBinding
import java.util.Calendar

class CtkInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCtkInfoBinding

    // Not a BaseActivity: the app's chosen language is applied here as BaseActivity applies it.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCtkInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }

    private fun setupViews() {
        binding.iconIv.setOnClickListener {
            startIntroAnimation()
        }

        binding.versionTv.text = getString(R.string.appinfo_version, "3.36.0")
        // The year is read from the device clock each time the views are set up.
        binding.legalTv.text = "\"© ${Calendar.getInstance().get(Calendar.YEAR)} Fleetora\""
        showDevelopers()
    }

    private fun startIntroAnimation() {
        runIntroAnimation()
    }

    private fun runIntroAnimation() {
        val screenWidth = screenSize().x.toFloat()
        val truckWidth = truckIconSize
        val animationDuration = 2_000L // in milliseconds
        // Example: a 1080 px screen and a 100 px truck give a start of -100 and an end of 1180, so
        // the truck begins and finishes fully outside the screen.
        val xa = screenWidth + truckWidth
        val xb = -truckWidth

        ObjectAnimator.ofFloat(
            truckIcon,
            View.TRANSLATION_X,
            xb,
            xa
        ).also { truckAnimator ->
            truckAnimator.duration = animationDuration
            truckAnimator.interpolator = LinearInterpolator()
            // The truck is made visible once its animator begins, when it is already moved to its
            // off-screen start position.
            truckAnimator.addOnStartListener {
                truckIcon.visibility = View.VISIBLE
            }

            // starts craftedByLabel animation
            val xc = (screenWidth / 2) - (craftedByLabelWidth / 2)
            // The label starts just left of the truck's start and ends centred. On the screen
            // above, a 400 px label gives xc = 340 and xd = -500. The truck covers 1280 px in 2000
            // ms, so the label's 840 px take 840 * 2000 / 1280 = 1312 ms after truncation, which
            // keeps both views at the same speed.
            val xd = xb - craftedByLabelWidth
            val maxWidth = xa - xb
            val craftedByLabelAnimationDuration = (xc - xd) * animationDuration / maxWidth

            ObjectAnimator.ofFloat(
                craftedByLabel,
                View.TRANSLATION_X,
                xd,
                xc
            ).also { craftedByLabelAnimator ->
                craftedByLabelAnimator.duration = craftedByLabelAnimationDuration.toLong()
                craftedByLabelAnimator.interpolator = LinearInterpolator()
                craftedByLabelAnimator.addOnStartListener {
                    craftedByLabel.visibility = View.VISIBLE
                }
                // The label animator is started just before the truck's, so both begin together.
                craftedByLabelAnimator.start()
            }

            truckAnimator.start()
        }
    }

    private val craftedByLabel: TextView
        get() = binding.craftedByTv

    private val craftedByLabelWidth: Float
        get() = resources.getDimension(R.dimen.crafted_by_label_width)

    private val truckIcon: ImageView
        get() = binding.truckIv

    private val truckIconSize: Float
        get() = resources.getDimension(R.dimen.truck_icon_size)

    /**
     * On Android R and later, this reads the real size of the activity's display, which includes
     * system decoration areas. If display is null, the point stays at 0,0. Older versions use the
     * default display's getSize instead.
     */
    private fun screenSize(): Point {
        val sizeRealDisplay = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealSize(sizeRealDisplay)
        } else {
            windowManager.defaultDisplay.getSize(sizeRealDisplay)
        }

        return sizeRealDisplay
    }

    private fun showDevelopers() {
        // The format string takes the first three names, so the array needs at least three
        // entries. Every entry is then styled in the loop below.
        val developers = resources.getStringArray(R.array.developers)
        val developersLiteral = getString(
            R.string.appinfo_developers,
            developers[0],
            developers[1],
            developers[2]
        )

        val spannableString = SpannableStringBuilder(developersLiteral)

        developers.forEach { developerName ->
            val startIndex = developersLiteral.indexOf(developerName)
            val endIndex = startIndex + developerName.length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Colour and bold use the same range. The exclusive flags keep text inserted at either
            // edge unstyled.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.accent)),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        craftedByLabel.text = spannableString
    }
}
