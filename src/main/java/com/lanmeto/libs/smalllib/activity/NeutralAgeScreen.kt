/*
 * Screen that asks for a birth date, turns it into an age in years and saves that age to Pref.
 * Picking a date in the spinner dialog calls onDateSet, which stores the pick, recomputes lastAge
 * and enables the confirm button. Confirming writes lastAge and marks the screen as opened, then
 * leaves the screen.
 */
package com.lanmeto.libs.smalllib.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lanmeto.libs.smalllib.R
import com.lanmeto.libs.smalllib.data.Pref
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Calendar
import me.drakeet.support.toast.ToastCompat

class NeutralAgeScreen : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    /**
     * These values are the date the dialog opens on until the user picks one. The month is
     * 0-based, so 0 is January.
     */
    var lastMonthPicked = 0
    var lastYearPicked = 2000
    var lastDayOfMonthPicked = 1

    /**
     * This is the age saved if confirm runs before any date is picked.
     */
    var lastAge = 13

    /**
     * Month is 0-based, as Calendar.MONTH expects. For example, born 15 June 2000 and today 10
     * March 2024 gives 2024 - 2000 = 24. Today's month and day come before the birthday's, so the
     * result is 23.
     */
    private fun computeAge(year: Int, month: Int, day: Int): Int {
        val birthDate = Calendar.getInstance()
        birthDate.set(Calendar.DAY_OF_MONTH, day)
        birthDate.set(Calendar.MONTH, month)
        birthDate.set(Calendar.YEAR, year)

        val today = Calendar.getInstance()

        var age: Int = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)

        // Multiplying the month by 100 and adding the day gives one number per month and day. Days
        // never reach 100, so comparing these numbers orders the dates correctly. For example, 2
        // March gives 202, which is less than 515 for 15 June.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.MONTH) * 100 + birthDate.get(Calendar.DAY_OF_MONTH)) {
            age--
        }

        return age
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.neutral_age_screen)


        findViewById<Button>(R.id.btnSelectAge).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                val now = Calendar.getInstance()

                // The dialog reopens on the previous pick and allows dates only from 1 January
                // 1900 to today, so the computed age is never negative.
                val dialog = SpinnerDatePickerDialogBuilder()
                    .context(this@NeutralAgeScreen)
                    .callback(this@NeutralAgeScreen)
                    .spinnerTheme(R.style.NumberPickerStyle)
                    .showTitle(true)
                    .showDaySpinner(true)
                    .defaultDate(lastYearPicked, lastMonthPicked, lastDayOfMonthPicked)
                    .maxDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                    .minDate(1900, 0, 1)
                    .build()

                dialog.show()
            }
        })


        findViewById<Button>(R.id.btnConfirmAge).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                try {
                    // If either Pref write throws, a toast reports the error. The screen still
                    // closes below.
                    Pref.User.age = lastAge

                    Pref.neutralAgeScreenIsOpened()
                } catch (e: Exception) {
                    ToastCompat.makeText(this@NeutralAgeScreen, "Có lỗi ngoài ý muốn khi lưu tuổi", Toast.LENGTH_SHORT).show()
                }
                onBackPressed()

            }
        })


        // make the link to privacy policy clickable
        val textPrivacyPolicy = findViewById<TextView>(R.id.textPrivacyPolicy)
        textPrivacyPolicy.movementMethod = LinkMovementMethod()


    }

    /**
     * monthOfYear arrives 0-based and is passed unchanged to computeAge, which expects that.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        lastYearPicked = year
        lastMonthPicked = monthOfYear
        lastDayOfMonthPicked = dayOfMonth

        lastAge = computeAge(year, monthOfYear, dayOfMonth)

        findViewById<TextView>(R.id.textAgeDisplayed).setText(lastAge.toString())
        // The button is made enabled and fully opaque only after a date is picked.
        findViewById<Button>(R.id.btnConfirmAge).isEnabled = true
        findViewById<Button>(R.id.btnConfirmAge).alpha = 1f
    }
}
