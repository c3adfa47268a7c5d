package com.caldabex.android.driver.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.StyleableAttrs

/** This view is a view to display user header with fullname and icon with initals
 * @attr fullname is the attribute for fullname content
 */
class CtkUserHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) :
        FrameLayout(context, attrs, defStyle) {

    // UI fields

    private val fullnameTv: TextView by lazy {
        findViewById<TextView>(R.id.shipper_fullname_tv)
    }

    private val initialsTv: TextView by lazy {
        findViewById<TextView>(R.id.initials_tv)
    }

    private val companyTv: TextView by lazy {
        findViewById<TextView>(R.id.company_tv)
    }

    //fields

    private var fullName:String = ""

    var company:String = ""
        set(value) {
            field = value
            // The value is stored and shown right away.
            companyTv.text = value
        }

    init {
        inflate(context,R.layout.view_ctk_user_header,this)
        // The layout is inflated first. Reading the attributes only sets fullName and does not
        // update the text views.
        readAttributes(context, attrs)
    }


    // Methods

    /** Responsible to setting class properties from xml source file*/
    private fun readAttributes(context:Context, attrs: AttributeSet?) {
        AttributeReader().read(context, attrs)
    }

    fun setUserName(firstname: String, name: String) {
        fullName = "$firstname $name"
        fullnameTv.text = fullName
        // Both names must be non-empty, because taking [0] of an empty string throws. For example,
        // "Ana" and "Lee" give "Ana Lee" and the initials "AL".
        initialsTv.text = "${firstname[0]}${name[0]}"
    }

    // classes

    /** this class is set for reading Attributes */
    private inner class AttributeReader {
        fun read(context: Context, attrs: AttributeSet?) {
            // Without attrs, as when built from code, fullName stays "". With attrs but no
            // fullname attribute, it becomes "unknown".
            attrs?.let { attrs ->
                context.obtainStyledAttributes(attrs, StyleableAttrs.header)?.also {
                    // attribute index 1: fullname
                    this@CtkUserHeaderView.fullName = it.getString(1)?:"unknown"
                    it.recycle()
                }
            }
        }
    }
}
