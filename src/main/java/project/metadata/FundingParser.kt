/*
 * Builds a Funding from a JSON object. getString makes platform and url required, and a missing
 * one throws JSONException.
 */
package project.metadata

import id.Funding
import org.json.JSONObject

object FundingParser : (JSONObject) -> Funding {

    override fun invoke(obj: JSONObject): Funding {
        return Funding(
            platform = obj.getString("platform"),
            url = obj.getString("url")
        )
    }
}
