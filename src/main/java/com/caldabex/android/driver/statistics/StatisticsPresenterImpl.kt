/*
 * Loads route statistics and turns them into twelve monthly bars plus total figures for the
 * attached view. A load subscribes to the repository on the IO scheduler and delivers its result
 * on the main thread. The result, or a list passed in by the caller, goes through showTimeSeries.
 * That method sums revenue and mission counts per calendar month. The view is optional, so every
 * call on it is skipped until attachView sets it.
 */
package com.caldabex.android.driver.statistics

import android.content.Context
import com.caldabex.android.driver.R
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.data.repository.RouteRepository
import com.caldabex.android.driver.offer.TimeSeries
import com.caldabex.android.driver.tracking.ErrorHandler
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class StatisticsPresenterImpl(private val repository: RouteRepository,
                              private val userSession: UserSession,
                              private val nem: ErrorHandler,
                              private val context : Context) :
        StatisticsPresenter {

    var view: StatisticsView? = null
        private set
    private val disposables = CompositeDisposable()

    override fun loadAll() {
        getStatistics(null, null)
    }

    /**
     * Null bounds request every route. The loading indicator turns on at subscription and off
     * after success or error. On error the chart and totals are reset before the error is handed
     * on.
     */
    private fun getStatistics(from: String?, to: String?) {
        disposables.add(
                repository.getRoutes(from, to)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading(true) }
                .doFinally { view?.showLoading(false) }
                .subscribe({
                    showTimeSeries(it)
                }) { // OnError
                    view?.clearChart()
                    view?.showNoData()
                    nem.handleError(it)
                })
    }

    /**
     * Each entry's data holds a mission count as an Int, which showTimeSeries reads back with a
     * cast.
     */
    private fun emptyMonthlyData(): MutableList<BarEntry> {
        val list = mutableListOf<BarEntry>()
        for (i in 0 until 12) {
            list.add(BarEntry(i.toFloat(), 0f, 0))
        }
        return list
    }

    override fun showTimeSeries(timeSeries: List<TimeSeries>) {
        val values = emptyMonthlyData()
        timeSeries.forEach {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.date.time
            // Calendar.MONTH is 0-based, matching the bar index. Entries in the same month, even
            // from different years, add up in one bar, as the totals sum all of them.
            val index = calendar.get(Calendar.MONTH)
            // For example, two March entries with revenue 1000 and 500 and with 2 and 1 missions
            // give bar 2 a height of 1500 and data of 3.
            values[index] = BarEntry(index.toFloat(), values[index].y + it.revenue.toFloat(),
                    (values[index].data as Int) + it.missionCount)
        }
        view?.let { view ->
            view.showMetrics(
                Pair(
                    timeSeries.sumBy { it.missionCount },
                    timeSeries.sumByDouble { it.revenue }
                )
            )
        }

        BarDataSet(values, context.getString(R.string.statistics_dataset_label)).run {
            view?.showChartData(this)
        }
    }

    /**
     * The years go from the current year down to the registration year. With a first year of 2019
     * and a current year of 2021, the do-while adds 2021, 2020 and 2019, and stops once the
     * post-decrement compare meets 2019. A registration year after the current year gives an empty
     * list.
     */
    override fun loadYears() {
        val firstYear = userSession.user.registrationYear
        var currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val years = mutableListOf<Int>()
        if (currentYear>= firstYear) {
            do { years.add(currentYear) } while (currentYear-- != firstYear)
        }
        view?.showYears(years)
    }

    override fun loadYear(year: Int) {
        // For 2021 the range is "2021-01" to "2021-12".
        getStatistics("$year-01", "$year-12")
    }

    override fun attachView(view: StatisticsView) {
        this.view = view
    }
}
