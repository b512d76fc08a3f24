/*
 * Runs as a plain function object. Failures are only printed, and the UI refresh is still posted,
 * so the activity may refresh with some or none of the rows.
 */
package app.metro

import com.zendalor.metro.MetroActivity

// Reads cities.txt into the activity's city rows, one row per non-trivial line.
class CityLoader(@JvmField val activity: MetroActivity) : () -> Unit {
    override fun invoke() {
        try {
            val text  = MetroActivity.readAsset(activity, "cities.txt")
            val lines = text.split("\n").toTypedArray()
            for (line in lines) {
                // The length test runs before trimming, so empty lines and lines of a single
                // character are dropped.
                if (line.length > 1) {
                    val f = line.trim().split(*charArrayOf('|')).toTypedArray()
                    activity.cityRows.add(f)
                }
            }
        } catch (e: Exception) {
            println("loadCities error: " + e.message)
        }
        activity.runOnUiThread { activity.showCityVersionAndRefresh() }
    }
}
