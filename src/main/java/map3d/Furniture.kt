package map3d

import app.map.render.FurnitureModel

/** The 3D map test page's furniture models: the built FurnitureModel (RR3DMapUtil's list). */
typealias Furniture = FurnitureModel

/** The model's file under assets/models, as the test page names it. */
val Furniture.modeString: String get() = fileName
