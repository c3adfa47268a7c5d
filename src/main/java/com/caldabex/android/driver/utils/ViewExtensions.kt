/*
 * Kotlin extensions that reduce Android listener interfaces with several callbacks to a single
 * lambda for text edits, spinner selection and tab selection. The file also has toast and
 * input-error helpers, a Gson factory with the Joda date adapters, an empty paged Single, an asset
 * reader and a rounding helper. Every listener helper adds or replaces a listener on each call and
 * keeps no state of its own.
 */
package com.caldabex.android.driver.utils

import android.animation.ObjectAnimator
import android.content.res.AssetManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.caldabex.android.driver.api.model.Meta
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.view.bounce
import com.caldabex.android.driver.view.setVisible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import kotlin.math.pow
import kotlin.math.round

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        // A null Editable reaches the lambda as the string "null", because it goes through
        // toString().
        override fun afterTextChanged(s: Editable?) = afterTextChanged.invoke(s.toString())
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

fun View.fadeIn(durationMillis: Long) {
    this.setVisible(true)
    // Makes the view visible first, then always animates alpha from 0 to 1 whatever its current
    // alpha is.
    ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(durationMillis).start()
}

/**
 * Emits one empty page whose Meta carries the requested page and null for its second field.
 */
fun <T> createSingleOfItems(page: Int = 0): Single<PagedItems<T>> {
    return Single
            .just(
                    PagedItems(
                            listOf(),
                            Meta(page, null)
                    )
            )
}

/**
 * LocalDate is registered twice. Gson gives the later registration precedence, so
 * LocalDateStringAdapter handles LocalDate, and both parse the same way. The builder itself is
 * mutated.
 */
fun GsonBuilder.getGsonWithAdapters() : Gson{
    this.registerTypeAdapter(LocalDate::class.java, LocalDateAdapter.ADAPTER)
    this.registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter.ADAPTER)
    this.registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter.ADAPTER)
    this.registerTypeAdapter(DateTime::class.java, DateTimeAdapter.ADAPTER)
    this.registerTypeAdapter(LocalDate::class.java, LocalDateStringAdapter.ADAPTER)
    return this.create()
}

/**
 * Replaces any existing listener and passes only the position on. Clearing the selection does
 * nothing.
 */
fun Spinner.onItemSelectedListener(callback: (Int) -> Unit) {
    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
            callback(pos)
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {
        }
    }
}

/**
 * Reads the whole asset as UTF-8 text and closes the stream through use. A missing asset throws an
 * IOException.
 */
fun AssetManager.readAssetsFile(fileName: String) =
        open(fileName).bufferedReader().use { it.readText() }

/**
 * Works in Float and rounds ties to even. For example, 0.125 with 2 decimals gives dotAt 100 and
 * 12.5, which rounds to 12, so the result is 0.12. Large values lose digits in Float.
 */
fun Double.roundToDecimals(decimals: Int): Float {
    val dotAt = 10f.pow(decimals)
    val floatValue = this.toFloat()
    val valueOutOfDot = floatValue * dotAt
    val roundedValue = round(valueOutOfDot)
    return (roundedValue / dotAt)
}

/**
 * Adds a listener on each call, so calling it twice runs two callbacks. Unselect and reselect are
 * ignored.
 */
fun TabLayout.setOnTabSelectedListener(callback: (TabLayout.Tab) -> Unit) {
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            callback(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    })
}

/**
 * Each edit clears that layout's error. Layouts with no EditText are skipped.
 */
fun clearErrorsOnTextChange(vararg inputs: TextInputLayout) {
    inputs.forEach { inputLayout ->
        inputLayout.editText?.afterTextChanged { inputLayout.error = null }
    }
}

fun TextInputLayout.showInputError(@StringRes resId: Int? = null) {
    // With no resource, the error is a single space, which shows the error state with no visible
    // message before the bounce.
    error = if (resId != null) context.getString(resId) else " "
    bounce()
}

fun AppCompatActivity.showLongToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
}

fun Fragment.showLongToast(@StringRes resId: Int) {
    Toast.makeText(requireContext(), resId, Toast.LENGTH_LONG).show()
}

fun AppCompatActivity.showShortToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Fragment.showShortToast(@StringRes resId: Int) {
    Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
}

fun displayMessage(fragment: Fragment, @StringRes messageRes: Int) = fragment.showShortToast(messageRes)
