/*
 * Helpers that turn a JSON array, or an object whose values are objects, into a list by running a
 * mapping function on each child object. Both return an empty list for null input.
 */
package project.metadata

import org.json.JSONArray
import org.json.JSONObject

object JsonMappers {

    fun <T> mapArray(
        array: JSONArray?,
        block: (JSONObject) -> T?
    ): List<T> {
        if (array == null) return emptyList()

        val list = mutableListOf<T>()
        for (i in 0 until array.length()) {
            // getJSONObject throws if an element is not an object, so the array must hold only
            // objects.
            val obj = array.getJSONObject(i)
            // A null result drops that element, so the list can be shorter than the array.
            block(obj)?.let(list::add)
        }
        return list
    }

    fun <T> mapObject(
        obj: JSONObject?,
        block: (JSONObject, String) -> T
    ): List<T> {
        if (obj == null) return emptyList()

        val list = mutableListOf<T>()
        for (key in obj.keys()) {
            // Each value must itself be an object. List order follows the order in which keys()
            // returns the keys.
            val child = obj.getJSONObject(key)
            list.add(block(child, key))
        }
        return list
    }
}
