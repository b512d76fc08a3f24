package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

// Dispatcher bound to the main looper; null if its handler could not be created.
internal val MainDispatcher: MainCoroutineDispatcher? = try {
    Looper.getMainLooper().asHandler().asCoroutineDispatcher()
} catch (e: Throwable) {
    null
}

@Volatile
private var choreographer: Choreographer? = null

// Builds an async Handler for this looper. Handler.createAsync exists only from API 28,
// and the async constructor is hidden, so both are reached by reflection.
fun Looper.asHandler(): Handler {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this)
        return handler as Handler
    }
    val constructor: Constructor<Handler>
    try {
        constructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
    } catch (ignored: NoSuchMethodException) {
        return Handler(this)
    }
    return constructor.newInstance(this, null, true)
}
