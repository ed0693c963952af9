package render3d

import com.threed.jpct.Object3D
import com.threed.jpct.SimpleVector
import java.io.InputStream

/** Reads the models of the 3D map (Wavefront OBJ: "v" vertices, "vt" texture coordinates, "f" faces, "o" objects). */
object ObjLoader {
    /** The objects of the OBJ file in [stream], scaled by [scale]; faces of more than three corners are fanned into triangles. [materials] is unused: the models carry no material file. */
    @JvmStatic
    fun loadObj(stream: InputStream, materials: InputStream?, scale: Float): Array<Object3D> {
        val vertices = ArrayList<SimpleVector>()
        val uvs = ArrayList<FloatArray>()
        val faces = ArrayList<ArrayList<List<Pair<Int, Int>>>>()
        var current = ArrayList<List<Pair<Int, Int>>>().also { faces += it }
        stream.bufferedReader().forEachLine { raw ->
            val parts = raw.trim().split(Regex("\\s+"))
            when (parts[0]) {
                "v" -> vertices += SimpleVector(parts[1].toFloat() * scale, parts[2].toFloat() * scale, parts[3].toFloat() * scale)
                "vt" -> uvs += floatArrayOf(parts[1].toFloat(), parts.getOrNull(2)?.toFloat() ?: 0f)
                "o", "g" -> if (current.isNotEmpty()) current = ArrayList<List<Pair<Int, Int>>>().also { faces += it }
                "f" -> current += parts.drop(1).map { corner ->
                    val index = corner.split("/")
                    (index[0].toInt() - 1) to (index.getOrNull(1)?.toIntOrNull()?.minus(1) ?: -1)
                }
            }
        }
        return faces.filter { it.isNotEmpty() }.map { group ->
            val mesh = Object3D(group.sumOf { it.size - 2 })
            for (face in group) for (i in 1 until face.size - 1) {
                val corners = listOf(face[0], face[i], face[i + 1])
                val uv = corners.map { uvs.getOrNull(it.second) ?: floatArrayOf(0f, 0f) }
                mesh.addTriangle(vertices[corners[0].first], uv[0][0], uv[0][1], vertices[corners[1].first], uv[1][0], uv[1][1],
                    vertices[corners[2].first], uv[2][0], uv[2][1])
            }
            mesh
        }.toTypedArray()
    }
}
