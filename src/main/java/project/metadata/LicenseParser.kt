/*
 * Builds a License from one entry of a keyed object; its shape fits JsonMappers.mapObject. The
 * entry's key becomes bundleKey and "content" becomes longName. Only "name" is required: getString
 * throws without it.
 */
package project.metadata

import id.License
import org.json.JSONObject

object LicenseParser : (JSONObject, String) -> License {

    override fun invoke(obj: JSONObject, key: String): License {
        return License(
            shortName = obj.getString("name"),

            url = obj.optString("url"),
            year = obj.optString("year"),

            spdxId = obj.optString("spdxId"),
            longName = obj.optString("content"),
            bundleKey = key,
        )
    }
}
