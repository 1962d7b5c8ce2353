/*
 * The test makes no assertions; it passes once the activity has started the debugger screen, and
 * its output is the printed rows.
 */
package com.service.sdk.example

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.service.sdk.R
import com.service.sdk.debugger.view.InterstitialDebuggerActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs the example app under Robolectric (see README): its activity, then the debugger screen it
 * opens, whose rows are printed.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {

    @Test
    fun run() {
        val app = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        var debugger = shadowOf(app).nextStartedActivity
        // The debugger is started from a load answer on another thread by way of runOnUiThread, so
        // the loop sleeps 50 ms and idles the main looper until the start appears.
        while (debugger == null) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            debugger = shadowOf(app).nextStartedActivity
        }

        // The captured intent is reused so the screen starts just as the app asked.
        val screen =
            Robolectric.buildActivity(InterstitialDebuggerActivity::class.java, debugger).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.adapters_view)
        // Forces a layout so the RecyclerView has row views to print.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        println("Debugger rows:")
        for (i in 0 until rows.childCount) {
            println("  " + (rows.getChildAt(i) as TextView).text)
        }
    }
}
