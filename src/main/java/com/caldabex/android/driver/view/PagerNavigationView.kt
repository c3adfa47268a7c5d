/*
 * Shows a right-aligned pair of chevron buttons for paging, where the previous button is the same
 * icon rotated 180 degrees. A click moves currentIndex by one and hands the resulting index to the
 * listener set by setListener. The currentIndex setter greys out and disables a button at either
 * end, using maxIndex as the exclusive upper bound. For that reason, maxIndex should be set before
 * currentIndex.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R

class PagerNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Zero or less hides the whole view. This setter does not refresh the buttons, so currentIndex
     * has to be set again afterwards.
     */
    var maxIndex: Int = 1
        set(value) {
            setVisible(value > 0)
            field = value
        }
    var currentIndex = 0
        set(index) {
            prevButton.isClickable = index > 0
            prevButton.setColorFilter(ContextCompat.getColor(prevButton.context, if (index > 0) R.color.white else R.color.grey))
            // Clickability and the colour below both use the new index.
            nextButton.isClickable = index < maxIndex - 1
            nextButton.setColorFilter(ContextCompat.getColor(nextButton.context, if (index >= maxIndex - 1 ) R.color.grey else R.color.white))
            // Out-of-range values are dropped after the buttons were already styled for them. With
            // maxIndex 3, setting 3 greys the next button while the stored index stays 2.
            field = if(index >= 0 && index < maxIndex) index else field
        }

    private val prevButton = ImageView(context)
    private val nextButton = ImageView(context)

    private var indexListener: ((Int) -> Unit)? = null

    fun setListener(l: (Int) -> Unit) {
        indexListener = l
    }

    init {
        prevButton.setImageResource(R.drawable.ic_chevron_right_24dp)
        prevButton.setColorFilter(ContextCompat.getColor(context, R.color.grey))
        prevButton.rotation = 180f
        nextButton.setImageResource(R.drawable.ic_chevron_right_24dp)
        nextButton.setColorFilter(ContextCompat.getColor(context, if (maxIndex > 0) R.color.white else R.color.grey))
        orientation = HORIZONTAL
        gravity = Gravity.END
        addView(prevButton)
        addView(nextButton)

        // Without a listener, clicks do nothing. If the step would leave the range, the listener
        // receives the unchanged index.
        prevButton.setOnClickListener {
            indexListener?.let {
                currentIndex -= 1
                it(currentIndex)
            }
        }
        nextButton.setOnClickListener {
            indexListener?.let {
                currentIndex += 1
                it(currentIndex)
            }
        }
    }
}
