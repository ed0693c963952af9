/*
 * Lets the user pick a year, month and day on three wheels, and hands the result to a callback
 * from the arguments bundle when the base dialog confirms. Years run from 1920 to the current year
 * and months from 1 to 12. The day wheel depends on whatever year and month the other two wheels
 * show, so it is built after they are positioned and can be rebuilt with refreshDayPicker. Month
 * values are 1-based throughout and are turned into Calendar's 0-based months only inside
 * getDaysInSelectedMonth.
 */
package com.zenreno.smart.theme.dialog

import com.zenreno.smart.R
import android.content.Context
import android.os.Bundle
import android.view.View
import com.aigestudio.wheelpicker.WheelPicker
import java.util.Calendar
import java.util.Locale

/**
 *Date WheelPicker
 */

class ApolloDialogWheelDatePicker :
        ApolloBaseDialog(layoutId = R.layout.apollo_dialog_wheel_date_picker, fullScreen = false) {
    companion object {
        // default int flag
        const val INITIAL_FLAG = 0
    }

    /**
     * Today's date, with Calendar's 0-based month shifted to 1-based, used when no "date" argument
     * is given.
     */
    private val defaultDate = run {
        val currentCalender = Calendar.getInstance()
        ApolloDate(currentCalender.get(Calendar.YEAR),
                   currentCalender.get(Calendar.MONTH) + 1,
                   currentCalender.get(Calendar.DAY_OF_MONTH))
    }

    private val date: ApolloDate by lazy {
        requireArguments().getSerializable("date") as? ApolloDate ?: defaultDate
    }

    /**
     * Falls back to a no-op lambda when the "positive" argument is missing or is not this callback
     * type.
     */
    private val positiveAct: (context: Context, date: ApolloDate) -> Unit by lazy {
        requireArguments().getSerializable("positive")
                as? ((context: Context, date: ApolloDate) -> Unit) ?: { _, _ -> }
    }

    private lateinit var yearPicker: WheelPicker
    private lateinit var monthPicker: WheelPicker
    private lateinit var dayPicker: WheelPicker

    private val years = ArrayList<Int>()
    private val months = ArrayList<Int>()

    init {
        val initialYear = 1920
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        for (year in initialYear..currentYear) {
            years.add(year)
        }
        for (month in 1..12) {
            months.add(month)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        yearPicker = view.findViewById(R.id.apollo_picker_year)
        yearPicker.data = years.map { "%04d".format(Locale.US, it) }
        yearPicker.setSelectedItemPosition(years.indexOf(date.year), false)

        monthPicker = view.findViewById(R.id.apollo_picker_month)
        monthPicker.data = months.map { "%02d".format(Locale.US, it) }
        monthPicker.setSelectedItemPosition(months.indexOf(date.month), false)

        dayPicker = view.findViewById(R.id.apollo_picker_day)

        // Must come after the year and month selection above, because the day count is read from
        // those wheels' current positions.
        val days = getDaysInSelectedMonth()
        dayPicker.data = days.map { "%02d".format(Locale.US, it) }
        dayPicker.setSelectedItemPosition(days.indexOf(date.dayOfMonth), false)

        // 设置监听器
        yearPicker.setOnItemSelectedListener(PickerSelectListener(this, INITIAL_FLAG))
        monthPicker.setOnItemSelectedListener(PickerSelectListener(this, INITIAL_FLAG + 1))
    }

    /**
     * Replaces only the day labels for the wheels' current year and month. This code does not set
     * the day wheel's selected position.
     */
    fun refreshDayPicker() {
        dayPicker.data = getDaysInSelectedMonth().map { "%02d".format(Locale.US, it) }
    }

    override fun onConfirm() {
        // Wheel positions index straight into the lists that built the labels, so position 0 is
        // 1920 on the year wheel and January on the month wheel.
        val selectedYear = years[yearPicker.currentItemPosition]
        val selectedMonth = months[monthPicker.currentItemPosition]
        val daysInSelectedMonth = getDaysInSelectedMonth()
        val selectedDay = daysInSelectedMonth[dayPicker.currentItemPosition]
        positiveAct.invoke(requireContext(),
                           ApolloDate(selectedYear, selectedMonth, selectedDay))
    }

    fun getDaysInSelectedMonth(): ArrayList<Int> {
        val calendar =
            Calendar.getInstance().apply {
                // Avoid rolling over into the next month when today's day does not exist there
                set(Calendar.DAY_OF_MONTH, 1)
                set(
                    Calendar.YEAR,
                    years[yearPicker.currentItemPosition])
                set(
                    Calendar.MONTH,
                    months[monthPicker.currentItemPosition] -
                            1) // Calendar months are 0-based
            }
        // getActualMaximum gives the real length of the chosen month, for example 29 for February
        // 2024 and 28 for February 2023, and the list holds the days from 1 up to that value.
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val days = ArrayList<Int>()
        for (day in 1..daysInMonth) {
            days.add(day)
        }
        return days
    }
}
