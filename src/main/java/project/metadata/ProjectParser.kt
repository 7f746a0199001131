/*
 * Turns one library's JSON object into a Library. License keys are resolved against licenseMap.
 * Developers and funding are mapped through JsonMappers with DeveloperParser and FundingParser,
 * and organization and scm are built only when their objects are present. Only uniqueId is
 * required at the top level, but a present organization needs a name and each funding entry needs
 * a platform and a url, or the whole call throws.
 */
package project.metadata

import converters.toDeveloperList
import converters.toItemSet
import id.Library
import id.License
import id.Organization
import id.Scm
import org.json.JSONObject

class ProjectParser(
    private val licenseMap: LinkedHashMap<String, License>
) : (JSONObject) -> Library {

    override fun invoke(obj: JSONObject): Library {
        val licenseKeys = obj.optJSONArray("licenses")
        // Unknown keys resolve to null and are dropped; repeats collapse in the set. For example,
        // ["a","b","a"] with only "a" in the map gives one license.
        val licenses =
            (if (licenseKeys == null) {
                emptyList()
            } else {
                val lookup = LicenseLookup(licenseMap)
                List(licenseKeys.length()) { idx ->
                    lookup(licenseKeys.getString(idx))
                }
            })
            .filterNotNull()
            .toHashSet()

        // A non-object element in "developers" makes mapArray throw.
        val developers =
            JsonMappers.mapArray(
                obj.optJSONArray("developers"),
                DeveloperParser
            )

        val organisation =
            obj.optJSONObject("organization")?.let { organisationObj ->
                Organization(
                    name = organisationObj.getString("name"),
                    url = organisationObj.optString("url")
                )
            }

        val repo =
            obj.optJSONObject("scm")?.let { scmObj ->
                Scm(
                    connection = scmObj.optString("connection"),
                    developerConnection = scmObj.optString("developerConnection"),
                    url = scmObj.optString("url")
                )
            }

        // A funding entry without platform or url throws in FundingParser and fails this whole
        // library.
        val fundingList =
            JsonMappers.mapArray(
                obj.optJSONArray("funding"),
                FundingParser
            )

        // Required: a missing uniqueId throws JSONException.
        val artifactId = obj.getString("uniqueId")

        // The name falls back to the uniqueId when "name" is absent.
        return Library(
            uniqueId = artifactId,
            artifactVersion = obj.optString("artifactVersion"),
            name = obj.optString("name", artifactId),
            description = obj.optString("description"),
            website = obj.optString("website"),
            developers = developers.toDeveloperList(),
            organization = organisation,
            scm = repo,
            licenses = licenses.toItemSet(),
            funding = fundingList.toSet().toItemSet(),
            tag = obj.optString("tag")
        )
    }
}
