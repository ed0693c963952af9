package app.map.model

/**
 * Root of the map object types: a type may carry the model it stands for (a clean zone its
 * segment); the plain kinds carry none.
 */
abstract class MapObjectBase {
    open val model: Any?
        get() = null
}
