/*
 * Builds a Developer from a JSON object. optString lets name or organisationUrl be missing without
 * throwing.
 */
package project.metadata

import id.Developer
import org.json.JSONObject

object DeveloperParser : (JSONObject) -> Developer {

    override fun invoke(obj: JSONObject): Developer {
        return Developer(
            name = obj.optString("name"),
            organisationUrl = obj.optString("organisationUrl")
        )
    }
}
