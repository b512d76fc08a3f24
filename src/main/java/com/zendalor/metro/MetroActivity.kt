/*
 * Shows a metro map for a chosen city, drawn by a generated HTML canvas script inside a WebView,
 * with overlay lists for picking a city, a station or a line, and consent-gated banner ads.
 * Startup runs from onCreate through CityLoader to showCityVersionAndRefresh, then through
 * StationLoader to showVersionAndRefresh, which ends in renderMap. The fields cityName,
 * stationName, prevStationName and lineName hold the current selection: click handlers and list
 * listeners change them, renderMap draws from them, and onPause saves them to SharedPreferences
 * for the next start. The consent status decides whether initAds runs at once or only after a
 * consent information update. The city, station and line lists overlay the map, and the back key
 * closes whichever one is visible.
 */
package com.zendalor.metro

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.z0

import b2.m_2

import com.google.android.gms.ads.AdView

import e.g_2

import i2.q2_2
import i2.r2_2
import i2.r_2
import i2.s2_2
import i2.t2_2

import j3.a40
import j3.el
import j3.i40
import j3.nb0
import j3.o50
import j3.om
import j3.vu
import j3.xb

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Collections

import o3.f0_2
import o3.h0_2
import o3.i0_2
import o3.k0_2
import o3.m0_2
import o3.n_2
import o3.o_2
import o3.p_2
import o3.q0_2
import o3.r0_2
import o3.t_2
import o3.v0

import app.lines.LineRegistry
import app.metro.AdsInitListener
import app.metro.CityItemClickListener
import app.metro.CityLoader
import app.metro.ConsentFormLoadListener
import app.metro.ConsentUpdateListener
import app.metro.LineItemClickListener
import app.metro.NoOpConsentListener
import app.metro.OptionsDialogListener
import app.metro.Station
import app.metro.StationItemClickListener
import app.metro.StationLoader

class MetroActivity : g_2() {
    @JvmField var citiesListView: ListView? = null
    var cityAdapter: CityAdapter? = null
    @JvmField var stationsListView: ListView? = null
    @JvmField var stationAdapter: StationAdapter? = null
    @JvmField var linesListView: ListView? = null
    var lineAdapter: LineAdapter? = null
    var titleView: TextView? = null
    @JvmField var mapView: WebView? = null
    @JvmField var cityName: String? = null
    @JvmField var stationName: String? = null
    @JvmField var prevStationName: String? = null
    /**
     * Row of cityRows for the current city: renderMap uses entry 1 as the title base and entry 2
     * as a suffix when nothing is selected.
     */
    @JvmField var labels = emptyArray<String>()
    @JvmField var selectedStation: Station? = null
    @JvmField var secondStation: Station? = null
    /**
     * Empty string means no line filter; renderMap, butLineClick and onPause all compare against
     * "" rather than null.
     */
    @JvmField var lineName: String? = ""
    /**
     * Entry 0 of each row is matched against the saved "city" preference and, through cityName,
     * against the third column of mapRegions; entry 2 is the text CityAdapter shows.
     */
    @JvmField var cityRows = ArrayList<Array<String>>()
    /**
     * Feeds the station picker, which drops adjacent repeated names, while mapStations is what
     * renderMap projects and what the saved station names are looked up in.
     */
    var allStationRecords: ArrayList<Station>? = null
    var mapStations: ArrayList<Station>? = null
    @JvmField var lineNames: ArrayList<String>? = null
    var routes: ArrayList<Array<String>>? = null
    var html: StringBuilder? = null
    /**
     * When true, the back key redraws the map and clears this flag instead of leaving the
     * activity.
     */
    @JvmField var mapPending = false
    lateinit var prefs: SharedPreferences
    lateinit var navLayout: LinearLayout
    lateinit var butShow: ImageView
    var adsInitialized = false
    var adView: AdView? = null
    lateinit var consentInformation: r0_2
    /**
     * This file writes "", "notrequired", "required" or "obtained" here, and onPause saves it
     * under "consent".
     */
    var consentStatus = ""
    /**
     * Index into mapRegions for the current city, or -1 when none matches, which makes
     * butAppsClick show a toast.
     */
    var mapIndex = -1

    // Web page, installed package and region of each 3D map app
    val mapRegions = arrayOf(
        arrayOf("http://metro-maps.example/maps/malaysia.html", "org.xped.malaysia", "kuala-lumpur"),
        arrayOf("http://metro-maps.example/maps/thailand.html", "org.xped.thailand", "bangkok"),
        arrayOf("http://metro-maps.example/maps/hong-kong.html", "org.xped.hongkong", "hong-kong"),
        arrayOf("http://metro-maps.example/maps/dominicana-haiti.html", "org.xped.dominicana", "santo-domingo"),
        arrayOf("http://metro-maps.example/maps/mumbai.html", "org.xped.mumbai", "mumbai"),
        arrayOf("http://metro-maps.example/maps/tokyo.html", "org.xped.tokyo", "tokyo"),
        arrayOf("http://metro-maps.example/maps/french-riviera.html", "org.xped.frenchriviera", "marseille")
    )

    companion object {
        val defaultIndex = 0

        // Reads a whole asset into a UTF-8 string with one read sized by available(). An
        // IOException only prints its trace; if it happens at open, buffer is still null and the
        // !! throws NullPointerException.
        fun readAsset(activity: MetroActivity, filename: String?): String {
            val inputStream: InputStream
            var buffer: ByteArray? = null

            try {
                inputStream = activity.getAssets().open(filename!!)
                val size = inputStream.available()
                buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return String(buffer!!, Charset.forName("UTF-8"))
        }

        // Projects a longitude to a pixel column: degrees east of the western bound, times meters
        // per degree, times 0.08 pixels per meter, plus a 50 px margin. For 0.1 degrees at 100000
        // m per degree: 0.1 * 100000 * 0.08 = 800, so x = 850.
        fun toCanvasX(longitude: Double, left: Double, m: Double): Int {
            return ((longitude - left) * m * 0.08).toInt() + 50
        }

        // Same scale for rows, but measured down from the largest latitude so northern points sit
        // higher; a point on that latitude lands at y = 50.
        fun toCanvasY(latitude: Double, bottom: Double, m: Double): Int {
            return ((bottom - latitude) * m * 0.08).toInt() + 50
        }
    }

    /**
     * Rebuilds the whole page on every call and loads it into mapView. It needs mapStations
     * (non-empty, since index 0 is read), routes, lineNames and labels to be loaded already, and
     * it is called again after each selection change.
     */
    fun renderMap() {
        html = StringBuilder("")
        html!!.append("<html><head><meta name='viewport' content='width=device-width, maximum-scale=1.0' /><meta charset='utf-8' /></head><body style='margin:0;padding:0;background-color:#f8f8f8'>")

        // Meters per degree of latitude and of longitude at the first station's latitude
        val mLatitude = 111132.92 - 559.82 * Math.cos(2.0 * Math.toRadians(mapStations!![0].latitude.toDouble())) +
                1.175 * Math.cos(4.0 * Math.toRadians(mapStations!![0].latitude.toDouble())) -
                0.0023 * Math.cos(6.0 * Math.toRadians(mapStations!![0].latitude.toDouble()))

        // At latitude 0 every cosine is 1, giving about 110574.27 m per degree of latitude and
        // 111319.46 m per degree of longitude; the longitude value shrinks toward the poles.
        val mLongitude = 111412.84 * Math.cos(Math.toRadians(mapStations!![0].latitude.toDouble())) -
                93.5 * Math.cos(3.0 * Math.toRadians(mapStations!![0].latitude.toDouble())) +
                0.118 * Math.cos(5.0 * Math.toRadians(mapStations!![0].latitude.toDouble()))

        // One entry per station record whose name matches stationName or prevStationName, so a
        // line serving both selected stations appears twice.
        var displayedLines: ArrayList<String> = ArrayList()

        // A bound of 0.0 counts as unset, so the first station seeds each one. southLatitude ends
        // as the largest latitude and northLatitude as the smallest, which toCanvasY takes as
        // bottom and the canvas height uses.
        var northLatitude = 0.0
        var eastLongitude = 0.0
        var southLatitude = 0.0
        var westLongitude = 0.0

        for (s in mapStations!!) {
            val longitude = s.longitude.toDouble()
            if (longitude < westLongitude || westLongitude == 0.0) {
                westLongitude = longitude
            }
            if (longitude > eastLongitude || eastLongitude == 0.0) {
                eastLongitude = longitude
            }
            val latitude = s.latitude.toDouble()
            if (latitude > southLatitude || southLatitude == 0.0) {
                southLatitude = latitude
            }
            if (latitude < northLatitude || northLatitude == 0.0) {
                northLatitude = latitude
            }
            // With stationName "" nothing is added, so without a line filter every line stays
            // coloured.
            if (stationName != "" && (stationName == s.stationName || prevStationName == s.stationName)) {
                displayedLines.add(s.lineName)
            }
        }

        // A chosen line is added next to any station lines, so both are coloured.
        if (lineName != "") {
            displayedLines.add(lineName!!)
        } else {
            // Lines shared by the two selected stations
            val displayedLinesTmp = ArrayList<String>()
            // Keeps every entry after its first occurrence, that is, lines listed at least twice.
            // For [Red, Blue, Blue, Green] this leaves [Blue]; if nothing repeats, the full list
            // is kept so each selected station's lines stay coloured.
            for (i in displayedLines.indices) {
                if (displayedLines.indexOf(displayedLines[i]) != i) {
                    displayedLinesTmp.add(displayedLines[i])
                }
            }
            if (displayedLinesTmp.size != 0) {
                displayedLines = displayedLinesTmp
            }
        }

        // Canvas size is the projected extent plus margins: the width adds 150 px on the right for
        // labels, and the height adds 50 px below on top of the 50 px offset from toCanvasY.
        html!!.append(
            "<canvas id='map' width='" + (toCanvasX(
                eastLongitude,
                westLongitude,
                mLongitude
            ) + 150) + "' height='" + (toCanvasY(
                northLatitude,
                southLatitude,
                mLatitude
            ) + 50) + "'><script>var c=document.getElementById('map');var ctx = c.getContext('2d');"
        )

        // Thinner routes and smaller labels for cities with more than ten lines.
        val font: String = if (lineNames!!.size > 10) {
            "ctx.lineWidth=3;ctx.font='10px Arial';"
        } else {
            "ctx.lineWidth=5;ctx.font='14px Arial';"
        }

        html!!.append(font)
        // Title is labels[1], then each selected station name, then the line name; labels[2] is
        // appended only when neither a station nor a line is chosen.
        var title = labels[1]

        // Selection discs of radius 25 are drawn before the routes, so the lines and station dots
        // are painted over them.
        if (selectedStation != null) {
            val s = selectedStation
            html!!.append(
                "ctx.beginPath();ctx.strokeStyle='#ff8888';ctx.fillStyle='#ff8888';ctx.arc(" + toCanvasX(
                    s!!.longitude.toDouble(),
                    westLongitude,
                    mLongitude
                ) + ", " + toCanvasY(s!!.latitude.toDouble(), southLatitude, mLatitude) + ", 25, 0, 2 * Math.PI);" + "ctx.fill();ctx.stroke();"
            )
            title += " - " + s!!.stationName
            if (secondStation != null) {
                val secondStation = secondStation
                html!!.append(
                    "ctx.beginPath();ctx.strokeStyle='#ff8888';ctx.fillStyle='#ff8888';ctx.arc(" + toCanvasX(
                        secondStation!!.longitude.toDouble(),
                        westLongitude,
                        mLongitude
                    ) + ", " + toCanvasY(
                        secondStation.latitude.toDouble(),
                        southLatitude,
                        mLatitude
                    ) + ", 25, 0, 2 * Math.PI);" + "ctx.fill();ctx.stroke();"
                )
                title += " - " + secondStation.stationName
            }
        }
        if (lineName != "") {
            title += " - " + lineName
        }
        if (selectedStation == null && lineName == "") {
            title += " " + labels[2]
        }
        titleView!!.text = title

        // With displayed lines, grey routes are drawn first and the displayed ones again on top
        val markedRequired = displayedLines.size == 0
        // The range is 0..0 when nothing is highlighted and 0..1 otherwise.
        for (l in 0..(if (markedRequired) 1 else 2) - 1) {
            // Each route row holds its line name at index 0, followed by "latitude;longitude"
            // points, so after the split b[0] is latitude and b[1] is longitude.
            for (a in routes!!) {
                var color: String? = "#cccccc"
                if (markedRequired || displayedLines.contains(a[0])) {
                    color = LineRegistry.colors!![a[0]]
                }

                // True for routes drawn grey, which the second pass skips so only highlighted
                // routes are repainted on top.
                val mark = !markedRequired && !displayedLines.contains(a[0])

                if (l != 0 && mark) {
                    continue
                }

                html!!.append("ctx.beginPath();ctx.strokeStyle='" + color + "';")
                var b = a[1].split(";")
                html!!.append(
                    "ctx.moveTo(" + toCanvasX(
                        b[1].toDouble(),
                        westLongitude,
                        mLongitude
                    ) + ", " + toCanvasY(b[0].toDouble(), southLatitude, mLatitude) + ");"
                )
                for (i in 2..a.size - 1) {
                    b = a[i].split(";")
                    html!!.append(
                        "ctx.lineTo(" + toCanvasX(
                            b[1].toDouble(),
                            westLongitude,
                            mLongitude
                        ) + ", " + toCanvasY(b[0].toDouble(), southLatitude, mLatitude) + ");"
                    )
                }
                html!!.append("ctx.stroke();")
            }
        }

        val markedStations = ArrayList<String>()
        html!!.append("ctx.lineWidth=2;")
        // Station dots are white circles of radius 7 outlined in their line colour, limited to
        // displayed lines when there are any; the !! requires each drawn station's line to have a
        // colour entry.
        for (s in mapStations!!) {
            if (displayedLines.size != 0 && !displayedLines.contains(s.lineName)) {
                continue
            }
            html!!.append(
                "ctx.beginPath();ctx.strokeStyle='" + LineRegistry.colors!![s.lineName]!! + "';ctx.fillStyle='white';ctx.arc(" + toCanvasX(
                    s.longitude.toDouble(),
                    westLongitude,
                    mLongitude
                ) + ", " + toCanvasY(s.latitude.toDouble(), southLatitude, mLatitude) + ", 7, 0, 2 * Math.PI);ctx.fill();ctx.stroke();"
            )
            // A station served by several lines gets one dot per record, but its name is written
            // once, at the position and colour of its first record.
            if (!markedStations.contains(s.stationName)) {
                markedStations.add(s.stationName)
                // Escaped for use inside a single-quoted script string
                val label = s.stationName.replace("\\", "\\\\").replace("'", "\\'")
                // Two white copies offset by (14,5) and (16,7) around the coloured text at (15,6)
                // give the label a light outline that keeps it readable over routes.
                html!!.append(
                    "ctx.fillStyle='white';ctx.fillText('" + label + "'," + (toCanvasX(
                        s.longitude.toDouble(),
                        westLongitude,
                        mLongitude
                    ) + 14.0) + "," + (toCanvasY(
                        s.latitude.toDouble(),
                        southLatitude,
                        mLatitude
                    ) + 5.0) + ");ctx.fillText('" + label + "'," + (toCanvasX(
                        s.longitude.toDouble(),
                        westLongitude,
                        mLongitude
                    ) + 16.0) + "," + (toCanvasY(
                        s.latitude.toDouble(),
                        southLatitude,
                        mLatitude
                    ) + 7.0) + ");"
                )
                html!!.append(
                    "ctx.fillStyle='" + LineRegistry.colors!![s.lineName] + "';ctx.fillText('" + label + "'," + (toCanvasX(
                        s.longitude.toDouble(),
                        westLongitude,
                        mLongitude
                    ) + 15.0) + "," + (toCanvasY(s.latitude.toDouble(), southLatitude, mLatitude) + 6.0) + ");"
                )
            }
        }
        html!!.append("</script></body></html>")

        // The page carries its own inline script, which runs because onCreate enabled JavaScript
        // on mapView.
        mapView!!.loadDataWithBaseURL(null, html!!.toString(), "text/html", "en_US", null)
    }

    /**
     * Settles consent and ads first, then binds views, starts CityLoader and attaches the three
     * list click listeners.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_metro)

        prefs = getSharedPreferences("ZendalorMetro", MODE_PRIVATE)
        consentStatus = prefs.getString("consent", "")!!

        // A saved status other than "" or "required" skips the consent lookup entirely.
        if (consentStatus != "" && consentStatus != "required") {
            initAds()
        } else {
            val paramsBuilder = d5.e_2.a_2()
            paramsBuilder.a = false
            val params = d5.e_2(paramsBuilder)
            consentInformation = m0_2.a(this).b()
            // When the consent store already holds a status that is not "required", ads start
            // without an update request.
            if (loadConsentState()) {
                initAds()
            } else {
                // Requests a consent information update in the background
                val updater = consentInformation.b
                updater.c.execute(v0(updater, this, params, ConsentUpdateListener(this), NoOpConsentListener()))
            }
        }

        navLayout = findViewById<LinearLayout>(R.id.navLayout)
        butShow = findViewById<ImageView>(R.id.buttonShow)
        // Restores the hidden state saved by onPause; the layout starts visible, so a single
        // toggle hides it.
        val hidden = prefs.getBoolean("hideNav", false)
        if (hidden) {
            toggleNavBar()
        }

        titleView = findViewById<TextView>(R.id.text_title)
        mapView = findViewById<WebView>(R.id.mapView)
        // The map is a canvas script, so JavaScript must be on before any map page is loaded.
        mapView!!.settings.javaScriptEnabled = true

        citiesListView = findViewById<ListView>(R.id.cities_list)
        stationsListView = findViewById<ListView>(R.id.stations_list)
        linesListView = findViewById<ListView>(R.id.lines_list)

        h5.a_2(CityLoader(this)).start()

        citiesListView!!.onItemClickListener = CityItemClickListener(this)

        stationsListView!!.onItemClickListener = StationItemClickListener(this)

        linesListView!!.onItemClickListener = LineItemClickListener(this)
    }

    // Called by CityLoader: shows the cities, then restores the saved city or opens the list.
    fun showCityVersionAndRefresh() {
        // cityRows is filled by CityLoader before this runs, and a new adapter is made on each
        // call.
        cityAdapter = CityAdapter(cityRows)
        citiesListView!!.adapter = cityAdapter
        // With no saved city (null preference) or an unknown one, no row matches and the city list
        // opens instead.
        val row = cityRows.firstOrNull { it[0] == prefs.getString("city", null) }
        if (row != null) {
            labels = row
            cityName = row[0]
            stationName = prefs.getString("station", "")
            prevStationName = prefs.getString("prevstation", "")
            lineName = prefs.getString("line", "")
            // StationLoader loads the city's data and then calls showVersionAndRefresh.
            h5.a_2(StationLoader(this)).start()
        } else {
            citiesListView!!.visibility = View.VISIBLE
        }
    }

    // Called by StationLoader: finds the city's 3D map and the saved stations, then draws the map.
    fun showVersionAndRefresh() {
        mapIndex = mapRegions.indexOfFirst { it[2] == cityName }
        // A saved name that no station has leaves the selection null, and renderMap then draws no
        // disc for it.
        selectedStation = mapStations!!.firstOrNull { it.stationName == stationName }
        secondStation = mapStations!!.firstOrNull { it.stationName == prevStationName }
        renderMap()
    }

    fun loadConsentState() : Boolean {
        // Stored status: 1 not required, 2 required, 3 obtained
        val consentStatus = consentInformation.a.b.getInt("consent_status", 0)

        when (consentStatus) {
            1 -> {
                this.consentStatus = "notrequired"
            }
            2 -> {
                this.consentStatus = "required"
            }
            3 -> {
                this.consentStatus = "obtained"
            }
        }

        // onCreate calls this only while the field is "" or "required", so in that path it returns
        // true only for stored status 1 or 3.
        return this.consentStatus != "" && this.consentStatus != "required"
    }

    fun initAds() {
        // Runs at most once per activity instance and only in portrait; in landscape adView stays
        // null, so onPause, onResume and onDestroy skip their ad calls.
        if (!adsInitialized && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            val testDeviceIds = Collections.singletonList("D235428846BBEEDD73AFAA3ABF75AB45")
            val deviceIds = ArrayList<String>()
            deviceIds.addAll(testDeviceIds)
            val configuration = m_2(deviceIds)
            val settingManager = t2_2.c()
            // The request configuration with the test device list is swapped in under the
            // manager's lock e.
            synchronized(settingManager.e) {
                settingManager.g = configuration
            }

            // Registers the listener and starts the ads initialization unless it is running or done
            val initListener = AdsInitListener()
            val initManager = t2_2.c()
            // True only for the call that moves the manager from idle to started; a call during
            // initialization just queues the listener, and one after completion calls b() instead.
            val startInit = synchronized(initManager.a) {
                if (initManager.c) {
                    initManager.b.add(initListener)
                    false
                } else if (!initManager.d) {
                    initManager.c = true
                    initManager.b.add(initListener)
                    true
                } else {
                    initManager.b()
                    false
                }
            }
            // Initialization runs under lock e, on a background executor when either pair of flags
            // allows it, otherwise on the calling thread, as the log messages state.
            if (startInit) {
                synchronized(initManager.e) {
                    try {
                        initManager.a(this)
                        initManager.f.J1(s2_2(initManager))
                        initManager.f.B2(vu())
                    } catch (e: RemoteException) {
                        i40.h("MobileAdsSettingManager initialization failed", e)
                    }
                    el.a(this)
                    if ((om.a.d() as Boolean) && (r_2.d.c.a(el.Q8) as Boolean)) {
                        i40.b("Initializing on bg thread")
                        a40.a.execute(q2_2(initManager, this))
                    } else if ((om.b.d() as Boolean) && (r_2.d.c.a(el.Q8) as Boolean)) {
                        a40.b.execute(r2_2(initManager, this))
                    } else {
                        i40.b("Initializing on calling thread")
                        initManager.e(this)
                    }
                }
            }

            // Set even when another caller had started initialization, so the banner below is
            // requested once per instance.
            adsInitialized = true
            adView = findViewById<AdView>(R.id.adView)
            adView!!.visibility = View.VISIBLE
            val requestBuilder = b2.e_2.a_2()
            val request = b2.e_2(requestBuilder)
            adView!!.b(request)
        }
    }

    /**
     * Must run on the main thread, otherwise it throws IllegalStateException. With no form
     * available, consentError receives an error with code 3; otherwise the form's providers are
     * wired, its HTML is loaded into a new transparent WebView, and a delayed task holding the
     * form is posted for 10000 ms later.
     */
    fun showConsentForm() {
        val callback = ConsentFormLoadListener(this)
        val consentError = z0()
        val formHost = m0_2.a(this).c()
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        } else {
            val consentForm = formHost.b.get()
            if (consentForm == null) {
                consentError.b(q0_2("No available form can be built.", 3).a())
            } else {
                val componentBuilderProvider = formHost.a
                val componentBuilder = componentBuilderProvider.e()
                componentBuilder.h = consentForm
                val component = componentBuilder.g
                val context = component.c
                val contextProvider = i0_2.a(xb(context))
                val formInfoProvider = k0_2(consentForm)
                val formProvider = h0_2<o3.j_2>()
                val dataProvider = component.d
                val settingsProvider = t_2(context, contextProvider, component.g, component.h, formProvider, dataProvider)
                val clientProvider = p_2(contextProvider, settingsProvider)
                val formFactory = nb0(context, component.e, contextProvider, dataProvider, formInfoProvider, clientProvider)
                val loaderProvider = i0_2.a(formFactory)
                // formProvider was created a few lines above, so g is still null here and the
                // loader is set exactly once.
                if (formProvider.g != null) {
                    throw IllegalStateException()
                }
                formProvider.g = loaderProvider
                val form = formProvider.e()
                val clientSettings = form.e as p_2
                val formContext = clientSettings.g.e()
                val mainHandler = f0_2.a
                g0.d_2.a(mainHandler)
                val webViewSettings = clientSettings.h as t_2
                val webViewForm = webViewSettings.e()
                val formWebView = o_2(formContext, mainHandler, webViewForm)
                form.g = formWebView
                // Transparent, so the form's own background shows through.
                formWebView.setBackgroundColor(Color.TRANSPARENT)
                formWebView.settings.javaScriptEnabled = true
                formWebView.webViewClient = n_2(formWebView)
                form.i.set(o3.i_2(callback, consentError))
                form.g.loadDataWithBaseURL(form.d.a, form.d.b, "text/html", "UTF-8", null)
                mainHandler.postDelayed(o50(3, form), 10000L)
            }
        }
    }

    /**
     * Opens the city list and hides the other two, so at most one list covers the map.
     */
    fun butCityClick(view: View?) {
        citiesListView!!.visibility = View.VISIBLE
        stationsListView!!.visibility = View.GONE
        linesListView!!.visibility = View.GONE
    }

    fun butStationClick(view: View?) {
        // With two stations selected the button clears both and redraws instead of opening the
        // list.
        if (secondStation != null) {
            selectedStation = null
            secondStation = null
            stationName = ""
            prevStationName = ""

            renderMap()
        } else if (mapStations != null) {
            stationAdapter = StationAdapter(ArrayList<Station>())
            var prevStationName = ""
            // Only adjacent repeats are dropped, so [A, A, B, A] yields [A, B, A]; one entry per
            // name holds only when records that share a name are next to each other.
            for (s in allStationRecords!!) {
                if (s.stationName != prevStationName) {
                    stationAdapter!!.stations.add(s)
                }
                prevStationName = s.stationName
            }
            stationsListView!!.adapter = stationAdapter

            stationsListView!!.visibility = View.VISIBLE
            citiesListView!!.visibility = View.GONE
            linesListView!!.visibility = View.GONE
        }
    }

    fun butLineClick(view: View?) {
        // A second press clears the line filter and redraws the full map.
        if (lineName != "") {
            lineName = ""
            renderMap()
        } else if (lineNames != null) {
            lineAdapter = LineAdapter(lineNames!!)
            linesListView!!.adapter = lineAdapter

            linesListView!!.visibility = View.VISIBLE
            citiesListView!!.visibility = View.GONE
            stationsListView!!.visibility = View.GONE
        }
    }

    fun butHideShowClick(view: View?) {
        toggleNavBar()
    }

    fun butMoreClick(view: View?) {
        var options = ArrayList<String>()
        options.add("Share This App")
        // The rate entry appears only for Google Play installs, shifting later positions by one;
        // OptionsDialogListener gets the same array so it can match positions to labels.
        if (getInstallerType() == 1) {
            options.add("Rate This App")
        }
        options.add("Privacy Policy")
        val optArray = options.toTypedArray()

        val bld = androidx.appcompat.app.b_2.a_2(this)
        bld.a.g = optArray as Array<CharSequence>
        bld.a.i = OptionsDialogListener(this, optArray)
        bld.a().show()
    }

    fun butAppsClick(view: View?) {
        if (mapIndex >= 0) {
            // Prefers launching the region's map app when it is installed.
            var intent = getPackageManager().getLaunchIntentForPackage(mapRegions[mapIndex].get(1))
            if (intent == null) {
                intent = Intent(Intent.ACTION_VIEW)
                // Otherwise Google Play installs open the store listing through a market: URI, and
                // any other install opens the region's web page.
                if (getInstallerType() == 1) {
                    intent.setData(Uri.parse("market://details?id=" + mapRegions[mapIndex].get(1)))
                } else {
                    intent.setData(Uri.parse(mapRegions[mapIndex].get(0)))
                }
            }
            startActivity(intent)
        } else {
            Toast.makeText(this, "No 3D map for this region", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        if (adView != null) {
            adView!!.a()
        }
        super.onDestroy()
    }

    /**
     * Back closes the visible list, checking cities, then stations, then lines; with none open and
     * mapPending set it redraws the map; in every other case the default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (citiesListView!!.visibility == View.VISIBLE) {
                citiesListView!!.visibility = View.GONE
                return true
            } else if (stationsListView!!.visibility == View.VISIBLE) {
                stationsListView!!.visibility = View.GONE
                return true
            } else if (linesListView!!.visibility == View.VISIBLE) {
                linesListView!!.visibility = View.GONE
                return true
            } else if (mapPending) {
                renderMap()
                mapPending = false
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // Saves the selection, consent status and nav visibility that onCreate and
        // showCityVersionAndRefresh read back; apply() writes them in the background.
        val prefsEditor = prefs.edit()
        prefsEditor.putString("city", cityName)
        prefsEditor.putString("station", stationName)
        prefsEditor.putString("prevstation", prevStationName)
        prefsEditor.putString("line", lineName)
        prefsEditor.putString("consent", consentStatus)
        prefsEditor.putBoolean("hideNav", navLayout.visibility == View.GONE)
        prefsEditor.apply()

        // The banner is paused after the state is saved, and resumed again in onResume.
        if (adView != null) {
            adView!!.c()
        }
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        if (adView != null) {
            adView!!.d()
        }
    }

    // 0 unknown installer, 1 Google Play, 2 Amazon Appstore, 3 any other installer
    fun getInstallerType() : Int{
        // On API 30 and later the installer comes from getInstallSourceInfo, on earlier versions
        // from getInstallerPackageName; a null result maps to 0.
        val packageName = getPackageName()
        val packageManager = getPackageManager()
        var installerPackageName: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val installSources = packageManager.getInstallSourceInfo(packageName)
            installerPackageName = installSources.installingPackageName
        } else {
            installerPackageName = packageManager.getInstallerPackageName(packageName)
        }
        if (installerPackageName == null) {
            return 0
        } else if (installerPackageName.equals("com.android.vending")) {
            return 1
        } else if (installerPackageName.equals("com.amazon.venezia")) {
            return 2
        } else {
            return 3
        }
    }

    /**
     * After each call navLayout and butShow have opposite visibility, so the show button appears
     * only while the bar is hidden.
     */
    fun toggleNavBar() {
        if (navLayout.visibility == View.VISIBLE) {
            navLayout.visibility = View.GONE
            butShow.visibility = View.VISIBLE
        } else {
            navLayout.visibility = View.VISIBLE
            butShow.visibility = View.GONE
        }
    }

    /**
     * Each row shows entry 2 of a city row in list_item, reusing the recycled view when one is
     * passed in.
     */
    class CityAdapter(var cities: ArrayList<Array<String>>) :
        BaseAdapter() {

        init {
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return this.cities.size
        }

        /**
         * Returns the position itself rather than the row.
         */
        override fun getItem(i: Int): Any {
            return i
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(position: Int, cView: View?, parent: ViewGroup): View {
            var view = cView
            val item = cities[position]

            if (view == null) {
                val layoutInflater = LayoutInflater.from(parent.context)
                view = layoutInflater.inflate(R.layout.list_item, parent, false)
            }

            val itemName = view!!.findViewById<TextView>(R.id.item_name)
            itemName.text = item[2]

            return view
        }
    }

    /**
     * Lists stations by name, each tinted with its line's colour.
     */
    class StationAdapter(@JvmField var stations: ArrayList<Station>) :
        BaseAdapter() {

        init {
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return this.stations.size
        }

        override fun getItem(i: Int): Any {
            return i
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(position: Int, cView: View?, parent: ViewGroup): View {
            var view = cView
            val item = stations[position]

            if (view == null) {
                val layoutInflater = LayoutInflater.from(parent.context)
                view = layoutInflater.inflate(R.layout.list_item, parent, false)
            }

            val itemName = view!!.findViewById<TextView>(R.id.item_name)
            itemName.text = item.stationName
            // Any exception from parseColor, such as a line with no colour entry or a malformed
            // value, falls back to black.
            try {
                itemName.setTextColor(Color.parseColor(LineRegistry.colors!![item.lineName]))
            } catch (e: Exception) {
                itemName.setTextColor(Color.BLACK)
            }

            return view
        }
    }

    /**
     * Lists line names, each tinted with its own colour and falling back to black in the same way
     * as StationAdapter.
     */
    class LineAdapter(var lines: ArrayList<String>) :
        BaseAdapter() {

        init {
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return this.lines.size
        }

        override fun getItem(i: Int): Any {
            return i
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(position: Int, cView: View?, parent: ViewGroup): View {
            var view = cView
            val item = lines[position]

            if (view == null) {
                val layoutInflater = LayoutInflater.from(parent.context)
                view = layoutInflater.inflate(R.layout.list_item, parent, false)
            }

            val itemName = view!!.findViewById<TextView>(R.id.item_name)
            itemName.text = item
            try {
                itemName.setTextColor(Color.parseColor(LineRegistry.colors!![item]))
            } catch (e: Exception) {
                itemName.setTextColor(Color.BLACK)
            }

            return view
        }
    }
}
