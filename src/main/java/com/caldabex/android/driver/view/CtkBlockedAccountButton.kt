/*
 * Wraps an inflated label and its frame in one clickable view that runs a replaceable action,
 * which by default opens AccountBlockedActivity. The constructor inflates the layout and then
 * reads the label text from XML attributes. Clicks on either the label or the frame go to this
 * view's onClick, which calls whatever onClick lambda is set at that moment.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.StyleableAttrs
import com.caldabex.android.driver.home.AccountBlockedActivity
import com.caldabex.android.driver.extensions.bindView

class CtkBlockedAccountButton @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Both bound views are looked up in the layout inflated in init, so they must not be touched
     * before inflate runs.
     */
    private val accountDisabledTv: TextView by bindView(R.id.account_disabled_tv)
    private val accountDisabledFl: FrameLayout by bindView(R.id.account_disabled_fl)

    /**
     * Replacing this lambda changes what both the label and the frame do on click, because
     * onClick(View) reads it on each click rather than capturing it.
     */
    var onClick: () -> Unit = { this.startAccountBlockedActivity() }

    init {
        inflate(context, R.layout.view_ctk_blocked_account_button, this)
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs.let {
            val a: TypedArray = context.obtainStyledAttributes(it, StyleableAttrs.CtkBlockedAccountButton)
            // Index 0 of the styleable array is the label text; when XML leaves it unset, the
            // string resource is used.
            val text = a.getString(0) ?: context.getString(R.string.blocked_account_sustained_label)
            accountDisabledTv.text = text
            a.recycle()
            // The same listener is put on the label and on the frame, so a tap on either one has
            // the same effect.
            accountDisabledTv.setOnClickListener(this)
            accountDisabledFl.setOnClickListener(this)
        }
    }

    private fun startAccountBlockedActivity() {
        context.startActivity(AccountBlockedActivity.createIntent(context))
    }

    override fun onClick(v: View?) {
        onClick.invoke()
    }

}
