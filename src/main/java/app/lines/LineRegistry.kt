package app.lines

// Colour of each line of the loaded city, by line name
object LineRegistry {
    var colors: Map<String, String>? = null
}
