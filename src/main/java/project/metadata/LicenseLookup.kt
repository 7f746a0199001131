/*
 * Resolves a license key against a fixed map, returning null for an unknown key.
 */
package project.metadata

import id.License

class LicenseLookup(private val licenseMap: Map<String, License>) : (String) -> License? {

    override fun invoke(key: String): License? {
        return licenseMap[key]
    }
}
