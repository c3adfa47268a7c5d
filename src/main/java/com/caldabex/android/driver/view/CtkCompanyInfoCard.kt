/*
 * Shows a company's name and address in a card and hands an edited copy to a callback when the
 * modify label is tapped. Setting companyInfo fills the text views; null is ignored, and the card
 * keeps whatever it showed before. setOnModifyClicked needs companyInfo to have been set first,
 * because the copy takes its vatNumber from the stored value.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldabex.android.driver.R
import com.caldabex.android.driver.registration.model.Address
import com.caldabex.android.driver.registration.model.CompanyInfo
import com.caldabex.android.driver.extensions.bindView

class CtkCompanyInfoCard @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val nameTv: TextView by bindView(R.id.company_name)
    private val streetAddressTv: TextView by bindView(R.id.street_address)
    private val zipCodeTv: TextView by bindView(R.id.zip_code)
    private val cityNameTv: TextView by bindView(R.id.city_name)
    private val countryNameTv: TextView by bindView(R.id.country_name)
    private val modifyTv: TextView by bindView(R.id.modify_tv)

    var companyInfo: CompanyInfo? = null
        set(value) {
            // Assigning null leaves both the backing field and the displayed text unchanged.
            value?.let {
                field = it
                nameTv.text = it.name
                streetAddressTv.text = it.address.street
                zipCodeTv.text = it.address.postalCode
                cityNameTv.text = it.address.city
                // The country is shown through getDisplayCountry, but no country is read back when
                // the modify copy is built.
                countryNameTv.text = it.address.getDisplayCountry()
            }
        }


    init {
        inflate(context, R.layout.view_ctk_company_info_card, this)
    }

    fun setOnModifyClicked(onClick: (CompanyInfo) -> Unit) {
        modifyTv.setOnClickListener {
            // The copy is built from the text now in the views, not from the stored object, so any
            // change made to those views is carried over. Only vatNumber comes from companyInfo.
            val new = CompanyInfo(companyInfo!!.vatNumber,
                    nameTv.text.toString(),
                    Address(
                            streetAddressTv.text.toString(),
                            zipCodeTv.text.toString(),
                            cityNameTv.text.toString()
                    ))
            onClick.invoke(new)
        }
    }

}
