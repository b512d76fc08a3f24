/*
 * Rebuilds the activity's station data from the asset named by labels[0]. Lines starting with one
 * space are line headers giving a name and color, two-space lines under a header are ROT-47 route
 * rows, and other lines are stations tagged with the current line. Stations are then copied into a
 * name-sorted list, and the UI refresh runs even after a parse error.
 */
package app.metro

import com.zendalor.metro.MetroActivity
import app.lines.LineRegistry
import java.util.Collections

class StationLoader(@JvmField val activity: MetroActivity) : () -> Unit {
    override fun invoke() {
        try {
            // Fresh collections on each run make a reload replace earlier results, and "All lines"
            // always heads the line names.
            activity.mapStations = ArrayList()
            activity.lineNames = ArrayList()
            activity.routes    = ArrayList()
            LineRegistry.colors = HashMap()
            activity.lineNames!!.add("All lines")

            val text        = MetroActivity.readAsset(activity, activity.labels[0] + ".txt")
            val lines       = text.split("\n").toTypedArray()
            var currentLine = ""
            for (s in lines) {
                if (s.length > 1) {
                    val indent = s.substring(0, 2)
                    // A two-space row seen before any header falls through and is read as a
                    // header.
                    if (indent == "  " && currentLine != "") {
                        // The current line name becomes the first column of each route array.
                        val rcols = (currentLine + "|" + rot47(s).trim()).split(*charArrayOf('|')).toTypedArray()
                        activity.routes!!.add(rcols)
                    } else {
                        val cols = s.trim().split(*charArrayOf('|')).toTypedArray()
                        val tag  = s.substring(0, 1)
                        if (tag == " ") {
                            val lineName  = if (cols[2].length > 0) cols[2] else if (cols[1].length > 0) cols[1] else cols[0]
                            val lineColor = cols[3]
                            currentLine = lineName
                            activity.lineNames!!.add(lineName)
                            (LineRegistry.colors as HashMap<String, String>)[lineName] = lineColor
                        } else {
                            activity.mapStations!!.add(Station(cols[0], cols[1], cols[2], currentLine))
                        }
                    }
                }
            }

            activity.allStationRecords = ArrayList(activity.mapStations!!)
            Collections.sort(activity.allStationRecords!!, StationNameComparator())
        } catch (e: Exception) {
            println("loadStations error: " + e.message)
        }
        activity.runOnUiThread { activity.showVersionAndRefresh() }
    }
}

// ROT-47 over the printable ASCII range 33..126; applying it twice gives the input back.
private fun rot47(value: String?): String {
    if (value == null) {
        return ""
    }
    val buffer = StringBuffer("")
    for (i in 0 until value.length) {
        var c = value[i].code
        if (c in 33..126) {
            // For example, 'A' (65) gives (65-33+47)%94+33 = 112, which is 'p'.
            c = (c - 33 + 47) % 94 + 33
        }
        buffer.append(c.toChar())
    }
    return buffer.toString()
}
