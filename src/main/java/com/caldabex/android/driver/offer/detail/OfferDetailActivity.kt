/*
 * Hosts the offer-detail screen by reading the offer UUID from the launching intent, building
 * OfferDetailFragment for it and adding that fragment to the container. createIntent builds the
 * matching intent with the same extra key. Back presses reach the fragment before the default
 * handling runs.
 */
package com.caldabex.android.driver.offer.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.BaseActivity

class OfferDetailActivity : BaseActivity() {

    private lateinit var mFragment: OfferDetailFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_detail)
        setupToolbar(getString(R.string.offerdetail_title))

        // If the extra is missing, onCreate returns here, so no fragment is created and only the
        // toolbar is set up.
        val offerUuid = intent.getStringExtra(EXTRA_UUID)
        if (offerUuid == null) {
            return
        }
        mFragment = OfferDetailFragment.newInstance(offerUuid)
        supportFragmentManager.beginTransaction()
                .add(R.id.container, mFragment, "fragment_tag:offer")
                .commit()
    }

    override fun onBackPressed() {
        // The fragment handles the back press first, then super performs the normal back
        // navigation.
        mFragment.handleBackPress()
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Discard saved state; the fragment is recreated from the intent in onCreate.
        outState.clear()
    }

    companion object {
        const val EXTRA_UUID = "entity_uuid"

        fun createIntent(context: Context, offerUuid: String): Intent =
                Intent(context, OfferDetailActivity::class.java).putExtra(EXTRA_UUID, offerUuid)
    }
}
